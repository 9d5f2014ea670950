/*
 * Dialog button handler on the card-deletion screen that opens PayPasswdActivity in set_passwd
 * mode. It ignores any tap that CommonUtils.isFastClick reports as coming too soon after the last.
 */
package com.fenvonix.im.ui.mine.activity;

import android.content.DialogInterface;

import com.fenvonix.im.ui.main.activity.PayPasswdActivity;
import com.fenvonix.im.utils.CommonUtils;

class SetPayPasswordDialogListener implements DialogInterface.OnClickListener {
    final DeleteBankCardActivity activity;

    SetPayPasswordDialogListener(DeleteBankCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (CommonUtils.isFastClick()) {
            return;
        }
        PayPasswdActivity.start(activity.mContext, "set_passwd");
    }
}
