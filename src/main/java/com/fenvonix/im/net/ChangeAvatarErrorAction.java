/*
 * Rx Action1 error handler for avatar changes: it casts its argument to Throwable, prints the
 * stack trace and logs it through Logger.
 */
package com.fenvonix.im.net;

import com.fenvonix.im.utils.Logger;

import rx.functions.Action1;

class ChangeAvatarErrorAction implements Action1 {
    ChangeAvatarErrorAction(SmackImpl smackImpl) {
        this.service = smackImpl;
    }

    public void call(Object throwable) {
        handleError((Throwable) throwable);
    }

    public void handleError(Throwable th) {
        th.printStackTrace();
        Logger.logError("SmackImpl changeAvatar error: " + th);
    }

    final SmackImpl service;
}
