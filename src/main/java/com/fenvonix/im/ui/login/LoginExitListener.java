/*
 * Dialog button handler that exits the app through BaseActivity.ActivityManager. It does this
 * whichever button index i it receives.
 */
package com.fenvonix.im.ui.login;

import android.content.DialogInterface;

import com.fenvonix.im.base.BaseActivity;

/**
 * click listener for exit.
 */
class LoginExitListener implements DialogInterface.OnClickListener {
    final LoginActivity activity;

    LoginExitListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        BaseActivity.ActivityManager.getInstance().exit();
    }
}
