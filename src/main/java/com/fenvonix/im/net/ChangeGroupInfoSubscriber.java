/*
 * Raw RxJava Subscriber for room-info changes: each emitted value is cast to String and handed to
 * onGroupInfoUpdated, an empty hook that subclasses can override, while errors are printed, logged
 * and shown as a toast.
 */
package com.fenvonix.im.net;

import com.fenvonix.im.utils.CommonUtils;
import com.fenvonix.im.utils.Logger;
import com.fenvonix.im.utils.ToastUtils;

import rx.Subscriber;

class ChangeGroupInfoSubscriber extends Subscriber {
    final SmackImpl smackImpl;

    ChangeGroupInfoSubscriber(SmackImpl smackImpl) {
        this.smackImpl = smackImpl;
    }

    @Override
    public void onNext(Object o) {
        onGroupInfoUpdated((String) o);
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable throwable) {
        throwable.printStackTrace();
        Logger.logDebug("修改群信息称出错："+throwable);
        ToastUtils.show(CommonUtils.getContext(), throwable.toString());
    }

    public void onGroupInfoUpdated (String roomJid) {}
}
