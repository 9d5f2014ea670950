/*
 * Dismisses the dialog passed in at construction when the view it is set on is clicked; the
 * activity reference plays no part in the click.
 */
package com.fenvonix.im.ui.main.activity;

import android.app.Dialog;
import android.view.View;

class TransferDialogDismissListener implements View.OnClickListener {
    final TransferActivity activity;
    final Dialog dialog;

    TransferDialogDismissListener(TransferActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
