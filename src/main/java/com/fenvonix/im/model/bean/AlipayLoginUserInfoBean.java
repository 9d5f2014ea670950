/*
 * Holds four text values describing an Alipay user, each read and written through a plain getter
 * and setter pair with no checks, so any value left unset stays null.
 */
package com.fenvonix.im.model.bean;

/**
 * The Alipay user behind an auth code.
 */
public class AlipayLoginUserInfoBean {

    /**
     * Every field starts null until its setter runs, and a setter may set it back to null.
     */
    private String icon;
    private String nickName;
    private String gender;
    private String region;

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }
}
