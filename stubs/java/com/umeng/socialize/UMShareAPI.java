/*
 * Stand-in for the Umeng Share SDK's com.umeng.socialize.UMShareAPI (third-party sign-in).
 * No platform client (WeChat, QQ) can be reached from this build, so a sign-in answers with a plain
 * platform user of this device: an openid that stays the same for each platform on this install
 * (made from an id kept in the app's SharedPreferences), and empty name, icon, gender and place.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

public class UMShareAPI {

    /** The action code passed to the listener for a profile request. */
    private static final int ACTION_GET_PROFILE = 2;

    private static UMShareAPI instance;

    private UMShareConfig config = new UMShareConfig();

    private UMShareAPI() {
    }

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    public void setShareConfig(UMShareConfig config) {
        if (config != null) {
            this.config = config;
        }
    }

    /**
     * Signs in on the platform and reads the user's profile. Here the listener gets onStart, then
     * onComplete with this device's plain platform user once the caller has returned.
     */
    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        Log.i("UMShareAPI", "sign-in with " + platform + " requested (auth first: "
                + config.needAuthOnGetUserInfo + "): this device's plain user answers");
        if (listener == null) {
            return;
        }
        SharedPreferences prefs = activity.getSharedPreferences("umeng_socialize", Context.MODE_PRIVATE);
        if (!prefs.contains("install_id")) {
            prefs.edit().putString("install_id", UUID.randomUUID().toString().replace("-", "")).commit();
        }
        Map<String, String> user = new HashMap<>();
        user.put("openid", platform.name().toLowerCase(Locale.ROOT) + "_" + prefs.getString("install_id", ""));
        for (String key : new String[]{"name", "iconurl", "gender", "country", "province", "city"}) {
            user.put(key, "");
        }
        listener.onStart(platform);
        // as a platform's answer, it comes back later on the main thread, after the caller returns
        new Handler(Looper.getMainLooper()).post(() -> listener.onComplete(platform, ACTION_GET_PROFILE, user));
    }

    /** Hands a platform screen's result back to a sign-in. No platform screen is ever started here. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /** Drops what a sign-in holds. Nothing is held here. */
    public void release() {
    }
}
