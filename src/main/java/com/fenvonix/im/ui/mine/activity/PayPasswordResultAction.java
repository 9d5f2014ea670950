/*
 * Callback for the pay-password check on the card-deletion screen. A zero code asks the presenter
 * to delete the card in bankId; any other code shows a wrong-password toast.
 */
package com.fenvonix.im.ui.mine.activity;

import com.fenvonix.im.base.BaseResponse;

import rx.functions.Action1;

class PayPasswordResultAction implements Action1 {
    final DeleteBankCardActivity activity;

    PayPasswordResultAction(DeleteBankCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Object data) {
        handlePayResult((BaseResponse) data);
    }

    public void handlePayResult(BaseResponse response) {
        if (response.getCode() == 0) {
            activity.presenter.deleteBankCard(activity.bankId);
        } else {
            activity.showToast("支付密码错误");
        }
    }
}
