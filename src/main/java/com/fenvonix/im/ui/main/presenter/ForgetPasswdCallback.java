/*
 * Reports a finished forgotten-password reset from forgetPasswd to the pay-password view; the
 * response code is not inspected, so any delivered response calls onForgetPasswdSuccess.
 */
package com.fenvonix.im.ui.main.presenter;

import com.fenvonix.im.base.BaseResponse;

import rx.functions.Action1;

class ForgetPasswdCallback implements Action1 {
    final WalletPresenterImpl presenter;

    ForgetPasswdCallback(WalletPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(Object t) {
        handleForgetPasswd((BaseResponse) t);
    }

    public void handleForgetPasswd(BaseResponse response) {
        presenter.payPasswdView.onForgetPasswdSuccess();
    }
}
