/*
 * Dialog button handler that ends the app by calling exit on the shared
 * BaseActivity.ActivityManager, whichever button fired it.
 */
package com.fenvonix.im.ui.main;

import android.content.DialogInterface;

import com.fenvonix.im.base.BaseActivity;

class ExitAppClickListener implements DialogInterface.OnClickListener {
    final MainActivity activity;

    ExitAppClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    public void onClick(DialogInterface dialogInterface, int i) {
        BaseActivity.ActivityManager.getInstance().exit();
    }
}
