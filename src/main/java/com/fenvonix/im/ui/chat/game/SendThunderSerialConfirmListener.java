/*
 * Dialog button handler that calls reopen on the activity's dialog field when it is set. If it is
 * null, the click does nothing.
 */
package com.fenvonix.im.ui.chat.game;

import android.content.DialogInterface;

class SendThunderSerialConfirmListener implements DialogInterface.OnClickListener {
    final SendThunderSerialActivity activity;

    SendThunderSerialConfirmListener(SendThunderSerialActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (activity.dialog != null)
            activity.dialog.reopen();
    }
}
