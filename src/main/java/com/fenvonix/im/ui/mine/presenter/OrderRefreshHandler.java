/*
 * Rx callback that, for each emitted BaseResponse, calls onPaySuccess on MinePresenter's
 * orderView; only the arrival of the item matters, as its contents are never read.
 */
package com.fenvonix.im.ui.mine.presenter;

import com.fenvonix.im.base.BaseResponse;

import rx.functions.Action1;

class OrderRefreshHandler implements Action1 {
    final MinePresenter presenter;

    OrderRefreshHandler(MinePresenter presenter) {
        this.presenter = presenter;
    }

    public void handleOrderRefresh(BaseResponse response) {
        presenter.orderView.onPaySuccess();
    }

    @Override
    public void call(Object o) {
        handleOrderRefresh((BaseResponse) o);
    }
}
