/*
 * Carries one group from a search result: display name, mark, picture, jid and member count, all
 * as Strings that stay null until set.
 */
package com.fenvonix.im.model.bean;

/**
 * A group found by a search.
 */
public class SearchGroupBean {

    private String naturalName;
    private String roomMark;
    private String roomPic;
    private String jid;
    /**
     * roomUserTotle is text, so the count must be parsed before comparing, since in text order "9"
     * comes after "12".
     */
    private String roomUserTotle;

    public String getNaturalName() {
        return naturalName;
    }

    public void setNaturalName(String naturalName) {
        this.naturalName = naturalName;
    }

    public String getRoomMark() {
        return roomMark;
    }

    public void setRoomMark(String roomMark) {
        this.roomMark = roomMark;
    }

    public String getRoomPic() {
        return roomPic;
    }

    public void setRoomPic(String roomPic) {
        this.roomPic = roomPic;
    }

    public String getJid() {
        return jid;
    }

    public void setJid(String jid) {
        this.jid = jid;
    }

    public String getRoomUserTotle() {
        return roomUserTotle;
    }

    public void setRoomUserTotle(String roomUserTotle) {
        this.roomUserTotle = roomUserTotle;
    }
}
