/*
 * Maps each presence mode name to a status text resource and an icon resource.
 */
package com.fenvonix.im.net;

import com.fenvonix.im.R;

/**
 * XmppConnection返回的状态只有下面几种，其中“dnd”为：屏蔽/请勿打扰，“xa”为：隐身
 */
public enum PresenceStatus {

    /**
     * Offline carries -1 instead of an icon resource.
     */
    offline(R.string.status_offline, -1),
    dnd(R.string.status_dnd, R.mipmap.status_shield),
    xa(R.string.status_xa, R.mipmap.status_invisible),
    away(R.string.status_away, R.mipmap.status_leave),
    available(R.string.status_online, R.mipmap.status_online),
    chat(R.string.status_chat, R.mipmap.status_qme);

    private final int textId;
    private final int drawableId;

    PresenceStatus(int textId, int drawableId) {
        this.textId = textId;
        this.drawableId = drawableId;
    }

    public int getTextId() {
        return textId;
    }

    public int getDrawableId() {
        return drawableId;
    }

    @Override
    public String toString() {
        // Returns the constant name, so toString output round-trips through fromString.
        return this.name();
    }

    public static PresenceStatus fromString(String status) {
        // valueOf is case-sensitive and exact: an unknown name throws IllegalArgumentException and
        // null throws NullPointerException.
        return PresenceStatus.valueOf(status);
    }
}
