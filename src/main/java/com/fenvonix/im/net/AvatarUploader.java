/*
 * When subscribed, stores the bytes of avatarFile in the user's vCard as a PNG and saves it over
 * SmackImpl's shared connection. It then sends an available presence to every FriendDb row stored
 * for the current login JID, which is found through LitePal. Completion carries no value, and
 * Smack no-response, not-connected and XMPP errors go to onError instead.
 */
package com.fenvonix.im.net;

import com.fenvonix.im.model.db.FriendDb;
import com.fenvonix.im.utils.CommonUtils;
import com.fenvonix.im.utils.PreferenceUtils;

import rx.Observable;
import rx.Subscriber;


import java.io.File;
import java.util.List;

import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smack.packet.Presence;
import org.jivesoftware.smackx.vcardtemp.packet.VCard;
import org.litepal.crud.DataSupport;

class AvatarUploader implements Observable.OnSubscribe {
    AvatarUploader(SmackImpl smackImpl, File file) {
        this.service = smackImpl;
        this.avatarFile = file;
    }

    public void call(Object mineSubscriber) {
        uploadAvatar((Subscriber) mineSubscriber);
    }

    public void uploadAvatar(Subscriber<? super Throwable> mineSubscriber) {
        VCard vCard = new VCard();
        try {
            vCard.load(this.service.connection);
            vCard.setAvatar(SmackImpl.readFileBytes(this.avatarFile), "image/png");
            vCard.save(service.connection);
            // The lookup is keyed by the "login_jid" preference; a null or empty result goes
            // straight to completion.
            List find = DataSupport.where("loginjid = ?", PreferenceUtils.getString(CommonUtils.getContext(), "login_jid")).find(FriendDb.class);
            if (find == null || find.size() <= 0) {
                mineSubscriber.onCompleted();
                return;
            }
            for (FriendDb friendDb : (List<FriendDb>) find) {
                // Each friend gets its own directed presence; if sendStanza fails partway through,
                // the remaining friends get none and onError is called.
                Presence presence = new Presence(Presence.Type.available);
                presence.setTo(friendDb.getJid());
              service.connection.sendStanza(presence);
            }
            mineSubscriber.onCompleted();
        } catch (SmackException.NoResponseException | SmackException.NotConnectedException | XMPPException.XMPPErrorException e) {
            mineSubscriber.onError(e);
        }
    }

    final SmackImpl service;
    final File avatarFile;
}
