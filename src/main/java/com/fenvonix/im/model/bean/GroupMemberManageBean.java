/*
 * Describes a group member by jid and role, with optional offline date and pardon strings, and
 * implements Serializable so it can be passed as one object.
 */
package com.fenvonix.im.model.bean;

import java.io.Serializable;

public class GroupMemberManageBean implements Serializable {
    private String jid;
    private String role;
    private String offlineDate;
    private String pardon;


    public GroupMemberManageBean(String jid, String role) {
        this.jid = jid;
        this.role = role;
    }

    /**
     * Sets pardon but not offlineDate, which stays null; the two-argument constructor leaves both
     * null.
     */
    public GroupMemberManageBean(String jid, String role, String pardon) {
        this.jid = jid;
        this.role = role;
        this.pardon = pardon;

    }

    /**
     * Only this constructor fills all four fields, and setters can still change any of them later.
     */
    public GroupMemberManageBean(String jid, String role, String offlineDate, String pardon) {
        this.jid = jid;
        this.role = role;
        this.offlineDate = offlineDate;
        this.pardon = pardon;
    }

    public String getOfflineDate() {
        return offlineDate;
    }

    public void setOfflineDate(String offlineDate) {
        this.offlineDate = offlineDate;
    }

    public String getPardon() {
        return pardon;
    }

    public void setPardon(String pardon) {
        this.pardon = pardon;
    }

    public String getJid() {
        return jid;
    }

    public void setJid(String jid) {
        this.jid = jid;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }
}
