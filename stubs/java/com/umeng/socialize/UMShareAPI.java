/*
 * Stand-in for the Umeng Share SDK's com.umeng.socialize.UMShareAPI (third-party sign-in).
 * No platform client (WeChat, QQ) can be reached from this build, so every sign-in starts and then
 * reports an error: the caller is told that no login took place and gets no account data.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.umeng.socialize.bean.SHARE_MEDIA;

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
     * Signs in on the platform and reads the user's profile. Here the sign-in cannot happen, so the
     * listener gets onStart, then onError once the caller has returned.
     */
    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        Log.i("UMShareAPI", "sign-in with " + platform + " requested (auth first: "
                + config.needAuthOnGetUserInfo + "): no platform client in this build");
        if (listener == null) {
            return;
        }
        listener.onStart(platform);
        // as a platform's answer, it comes back later on the main thread, after the caller returns
        new Handler(Looper.getMainLooper()).post(() -> listener.onError(platform, ACTION_GET_PROFILE,
                new IllegalStateException("sign-in with " + platform + " is not available")));
    }

    /** Hands a platform screen's result back to a sign-in. No platform screen is ever started here. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /** Drops what a sign-in holds. Nothing is held here. */
    public void release() {
    }
}
