/*
 * Dialog button handler that finishes the card-deletion screen; the which argument is ignored, so
 * every button closes it.
 */
package com.fenvonix.im.ui.mine.activity;

import android.content.DialogInterface;

class DialogFinishListener implements DialogInterface.OnClickListener {
    final DeleteBankCardActivity activity;

    DialogFinishListener(DeleteBankCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
