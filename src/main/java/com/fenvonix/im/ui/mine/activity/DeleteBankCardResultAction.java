/*
 * Callback for the bank-card delete request. A non-zero response code shows the set-pay-password
 * dialog, while a zero code leads to no action in this class.
 */
package com.fenvonix.im.ui.mine.activity;

import com.fenvonix.im.base.BaseResponse;

import rx.functions.Action1;

class DeleteBankCardResultAction implements Action1 {
    final DeleteBankCardActivity activity;

    DeleteBankCardResultAction(DeleteBankCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Object data) {
        handleDeleteResult((BaseResponse) data);
    }

    public void handleDeleteResult(BaseResponse response) {
        if (response.getCode() != 0) {
            activity.showSetPasswdDialog();
        }
    }
}
