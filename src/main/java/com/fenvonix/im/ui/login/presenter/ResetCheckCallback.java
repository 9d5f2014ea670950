/*
 * After the image code passes, requests the SMS code for the account captured at construction, so
 * the user gets the SMS without a second action.
 */
package com.fenvonix.im.ui.login.presenter;

import com.fenvonix.im.base.BaseResponse;
import rx.functions.Action1;

 class ResetCheckCallback implements Action1 {
    final LoginPresenter presenter;
    final String account;

    ResetCheckCallback(LoginPresenter presenter, String account) {
        this.presenter = presenter;
        this.account = account;
    }

    @Override
    public void call(Object baseResponse) {

        onResetCheckPassed((BaseResponse) baseResponse);
    }


    public void onResetCheckPassed(BaseResponse baseResponse) {

        presenter.requestSmsCode(account);

    }
}
