/*
 * Handles the LoginBean returned by the first forgot-password request. It stores the bean's
 * username as resetToken and only then asks the activity to send the SMS code.
 */
package com.fenvonix.im.ui.login;

import com.fenvonix.im.model.bean.LoginBean;
import rx.functions.Action1;

/**
 * callback for login.
 */
class ForgetPasswdLoginCallback implements Action1 {
    final ForgetPasswdActivity activity;

    ForgetPasswdLoginCallback(ForgetPasswdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Object obj) {
        handleLoginResult((LoginBean) obj);
    }

    public void handleLoginResult(LoginBean loginBean) {
        activity.resetToken = loginBean.getUsername();
        activity.sendSmsCode();
    }
}
