/*
 * Takes the record list from getResult() of the loaded PackListBean and passes it unchanged to the
 * presenter's unbindBankView.
 */
package com.fenvonix.im.ui.mine.presenter;

import com.fenvonix.im.model.bean.PackListBean;
import rx.functions.Action1;

/** Balance records (YueRecordActivity). */
class BalanceListHandler implements Action1<PackListBean> {
    final MinePresenter presenter;

    BalanceListHandler(MinePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(PackListBean result) {
        presenter.unbindBankView.showRecords(result.getResult());
    }
}
