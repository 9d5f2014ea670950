package com.fenvonix.im.ui.main.activity;

import android.content.DialogInterface;

class TransferPendingDismissListener implements DialogInterface.OnClickListener {
    final TransferActivity activity;

    TransferPendingDismissListener(TransferActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // The pay dialog may not exist yet; when it does, it is emptied and shown again.
        if (activity.payDialog != null) {
            activity.payDialog.reopen();
        }
    }
}
