/*
 * When subscribed, loads the user's vCard over SmackImpl's shared connection, sets only the
 * nickname and saves it. It then sends an available presence to each FriendDb contact stored for
 * the current login JID and completes with no value. Smack no-response, XMPP-error and
 * not-connected exceptions go to onError instead.
 */
package com.fenvonix.im.net;

import com.fenvonix.im.model.db.FriendDb;
import com.fenvonix.im.utils.CommonUtils;
import com.fenvonix.im.utils.PreferenceUtils;

import rx.Observable;
import rx.Subscriber;


import java.util.Iterator;
import java.util.List;

import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smack.packet.Presence;
import org.jivesoftware.smackx.vcardtemp.packet.VCard;
import org.litepal.crud.DataSupport;

class NickNameUpdater implements Observable.OnSubscribe {
    NickNameUpdater(SmackImpl smackImpl, String nickName) {
        this.service = smackImpl;
        this.nickName = nickName;
    }

    public void call(Object o) {
        updateNickName((Subscriber) o);
    }

    public void updateNickName(Subscriber<? super Throwable> mineSubscriber) {
        VCard vCard = new VCard();
        try {
            // Loading the server copy first keeps the avatar and other fields when the vCard is
            // saved back.
            vCard.load(this.service.connection);
            vCard.setNickName(this.nickName);
            vCard.save(service.connection);
            List find = DataSupport.where("loginjid = ?", PreferenceUtils.getString(CommonUtils.getContext(), "login_jid")).find(FriendDb.class);
            // With no stored friends, the loop is skipped and the subscriber still completes.
            if (find != null && find.size() > 0) {
                Iterator it = find.iterator();
                while (it.hasNext()) {
                    FriendDb friendDb = (FriendDb) it.next();
                    Presence presence = new Presence(Presence.Type.available);
                    presence.setTo(friendDb.getJid());
                    // A failure here ends the loop, so later friends get no presence and onError
                    // is called instead of onCompleted.
                    this.service.connection.sendStanza(presence);
                }
            }
            mineSubscriber.onCompleted();
        } catch (SmackException.NoResponseException | XMPPException.XMPPErrorException | SmackException.NotConnectedException e) {
            mineSubscriber.onError(e);
        }
    }

    final String nickName;
    final SmackImpl service;
}
