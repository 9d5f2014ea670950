package com.fenvonix.im.ui.main.presenter;

import com.fenvonix.im.base.BaseResponse;

class StatusResponseAction implements e.d.c_2 {
    final WalletPresenterImpl presenter;

    StatusResponseAction(WalletPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(Object o) {
        onResponseDone((BaseResponse) o);
    }

    public void onResponseDone(BaseResponse o) {
        presenter.productView.onBuySuccess();
    }
}
