package com.fenvonix.im.ui.mine.activity;

import com.fenvonix.im.base.BaseResponse;

import e.d.c_2;

/**
 * A zero code deletes the card in bankId, and any other code shows a wrong-password toast.
 */
class PayPasswordResultAction implements c_2 {
    final DeleteBankCardActivity activity;

    PayPasswordResultAction(DeleteBankCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Object data) {
        // Data that is not a BaseResponse throws ClassCastException.
        handlePayResult((BaseResponse) data);
    }

    public void handlePayResult(BaseResponse response) {
        if (response.getCode() == 0) {
            activity.presenter.deleteBankCard2(activity.bankId);
        } else {
            activity.showToast("支付密码错误");
        }
    }
}
