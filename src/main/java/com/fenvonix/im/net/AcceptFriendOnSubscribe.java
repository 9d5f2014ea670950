/*
 * When subscribed, accepts a pending friend request held in a NewFriendDb row. It adds the
 * requester to the server roster with a roster set request, replaces the local FriendDb row for
 * the pair, then sends a subscribed presence back to the requester. One descriptive string is
 * emitted and the stream completes. A dropped connection, a missing reply or an error reply goes
 * to onError instead. All steps run synchronously on the subscribing thread.
 */
package com.fenvonix.im.net;

import com.fenvonix.im.model.db.FriendDb;
import com.fenvonix.im.model.db.NewFriendDb;

import rx.Observable;
import rx.Subscriber;

import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.packet.Presence;
import org.jivesoftware.smack.roster.packet.RosterPacket;
import org.litepal.crud.DataSupport;

class AcceptFriendOnSubscribe implements Observable.OnSubscribe<String> {

    final SmackImpl smackImpl;
    final NewFriendDb newFriendDb;

    AcceptFriendOnSubscribe(SmackImpl smackImpl, NewFriendDb newFriendDb) {
        this.smackImpl = smackImpl;
        this.newFriendDb = newFriendDb;
    }

    @Override
    public void call(final Subscriber<? super String> subscriber) {
        acceptFriend(subscriber);
    }

    public void acceptFriend(Subscriber<? super String> subscriber) {
        try {
            // fromJid is the logged-in account and toJid the person who asked, taken from the
            // request row's loginJid and fromJid.
            String fromJid = newFriendDb.getLoginJid();
            String toJid = newFriendDb.getFromJid();

            RosterPacket rosterPacket = new RosterPacket();
            rosterPacket.setType(IQ.Type.set);
            rosterPacket.addRosterItem(new RosterPacket.Item(toJid, ""));
            // Blocks until the server answers; an error reply or timeout throws here, before
            // anything is written locally.
            smackImpl.connection.createPacketCollectorAndSend(rosterPacket).nextResultOrThrow();

            // Deleting first means that accepting the same request twice leaves one row for the
            // pair rather than two.
            DataSupport.deleteAll(FriendDb.class, "loginJid = ? and jid = ?", fromJid, toJid);

            FriendDb db = new FriendDb();
            db.setJid(toJid);
            db.setLoginJid(fromJid);
            // Nickname and avatar are copied from the request record; the name is left blank.
            db.setNickName(newFriendDb.getNickName());
            db.setName("");
            db.setAvatarPath(newFriendDb.getAvatarPath());
            db.save();

            // Approves the requester's subscription. If sending fails, the roster change and local
            // row already made are kept, and the error still reaches onError.
            Presence presenceReply = new Presence(Presence.Type.subscribed);
            presenceReply.setTo(toJid);
            smackImpl.connection.sendStanza(presenceReply);

            subscriber.onNext("发送同意请求  fromJid: " + fromJid + "  toJid: " + toJid);
            subscriber.onCompleted();

        } catch (SmackException.NotConnectedException | SmackException.NoResponseException | XMPPException.XMPPErrorException e) {
            subscriber.onError(e);
        }
    }
}
