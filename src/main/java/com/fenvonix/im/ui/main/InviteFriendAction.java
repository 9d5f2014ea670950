/*
 * Observable source that joins the group chat for the given jid through the shared service's
 * connection. It passes the current account's nickname and an empty third argument, emits the
 * returned string once and completes.
 */
package com.fenvonix.im.ui.main;

import com.fenvonix.im.utils.AccountManager2;

import rx.Observable;
import rx.Subscriber;

class InviteFriendAction implements Observable.OnSubscribe {
    final MainActivity activity;
    final String jid;

    InviteFriendAction(MainActivity mainActivity, String jid) {
        this.activity = mainActivity;
        this.jid = jid;
    }

    public void call(Object o) {
        inviteRemote((Subscriber) o);
    }

    public void inviteRemote(Subscriber<? super String> subscriber) {
        // This runs on whichever thread subscribes, so the join stays off the main thread only if
        // the caller subscribes on a background scheduler.
        subscriber.onNext(MainActivity.xxService.getSmackable().joinGroupChat(this.jid, AccountManager2.getInstance(this.activity.mContext).getNickName(), ""));
        subscriber.onCompleted();
    }
}
