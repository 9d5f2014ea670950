/*
 * When subscribed, leaves room groupJid on the current connection. On success nothing is emitted
 * and the stream never completes; only an exception from leave reaches the subscriber.
 */
package com.fenvonix.im.net;

import rx.Observable;
import rx.Subscriber;

import org.jivesoftware.smackx.muc.MultiUserChat;
import org.jivesoftware.smackx.muc.MultiUserChatManager;

//离开群

class LeaveGroupOnSubscribe implements Observable.OnSubscribe<Throwable> {

    final SmackImpl smackImpl;
    final String groupJid;

    LeaveGroupOnSubscribe(SmackImpl smackImpl, String groupJid) {
        this.smackImpl = smackImpl;
        this.groupJid = groupJid;
    }

    @Override
    public void call(final Subscriber<? super Throwable> subscriber) {
        leaveGroup(subscriber);
    }

    public void leaveGroup(Subscriber<? super Throwable> subscriber) {
        MultiUserChat multiUserChat = MultiUserChatManager.getInstanceFor(smackImpl.connection).getMultiUserChat(groupJid);
        try {
            multiUserChat.leave();
        } catch (Exception e) {
            // An exception from leave is passed on rather than thrown.
            subscriber.onError(e);
        }
    }

}
