/*
 * Error callback for kicking a group member. It prints the stack trace, logs the error, and shows
 * a toast with it when an app context is available.
 */
package com.fenvonix.im.net;

import com.fenvonix.im.utils.CommonUtils;
import com.fenvonix.im.utils.Logger;
import com.fenvonix.im.utils.ToastUtils;
import rx.functions.Action1;

/**
 * 踢出群成员错误
 */
class KickMemberErrorAction implements Action1<Throwable> {

    final SmackImpl smackImpl;

    KickMemberErrorAction(SmackImpl smackImpl) {
        this.smackImpl = smackImpl;
    }

    @Override
    public void call(Throwable throwable) {
        onKickError(throwable);
    }

    public void onKickError(Throwable throwable) {
        throwable.printStackTrace();
        Logger.logError("SmacmImpl kickGroupMember 群组踢人出错: " + throwable);
        // Without a context there is nowhere to show a toast, so the error is then only logged.
        if (CommonUtils.getContext() != null)
            ToastUtils.show(CommonUtils.getContext(), "出现错误: " + throwable);
    }

}
