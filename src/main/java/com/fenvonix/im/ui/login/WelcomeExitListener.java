/*
 * Dialog button handler for WelcomActivity that exits the app through
 * BaseActivity.ActivityManager, whichever button index it receives.
 */
package com.fenvonix.im.ui.login;

import android.content.DialogInterface;

import com.fenvonix.im.base.BaseActivity;

/**
 * click listener for exit.
 */
class WelcomeExitListener implements DialogInterface.OnClickListener {
    final WelcomActivity activity;

    WelcomeExitListener(WelcomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        BaseActivity.ActivityManager.getInstance().exit();
    }
}
