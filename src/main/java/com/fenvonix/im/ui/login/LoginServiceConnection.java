/*
 * Links LoginActivity to the bound XXService. On connect it keeps the service taken from the
 * binder and runs bindAndLogin if a login was waiting for the binding. On disconnect it
 * unregisters the status callback and drops the reference.
 */
package com.fenvonix.im.ui.login;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.fenvonix.im.service.XXService;
import com.fenvonix.im.utils.Logger;

/**
 * login service connection.
 */
class LoginServiceConnection implements ServiceConnection {
    final LoginActivity activity;

    LoginServiceConnection(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        activity.service = ((XXService.XXBinder) iBinder).getService();
        Logger.logDebug("LoginActivity onServiceConnected...............");
        if(activity.bindPending) {
            activity.bindAndLogin();
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName componentName) {
        // The unregister call must come before the field is nulled, since it goes through that
        // same reference.
        activity.service.unRegisterConnectionStatusCallback();
        activity.service = null;
    }
}
