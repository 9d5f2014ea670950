/*
 * Listens to roster and presence changes, logs each one and asks the static SmackImpl.xxService to
 * refresh the roster. Presence changes, updates and deletions always trigger a refresh, while
 * additions trigger one only when pendingRosterRefresh is set.
 */
package com.fenvonix.im.net;

import com.fenvonix.im.utils.Logger;

import java.util.Collection;

import org.jivesoftware.smack.packet.Presence;
import org.jivesoftware.smack.roster.RosterListener;

class RosterChangeListener implements RosterListener {

    final SmackImpl owner;
    /**
     * Starts false; entriesAdded clears it after one refresh, so it gates a single added batch.
     */
    private boolean pendingRosterRefresh;

    RosterChangeListener(SmackImpl owner) {
        this.owner = owner;
    }

    @Override
    public void presenceChanged(Presence presence) {
        String from = presence.getFrom();
        Logger.logDebug("SmackImpl registerRosterListener 状态改变：(" + from + "): " + presence);

        // Each presence change triggers a refresh, which can happen often while contacts go on and
        // off line.
        SmackImpl.xxService.rosterChanged();

        // Drops the resource part, e.g. "u1@host/phone" becomes "u1@host".
        String accountJid = from.split("/")[0];
    }

    @Override
    public void entriesUpdated(Collection<String> addresses) {
        Logger.logError("SmackImpl login registerRosterListener 好友更新：(" + addresses + ")");
        SmackImpl.xxService.rosterChanged();
    }

    @Override
    public void entriesDeleted(Collection<String> addresses) {
        Logger.logError("有好友删除：(" + addresses + ")");
        SmackImpl.xxService.rosterChanged();
    }

    @Override
    public void entriesAdded(Collection<String> addresses) {
        Logger.logDebug("添加好友： " + addresses);

        if (pendingRosterRefresh) {
            pendingRosterRefresh = false;
            // 通知好友列表更新
            SmackImpl.xxService.rosterChanged();
        }
    }
}
