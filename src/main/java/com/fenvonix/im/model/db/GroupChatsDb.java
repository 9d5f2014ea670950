/*
 * Records one group room that a login account belongs to, as a LitePal row that ChatActivity reads
 * by loginJid and jid when a group chat opens. From it the chat screen takes the join password and
 * the group type that picks the red-packet screen. It also takes the user's own nickname in the
 * room, and the packet amounts, shown number and backend id that it passes to the game send
 * screens. Numeric values such as amounts and type codes are held as strings.
 */
package com.fenvonix.im.model.db;

import org.litepal.crud.DataSupport;

/**
 * A group chat (room jid) that the login loginJid is in. groupType "0" is a plain group, others are
 * game groups; groupId is the room's number shown to users, roomId the backend's id of the room.
 */
public class GroupChatsDb extends DataSupport {

    private int id;
    private String loginJid;
    private String jid;
    private String name;
    /**
     * ChatActivity hands this password to its join step. When no row exists for the room, it joins
     * with an empty string instead.
     */
    private String passwd;
    private String iconPath;
    /**
     * ChatActivity treats a null or empty value as "0", the plain group, so only a non-empty code
     * selects a game.
     */
    private String groupType;
    private String type;
    private long offlineDate;
    private String groupId;
    private String roomId;
    private String announment;
    /**
     * When non-empty, ChatActivity uses this in place of the account nickname as the sender name
     * of outgoing group messages.
     */
    private String myNickName;
    private String multiple;
    /**
     * These are strings, not numbers, and are passed unchanged as the amount and total arguments
     * of the game send screens.
     */
    private String redPackAmount;
    private String redPackTotle;
    private String outDeathAccount;
    private long createTime;

    public int getId() {
        return id;
    }

    public String getLoginJid() {
        return loginJid;
    }

    public void setLoginJid(String loginJid) {
        this.loginJid = loginJid;
    }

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

    public String getPasswd() {
        return passwd;
    }

    public void setPasswd(String passwd) {
        this.passwd = passwd;
    }

    public String getIconPath() {
        return iconPath;
    }

    public void setIconPath(String iconPath) {
        this.iconPath = iconPath;
    }

    public String getGroupType() {
        return groupType;
    }

    public void setGroupType(String groupType) {
        this.groupType = groupType;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public long getOfflineDate() {
        return offlineDate;
    }

    public void setOfflineDate(long offlineDate) {
        this.offlineDate = offlineDate;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getAnnounment() {
        return announment;
    }

    public void setAnnounment(String announment) {
        this.announment = announment;
    }

    public String getMyNickName() {
        return myNickName;
    }

    public void setMyNickName(String myNickName) {
        this.myNickName = myNickName;
    }

    public String getMultiple() {
        return multiple;
    }

    public void setMultiple(String multiple) {
        this.multiple = multiple;
    }

    public String getRedPackAmount() {
        return redPackAmount;
    }

    public void setRedPackAmount(String redPackAmount) {
        this.redPackAmount = redPackAmount;
    }

    public String getRedPackTotle() {
        return redPackTotle;
    }

    public void setRedPackTotle(String redPackTotle) {
        this.redPackTotle = redPackTotle;
    }

    public String getOutDeathAccount() {
        return outDeathAccount;
    }

    public void setOutDeathAccount(String outDeathAccount) {
        this.outDeathAccount = outDeathAccount;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }
}
