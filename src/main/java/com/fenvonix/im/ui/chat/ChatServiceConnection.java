/*
 * Bound-service callback for ChatActivity: on connect it stores the XXService from the binder in
 * the activity's xxService field, and on disconnect it unregisters the connection status callback
 * and then clears that field.
 */
package com.fenvonix.im.ui.chat;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.fenvonix.im.service.XXService;
import com.fenvonix.im.utils.Logger;

class ChatServiceConnection
        implements ServiceConnection
{

    ChatServiceConnection(ChatActivity chatactivity)
    {
        activity = chatactivity;
    }

    @Override
    public void onServiceConnected(ComponentName componentname, IBinder ibinder)
    {
        // The cast expects an XXService.XXBinder; a binder of any other type throws
        // ClassCastException.
        activity.xxService = ((XXService.XXBinder)ibinder).getService();

        Logger.logDebug("连接服务 xxService...............");
        return;
    }

    @Override
    public void onServiceDisconnected(ComponentName componentname)
    {
        activity.xxService.unRegisterConnectionStatusCallback();
        activity.xxService = null;
        Logger.logDebug("服务断开 xxService...............");
    }

    final ChatActivity activity;
}
