/*
 * Stores one key/value pair for the room named by roomId. Describing all of a room's game
 * properties takes one instance per key, each a separate String triple.
 */
package com.fenvonix.im.model.bean;

/**
 * One game property of a room.
 */
public class ThunderManyBean {

    private String roomId;
    private String key;
    private String value;

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
