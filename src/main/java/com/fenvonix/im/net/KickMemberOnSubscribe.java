/*
 * When subscribed, kicks a member from room groupJid with a fixed reason text. Only a failure
 * reaches the subscriber, through onError; a successful kick calls neither onNext nor onCompleted.
 */
package com.fenvonix.im.net;

import com.fenvonix.im.utils.CommonUtils;

import rx.Observable;
import rx.Subscriber;

import org.jivesoftware.smackx.muc.MultiUserChat;
import org.jivesoftware.smackx.muc.MultiUserChatManager;

//删除群成员

class KickMemberOnSubscribe implements Observable.OnSubscribe<Throwable> {

    final SmackImpl smackImpl;
    final String groupJid;
    final String memberJid;

    KickMemberOnSubscribe(SmackImpl smackImpl, String groupJid, String memberJid) {
        this.smackImpl = smackImpl;
        this.groupJid = groupJid;
        this.memberJid = memberJid;
    }

    @Override
    public void call(final Subscriber<? super Throwable> subscriber) {
        kickMember(subscriber);
    }

    public void kickMember(Subscriber<? super Throwable> subscriber) {
        MultiUserChat multiUserChat = MultiUserChatManager.getInstanceFor(smackImpl.connection).getMultiUserChat(groupJid);
        try {
            // The room nickname is derived from the member's jid with getJidName, the same way
            // GroupJoinAction picks its own nickname; this only matches members who joined under
            // that name.
            multiUserChat.kickParticipant(CommonUtils.getJidName(memberJid), "你被移除该群");
        } catch (Exception e) {
            subscriber.onError(e);
        }
    }

}
