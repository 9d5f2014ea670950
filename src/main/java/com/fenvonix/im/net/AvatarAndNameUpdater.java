/*
 * When subscribed, copies the image at avatarPath into a timestamped PNG next to the account's
 * avatar directory. It then loads the user's vCard over SmackImpl's shared connection, puts in the
 * PNG bytes and nickname, saves it and stores the PNG path and nickname in preferences. The
 * subscriber gets "success" and then completion, or onError for Smack no-response, not-connected
 * and XMPP error exceptions.
 */
package com.fenvonix.im.net;

import android.graphics.BitmapFactory;

import com.fenvonix.im.ui.main.MainActivity;
import com.fenvonix.im.utils.AccountManager2;
import com.fenvonix.im.utils.CommonUtils;
import com.fenvonix.im.utils.PreferenceUtils;

import rx.Observable;
import rx.Subscriber;


import java.io.File;
import java.io.InputStream;

import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smackx.vcardtemp.packet.VCard;

class AvatarAndNameUpdater implements Observable.OnSubscribe {
    AvatarAndNameUpdater(SmackImpl smackImpl, String avatarPath, String nickName) {
        this.service = smackImpl;
        this.avatarPath = avatarPath;
        this.nickName = nickName;
    }

    public void call(Object mineSubscriber) {
        updateAvatarAndName((Subscriber) mineSubscriber);
    }
    public void updateAvatarAndName(Subscriber<? super String> mineSubscriber ) {
        VCard vCard = new VCard();
        try {
            String avatarDirectory = AccountManager2.getInstance(CommonUtils.getContext()).getAvatarDir();
            File file = new File(avatarDirectory);
            if (!file.exists()) {
                file.mkdirs();
            }
            // No separator goes before the underscore, so getAvatarDir "/x/avatars" with time 1234
            // gives "/x/avatars_1234.png", a sibling of the directory made above.
            final String str = avatarDirectory + "_" + System.currentTimeMillis() + ".png";
            // Any exception while opening, decoding or saving the image, or from changeAvatar, is
            // printed and swallowed, so the vCard step below still runs.
            try (InputStream avatarStream = CommonUtils.openStream(this.avatarPath)) {
                CommonUtils.saveBitmap(str, BitmapFactory.decodeStream(avatarStream));
                MainActivity.xxService.changeAvatar(new File(avatarPath));
            } catch (Exception e2) {
                e2.printStackTrace();
            }
            // The server copy is loaded first, so fields other than avatar and nickname are kept
            // when it is saved back.
            vCard.load(this.service.connection);
            vCard.setAvatar(SmackImpl.readFileBytes(new File(str)), "image/png");
            vCard.setNickName(nickName);
            vCard.save(service.connection);
            // These preferences are written only after save returns without an exception.
            PreferenceUtils.putString(CommonUtils.getContext(), "login_avatar_path", str);
            PreferenceUtils.putString(CommonUtils.getContext(), "login_nick_name", this.nickName);
            mineSubscriber.onNext("success");
            mineSubscriber.onCompleted();
        } catch (SmackException.NoResponseException | SmackException.NotConnectedException | XMPPException.XMPPErrorException e) {
            mineSubscriber.onError(e);
        }
    }

    final String avatarPath;
    final String nickName;
    final SmackImpl service;
}
