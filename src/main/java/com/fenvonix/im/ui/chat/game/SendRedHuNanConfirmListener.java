/*
 * Dialog button handler that calls reopen on the activity's confirmDialog when one exists. If
 * confirmDialog is null, the click does nothing.
 */
package com.fenvonix.im.ui.chat.game;

import android.content.DialogInterface;

class SendRedHuNanConfirmListener implements DialogInterface.OnClickListener {
    final SendRedHuNanActivity activity;

    SendRedHuNanConfirmListener(SendRedHuNanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (activity.confirmDialog != null)
            activity.confirmDialog.reopen();
    }
}
