/*
 * Binds SwapPersonalInfoActivity's toolbar, avatar, labels and send button, and attaches the
 * add-friend click listener to that button. Only the button's view is stored in a private field,
 * because it is the only view with a listener to detach later. unbind nulls every bound field,
 * removes the listener and then nulls target, so a second unbind throws.
 */
package com.fenvonix.im.ui.main.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvonix.im.R;

public class SwapPersonalInfoActivity_ViewBinding<T extends SwapPersonalInfoActivity> implements Unbinder {
  /**
   * Set to null at the end of unbind, which marks the binding as cleared.
   */
  protected T target;

  private View addFriendView;

  @UiThread
  public SwapPersonalInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with the quoted field description if the id is absent or the
    // view has another type.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mIvAvatar'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mIvGender = Utils.findRequiredViewAsType(source, R.id.iv_gender, "field 'mIvGender'", ImageView.class);
    target.mTvDimAccount = Utils.findRequiredViewAsType(source, R.id.tv_dim_account, "field 'mTvDimAccount'", TextView.class);
    target.mTvSetRemark = Utils.findRequiredViewAsType(source, R.id.tv_set_remark, "field 'mTvSetRemark'", TextView.class);
    target.mTvArea = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'mTvArea'", TextView.class);
    View view;
    // The button is fetched once, cast for mBtnSendMsg and kept in addFriendView, so unbind can
    // detach the listener from the same instance.
    view = Utils.findRequiredView(source, R.id.btn_send_msg, "field 'mBtnSendMsg' and method 'onClickAddFriend'");
    target.mBtnSendMsg = Utils.castView(view, R.id.btn_send_msg, "field 'mBtnSendMsg'", Button.class);
    addFriendView = view;
    view.setOnClickListener(new SwapAddFriendListener(this,target));
    target.mTvNameGirl = Utils.findRequiredViewAsType(source, R.id.tv_name_girl, "field 'mTvNameGirl'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Prevents a second unbind from dereferencing the null addFriendView.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolbar = null;
    target.mIvAvatar = null;
    target.mTvName = null;
    target.mIvGender = null;
    target.mTvDimAccount = null;
    target.mTvSetRemark = null;
    target.mTvArea = null;
    target.mBtnSendMsg = null;
    target.mTvNameGirl = null;

    // Removing the listener releases SwapAddFriendListener, which holds both this binding and the
    // activity.
    addFriendView.setOnClickListener(null);
    addFriendView = null;

    this.target = null;
  }
}
