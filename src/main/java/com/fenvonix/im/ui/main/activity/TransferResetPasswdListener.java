/*
 * Opens CheckPhoneActivity with the "type_reset_paypasswd" type when the dialog button is pressed,
 * without finishing TransferActivity.
 */
package com.fenvonix.im.ui.main.activity;

import android.content.DialogInterface;

import com.fenvonix.im.ui.mine.activity.CheckPhoneActivity;

class TransferResetPasswdListener implements DialogInterface.OnClickListener {
    final TransferActivity activity;

    TransferResetPasswdListener(TransferActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        CheckPhoneActivity.launchWithType(activity.mContext, "", "type_reset_paypasswd");
    }
}
