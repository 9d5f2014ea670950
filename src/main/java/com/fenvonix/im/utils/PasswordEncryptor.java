/*
 * Derives a per-device code for an account by hashing the device id joined to the account with a
 * colon; getInstance builds a new instance on the application context when one exists.
 */
package com.fenvonix.im.utils;

import android.content.Context;

/**
 * 登录检查的设备码：本机与账号一起的摘要，同一台设备上同一账号总是相同，换设备就不同
 */
public class PasswordEncryptor {
    private final Context context;

    private PasswordEncryptor(Context context) {
        this.context = context;
    }

    public static PasswordEncryptor getInstance(Context context) {
        return new PasswordEncryptor(context.getApplicationContext() == null ? context : context.getApplicationContext());
    }

    public String encrypt(String account) {
        return CommonUtils.md5(CommonUtils.getDeviceId(context) + ":" + account);
    }
}
