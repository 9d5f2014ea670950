/*
 * Fetches a contact's vCard avatar over the owner's XMPP connection, saves it as an image file and
 * records that file on the matching group-member rows. Subscribing runs downloadAvatar, which
 * emits one string and then completes: either the saved file path, or "" when the vCard has no
 * avatar or the load fails with a no-response, XMPP-error or not-connected exception. Those three
 * failures are never passed to onError, so a subscriber sees them exactly as it sees a missing
 * avatar.
 */
package com.fenvonix.im.net;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.fenvonix.im.model.db.GroupMemberDb;
import com.fenvonix.im.utils.AccountManager2;
import com.fenvonix.im.utils.CommonUtils;

import rx.Observable;
import rx.Subscriber;

import java.io.ByteArrayInputStream;
import java.io.File;

import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smackx.vcardtemp.packet.VCard;

class AvatarDownloader implements Observable.OnSubscribe {

    final SmackImpl owner;
    final String jid;
    final String loginJid;
    final String gid;

    AvatarDownloader(SmackImpl owner, String jid, String loginJid, String gid) {
        this.owner = owner;
        this.jid = jid;
        this.loginJid = loginJid;
        this.gid = gid;
    }

    @Override
    public void call(Object o) {
        // OnSubscribe is implemented raw, so the subscriber arrives as Object and is cast here.
        downloadAvatar((Subscriber<? super String>) o);
    }

    public void downloadAvatar(final Subscriber<? super String> subscriber) {
        try {
            VCard vcard = new VCard();
            String localPath = "";
            vcard.load(owner.connection, jid);
            if (vcard == null || vcard.getAvatar() == null) {
                subscriber.onNext("");
                subscriber.onCompleted();
            } else {
                byte[] bytes = vcard.getAvatar();
                Bitmap bitmap = BitmapFactory.decodeStream(new ByteArrayInputStream(bytes));
                //保存图片
                String headPortraitDir = AccountManager2.getInstance(CommonUtils.getContext()).getAvatarDir();
                File dirFile = new File(headPortraitDir);
                if (!dirFile.exists()) {
                    dirFile.mkdirs();
                }
                // The file extension comes from the MIME type, e.g. "image/jpeg" becomes ".jpeg".
                String subfix = vcard.getAvatarMimeType().replace("image/", ".");
                // Built by plain concatenation: avatar dir + current millis + ".jpeg", so a later
                // download normally gets a new file instead of overwriting the old one.
                localPath = headPortraitDir + System.currentTimeMillis() + subfix;
                CommonUtils.saveBitmap(localPath, bitmap);
                //更新群成员头像地址
                GroupMemberDb groupMemberDb = new GroupMemberDb();
                groupMemberDb.setAvatarPath(localPath);
                // Writes the path to every stored row for this login, group and member, not only
                // the first.
                groupMemberDb.updateAll("loginJid = ? and gid = ? and jid = ?", loginJid, gid, jid);
                subscriber.onNext(localPath);
                subscriber.onCompleted();
            }
        } catch (SmackException.NoResponseException | XMPPException
                .XMPPErrorException | SmackException.NotConnectedException e) {
            subscriber.onNext("");
            subscriber.onCompleted();
        }
    }
}
