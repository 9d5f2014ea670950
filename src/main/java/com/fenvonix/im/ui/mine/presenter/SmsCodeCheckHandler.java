/*
 * Handles the server's answer to an SMS code check: a nonzero code only toasts the response text,
 * while code 0 passes the phone kept from construction to onPhoneVerified.
 */
package com.fenvonix.im.ui.mine.presenter;

import com.fenvonix.im.base.BaseResponse;

import rx.functions.Action1;

/** The SMS code of the phone was right. */
class SmsCodeCheckHandler implements Action1<BaseResponse> {
    final MinePresenter presenter;
    final String phone;

    SmsCodeCheckHandler(MinePresenter presenter, String phone) {
        this.presenter = presenter;
        this.phone = phone;
    }

    @Override
    public void call(BaseResponse response) {
        if (response.getCode() != 0) {
            presenter.phoneView.showToast(response.toString());
            return;
        }
        presenter.phoneView.onPhoneVerified(phone);
    }
}
