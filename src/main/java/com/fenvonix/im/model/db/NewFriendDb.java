/*
 * Stores one incoming friend request as a LitePal row, with the sender's nickname, avatar path and
 * request message kept beside the result state.
 */
package com.fenvonix.im.model.db;

import com.fenvonix.im.R;

import org.litepal.crud.DataSupport;

/**
 * A friend request from fromJid to the login loginJid; result is "nottreat" until it is accepted
 * ("Added").
 */
public class NewFriendDb extends DataSupport {

    private int id;
    private String loginJid;
    private String fromJid;
    /**
     * A plain string: a row saved without one reads back as null, which is neither of the two
     * named states.
     */
    private String result;
    private String avatarPath;
    private String nickName;
    private String msg;

    public int getId() {
        return id;
    }

    public String getLoginJid() {
        return loginJid;
    }

    public void setLoginJid(String loginJid) {
        this.loginJid = loginJid;
    }

    public String getFromJid() {
        return fromJid;
    }

    public void setFromJid(String fromJid) {
        this.fromJid = fromJid;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getAvatarPath() {
        return avatarPath;
    }

    public void setAvatarPath(String avatarPath) {
        this.avatarPath = avatarPath;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * The label of a request that was dealt with.
     */
    public int getResultResId() {
        // Returns the same resource whatever result holds, so the caller must check result before
        // showing this label.
        return R.string.friend_new_result_added;
    }
}
