/*
 * Dialog button handler for the bank-account screen that opens PayPasswdActivity in set_passwd
 * mode whichever button was pressed, with no repeat-tap check.
 */
package com.fenvonix.im.ui.mine.activity;

import android.content.DialogInterface;

import com.fenvonix.im.ui.main.activity.PayPasswdActivity;

class SetPayPasswordListener implements DialogInterface.OnClickListener {
    final MyBankActivity activity;

    SetPayPasswordListener(MyBankActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        PayPasswdActivity.start(activity.mContext, "set_passwd");
    }
}
