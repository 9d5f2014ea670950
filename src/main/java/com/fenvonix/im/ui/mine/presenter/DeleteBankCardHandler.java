/*
 * Handles the reply to unbinding a bank card. Code 0 calls onUnbindSuccess on the bank card view,
 * and any other code shows the response text as a toast instead.
 */
package com.fenvonix.im.ui.mine.presenter;

import com.fenvonix.im.base.BaseResponse;

import rx.functions.Action1;

/** The bank card is unbound. */
class DeleteBankCardHandler implements Action1<BaseResponse> {
    final MinePresenter presenter;

    DeleteBankCardHandler(MinePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(BaseResponse response) {
        if (response.getCode() != 0) {
            presenter.bankCardView.showToast(response.toString());
            return;
        }
        presenter.bankCardView.onUnbindSuccess();
    }
}
