package com.fenvonix.im.ui.main.presenter;

import com.fenvonix.im.base.BaseResponse;

class BaseResponseAction implements e.d.c_2 {
    final WalletPresenterImpl onResponse;

    BaseResponseAction(WalletPresenterImpl onResponse) {
        this.onResponse = onResponse;
    }

    @Override
    public void call(Object o) {
        handleResponse((BaseResponse) o);
    }

    public void handleResponse(BaseResponse o) {
        onResponse.payPasswordView.onHasPayPasswd(o);
    }
}
