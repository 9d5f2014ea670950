/*
 * Rx callback that unwraps the String payload of an emitted BaseResponse and hands it to
 * transferView.onSignResult, the same view call PaymentUrlHandler makes; the payload type is
 * checked only when it is passed on.
 */
package com.fenvonix.im.ui.mine.presenter;

import com.fenvonix.im.base.BaseResponse;

import rx.functions.Action1;

class PaymentStringHandler implements Action1 {
    final MinePresenter presenter;

    PaymentStringHandler(MinePresenter presenter) {
        this.presenter = presenter;
    }

    public void handlePaymentString(BaseResponse<String> response) {
        presenter.transferView.onSignResult(response.getData());
    }

    @Override
    public void call(Object o) {
        handlePaymentString((BaseResponse<String>) o);
    }
}
