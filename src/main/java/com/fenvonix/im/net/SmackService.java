/*
 * Contract of the XMPP client service. It covers login, logout and the authentication check,
 * roster contacts and groups, subscriptions, friend removal, presence, ping, custom messages and
 * nickname lookup. Login and four of the roster methods report failures by declaring
 * ImChainedException.
 */
package com.fenvonix.im.net;

import com.fenvonix.im.exception.ImChainedException;

public interface SmackService {
    void renameRosterItem(String jid, String name)throws ImChainedException;

    boolean logout();

    boolean isAuthenticated();

    boolean login(String account,String password)throws ImChainedException;

    void addRosterItem(String jid,String name,String group)throws ImChainedException;

    void renameRosterGroup(String oldGroup, String newGroup);
    void sendCustomMessage(String toJid, String body, String handleType, String timestamps);

    void sendPing();

    void addRosterGroup(String group);

    void removeContact(String jid)throws ImChainedException;

    String queryNickName(String contactJId);

    void sendOnlinePresence();

    void deleteFriend(String jid);
    void sendSubscribe(String jid);

    void moveRosterItemToGroup(String jid,String group)throws ImChainedException;

}
