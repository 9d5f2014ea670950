package com.fenvonix.im.ui.login.presenter;

import com.fenvonix.im.model.bean.ForgetPasswdGetSMSCodeBean;

 class SmsCodeRequestCallback implements e.d.c_2 {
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
