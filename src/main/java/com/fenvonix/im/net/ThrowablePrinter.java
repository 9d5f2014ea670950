/*
 * Rx Action1 error handler that casts its argument to Throwable and prints its stack trace to
 * standard error, with no logging or other handling.
 */
package com.fenvonix.im.net;

import rx.functions.Action1;

class ThrowablePrinter implements Action1 {
    ThrowablePrinter(SmackImpl smackImpl) {
        this.service = smackImpl;
    }

    public void call(Object throwable) {
        printError((Throwable) throwable);
    }

    public void printError(Throwable th) {
        th.printStackTrace();
    }

    final SmackImpl service;
}
