package com.fenvonix.im.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import java.util.ArrayList;

/**
 * Boot and connectivity receiver. After boot it starts XXService with the action that makes it
 * log in again with the stored account; a connectivity change is passed to every registered
 * EventHandler (XXService adds itself in onCreate).
 */
public class XXBroadcastReceiver extends BroadcastReceiver {

    public static final String BOOT_COMPLETED_ACTION = "com.way.action.BOOT_COMPLETED";

    public static ArrayList<EventHandler> mListeners = new ArrayList<EventHandler>();

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (Intent.ACTION_BOOT_COMPLETED.equals(action)) {
            Intent serviceIntent = new Intent(context, XXService.class);
            serviceIntent.setAction(BOOT_COMPLETED_ACTION);
            context.startService(serviceIntent);
        } else if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
            for (EventHandler handler : new ArrayList<EventHandler>(mListeners)) {
                handler.onNetChange();
            }
        }
    }

    public interface EventHandler {
        void onNetChange();
    }
}
