/*
 * Dialog button handler that opens the login screen with an empty argument and then finishes
 * MainActivity, so it is removed from the back stack.
 */
package com.fenvonix.im.ui.main;

import android.content.DialogInterface;

import com.fenvonix.im.ui.login.LoginActivity;

class GoToLoginClickListener implements DialogInterface.OnClickListener {
    final MainActivity activity;

    GoToLoginClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    public void onClick(DialogInterface dialogInterface, int i) {
        LoginActivity.startLogin(this.activity, "");
        this.activity.finish();
    }
}
