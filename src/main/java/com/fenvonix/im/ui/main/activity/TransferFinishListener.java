/*
 * Closes TransferActivity when the dialog button is pressed, ignoring which dialog and which
 * button fired.
 */
package com.fenvonix.im.ui.main.activity;

import android.content.DialogInterface;

class TransferFinishListener implements DialogInterface.OnClickListener {
    final TransferActivity activity;

    TransferFinishListener(TransferActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
