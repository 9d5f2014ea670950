/*
 * Closes the welcome activity when the no-network dialog's button is pressed, whichever dialog or
 * button fired.
 */
package com.fenvonix.im.ui.login;

import android.content.DialogInterface;

class WelcomeExitDialogListener implements DialogInterface.OnClickListener {

    final WelcomActivity activity;

    WelcomeExitDialogListener(WelcomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
