package com.fenvonix.im.model.bean;

import java.util.List;

/**
 * The groups a user is in, each with the user's nickname in it.
 */
public class AllGroupBean {

    private List<GroupDetailBean> chatRooms;

    public List<GroupDetailBean> getChatRooms() {
        return chatRooms;
    }

    public void setChatRooms(List<GroupDetailBean> chatRooms) {
        this.chatRooms = chatRooms;
    }
}
