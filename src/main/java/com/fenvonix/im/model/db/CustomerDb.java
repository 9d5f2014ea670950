/*
 * Stores one customer-service account as a LitePal row: its jid, nickname, image and a type
 * string, with accessors and no logic. id has no setter here and is filled in by LitePal when the
 * row is saved.
 */
package com.fenvonix.im.model.db;

import org.litepal.crud.DataSupport;

/**
 * A customer-service account.
 */
public class CustomerDb extends DataSupport {

    private int id;
    private String jid;
    private String nickname;
    private String img;
    private String type;

    public int getId() {
        return id;
    }

    public String getJid() {
        return jid;
    }

    public void setJid(String jid) {
        this.jid = jid;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
