/*
 * Binds four views of TransferSelectActivity by id into its fields and clears them again in
 * unbind. The layout must already be inflated when the constructor runs, and unbind may be called
 * only once.
 */
package com.fenvonix.im.ui.main.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvonix.im.R;
import com.fenvonix.im.utils.widget.SlideBar;

public class TransferSelectActivity_ViewBinding<T extends TransferSelectActivity> implements Unbinder {
  protected T target;

  @UiThread
  public TransferSelectActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is of another class, so a
    // layout mismatch fails here at bind time.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'mListView'", ListView.class);
    target.mTvDialog = Utils.findRequiredViewAsType(source, R.id.tv_dialog, "field 'mTvDialog'", TextView.class);
    target.mSlidebar = Utils.findRequiredViewAsType(source, R.id.slidebar, "field 'mSlidebar'", SlideBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind reaches this check and throws, since the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolbar = null;
    target.mListView = null;
    target.mTvDialog = null;
    target.mSlidebar = null;

    // Drops the binding's reference to the activity once its fields are cleared.
    this.target = null;
  }
}
