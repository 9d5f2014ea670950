/*
 * Thread whose run disconnects SmackImpl's shared connection, logging before and after, so the
 * disconnect blocks this thread instead of the caller's.
 */
package com.fenvonix.im.net;

import com.fenvonix.im.utils.Logger;

class ShutdownThread extends Thread {
    ShutdownThread(SmackImpl smackImpl) {
        this.service = smackImpl;
    }

    public void run() {
        Logger.logDebug("shutDown thread started");
        this.service.connection.disconnect();
        Logger.logDebug("shutDown thread finished");
    }

    final SmackImpl service;
}
