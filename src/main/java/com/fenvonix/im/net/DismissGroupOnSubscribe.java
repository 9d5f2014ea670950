/*
 * When subscribed, destroys the chat room groupJid on the current connection, passing a reason
 * text and groupJid as the alternate room. No items are emitted: the subscriber sees only
 * onCompleted on success, or onError with the exception.
 */
package com.fenvonix.im.net;

import rx.Observable;
import rx.Subscriber;

import org.jivesoftware.smackx.muc.MultiUserChat;
import org.jivesoftware.smackx.muc.MultiUserChatManager;

//解散群
class DismissGroupOnSubscribe implements Observable.OnSubscribe<Throwable> {

    final SmackImpl smackImpl;
    final String groupJid;

    DismissGroupOnSubscribe(SmackImpl smackImpl, String groupJid) {
        this.smackImpl = smackImpl;
        this.groupJid = groupJid;
    }

    @Override
    public void call(final Subscriber<? super Throwable> subscriber) {
        dismissGroup(subscriber);
    }

    public void dismissGroup(Subscriber<? super Throwable> subscriber) {
        MultiUserChat multiUserChat = MultiUserChatManager.getInstanceFor(smackImpl.getConnection()).getMultiUserChat(groupJid);
        try {
            multiUserChat.destroy("解散", groupJid);
        } catch (Exception e) {
            e.printStackTrace();
            subscriber.onError(e);
            // Returning here keeps onCompleted from following onError, since an Rx stream may end
            // only once.
            return;
        }
        subscriber.onCompleted();
    }

}
