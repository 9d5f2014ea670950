/*
 * Pairs a user's name with the phone number that matched it; both are plain Strings that stay null
 * until set.
 */
package com.fenvonix.im.model.bean;

/**
 * A registered user found by phone number.
 */
public class PhoneAddressBean {

    private String username;
    private String mobile;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
