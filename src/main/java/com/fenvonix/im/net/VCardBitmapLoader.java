/*
 * Loads the vCard for a jid over the owner's XMPP connection and emits its avatar decoded as a
 * Bitmap, or null when there is no avatar, then completes. Nothing is saved to disk. The
 * no-response, XMPP-error and not-connected exceptions go to onError.
 */
package com.fenvonix.im.net;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import rx.Observable;
import rx.Subscriber;

import java.io.ByteArrayInputStream;

import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smackx.vcardtemp.packet.VCard;

class VCardBitmapLoader implements Observable.OnSubscribe {

    final SmackImpl owner;
    final String jid;

    VCardBitmapLoader(SmackImpl owner, String jid) {
        this.owner = owner;
        this.jid = jid;
    }

    @Override
    public void call(Object o) {
        loadBitmap((Subscriber<? super Bitmap>) o);
    }

    public void loadBitmap(Subscriber<? super Bitmap> subscriber) {
        try {
            VCard vcard = new VCard();
            vcard.load(owner.connection, jid);
            if (vcard == null || vcard.getAvatar() == null) {
                subscriber.onNext(null);
            } else {
                byte[] bytes = vcard.getAvatar();
                // BitmapFactory returns null for bytes it cannot decode, so subscribers can
                // receive null here too.
                Bitmap bitmap = BitmapFactory.decodeStream(new ByteArrayInputStream(bytes));
                subscriber.onNext(bitmap);
            }
            // Reached on both branches, so each successful load ends with exactly one onNext then
            // onCompleted.
            subscriber.onCompleted();
        } catch (SmackException.NoResponseException | XMPPException
                .XMPPErrorException | SmackException.NotConnectedException e) {
            subscriber.onError(e);
        }
    }
}
