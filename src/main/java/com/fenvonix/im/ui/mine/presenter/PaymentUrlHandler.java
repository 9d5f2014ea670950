/*
 * Rx callback that takes the String data of an emitted BaseResponse and passes it to
 * transferView.onSignResult, exactly as PaymentStringHandler does; nothing else in the response is
 * examined.
 */
package com.fenvonix.im.ui.mine.presenter;

import com.fenvonix.im.base.BaseResponse;

import rx.functions.Action1;

class PaymentUrlHandler implements Action1 {
    final MinePresenter presenter;

    PaymentUrlHandler(MinePresenter presenter) {
        this.presenter = presenter;
    }

    public void handlePaymentUrl(BaseResponse<String> response) {
        presenter.transferView.onSignResult(response.getData());
    }

    @Override
    public void call(Object o) {
        handlePaymentUrl((BaseResponse<String>) o);
    }
}
