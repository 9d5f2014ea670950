/*
 * Connects MainActivity to XXService. On bind it stores the service in the static
 * MainActivity.xxService, which other listeners in this package call. On disconnect it unregisters
 * the connection-status callback and clears that field.
 */
package com.fenvonix.im.ui.main;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.fenvonix.im.service.XXService;

class BindServiceConnection implements ServiceConnection {
    final MainActivity activity;

    BindServiceConnection(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        MainActivity.xxService = ((XXService.XXBinder) iBinder).getService();
        // The re-login runs only when the activity has marked itself as restarting. The flag is
        // then cleared, so a later reconnect does not repeat it.
        if (MainActivity.xxService != null && this.activity.isRestarting) {
            MainActivity.xxService.backForentLogin();
            this.activity.isRestarting = false;
        }
    }

    public void onServiceDisconnected(ComponentName componentName) {
        MainActivity.xxService.unRegisterConnectionStatusCallback();
        MainActivity.xxService = null;
    }
}
