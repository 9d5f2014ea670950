/*
 * Error action for the duplicate-friend check: RxJava passes the failure in as a plain Object,
 * which is cast to Throwable and its text written to the error log.
 */
package com.fenvonix.im.ui.main.fragment;

import com.fenvonix.im.utils.Logger;
import rx.functions.Action1;

class FriendCheckCallback implements Action1 {
    final FriendMainTabFragment fragment;

    FriendCheckCallback(FriendMainTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(Object o) {
        reportCheckError((Throwable) o);
    }

    public void reportCheckError(Throwable o) {
        Logger.logError("FriendMainTabFragment check 检测重复好友出错：" + o.toString());
    }
}
