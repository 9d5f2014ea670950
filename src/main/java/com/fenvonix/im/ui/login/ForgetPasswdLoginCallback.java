package com.fenvonix.im.ui.login;

import com.fenvonix.im.model.bean.LoginBean;

/**
 * callback for login.
 */
class ForgetPasswdLoginCallback implements e.d.c_2 {
    final ForgetPasswdActivity activity;

    ForgetPasswdLoginCallback(ForgetPasswdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Object obj) {
        handleLoginResult((LoginBean) obj);
    }

    /**
     * resetToken is set from the username first, so it already holds that value when sendSmsCode
     * runs.
     */
    public void handleLoginResult(LoginBean loginBean) {
        activity.resetToken = loginBean.getUsername();
        activity.sendSmsCode();
    }
}
