/*
 * On a successful reset, reports the account and new password captured by resetPassword to the
 * reset view, without reading the response itself.
 */
package com.fenvonix.im.ui.login.presenter;

import com.fenvonix.im.base.BaseResponse;
import rx.functions.Action1;

 class PasswordResetCallback implements Action1 {
    final LoginPresenter presenter;
    final String account,password;

    PasswordResetCallback(LoginPresenter presenter, String a, String p) {
        this.presenter = presenter;
        this.account = a;
        this.password = p;

    }

    @Override
    public void call(Object baseResponse) {

        onPasswordReset((BaseResponse) baseResponse);
    }


    public void onPasswordReset(BaseResponse baseResponse) {

        presenter.resetPasswdView.onResetPasswd(account,password);
    }
}
