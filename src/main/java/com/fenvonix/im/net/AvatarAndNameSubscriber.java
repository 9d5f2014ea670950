/*
 * Receives the result of the avatar-and-name save pipeline. A String emission is logged and
 * announced to the app as an EventCommon with code 135 on the default EventBus, while errors are
 * only printed and logged.
 */
package com.fenvonix.im.net;

import com.fenvonix.im.model.event.EventCommon;
import com.fenvonix.im.utils.Logger;

import rx.Subscriber;
import org.greenrobot.eventbus.EventBus;


class AvatarAndNameSubscriber extends Subscriber {
    AvatarAndNameSubscriber(SmackImpl smackImpl) {
        this.service = smackImpl;
    }

    public void onCompleted() {
    }

    public void onError(Throwable th) {
        th.printStackTrace();
        Logger.logError("SmackImpl changeAvatarAndName error: " + th);
    }

    public void onNext(Object obj) {
        // The emitted value is cast to String, so an emission of any other type throws
        // ClassCastException here.
        onAvatarAndNameSaved((String) obj);
    }
    public void onAvatarAndNameSaved(String str) {

        Logger.logDebug("SmackImpl changeAvatarAndName 第三方登录保存头像和昵称成功。。。。");
        EventBus.getDefault().post(new EventCommon(135));
    }

    final SmackImpl service;
}
