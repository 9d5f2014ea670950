/*
 * Passes the TransferDetailNewBean fetched by loadTransferDetail unchanged to
 * transferDetailView.onTransferDetail; it needs a presenter built with the TransferDetailView
 * constructor, since other constructors leave that field null.
 */
package com.fenvonix.im.ui.main.presenter;

import com.fenvonix.im.model.bean.TransferDetailNewBean;

import rx.functions.Action1;

class TransferDetailCallback implements Action1 {
    final WalletPresenterImpl presenter;

    TransferDetailCallback(WalletPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(Object t) {
        handleTransferDetail((TransferDetailNewBean) t);
    }

    public void handleTransferDetail(TransferDetailNewBean bean) {
        presenter.transferDetailView.onTransferDetail(bean);
    }
}
