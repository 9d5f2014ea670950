/*
 * Closes PayPasswdActivity when the dialog button it is set on is pressed; the dialog and button
 * index are ignored.
 */
package com.fenvonix.im.ui.main.activity;

import android.content.DialogInterface;

class PayPasswdCancelListener implements DialogInterface.OnClickListener {
    final PayPasswdActivity activity;

    PayPasswdCancelListener(PayPasswdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        activity.finish();
    }
}
