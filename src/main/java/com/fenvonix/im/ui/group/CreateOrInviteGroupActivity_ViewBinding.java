/*
 * Connects the activity's five view fields to the inflated layout and clears them again. The
 * constructor looks up each view by id and assigns it to the target; unbind nulls the same fields
 * and drops the target, so a second unbind throws.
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
import com.fenvonix.im.utils.widget.SlideBar;

public class CreateOrInviteGroupActivity_ViewBinding<T extends CreateOrInviteGroupActivity> implements Unbinder {
  protected T target;

  @UiThread
  public CreateOrInviteGroupActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field if the id is absent or the view
    // has a different type.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'mListView'", ListView.class);
    target.mTvDialog = Utils.findRequiredViewAsType(source, R.id.tv_dialog, "field 'mTvDialog'", TextView.class);
    target.mSlidebar = Utils.findRequiredViewAsType(source, R.id.slidebar, "field 'mSlidebar'", SlideBar.class);
    target.mEtGroupName = Utils.findRequiredViewAsType(source, R.id.et_group_name, "field 'mEtGroupName'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolbar = null;
    target.mListView = null;
    target.mTvDialog = null;
    target.mSlidebar = null;
    target.mEtGroupName = null;

    this.target = null;
  }
}
