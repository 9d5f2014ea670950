/*
 * Stores one chat-list row per conversation in the local database through LitePal, whose
 * DataSupport base gives the object its own save, update and delete operations on its table. A row
 * ties the login loginJid to the other side toJid and keeps what the list shows: last message,
 * time, nickname, avatar, unread count, draft and pin state. The bean itself neither validates nor
 * derives any value.
 */
package com.fenvonix.im.model.db;

import org.litepal.crud.DataSupport;

/**
 * One row of the chat list: the last message of a conversation with toJid (a friend, group or
 * customer service) under the login loginJid. type is "chat" or "groupchat".
 */
public class ChatItemDb extends DataSupport {

    /**
     * LitePal fills id as the row's primary key on save. There is no setter, so it stays 0 on an
     * object that was never saved or loaded.
     */
    private int id;
    private String loginJid;
    private String toJid;
    private String lastMsg;
    private String atMsg;
    /**
     * time is a long that defaults to 0, so a row whose time was never set sorts as the oldest in
     * any ordering by time.
     */
    private long time;
    private String nickName;
    private String avatarPath;
    private String type;
    private String isRead;
    /**
     * noReadCount defaults to 0, and nothing here keeps it consistent with isRead, so the two must
     * be updated together.
     */
    private int noReadCount;
    private String isCustomer;
    private String customerType;
    private String groupType;
    private String draft;
    private String nameInGroup;
    /**
     * A boolean field named top gets the getter isTop under the JavaBean rule for booleans, and it
     * is false unless set.
     */
    private boolean top;

    public int getId() {
        return id;
    }

    public String getLoginJid() {
        return loginJid;
    }

    public void setLoginJid(String loginJid) {
        this.loginJid = loginJid;
    }

    public String getToJid() {
        return toJid;
    }

    public void setToJid(String toJid) {
        this.toJid = toJid;
    }

    public String getLastMsg() {
        return lastMsg;
    }

    public void setLastMsg(String lastMsg) {
        this.lastMsg = lastMsg;
    }

    public String getAtMsg() {
        return atMsg;
    }

    public void setAtMsg(String atMsg) {
        this.atMsg = atMsg;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getAvatarPath() {
        return avatarPath;
    }

    public void setAvatarPath(String avatarPath) {
        this.avatarPath = avatarPath;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getIsRead() {
        return isRead;
    }

    public void setIsRead(String isRead) {
        this.isRead = isRead;
    }

    public int getNoReadCount() {
        return noReadCount;
    }

    public void setNoReadCount(int noReadCount) {
        this.noReadCount = noReadCount;
    }

    public String getIsCustomer() {
        return isCustomer;
    }

    public void setIsCustomer(String isCustomer) {
        this.isCustomer = isCustomer;
    }

    public String getCustomerType() {
        return customerType;
    }

    public void setCustomerType(String customerType) {
        this.customerType = customerType;
    }

    public String getGroupType() {
        return groupType;
    }

    public void setGroupType(String groupType) {
        this.groupType = groupType;
    }

    public String getDraft() {
        return draft;
    }

    public void setDraft(String draft) {
        this.draft = draft;
    }

    public String getNameInGroup() {
        return nameInGroup;
    }

    public void setNameInGroup(String nameInGroup) {
        this.nameInGroup = nameInGroup;
    }

    public boolean isTop() {
        return top;
    }

    public void setTop(boolean top) {
        this.top = top;
    }
}
