/*
 * Starts PayPasswdActivity in "set_passwd" mode and then finishes TransferActivity, so leaving
 * password setup does not return to the transfer screen.
 */
package com.fenvonix.im.ui.main.activity;

import android.content.DialogInterface;

class TransferSetPasswdListener implements DialogInterface.OnClickListener {
    final TransferActivity activity;

    TransferSetPasswdListener(TransferActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        PayPasswdActivity.start(activity.mContext, "set_passwd");
        activity.finish();
    }
}
