/*
 * Error callback for dismissing a group: it prints the stack trace and logs the failure, and does
 * not rethrow or tell the user.
 */
package com.fenvonix.im.net;

import com.fenvonix.im.utils.Logger;
import rx.functions.Action1;

//解散群错误
class DismissGroupErrorAction implements Action1<Throwable> {

    final SmackImpl smackImpl;

    DismissGroupErrorAction(SmackImpl smackImpl) {
        this.smackImpl = smackImpl;
    }

    @Override
    public void call(Throwable throwable) {
        onDismissError(throwable);
    }

    public void onDismissError(Throwable throwable) {
        throwable.printStackTrace();
        Logger.logError("SmackImpl dismissGroup 解散群组出错：" + throwable);
    }

}
