/*
 * Connects LoginActivity's fields and click handlers to the views of a source view tree, and
 * undoes that in unbind. The constructor looks up each view by id and stores it in the target
 * field. Each clickable view is also kept in one of the view fields so unbind can later detach its
 * listener. Every listener is its own class, built with this binding and the target. unbind may
 * run only once; afterwards the target fields and the view fields are null.
 */
package com.fenvonix.im.ui.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvonix.im.R;
import com.fenvonix.im.utils.widget.ClearEditText;

public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
  protected T target;

  /**
   * References to the clickable views, kept only so unbind can remove their listeners.
   */
  private View view2131689866;

  private View view2131689862;

  private View view2131689849;

  private View view2131689860;

  private View view2131689858;

  private View view2131689859;

  private View view2131689854;

  private View view2131689855;

  private View view2131689658;

  @UiThread
  public LoginActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The Required lookups fail at once if the layout lacks the id, or, for the AsType variants,
    // if the view is not of the given class. The string names the field or method for that error.
    target.mEtAccount = Utils.findRequiredViewAsType(source, R.id.et_username, "field 'mEtAccount'", ClearEditText.class);
    target.mEtPasswd = Utils.findRequiredViewAsType(source, R.id.et_passwd, "field 'mEtPasswd'", ClearEditText.class);
    target.rlOtherLogin = Utils.findRequiredViewAsType(source, R.id.rl_other_login, "field 'rlOtherLogin'", RelativeLayout.class);
    target.mLlTypePasswd = Utils.findRequiredViewAsType(source, R.id.ll_type_passwd, "field 'mLlTypePasswd'", LinearLayout.class);
    target.mEtSmsCode = Utils.findRequiredViewAsType(source, R.id.et_sms_code, "field 'mEtSmsCode'", EditText.class);
    // A view that is both a field and a click target is found once, cast into the field, and then
    // given its listener.
    view = Utils.findRequiredView(source, R.id.tv_sms_code, "field 'mTvSmsCode' and method 'onClickGetSMSCode'");
    target.mTvSmsCode = Utils.castView(view, R.id.tv_sms_code, "field 'mTvSmsCode'", TextView.class);
    view2131689658 = view;
    view.setOnClickListener(new LoginGetSmsClickListener(this, target));
    target.mLlTypeCode = Utils.findRequiredViewAsType(source, R.id.ll_type_code, "field 'mLlTypeCode'", LinearLayout.class);
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_login_type, "field 'mTvLoginType' and method 'onClickLoginType'");
    target.mTvLoginType = Utils.castView(view, R.id.tv_login_type, "field 'mTvLoginType'", TextView.class);
    view2131689866 = view;
    view.setOnClickListener(new LoginTypeClickListener(this, target));
    target.mTvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'mTvTips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_register_account, "field 'mTvRegisterAccount' and method 'onClick'");
    target.mTvRegisterAccount = Utils.castView(view, R.id.tv_register_account, "field 'mTvRegisterAccount'", TextView.class);
    view2131689862 = view;
    view.setOnClickListener(new LoginClickListener(this, target));
    // btn_login and the buttons below are click targets only, so no target field is set for them.
    view = Utils.findRequiredView(source, R.id.btn_login, "method 'onClickLogin'");
    view2131689849 = view;
    view.setOnClickListener(new LoginButtonClickListener(this, target));
    // The three third-party buttons each get their own listener class, although all three are
    // described as calling onClickLoginOther.
    view = Utils.findRequiredView(source, R.id.tv_login_alipay, "method 'onClickLoginOther'");
    view2131689860 = view;
    view.setOnClickListener(new LoginOtherFirstClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.tv_login_weixin, "method 'onClickLoginOther'");
    view2131689858 = view;
    view.setOnClickListener(new LoginOtherSecondClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.tv_login_qq, "method 'onClickLoginOther'");
    view2131689859 = view;
    view.setOnClickListener(new LoginOtherThirdClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.tv_register, "method 'onClickRegister'");
    view2131689854 = view;
    view.setOnClickListener(new RegisterClickListener2(this, target));
    view = Utils.findRequiredView(source, R.id.tv_forget_passwd, "method 'onClickForgetPasswd'");
    view2131689855 = view;
    view.setOnClickListener(new LoginForgetPasswdListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws, because the first call clears target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.mEtAccount = null;
    target.mEtPasswd = null;
    target.rlOtherLogin = null;
    target.mLlTypePasswd = null;
    target.mEtSmsCode = null;
    target.mTvSmsCode = null;
    target.mLlTypeCode = null;
    target.mEtPhone = null;
    target.mTvLoginType = null;
    target.mTvTips = null;
    target.mTvRegisterAccount = null;

    // Listeners are removed before the references are dropped, so the views stop calling into the
    // target.
    view2131689658.setOnClickListener(null);
    view2131689658 = null;
    view2131689866.setOnClickListener(null);
    view2131689866 = null;
    view2131689862.setOnClickListener(null);
    view2131689862 = null;
    view2131689849.setOnClickListener(null);
    view2131689849 = null;
    view2131689860.setOnClickListener(null);
    view2131689860 = null;
    view2131689858.setOnClickListener(null);
    view2131689858 = null;
    view2131689859.setOnClickListener(null);
    view2131689859 = null;
    view2131689854.setOnClickListener(null);
    view2131689854 = null;
    view2131689855.setOnClickListener(null);
    view2131689855 = null;

    this.target = null;
  }
}
