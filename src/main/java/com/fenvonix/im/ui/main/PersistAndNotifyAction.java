package com.fenvonix.im.ui.main;

import e.bm;
import e.cs;

class PersistAndNotifyAction implements bm.a_2 {
    final MainActivity activity;
    final String jid;

    PersistAndNotifyAction(MainActivity mainActivity, String str) {
        this.activity = mainActivity;
        this.jid = str;
    }

    public void call(Object o) {
        clearAndNotify((cs) o);
    }

    /**
     * Clears this jid's chat history, then emits "success" once and completes.
     */
    public void clearAndNotify(cs<? super String> subscriber) {
        this.activity.autoClearChatHistory(this.jid);
        subscriber.onNext("success");
        subscriber.onCompleted();
    }
}
