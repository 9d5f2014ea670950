/*
 * Holds seven text values for one member of a group, each null until set; role and exemption are
 * coded strings the class stores but never interprets.
 */
package com.fenvonix.im.model.bean;

/**
 * A member of a group: affiliation "10" owner, "20" manager, "0" member; pardon "1" marks the exempt member.
 */
public class GroupMembersBean {

    private String jid;
    private String nickName;
    private String pic;
    private String remark;
    /**
     * Compared as text, so "10" and "010" differ; a null or unlisted value matches none of the
     * three roles.
     */
    private String affiliation;
    /**
     * Kept as text; its format is not checked here.
     */
    private String offlineDate;
    /**
     * Only the exact text "1" marks exemption, so null, "" or "true" do not.
     */
    private String pardon;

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

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getAffiliation() {
        return affiliation;
    }

    public void setAffiliation(String affiliation) {
        this.affiliation = affiliation;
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
}
