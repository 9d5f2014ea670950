/*
 * Rx callback for a purchase response. Code 0 reports success to the product view, which in
 * DBBuyActivity closes the screen; any other code shows the response message as a toast.
 */
package com.fenvonix.im.ui.main.presenter;

import com.fenvonix.im.base.BaseResponse;
import rx.functions.Action1;

class StatusResponseAction implements Action1 {
    final WalletPresenterImpl presenter;

    StatusResponseAction(WalletPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(Object o) {
        onResponseDone((BaseResponse) o);
    }

    public void onResponseDone(BaseResponse o) {
        if (o.getCode() == 0) {
            presenter.productView.onBuySuccess();
        } else {
            presenter.productView.showToast(o.getMsg());
        }
    }
}
