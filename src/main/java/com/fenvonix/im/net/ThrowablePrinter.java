package com.fenvonix.im.net;

import e.d.c_2;

class ThrowablePrinter implements c_2 {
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
