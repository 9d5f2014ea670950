/*
 * Hands one page of transfer records from loadTransferRecords, cast unchecked to
 * List<TransferDetailBean>, to transferRecordView; the presenter must come from the
 * TransferRecordView constructor.
 */
package com.fenvonix.im.ui.main.presenter;

import com.fenvonix.im.model.bean.TransferDetailBean;

import java.util.List;

import rx.functions.Action1;

class TransferRecordCallback implements Action1 {
    final WalletPresenterImpl presenter;

    TransferRecordCallback(WalletPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(Object t) {
        handleTransferRecords((List<TransferDetailBean>) t);
    }

    public void handleTransferRecords(List<TransferDetailBean> list) {
        presenter.transferRecordView.onTransferRecords(list);
    }
}
