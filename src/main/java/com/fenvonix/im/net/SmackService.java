package com.fenvonix.im.net;

import com.fenvonix.im.exception.ImChainedException;

public interface SmackService {
    void addFriend(String friendJid, String msg)throws ImChainedException;

    boolean isConnected();

    boolean isAuthenticated();

    boolean login2(String account,String password)throws ImChainedException;

    void sendMessage2(String jid,String message,String handleType)throws ImChainedException;

    void sendReceipt(String jid, String id);
    void sendCustomMessage(String toJid, String body, String handleType, String timestamps);

    void reconnect();

    void cancelRequest(String jid);

    void removeContact(String jid)throws ImChainedException;

    String queryNickName(String contactJId);

    void disconnect();

    void deleteFriend(String jid);
    void sendSubscribe(String jid);

    void changeNickName(String nickName,String avatarPath)throws ImChainedException;

}
