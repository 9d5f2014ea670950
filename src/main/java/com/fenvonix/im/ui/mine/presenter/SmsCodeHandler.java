package com.fenvonix.im.ui.mine.presenter;

import com.fenvonix.im.base.BaseResponse;

import rx.functions.Action1;

/** The SMS code was sent: the screen counts down until another may be asked for. */
class SmsCodeHandler implements Action1<BaseResponse> {
    final MinePresenter presenter;

    SmsCodeHandler(MinePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(BaseResponse response) {
        if (response.getCode() != 0) {
            presenter.phoneView.showToast(response.toString());
            return;
        }
        presenter.phoneView.startCountdown();
    }
}
