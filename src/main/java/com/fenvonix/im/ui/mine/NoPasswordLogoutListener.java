/*
 * Negative button of the set-password prompt: the user declines to set a password and is logged
 * out anyway through SettingActivity.logout.
 */
package com.fenvonix.im.ui.mine;

import android.content.DialogInterface;

class NoPasswordLogoutListener implements DialogInterface.OnClickListener {
    final SettingActivity activity;

    NoPasswordLogoutListener(SettingActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.logout();
    }
}
