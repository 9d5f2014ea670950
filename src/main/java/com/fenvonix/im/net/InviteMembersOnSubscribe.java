/*
 * When subscribed, sends a room invitation with the given reason to each jid in memberJids, then
 * emits "success" and completes. A null or empty list sends nothing but still emits "success". A
 * NotConnectedException stops the loop and goes to onError, and invitations already sent stay
 * sent.
 */
package com.fenvonix.im.net;

import rx.Observable;
import rx.Subscriber;

import java.util.List;

import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smackx.muc.MultiUserChat;
import org.jivesoftware.smackx.muc.MultiUserChatManager;

class InviteMembersOnSubscribe implements Observable.OnSubscribe<String> {

    final SmackImpl smackImpl;
    final String groupJid;
    final List<String> memberJids;
    final String reason;

    InviteMembersOnSubscribe(SmackImpl smackImpl, String groupJid, List<String> memberJids, String reason) {
        this.smackImpl = smackImpl;
        this.groupJid = groupJid;
        this.memberJids = memberJids;
        this.reason = reason;
    }

    @Override
    public void call(final Subscriber<? super String> subscriber) {
        inviteMembers(subscriber);
    }

    public void inviteMembers(Subscriber<? super String> subscriber) {
        MultiUserChat multiUserChat = MultiUserChatManager.getInstanceFor(smackImpl.getConnection()).getMultiUserChat(groupJid);
        try {
            if (memberJids != null && memberJids.size() > 0) {
                for (String p : memberJids) {
                    // The "/Spark" resource is appended to each jid, so the invitation is
                    // addressed to that resource and not to the bare jid.
                    multiUserChat.invite(p + "/Spark", reason);
                }
            }
            subscriber.onNext("success");
            subscriber.onCompleted();
        } catch (SmackException.NotConnectedException e) {
            subscriber.onError(e);
        }
    }
}
