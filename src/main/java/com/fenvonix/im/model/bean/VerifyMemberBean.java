/*
 * Describes one group join request: its id and status, the beInvited value, and two nested
 * UserBean objects holding a nickname and picture, one for the invited user and one in user.
 * status is text, so checks must compare "0", "1" or "2" as Strings.
 */
package com.fenvonix.im.model.bean;

/**
 * A request to join a group: status "0" waiting, "1" accepted, "2" refused.
 */
public class VerifyMemberBean {

    private String id;
    private String status;
    private String beInvited;
    /**
     * Both nested beans are null unless set, so a call such as getBeInvitedUser().getNickName()
     * needs a null check first.
     */
    private UserBean beInvitedUser;
    private UserBean user;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getBeInvited() {
        return beInvited;
    }

    public void setBeInvited(String beInvited) {
        this.beInvited = beInvited;
    }

    public UserBean getBeInvitedUser() {
        return beInvitedUser;
    }

    public void setBeInvitedUser(UserBean beInvitedUser) {
        this.beInvitedUser = beInvitedUser;
    }

    public UserBean getUser() {
        return user;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    /**
     * Static nested, so it can be created without an enclosing VerifyMemberBean; it holds only a
     * nickname and a picture.
     */
    public static class UserBean {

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
}
