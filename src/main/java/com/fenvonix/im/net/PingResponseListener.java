/*
 * Completes a keepalive ping: when a stanza arrives whose packet id equals the owner's outstanding
 * pingId, it logs the round-trip time, clears pingId and cancels the pong-timeout alarm. Stanzas
 * with any other id are ignored.
 */
package com.fenvonix.im.net;

import android.app.AlarmManager;
import android.content.Context;

import com.fenvonix.im.utils.CommonUtils;
import com.fenvonix.im.utils.Logger;

import org.jivesoftware.smack.PacketListener;
import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.packet.Stanza;

class PingResponseListener implements PacketListener {

    final SmackImpl owner;

    PingResponseListener(SmackImpl owner) {
        this.owner = owner;
    }

    @Override
    public void processPacket(Stanza packet) throws SmackException.NotConnectedException {
        // When no ping is outstanding pingId is null, and equals(null) is false, so nothing
        // matches.
        if ((packet != null) && (packet.getPacketID().equals(owner.pingId))) {
            // Latency is in seconds with three decimals: a reply 250 ms after pingSentTime logs
            // 0.250s.
            Logger.logDebug(String.format("Ping: server latency %1.3fs",
                    (System.currentTimeMillis() - owner.pingSentTime) / 1000.0));
            // Clearing the id stops a second stanza with the same id from matching again.
            owner.pingId = null;
            AlarmManager alarmMgr = (AlarmManager) CommonUtils.getContext().getSystemService(Context
                    .ALARM_SERVICE);
            // Cancels the pending timeout so it does not fire after the reply has arrived.
            alarmMgr.cancel(owner.pongTimeoutIntent);
        }
    }
}
