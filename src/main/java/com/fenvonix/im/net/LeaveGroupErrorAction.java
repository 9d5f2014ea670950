/*
 * Error callback for leaving a group chat. It prints the stack trace, logs the error, and shows a
 * toast when an app context is available.
 */
package com.fenvonix.im.net;

import com.fenvonix.im.utils.CommonUtils;
import com.fenvonix.im.utils.Logger;
import com.fenvonix.im.utils.ToastUtils;
import rx.functions.Action1;

/**
 * 离开群组错误
 */
class LeaveGroupErrorAction implements Action1<Throwable> {

    final SmackImpl smackImpl;

    LeaveGroupErrorAction(SmackImpl smackImpl) {
        this.smackImpl = smackImpl;
    }

    @Override
    public void call(Throwable throwable) {
        onLeaveGroupError(throwable);
    }

    public void onLeaveGroupError(Throwable throwable) {
        throwable.printStackTrace();
        Logger.logError("SmacmImpl leaveGroupChat 退出群聊出错: " + throwable);
        // The toast is skipped when no context exists, leaving only the log entry.
        if (CommonUtils.getContext() != null)
            ToastUtils.show(CommonUtils.getContext(), "退出群聊出错: " + throwable);
    }

}
