/*
 * Dialog button handler that starts CheckPhoneActivity in the type_reset_paypasswd mode from the
 * activity's mContext, with an empty string as the second argument.
 */
package com.fenvonix.im.ui.chat.game;

import android.content.DialogInterface;

import com.fenvonix.im.ui.mine.activity.CheckPhoneActivity;

class SendThunderSerialResetPayPwdListener implements DialogInterface.OnClickListener {
    final SendThunderSerialActivity activity;

    SendThunderSerialResetPayPwdListener(SendThunderSerialActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        CheckPhoneActivity.launchWithType(activity.mContext, "", "type_reset_paypasswd");
    }
}
