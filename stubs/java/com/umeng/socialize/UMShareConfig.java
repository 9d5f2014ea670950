/*
 * Stand-in for the Umeng Share SDK's com.umeng.socialize.UMShareConfig: the options handed to
 * UMShareAPI.setShareConfig.
 */
package com.umeng.socialize;

public class UMShareConfig {

    boolean needAuthOnGetUserInfo;

    /** Whether fetching the user's profile asks the platform for a fresh authorisation first. */
    public void isNeedAuthOnGetUserInfo(boolean need) {
        this.needAuthOnGetUserInfo = need;
    }
}
