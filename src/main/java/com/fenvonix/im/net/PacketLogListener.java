/*
 * Packet listener that writes every stanza it receives to the debug log in its string form; it
 * sends and changes nothing.
 */
package com.fenvonix.im.net;

import com.fenvonix.im.utils.Logger;

import org.jivesoftware.smack.PacketListener;
import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.packet.Stanza;

/**
 * 打印监听到的包
 */
class PacketLogListener implements PacketListener {

    final SmackImpl smackImpl;

    PacketLogListener(SmackImpl smackImpl) {
        this.smackImpl = smackImpl;
    }

    @Override
    public void processPacket(Stanza packet) throws SmackException.NotConnectedException {
        Logger.logDebug("SmackImpl registerIQListener 监听: " + packet.toString());
    }

}
