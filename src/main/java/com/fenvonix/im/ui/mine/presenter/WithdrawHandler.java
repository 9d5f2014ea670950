/*
 * Handles the withdrawal answer: a nonzero code toasts the response text, while code 0 passes the
 * server's own message on to onTixianSuccess.
 */
package com.fenvonix.im.ui.mine.presenter;

import com.fenvonix.im.base.BaseResponse;

import rx.functions.Action1;

/** The withdrawal was accepted. */
class WithdrawHandler implements Action1<BaseResponse> {
    final MinePresenter presenter;

    WithdrawHandler(MinePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(BaseResponse response) {
        if (response.getCode() != 0) {
            presenter.withdrawView.showToast(response.toString());
            return;
        }
        presenter.withdrawView.onTixianSuccess(response.getMsg());
    }
}
