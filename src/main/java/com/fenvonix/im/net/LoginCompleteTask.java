/*
 * Posts event code 120 and then 144 on the default EventBus when run, notifying the UI that login
 * has finished.
 */
package com.fenvonix.im.net;

import com.fenvonix.im.model.event.EventCommon;

import org.greenrobot.eventbus.EventBus;

class LoginCompleteTask implements Runnable {

    final SmackImpl.RosterLoadedHandler owner;

    LoginCompleteTask(SmackImpl.RosterLoadedHandler owner) {
        this.owner = owner;
    }

    @Override
    public void run() {

        //通知界面刷新
        EventBus.getDefault().post(new EventCommon(120));

        EventBus.getDefault().post(new EventCommon(144));
    }
}
