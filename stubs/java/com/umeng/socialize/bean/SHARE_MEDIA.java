/*
 * Stand-in for the Umeng Share SDK's com.umeng.socialize.bean.SHARE_MEDIA (the platform enum).
 * Only the platforms that the app names are listed.
 */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN,
    QQ
}
