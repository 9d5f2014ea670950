/*
 * Holds a room's user total as an unparsed string, so callers must convert it themselves.
 */
package com.fenvonix.im.model.bean;

public class GroupTotalNumBean {

    private String roomUserTotle;

    public String getRoomUserTotle() {
        return roomUserTotle;
    }

    public void setRoomUserTotle(String roomUserTotle) {
        this.roomUserTotle = roomUserTotle;
    }
}
