/*
 * Observable source that clears the chat history for one jid through
 * MainActivity.autoClearChatHistory, then emits "success" and completes. The work runs on the
 * subscribing thread, and an exception during the clear means "success" is never emitted.
 */
package com.fenvonix.im.ui.main;

import rx.Observable;
import rx.Subscriber;

class PersistAndNotifyAction implements Observable.OnSubscribe {
    final MainActivity activity;
    final String jid;

    PersistAndNotifyAction(MainActivity mainActivity, String jid) {
        this.activity = mainActivity;
        this.jid = jid;
    }

    public void call(Object o) {
        clearAndNotify((Subscriber) o);
    }

    public void clearAndNotify(Subscriber<? super String> subscriber) {
        this.activity.autoClearChatHistory(this.jid);
        subscriber.onNext("success");
        subscriber.onCompleted();
    }
}
