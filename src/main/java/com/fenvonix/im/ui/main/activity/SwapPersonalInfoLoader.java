/*
 * Observable source that loads the vCard for activity.jid over the shared Smack connection. It
 * emits one UserInfo with the decoded avatar and the nickname, then completes. Any exception from
 * loading or decoding goes to onError instead, so a subscriber gets either one value and
 * completion or one error.
 */
package com.fenvonix.im.ui.main.activity;

import android.graphics.BitmapFactory;

import com.fenvonix.im.net.SmackImpl;

import java.io.ByteArrayInputStream;

import org.jivesoftware.smackx.vcardtemp.packet.VCard;

import rx.Observable;
import rx.Subscriber;

class SwapPersonalInfoLoader implements Observable.OnSubscribe {
  final SwapPersonalInfoActivity activity;

  SwapPersonalInfoLoader(SwapPersonalInfoActivity activity) {
    this.activity = activity;
  }

  @Override
  public void call(Object subscriber) {
      loadPersonalInfo((Subscriber<? super SwapPersonalInfoActivity.UserInfo>) subscriber);
  }

  public void loadPersonalInfo(Subscriber<? super SwapPersonalInfoActivity.UserInfo> subscriber){
      try {
          // UserInfo is an inner class, so it has to be created through the activity instance.
          SwapPersonalInfoActivity.UserInfo userInfo = activity.new UserInfo();
          VCard vCard = new VCard();
          vCard.load(SmackImpl.getInstance().getConnection(),activity.jid);
          if(vCard != null){
              if(vCard.getAvatar() != null) {
                  byte[] bytes = vCard.getAvatar();
                  // BitmapFactory returns null for bytes it cannot decode, which leaves the avatar
                  // null and the subscriber falls back to the default image.
                  userInfo.setAvatar(BitmapFactory.decodeStream(new ByteArrayInputStream(bytes)));
              }
              userInfo.setAccount(vCard.getNickName());
          }
          subscriber.onNext(userInfo);
          subscriber.onCompleted();
      }catch (Exception e) {
          subscriber.onError(e);
      }
  }
  }
