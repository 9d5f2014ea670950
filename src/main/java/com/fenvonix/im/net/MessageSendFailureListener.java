/*
 * Logs messages reported to this listener as failed sends, with their body and packet id. Stanzas
 * that are not Message instances are ignored, and any exception raised while building the log line
 * is caught and printed, so processPacket never throws.
 */
package com.fenvonix.im.net;

import com.fenvonix.im.utils.Logger;

import org.jivesoftware.smack.PacketListener;
import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.Stanza;

class MessageSendFailureListener implements PacketListener {

    final SmackImpl owner;

    MessageSendFailureListener(SmackImpl owner) {
        this.owner = owner;
    }

    @Override
    public void processPacket(Stanza packet) throws SmackException.NotConnectedException {
        try {
            if (packet instanceof Message) {
                // 发送失败的原始消息
                Message origMessage = (Message) packet;
                String msgBody = origMessage.getBody();

                // A missing packet id is shown as the literal "null" rather than failing the
                // concatenation.
                String msg = "消息发送失败"
                        + " message: " + msgBody + " could not be sent"
                        + " (ID:" + (origMessage.getPacketID() == null ? "null" : origMessage
                        .getPacketID()) + ")";

                Logger.logError("SmackImpl registerMessageSendFailureListener " + msg);
            }
        } catch (Exception exc) {
            Logger.logError("failed to process packet:");
            exc.printStackTrace();
        }
    }
}
