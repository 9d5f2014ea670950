/*
 * Forwards the string result of transferMoney to transferView.onTransferSuccess; the response is
 * not checked, so any delivered value reaches the success callback.
 */
package com.fenvonix.im.ui.main.presenter;

import rx.functions.Action1;

class TransferResultCallback implements Action1 {
    final WalletPresenterImpl presenter;

    TransferResultCallback(WalletPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(Object t) {
        handleTransferResult((String) t);
    }

    public void handleTransferResult(String result) {
        presenter.transferView.onTransferSuccess(result);
    }
}
