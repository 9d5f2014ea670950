/*
 * Handles a successful SMS-code request but takes no action, so the presenter gives the screen no
 * callback once the code has been sent.
 */
package com.fenvonix.im.ui.login.presenter;

import com.fenvonix.im.model.bean.ForgetPasswdGetSMSCodeBean;
import rx.functions.Action1;

 class SmsCodeRequestCallback implements Action1 {
    final LoginPresenter presenter;

    SmsCodeRequestCallback(LoginPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(Object baseResponse) {

        onSmsCodeRequested((ForgetPasswdGetSMSCodeBean) baseResponse);
    }

    public void onSmsCodeRequested(ForgetPasswdGetSMSCodeBean result) {
    }
}
