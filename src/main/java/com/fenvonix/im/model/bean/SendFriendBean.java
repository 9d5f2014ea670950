/*
 * Describes one chat target for forwarding: its jid, display name and avatar, the chatType that
 * tells one-to-one chats from group chats, and nameInGroup. Every field is a String set on its
 * own, so nothing keeps chatType consistent with the jid.
 */
package com.fenvonix.im.model.bean;

/**
 * A chat to forward to: chatType "chat" or "groupchat".
 */
public class SendFriendBean {

    private String jid;
    private String name;
    private String avatar;
    private String chatType;
    private String nameInGroup;

    public String getJid() {
        return jid;
    }

    public void setJid(String jid) {
        this.jid = jid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getChatType() {
        return chatType;
    }

    public void setChatType(String chatType) {
        this.chatType = chatType;
    }

    public String getNameInGroup() {
        return nameInGroup;
    }

    public void setNameInGroup(String nameInGroup) {
        this.nameInGroup = nameInGroup;
    }
}
