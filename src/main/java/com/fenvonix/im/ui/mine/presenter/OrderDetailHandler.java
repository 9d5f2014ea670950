/*
 * Rx callback that casts each emitted item to OrderDetailBean and passes it unchanged to
 * orderListView.showOrderDetail; an item of another type throws ClassCastException in call.
 */
package com.fenvonix.im.ui.mine.presenter;

import com.fenvonix.im.model.bean.OrderDetailBean;

import rx.functions.Action1;

class OrderDetailHandler implements Action1 {
    final MinePresenter presenter;

    OrderDetailHandler(MinePresenter presenter) {
        this.presenter = presenter;
    }

    public void handleOrderDetail(OrderDetailBean orderDetailBean) {
        presenter.orderListView.showOrderDetail(orderDetailBean);
    }

    @Override
    public void call(Object o) {
        handleOrderDetail((OrderDetailBean) o);
    }
}
