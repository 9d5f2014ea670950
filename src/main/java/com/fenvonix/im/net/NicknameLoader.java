/*
 * Resolves a display name for a bare user name and emits it once. It first checks the local friend
 * table for that user on the configured server host; failing that, it returns the user's own
 * nickname when the name matches the login account; otherwise it loads the vCard from the server
 * and uses its nickname, or the bare name itself when the vCard has none. Any exception, including
 * a vCard load failure, goes to onError.
 */
package com.fenvonix.im.net;

import android.text.TextUtils;

import com.fenvonix.im.AppConstants;
import com.fenvonix.im.model.db.FriendDb;
import com.fenvonix.im.utils.AccountManager2;
import com.fenvonix.im.utils.CommonUtils;

import rx.Observable;
import rx.Subscriber;

import java.util.List;

import org.jivesoftware.smackx.vcardtemp.packet.VCard;
import org.litepal.crud.DataSupport;

class NicknameLoader implements Observable.OnSubscribe {

    final SmackImpl owner;
    final String loginJid;
    /**
     * A user name without domain; the server host is appended before lookups, e.g. "u1001" becomes
     * "u1001@" + SERVER_HOST.
     */
    final String jid;

    NicknameLoader(SmackImpl owner, String loginJid, String jid) {
        this.owner = owner;
        this.loginJid = loginJid;
        this.jid = jid;
    }

    @Override
    public void call(Object o) {
        loadNickname((Subscriber<? super String>) o);
    }

    public void loadNickname(final Subscriber<? super String> subscriber) {
        try {
            List<FriendDb> friendDbs = DataSupport.where("loginJid = ? and jid = ?", loginJid, jid + "@" + AppConstants.SERVER_HOST).find(FriendDb.class);
            if (friendDbs != null && friendDbs.size() > 0) {
                FriendDb friendDb = friendDbs.get(0);
                // Emits the first matching friend's stored name, not its nickname field.
                subscriber.onNext(friendDb.getName());
                subscriber.onCompleted();
            } else {
                //本地没有该好友时，昵称需要在vcard上取
                if (jid.equals(CommonUtils.getJidName(loginJid))) {
                    //自己的昵称
                    subscriber.onNext(AccountManager2.getInstance(CommonUtils.getContext()).getNickName());
                    subscriber.onCompleted();
                } else {
                    // This vCard load is a network round trip on the owner's connection, reached
                    // only when the user is neither a local friend nor the login account.
                    VCard vcard = new VCard();
                    vcard.load(owner.connection, jid + "@" + AppConstants.SERVER_HOST);
                    if (vcard == null || TextUtils.isEmpty(vcard.getNickName())) {
                        // Falls back to the bare user name so the subscriber still gets a label to
                        // show.
                        subscriber.onNext(jid);
                        subscriber.onCompleted();
                    } else {
                        subscriber.onNext(vcard.getNickName());
                        subscriber.onCompleted();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            subscriber.onError(e);
        }
    }
}
