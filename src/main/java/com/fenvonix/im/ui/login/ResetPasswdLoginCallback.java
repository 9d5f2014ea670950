/*
 * Finishes the password reset after the login check by logging into the bound service with the
 * account and new password captured when the callback was created.
 */
package com.fenvonix.im.ui.login;

import com.fenvonix.im.base.BaseResponse;
import rx.functions.Action1;

class ResetPasswdLoginCallback implements Action1 {

    final ResetPasswdActivity activity;
    final String account;
    final String password;

    ResetPasswdLoginCallback(ResetPasswdActivity activity, String account, String password) {
        this.activity = activity;
        this.account = account;
        this.password = password;
    }

    @Override
    public void call(Object o) {
        this.onCheckSuccess((BaseResponse) o);
    }

    public void onCheckSuccess(BaseResponse baseResponse) {
        // The response body is not examined, and activity.service must already be bound or this
        // throws NullPointerException.
        activity.service.Login(account, password, true);
    }
}
