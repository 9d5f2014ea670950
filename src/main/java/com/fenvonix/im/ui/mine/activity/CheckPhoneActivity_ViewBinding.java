/*
 * Binds a CheckPhoneActivity to its layout. The constructor finds the toolbar, the phone,
 * image-code and SMS-code inputs, the code image, the SMS-code label and the ensure button, and
 * stores each in the target's field. It sets click listeners on the code image, the SMS-code label
 * and the ensure button. Those views are remembered here because unbind must remove their
 * listeners after nulling the target's fields, and a second unbind throws.
 */
package com.fenvonix.im.ui.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvonix.im.R;

public class CheckPhoneActivity_ViewBinding<T extends CheckPhoneActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the same view as target.mIvImgCode, so its listener can still be cleared after that
   * field is nulled.
   */
  private View imgCodeView;

  private View smsCodeView;

  private View ensureView;

  @UiThread
  public CheckPhoneActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'mEtPhone'", EditText.class);
    target.mEtImgCode = Utils.findRequiredViewAsType(source, R.id.et_img_code, "field 'mEtImgCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_img_code, "field 'mIvImgCode' and method 'onClickGetCodeImage'");
    target.mIvImgCode = Utils.castView(view, R.id.iv_img_code, "field 'mIvImgCode'", ImageView.class);
    imgCodeView = view;
    view.setOnClickListener(new CheckPhoneImageCodeClickListener(this, target));
    target.mEtSmsCode = Utils.findRequiredViewAsType(source, R.id.et_sms_code, "field 'mEtSmsCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_sms_code, "field 'mTvSmsCode' and method 'onClickGetSMSCode'");
    target.mTvSmsCode = Utils.castView(view, R.id.tv_sms_code, "field 'mTvSmsCode'", TextView.class);
    smsCodeView = view;
    view.setOnClickListener(new CheckPhoneSmsCodeClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.btn_ensure, "field 'mBtnEnsure' and method 'onClickEnsure'");
    target.mBtnEnsure = Utils.castView(view, R.id.btn_ensure, "field 'mBtnEnsure'", Button.class);
    ensureView = view;
    view.setOnClickListener(new CheckPhoneEnsureClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolbar = null;
    target.mEtPhone = null;
    target.mEtImgCode = null;
    target.mIvImgCode = null;
    target.mEtSmsCode = null;
    target.mTvSmsCode = null;
    target.mBtnEnsure = null;

    // Listeners are detached after the target's fields are nulled, which works only because these
    // references are separate from those fields.
    imgCodeView.setOnClickListener(null);
    imgCodeView = null;
    smsCodeView.setOnClickListener(null);
    smsCodeView = null;
    ensureView.setOnClickListener(null);
    ensureView = null;

    // Clearing target last marks the binding as spent for the check at the top.
    this.target = null;
  }
}
