/*
 * Tells the SMS-check view that the code passed only when the verification response code is 0; any
 * other code shows the server message instead.
 */
package com.fenvonix.im.ui.login.presenter;

import com.fenvonix.im.base.BaseResponse;
import rx.functions.Action1;

 class SmsCodeVerifyCallback implements Action1 {
    final LoginPresenter presenter;

    SmsCodeVerifyCallback(LoginPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(Object baseResponse) {

        onSmsCodeVerified((BaseResponse) baseResponse);
    }


    public void onSmsCodeVerified(BaseResponse baseResponse) {
        if (baseResponse.getCode() != 0) {   // a wrong or expired code goes no further
            presenter.smsCheckView.showToastForError(baseResponse.getMsg());
            return;
        }
        presenter.smsCheckView.onSmsChecked();
    }
}
