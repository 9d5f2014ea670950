/*
 * Tells the pay-password view that checkOldPasswd got a response by calling onOldPasswdChecked;
 * the response code is not read here, so the view receives no result detail.
 */
package com.fenvonix.im.ui.main.presenter;

import com.fenvonix.im.base.BaseResponse;

import rx.functions.Action1;

class OldPasswdCallback implements Action1 {
    final WalletPresenterImpl presenter;

    OldPasswdCallback(WalletPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(Object t) {
        handleOldPasswdChecked((BaseResponse) t);
    }

    public void handleOldPasswdChecked(BaseResponse response) {
        presenter.payPasswdView.onOldPasswdChecked();
    }
}
