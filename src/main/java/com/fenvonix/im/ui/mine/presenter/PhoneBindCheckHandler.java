package com.fenvonix.im.ui.mine.presenter;

import com.fenvonix.im.base.BaseResponse;

import rx.functions.Action1;

/** The phone may be bound to this account: the screen asks for the SMS code. */
class PhoneBindCheckHandler implements Action1<BaseResponse> {
    final MinePresenter presenter;

    PhoneBindCheckHandler(MinePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(BaseResponse response) {
        if (response.getCode() != 0) {
            presenter.phoneView.showToast(response.toString());
            return;
        }
        presenter.phoneView.requestSmsCode();
    }
}
