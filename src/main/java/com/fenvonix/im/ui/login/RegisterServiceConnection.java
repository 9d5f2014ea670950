/*
 * Keeps the register activity's service reference in step with the bound XXService: on connect it
 * stores the service and registers the activity for connection-status callbacks, and on disconnect
 * it unregisters and clears the reference.
 */
package com.fenvonix.im.ui.login;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.fenvonix.im.service.XXService;

class RegisterServiceConnection implements ServiceConnection {

    final RegisterActivity activity;

    RegisterServiceConnection(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder iService) {
        activity.service = ((XXService.XXBinder) iService).getService();
        activity.service.registerConnectionStatusCallback(activity);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        // Unregistering must come before clearing the reference, because the service cannot be
        // reached once the field is null.
        activity.service.unRegisterConnectionStatusCallback();
        activity.service = null;
    }

}
