package com.fenvonix.im.ui.mine.presenter;

import com.fenvonix.im.base.BaseResponse;

import rx.functions.Action1;

/** The server now knows that this phone account has a login password. */
class UpdateIsSetPasswdHandler implements Action1<BaseResponse> {
    final MinePresenter presenter;

    UpdateIsSetPasswdHandler(MinePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(BaseResponse response) {
        if (response.getCode() != 0) {
            presenter.securityView.showToast(response.toString());
            return;
        }
        presenter.securityView.onPasswdSetSuccess();
    }
}
