/*
 * Holds a user's nickname and avatar picture as two Strings that stay null until set, so display
 * code must supply its own fallback.
 */
package com.fenvonix.im.model.bean;

/**
 * A user's nickname and avatar.
 */
public class UserPicAndNameBean {

    private String nickName;
    private String pic;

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
}
