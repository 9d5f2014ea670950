/*
 * Connects PersonalInfoActivity's annotated view fields to the views of a layout and later
 * disconnects them. The constructor looks up all nineteen ids with findRequiredViewAsType, which
 * throws when a view is missing or has the wrong type and uses the quoted field description in its
 * message. No listeners are attached here; the activity registers its own in onCreate. unbind sets
 * every field to null and then drops the target, so a second call throws.
 */
package com.fenvonix.im.ui.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvonix.im.R;

public class PersonalInfoActivity_ViewBinding<T extends PersonalInfoActivity> implements Unbinder {
  /**
   * Held only between construction and unbind; null marks a binding that has already been cleared.
   */
  protected T target;

  @UiThread
  public PersonalInfoActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup searches the source view's hierarchy by id, so the source has to be the inflated
    // activity_personal_info layout for every lookup to succeed.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mIvAvatar'", ImageView.class);
    target.mRlAvatar = Utils.findRequiredViewAsType(source, R.id.rl_avatar, "field 'mRlAvatar'", RelativeLayout.class);
    target.mTvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'mTvNickname'", TextView.class);
    target.mRlNickname = Utils.findRequiredViewAsType(source, R.id.rl_nickname, "field 'mRlNickname'", RelativeLayout.class);
    target.mTvDimAccount = Utils.findRequiredViewAsType(source, R.id.tv_dim_account, "field 'mTvDimAccount'", TextView.class);
    target.mRlQrCode = Utils.findRequiredViewAsType(source, R.id.rl_qr_code, "field 'mRlQrCode'", RelativeLayout.class);
    target.mTvGender = Utils.findRequiredViewAsType(source, R.id.tv_gender, "field 'mTvGender'", TextView.class);
    target.mRlGender = Utils.findRequiredViewAsType(source, R.id.rl_gender, "field 'mRlGender'", RelativeLayout.class);
    target.mTvArea = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'mTvArea'", TextView.class);
    target.mRlArea = Utils.findRequiredViewAsType(source, R.id.rl_area, "field 'mRlArea'", RelativeLayout.class);
    target.mTvRealName = Utils.findRequiredViewAsType(source, R.id.tv_real_name, "field 'mTvRealName'", TextView.class);
    target.mRlRealName = Utils.findRequiredViewAsType(source, R.id.rl_real_name, "field 'mRlRealName'", RelativeLayout.class);
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
    target.mRlPhone = Utils.findRequiredViewAsType(source, R.id.rl_phone, "field 'mRlPhone'", RelativeLayout.class);
    target.mTvWxIsbind = Utils.findRequiredViewAsType(source, R.id.tv_wx_isbind, "field 'mTvWxIsbind'", TextView.class);
    target.mRlWeixin = Utils.findRequiredViewAsType(source, R.id.rl_weixin, "field 'mRlWeixin'", RelativeLayout.class);
    target.mTvQqIsbind = Utils.findRequiredViewAsType(source, R.id.tv_qq_isbind, "field 'mTvQqIsbind'", TextView.class);
    target.mRlQq = Utils.findRequiredViewAsType(source, R.id.rl_qq, "field 'mRlQq'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a double unbind, because the target reference is set to null at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Setting the fields to null lets the activity stop holding references to the views once it is
    // unbound.
    target.mToolbar = null;
    target.mIvAvatar = null;
    target.mRlAvatar = null;
    target.mTvNickname = null;
    target.mRlNickname = null;
    target.mTvDimAccount = null;
    target.mRlQrCode = null;
    target.mTvGender = null;
    target.mRlGender = null;
    target.mTvArea = null;
    target.mRlArea = null;
    target.mTvRealName = null;
    target.mRlRealName = null;
    target.mTvPhone = null;
    target.mRlPhone = null;
    target.mTvWxIsbind = null;
    target.mRlWeixin = null;
    target.mTvQqIsbind = null;
    target.mRlQq = null;

    this.target = null;
  }
}
