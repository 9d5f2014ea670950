/*
 * Relays each broadcast it receives as an EventCommon with code 170 on the default EventBus.
 * Subscribers handle it from there; the receiver keeps no state.
 */
package com.fenvonix.im.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.fenvonix.im.model.event.EventCommon;

import org.greenrobot.eventbus.EventBus;

public class NetWorkStateReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        EventBus.getDefault().post(new EventCommon(170));
    }
}
