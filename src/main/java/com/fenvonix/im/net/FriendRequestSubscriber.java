/*
 * Rx subscriber for a friend request: each value is cast to String and handed to onRequestSent,
 * which logs the target jid from the constructor; errors are logged and completion is ignored.
 */
package com.fenvonix.im.net;

import com.fenvonix.im.utils.Logger;

import rx.Subscriber;

class FriendRequestSubscriber extends Subscriber {
    final SmackImpl manager;
    final String jid;

    FriendRequestSubscriber(SmackImpl manager, String jid) {
        this.manager = manager;
        this.jid = jid;
    }

    @Override
    public void onNext(Object s) {
        this.onRequestSent((String) s);
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        Logger.logError("发送添加好友请求出错：" + e);
    }

    public void onRequestSent(String requestJid) {
        Logger.logDebug("添加好友请求发送成功： " + jid);
    }
}
