/*
 * Rx callback for a server reply: the value is cast to BaseResponse, and any non-zero code makes
 * TransferActivity show its set-password dialog, while code 0 does nothing.
 */
package com.fenvonix.im.ui.main.activity;

import com.fenvonix.im.base.BaseResponse;
import rx.functions.Action1;

class TransferResponseCallback implements Action1 {
    final TransferActivity activity;

    TransferResponseCallback(TransferActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Object obj) {
        // A value of any other type fails this cast with ClassCastException.
        handleResponse((BaseResponse) obj);
    }

    public void handleResponse(BaseResponse response) {
        if (response.getCode() != 0) {
            activity.showSetPasswdDialog();
        }
    }
}
