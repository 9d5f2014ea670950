/*
 * Extracts the record list with getResult and hands it to the presenter's myBanksView through
 * showRecords; no result code is checked before display.
 */
package com.fenvonix.im.ui.mine.presenter;

import com.fenvonix.im.model.bean.PackListBean;
import rx.functions.Action1;

/** Transfer records (TransferRecordActivity). */
class TransferListHandler implements Action1<PackListBean> {
    final MinePresenter presenter;

    TransferListHandler(MinePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(PackListBean result) {
        presenter.myBanksView.showRecords(result.getResult());
    }
}
