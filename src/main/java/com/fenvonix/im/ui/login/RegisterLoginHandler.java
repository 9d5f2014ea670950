/*
 * Logs into the bound service with the lowercased account and the activity's password when message
 * 0 arrives.
 */
package com.fenvonix.im.ui.login;

import android.os.Handler;
import android.os.Message;

class RegisterLoginHandler extends Handler {

    final RegisterActivity activity;

    RegisterLoginHandler(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == 0) {
            // An account typed as "UserA" logs in as "usera"; activity.service must already be
            // bound or this throws NullPointerException.
            activity.service.Login(activity.account.toLowerCase(), activity.password, true);
        }
    }
}
