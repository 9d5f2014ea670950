/*
 * Forwards the raw string returned by grabTransferMoney to the transfer-detail view;
 * presenter.transferDetailView is set only by the TransferDetailView constructor, so the presenter
 * must be built with it.
 */
package com.fenvonix.im.ui.main.presenter;

import rx.functions.Action1;

class GrabResultCallback implements Action1 {
    final WalletPresenterImpl presenter;

    GrabResultCallback(WalletPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(Object t) {
        handleGrabResult((String) t);
    }

    public void handleGrabResult(String result) {
        presenter.transferDetailView.onTransferMoneyResult(result);
    }
}
