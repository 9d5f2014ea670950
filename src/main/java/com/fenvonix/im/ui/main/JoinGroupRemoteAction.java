/*
 * Does the same join as InviteFriendAction, but reads the jid and the activity from its parent
 * JoinGroupSubscriber. The parent subscribes on the io scheduler, and the single result string
 * goes to JoinGroupResultSubscriber.
 */
package com.fenvonix.im.ui.main;

import com.fenvonix.im.utils.AccountManager2;

import rx.Observable;
import rx.Subscriber;

class JoinGroupRemoteAction implements Observable.OnSubscribe {
    final JoinGroupSubscriber parent;

    JoinGroupRemoteAction(JoinGroupSubscriber joinGroupSubscriber) {
        this.parent = joinGroupSubscriber;
    }

    public void call(Object o) {
        joinGroupRemote((Subscriber) o);
    }

    public void joinGroupRemote(Subscriber<? super String> subscriber) {
        subscriber.onNext(MainActivity.xxService.getSmackable().joinGroupChat(this.parent.jid, AccountManager2.getInstance(this.parent.activity.mContext).getNickName(), ""));
        subscriber.onCompleted();
    }
}
