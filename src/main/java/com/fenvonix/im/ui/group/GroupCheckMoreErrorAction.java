/*
 * RxJava error action for the group member check. It casts the received object to Throwable,
 * prints its stack trace and logs it as an error.
 */
package com.fenvonix.im.ui.group;

import com.fenvonix.im.utils.Logger;
import rx.functions.Action1;

class GroupCheckMoreErrorAction implements Action1 {
    final GroupChatInfoActivity activity;

    GroupCheckMoreErrorAction(GroupChatInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Object o) {
        // The argument is cast to Throwable, so this action only works as an error callback.
        logCheckMoreError((Throwable) o);
    }

    public void logCheckMoreError(Throwable tr) {
        tr.printStackTrace();
        Logger.logError("GroupChatInfoActivity checkIsMore 检测是否有多余成员出错：" + tr);
    }
}
