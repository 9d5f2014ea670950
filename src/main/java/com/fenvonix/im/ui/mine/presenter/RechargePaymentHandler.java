/*
 * Rx callback that casts the emitted item to a list of RechargePaymentBean and passes it to
 * transferView.showPayments; the generic cast is unchecked, so only the List type is verified
 * here, not its elements.
 */
package com.fenvonix.im.ui.mine.presenter;

import com.fenvonix.im.model.bean.RechargePaymentBean;

import java.util.List;

import rx.functions.Action1;

class RechargePaymentHandler implements Action1 {
    final MinePresenter presenter;

    RechargePaymentHandler(MinePresenter presenter) {
        this.presenter = presenter;
    }

    public void handlePayments(List<RechargePaymentBean> rechargePaymentBeen) {
        presenter.transferView.showPayments(rechargePaymentBeen);
    }

    @Override
    public void call(Object o) {
        handlePayments((List<RechargePaymentBean>) o);
    }
}
