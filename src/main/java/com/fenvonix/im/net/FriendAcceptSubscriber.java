/*
 * Receives the result of accepting a friend request. Each emitted message posts EventRoster(1) on
 * the default EventBus and is then logged. Errors are only logged, and completion does nothing.
 */
package com.fenvonix.im.net;

import com.fenvonix.im.model.event.EventRoster;
import com.fenvonix.im.utils.Logger;

import rx.Subscriber;

import org.greenrobot.eventbus.EventBus;

/**
 * 己方同意添加对方 成功
 */
class FriendAcceptSubscriber extends Subscriber<String> {

    final SmackImpl smackImpl;

    FriendAcceptSubscriber(SmackImpl smackImpl) {
        this.smackImpl = smackImpl;
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        Logger.logError("同意添加好友出错：" + e);
        e.printStackTrace();
    }

    @Override
    public void onNext(String s) {
        onAcceptSuccess(s);

    }

    public void onAcceptSuccess(String s) {
        EventBus.getDefault().post(new EventRoster(1));
        Logger.logDebug(s);
    }

}
