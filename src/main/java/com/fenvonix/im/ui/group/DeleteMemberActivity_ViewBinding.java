/*
 * Connects DeleteMemberActivity's four view fields to views found under the given root, and
 * releases them again in unbind. findRequiredViewAsType fails at once in the constructor if an id
 * is absent or the view has the wrong type. unbind nulls each field and the target, so calling it
 * a second time throws IllegalStateException.
 */
package com.fenvonix.im.ui.group;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvonix.im.R;

public class DeleteMemberActivity_ViewBinding<T extends DeleteMemberActivity> implements Unbinder {
  protected T target;

  @UiThread
  public DeleteMemberActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted text only names the field in the error raised when a lookup fails.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditText.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'mListView'", ListView.class);
    target.mTvAll = Utils.findRequiredViewAsType(source, R.id.tv_all, "field 'mTvAll'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolbar = null;
    target.mEtSearch = null;
    target.mListView = null;
    target.mTvAll = null;

    this.target = null;
  }
}
