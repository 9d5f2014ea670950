/*
 * Carries one user from a search result: the username plus the nickname and picture shown for
 * them. All three are Strings that stay null until set, so display code must expect a missing
 * nickname or picture.
 */
package com.fenvonix.im.model.bean;

/**
 * A user found by a search.
 */
public class SearchUserBean {

    private String username;
    private String nickName;
    private String pic;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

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
