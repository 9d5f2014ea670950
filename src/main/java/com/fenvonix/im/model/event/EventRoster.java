package com.fenvonix.im.model.event;

import com.fenvonix.im.model.db.FriendDb;

/**
 * A change of the friend list (type), with the friend it concerns where there is one.
 */
public class EventRoster {

    private int type;
    private FriendDb friendDb;

    public EventRoster(int type) {
        this.type = type;
    }

    public EventRoster(int type, FriendDb friendDb) {
        this.type = type;
        this.friendDb = friendDb;
    }

    public int getType() {
        return type;
    }

    public FriendDb getFriendDb() {
        return friendDb;
    }
}
