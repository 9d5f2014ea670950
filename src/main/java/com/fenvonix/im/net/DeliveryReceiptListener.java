/*
 * Receipt callback for Smack's delivery-receipt support that logs the receipt id of the
 * acknowledged stanza, which is the third string argument, at debug level and does nothing else.
 */
package com.fenvonix.im.net;

import com.fenvonix.im.utils.Logger;

import org.jivesoftware.smack.packet.Stanza;
import org.jivesoftware.smackx.receipts.ReceiptReceivedListener;

class DeliveryReceiptListener implements ReceiptReceivedListener {
    DeliveryReceiptListener(SmackImpl smackImpl) {
        this.service = smackImpl;
    }

    public void onReceiptReceived(String str, String str2, String str3, Stanza stanza) {
        Logger.logDebug("got delivery receipt for " + str3);
    }

    final SmackImpl service;
}
