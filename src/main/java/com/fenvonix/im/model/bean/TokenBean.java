/*
 * Groups the wallet token with the name, phone and referral code returned alongside it, all as
 * Strings that stay null until set. Nothing here checks or derives a field, so a missing token
 * shows up only as null from getToken.
 */
package com.fenvonix.im.model.bean;

/**
 * The wallet token of a user, with the user's name, phone and referral code.
 */
public class TokenBean {

    private String token;
    private String realName;
    private String mobile;
    private String referralCode;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getReferralCode() {
        return referralCode;
    }

    public void setReferralCode(String referralCode) {
        this.referralCode = referralCode;
    }
}
