/*
 * Unwraps the record list from PackListBean with getResult and hands it to the presenter's
 * countryView through showRecords; no result code is checked here.
 */
package com.fenvonix.im.ui.mine.presenter;

import com.fenvonix.im.model.bean.PackListBean;
import rx.functions.Action1;

/** Recharge records (RechargeRecordActivity). */
class RechargeListHandler implements Action1<PackListBean> {
    final MinePresenter presenter;

    RechargeListHandler(MinePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(PackListBean result) {
        presenter.countryView.showRecords(result.getResult());
    }
}
