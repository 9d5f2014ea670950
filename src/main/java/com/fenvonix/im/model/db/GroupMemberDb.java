/*
 * Stores one member of one group room, for a given login account, as a LitePal row. ChatActivity
 * finds the user's own role by querying with gid set to the room jid and jid set to the login jid.
 * It treats roles "10" and "20" as exempt from a group mute.
 */
package com.fenvonix.im.model.db;

import org.litepal.crud.DataSupport;

/**
 * A member jid of the group gid; role "10" is the owner, "20" a manager, "0" a member.
 */
public class GroupMemberDb extends DataSupport {

    private int id;
    private String loginJid;
    /**
     * Holds the room jid of the group, the same value as GroupChatsDb.jid, not the group's shown
     * number.
     */
    private String gid;
    private String jid;
    private String nickName;
    private String avatarPath;
    private String gender;
    private String remark;
    /**
     * When no row is found, the caller gets an empty role, which counts as an ordinary member.
     */
    private String role;

    public int getId() {
        return id;
    }

    public String getLoginJid() {
        return loginJid;
    }

    public void setLoginJid(String loginJid) {
        this.loginJid = loginJid;
    }

    public String getGid() {
        return gid;
    }

    public void setGid(String gid) {
        this.gid = gid;
    }

    public String getJid() {
        return jid;
    }

    public void setJid(String jid) {
        this.jid = jid;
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

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }
}
