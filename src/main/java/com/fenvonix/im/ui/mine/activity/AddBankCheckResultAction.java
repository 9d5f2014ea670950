/*
 * Callback for the pay-password check started by AddBankClickListener. A zero response code opens
 * AddBankActivity; any other code shows the set-pay-password dialog instead.
 */
package com.fenvonix.im.ui.mine.activity;

import com.fenvonix.im.base.BaseResponse;

import rx.functions.Action1;

class AddBankCheckResultAction implements Action1 {
    final AddBankClickListener owner;

    AddBankCheckResultAction(AddBankClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void call(Object data) {
        handleCheckResult((BaseResponse) data);
    }

    public void handleCheckResult(BaseResponse response) {
        if (response.getCode() == 0) {
            AddBankActivity.start(this.owner.activity.mContext);
        } else {
            this.owner.activity.showSetPasswordDialog();
        }
    }
}
