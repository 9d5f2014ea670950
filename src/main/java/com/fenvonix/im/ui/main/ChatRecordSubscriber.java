/*
 * Receives the output of a chat-record clearing stream. Each emitted value posts three EventCommon
 * events and then records the last clear time. Errors are only printed and logged, so the clear
 * time stays unchanged on failure.
 */
package com.fenvonix.im.ui.main;

import com.fenvonix.im.model.event.EventCommon;
import com.fenvonix.im.utils.AccountManager2;
import com.fenvonix.im.utils.Logger;

import org.greenrobot.eventbus.EventBus;

import rx.Subscriber;

class ChatRecordSubscriber extends Subscriber<String> {
    final MainActivity activity;

    ChatRecordSubscriber(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    public void onCompleted() {
    }

    public void onError(Throwable e) {
        e.printStackTrace();
        Logger.logError("聊天记录自焚出错：" + e);
    }

    public void onNext(String str) {
        postSyncEvents(str);
    }

    /**
     * The string value is ignored; only the arrival of an item triggers the events. The timestamp,
     * in milliseconds since the epoch, is written after all three posts.
     */
    public void postSyncEvents(String str) {
        EventBus.getDefault().post(new EventCommon(120));
        EventBus.getDefault().post(new EventCommon(132));
        EventBus.getDefault().post(new EventCommon(112));
        AccountManager2.getInstance(this.activity.mContext).setLastClearTime(System.currentTimeMillis());
    }
}
