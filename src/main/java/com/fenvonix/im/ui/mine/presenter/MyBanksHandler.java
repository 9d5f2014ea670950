/*
 * Forwards the loaded BankInfoBean unchanged to the presenter's rechargeView through showBankInfo;
 * unlike the BaseResponse handlers, it checks no result code first.
 */
package com.fenvonix.im.ui.mine.presenter;

import com.fenvonix.im.model.bean.BankInfoBean;
import rx.functions.Action1;

/** Bound bank cards and withdrawal accounts (MyBankActivity). */
class MyBanksHandler implements Action1<BankInfoBean> {
    final MinePresenter presenter;

    MyBanksHandler(MinePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(BankInfoBean result) {
        presenter.rechargeView.showBankInfo(result);
    }
}
