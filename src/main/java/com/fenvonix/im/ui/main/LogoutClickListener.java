/*
 * Logout confirmation handler. It logs the shared service out and blanks the stored error,
 * nickname, jid and avatar-path preferences. It then marks the next login as a first login, opens
 * the login screen, calls remain with LoginActivity on the activity manager, and finishes
 * MainActivity.
 */
package com.fenvonix.im.ui.main;

import android.content.DialogInterface;

import com.fenvonix.im.base.BaseActivity;
import com.fenvonix.im.ui.login.LoginActivity;
import com.fenvonix.im.utils.PreferenceUtils;

class LogoutClickListener implements DialogInterface.OnClickListener {
    final MainActivity activity;

    LogoutClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    public void onClick(DialogInterface dialogInterface, int i) {
        MainActivity.xxService.logout();
        // Preferences are cleared after logout() and before the login screen opens, so login
        // starts with empty stored values.
        PreferenceUtils.putString(this.activity, "find_error", "");
        PreferenceUtils.putString(this.activity, "login_nick_name", "");
        PreferenceUtils.putString(this.activity, "login_jid", "");
        PreferenceUtils.putString(this.activity, "login_avatar_path", "");
        PreferenceUtils.putBoolean(this.activity, "is_first_login", true);
        LoginActivity.startLogin(this.activity, "");
        BaseActivity.ActivityManager.getInstance().remain(LoginActivity.class);
        this.activity.finish();
    }
}
