/*
 * When subscribed, adds fromJid to the roster of loginJid without asking the user. It stores a
 * FriendDb row with an empty nickname and avatar, then starts an HTTP profile lookup, and
 * FriendProfileAction later writes the result into that same row. The subscriber receives one
 * empty string and completion as soon as the lookup is started, not when it returns. Roster errors
 * or a lost connection go to onError before anything is saved.
 */
package com.fenvonix.im.net;

import com.fenvonix.im.http.apiMethods.MainApiMethods;
import com.fenvonix.im.model.db.FriendDb;
import com.fenvonix.im.utils.CommonUtils;

import rx.Observable;
import rx.Subscriber;

import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.roster.packet.RosterPacket;
import org.litepal.crud.DataSupport;

class AddFriendOnSubscribe implements Observable.OnSubscribe<String> {

    final SmackImpl smackImpl;
    final String fromJid;
    final String loginJid;

    AddFriendOnSubscribe(SmackImpl smackImpl, String fromJid, String loginJid) {
        this.smackImpl = smackImpl;
        this.fromJid = fromJid;
        this.loginJid = loginJid;
    }

    @Override
    public void call(final Subscriber<? super String> subscriber) {
        addFriend(subscriber);
    }

    /**
     * 自动同意添加好友
     */
    public void addFriend(Subscriber<? super String> subscriber) {
        try {
            RosterPacket rosterPacket = new RosterPacket();
            rosterPacket.setType(IQ.Type.set);
            rosterPacket.addRosterItem(new RosterPacket.Item(fromJid, ""));
            smackImpl.connection.createPacketCollectorAndSend(rosterPacket).nextResultOrThrow();

            // Removing any earlier row for the pair first keeps repeated adds from leaving
            // duplicates.
            DataSupport.deleteAll(FriendDb.class, "loginJid = ? and jid = ?", loginJid, fromJid);

            FriendDb db = new FriendDb();
            db.setJid(fromJid);
            db.setLoginJid(loginJid);
            db.setNickName("");
            db.setName("");
            db.setAvatarPath("");
            // The row must be saved before the lookup starts, because FriendProfileAction updates
            // it by the id that saving assigns.
            db.save();

            // The lookup is keyed by getJidName of fromJid, not by the full jid.
            MainApiMethods.getInstance9999().getUserAvatarAndNickname(
                    CommonUtils.getJidName(fromJid), new FriendProfileAction(this, db));

            subscriber.onNext("");
            subscriber.onCompleted();
        } catch (SmackException.NoResponseException | XMPPException.XMPPErrorException | SmackException.NotConnectedException e) {
            subscriber.onError(e);
        }
    }

}
