/*
 * Receives the result of saving a friend locally after the other side agreed. Each onNext posts
 * EventRoster(1) and logs the two jids given at construction, ignoring the emitted string. Errors
 * are logged, and completion is ignored.
 */
package com.fenvonix.im.net;

import com.fenvonix.im.model.event.EventRoster;
import com.fenvonix.im.utils.Logger;

import rx.Subscriber;

import org.greenrobot.eventbus.EventBus;

/**
 * 对方同意添加好友 之 保存本地 成功
 */
class FriendSavedSubscriber extends Subscriber<String> {

    final SmackImpl smackImpl;
    final String fromJid;
    final String loginJid;

    FriendSavedSubscriber(SmackImpl smackImpl, String fromJid, String loginJid) {
        this.smackImpl = smackImpl;
        this.fromJid = fromJid;
        this.loginJid = loginJid;
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        Logger.logError("对方同意添加好友后 保存本地出错：" + e);
        e.printStackTrace();
    }

    @Override
    public void onNext(String s) {
        onFriendSaved(s);
    }


    /**
     * The log line is built from the constructor's jids; the argument s plays no part.
     */
    public void onFriendSaved(String s) {
        EventBus.getDefault().post(new EventRoster(1));
        Logger.logDebug("对方同意添加好友  添加成功 fromJid: " + fromJid + " loginJid: " + loginJid);
    }

}
