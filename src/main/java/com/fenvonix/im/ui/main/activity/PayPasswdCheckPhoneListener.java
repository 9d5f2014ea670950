/*
 * On a dialog button press, opens CheckPhoneActivity through launchBindCurrent with an empty
 * string and true; a tap that CommonUtils.isFastClick flags as too quick after the last one does
 * nothing.
 */
package com.fenvonix.im.ui.main.activity;

import android.content.DialogInterface;

import com.fenvonix.im.ui.mine.activity.CheckPhoneActivity;
import com.fenvonix.im.utils.CommonUtils;

class PayPasswdCheckPhoneListener implements DialogInterface.OnClickListener {
    final PayPasswdActivity activity;

    PayPasswdCheckPhoneListener(PayPasswdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (!CommonUtils.isFastClick()) {
            CheckPhoneActivity.launchBindCurrent(activity.mContext, "", true);
        }
    }
}
