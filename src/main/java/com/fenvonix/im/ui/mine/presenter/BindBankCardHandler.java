/*
 * Handles the reply to binding a bank card. Code 0 calls onBindSuccess, and any other code shows
 * the response text as a toast and stops there.
 */
package com.fenvonix.im.ui.mine.presenter;

import com.fenvonix.im.base.BaseResponse;

import rx.functions.Action1;

/** The bank card is bound. */
class BindBankCardHandler implements Action1<BaseResponse> {
    final MinePresenter presenter;

    BindBankCardHandler(MinePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(BaseResponse response) {
        if (response.getCode() != 0) {
            presenter.bankView.showToast(response.toString());
            return;
        }
        presenter.bankView.onBindSuccess();
    }
}
