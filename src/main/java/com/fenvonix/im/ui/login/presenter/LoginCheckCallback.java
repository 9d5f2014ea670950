/*
 * Handles the password-login check response. It logs the response, then passes it unchanged to the
 * login-result view without inspecting its code.
 */
package com.fenvonix.im.ui.login.presenter;

import com.fenvonix.im.base.BaseResponse;
import com.fenvonix.im.utils.Logger;
import rx.functions.Action1;

 class LoginCheckCallback implements Action1 {
    final LoginPresenter presenter;

    LoginCheckCallback(LoginPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(Object baseResponse) {

        onLoginCheck((BaseResponse) baseResponse);
    }


    public void onLoginCheck(BaseResponse result) {

        Logger.logError("---------->loginCheck 手动登录：" + result);

        presenter.loginResultView.onLoginCheckResult( result);
    }
}
