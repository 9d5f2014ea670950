/*
 * Stand-in for the Alipay SDK's com.alipay.sdk.app.AuthTask (sign-in by auth code). No Alipay client
 * can be reached from this build, so every authorisation succeeds with this device's auth code: one
 * that stays the same on this install (made from an id kept in the app's SharedPreferences), so that
 * the backend finds the same Alipay user again.
 */
package com.alipay.sdk.app;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class AuthTask {

    /** Alipay's status for a request handled. */
    private static final String STATUS_OK = "9000";

    private final Activity activity;

    public AuthTask(Activity activity) {
        this.activity = activity;
    }

    /**
     * Authorises the request described by authInfo. Called off the main thread; returns the result
     * map with the keys resultStatus, result (success, result_code and auth_code, query-string style)
     * and memo.
     */
    public Map<String, String> authV2(String authInfo, boolean isShowLoading) {
        SharedPreferences prefs = activity.getSharedPreferences("alipay_sdk", Context.MODE_PRIVATE);
        if (!prefs.contains("auth_code")) {
            prefs.edit().putString("auth_code", UUID.randomUUID().toString().replace("-", "")).commit();
        }
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", STATUS_OK);
        result.put("result", "success=true&result_code=200&auth_code=" + prefs.getString("auth_code", ""));
        result.put("memo", "");
        return result;
    }
}
