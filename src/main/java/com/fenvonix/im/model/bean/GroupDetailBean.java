/*
 * Couples one nested room record with the asking member's own nickname. The room holds twelve text
 * values and nothing else; no field is derived from another or checked, so every value is exactly
 * what its setter last stored, and null if none ran.
 */
package com.fenvonix.im.model.bean;

/**
 * A group's details, as the member it was asked for sees it: the room and the member's nickname in it.
 */
public class GroupDetailBean {

    /**
     * Null until set, so callers reading room fields must check it first or risk a
     * NullPointerException.
     */
    private RoomBean room;
    /**
     * Held beside the room rather than inside it, so the same room values can pair with each
     * member's own nickname.
     */
    private String nickName;

    public RoomBean getRoom() {
        return room;
    }

    public void setRoom(RoomBean room) {
        this.room = room;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    /**
     * A room: roomName is the user part of its jid, naturalName its name, description the announcement,
     * roomMark the number shown to users, roomId the backend's id, roomType the group type ("0" plain).
     */
    public static class RoomBean {

        private String roomName;
        private String naturalName;
        private String description;
        private String password;
        private String roomPic;
        private String roomMark;
        private String roomId;
        /**
         * Compared as text; only "0" has a meaning given here, and nothing maps the other values.
         */
        private String roomType;
        /**
         * The amount, count, multiple and pardon values below are all text, so any arithmetic on
         * them needs parsing first, and null or non-numeric input is not caught here.
         */
        private String redPackAmount;
        private String redPackTotle;
        private String multiple;
        private String pardonBack;

        public String getRoomName() {
            return roomName;
        }

        public void setRoomName(String roomName) {
            this.roomName = roomName;
        }

        public String getNaturalName() {
            return naturalName;
        }

        public void setNaturalName(String naturalName) {
            this.naturalName = naturalName;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getPassword() {
            return password;
        }

        public void setPassword(String password) {
            this.password = password;
        }

        public String getRoomPic() {
            return roomPic;
        }

        public void setRoomPic(String roomPic) {
            this.roomPic = roomPic;
        }

        public String getRoomMark() {
            return roomMark;
        }

        public void setRoomMark(String roomMark) {
            this.roomMark = roomMark;
        }

        public String getRoomId() {
            return roomId;
        }

        public void setRoomId(String roomId) {
            this.roomId = roomId;
        }

        public String getRoomType() {
            return roomType;
        }

        public void setRoomType(String roomType) {
            this.roomType = roomType;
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

        public String getMultiple() {
            return multiple;
        }

        public void setMultiple(String multiple) {
            this.multiple = multiple;
        }

        public String getPardonBack() {
            return pardonBack;
        }

        public void setPardonBack(String pardonBack) {
            this.pardonBack = pardonBack;
        }
    }
}
