/*
 * Subscriber for member invitations: it logs each emitted result as a success, logs errors with
 * their stack trace, and does nothing on completion.
 */
package com.fenvonix.im.net;

import com.fenvonix.im.utils.Logger;

import rx.Subscriber;

//邀请人加入群成功
class InviteGroupSubscriber extends Subscriber<String> {

    final SmackImpl smackImpl;

    InviteGroupSubscriber(SmackImpl smackImpl) {
        this.smackImpl = smackImpl;
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable throwable) {
        throwable.printStackTrace();
        Logger.logError("inviteGroup 邀请出错：" + throwable);
    }

    @Override
    public void onNext(String s) {
        onInviteSuccess(s);
    }

    public void onInviteSuccess(String s) {
        Logger.logDebug("邀请加入群聊成功：" + s);
    }

}
