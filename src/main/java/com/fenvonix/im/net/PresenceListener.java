/*
 * Routes incoming presence stanzas to SmackImpl by type: subscribe saves a friend request,
 * subscribed saves a new friend, unavailable marks a group member offline, and error logs and
 * posts EventCommon(183) with the error text. Unsubscribe shows a notification, removes the roster
 * entry and posts an event. Stanzas that are not presences, and other types, are ignored.
 */
package com.fenvonix.im.net;

import com.fenvonix.im.R;
import com.fenvonix.im.exception.ImChainedException;
import com.fenvonix.im.model.event.EventCommon;
import com.fenvonix.im.utils.AccountManager2;
import com.fenvonix.im.utils.CommonUtils;
import com.fenvonix.im.utils.Logger;

import org.greenrobot.eventbus.EventBus;
import org.jivesoftware.smack.PacketListener;
import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.packet.Presence;
import org.jivesoftware.smack.packet.Stanza;

class PresenceListener implements PacketListener {
    final SmackImpl manager;

    PresenceListener(SmackImpl manager) {
        this.manager = manager;
    }

    @Override
    public void processPacket(Stanza stanza) throws SmackException.NotConnectedException {
        if (stanza instanceof Presence) {
            Presence presence = (Presence) stanza;
            Logger.logDebug("类型：" + presence.getType() + "   From: " + presence.getFrom() + "   To: " + presence.getTo() + "   Mode: " + presence.getMode() + "\n" + presence.toXML());
            Presence.Type type = presence.getType();
            String from = presence.getFrom();
            String to = presence.getTo();
            // from and to are passed as received, so from may still carry a resource part.
            if (Presence.Type.subscribe.equals(type)) {
                manager.saveFriendRequest(from, to);
            } else if (Presence.Type.unsubscribe.equals(type)) {
                try {
                    // The nickname is looked up by the bare JID ("u1@host/phone" gives "u1@host"),
                    // then the deleted-friend text from resources is appended.
                    String nickName = AccountManager2.getInstance(CommonUtils.getContext()).getNickName(from.split("/")[0]);
                    nickName = nickName + CommonUtils.getContext().getResources().getString(R.string.friend_delete_deleted_text);
                    // Runs in order: notification, roster removal, then event 121 with the full
                    // sender JID; an ImChainedException skips the remaining steps.
                    manager.showFriendDeletedNotification(CommonUtils.getContext(), nickName);
                    manager.removeRosterEntry(from);
                    EventBus.getDefault().post(new EventCommon(121, from));
                } catch (ImChainedException e) {
                    e.printStackTrace();
                    Logger.logError("SmackImpl addFriendListener 删除好友出错：" + e);
                }
            } else if (Presence.Type.subscribed.equals(type)) {
                manager.saveNewFriend(from, to);
            } else if (Presence.Type.unavailable.equals(type)) {
                manager.resetGroupMemberOffLine(presence);
            } else if (Presence.Type.error.equals(type)) {
                Logger.logError("SmackImpl 出错，status：" + presence.getStatus() + "  error: " + presence.getError());
                // Assumes an error presence carries an error element to convert to text.
                EventBus.getDefault().post(new EventCommon(183, presence.getError().toString()));
            }
        }
    }
}
