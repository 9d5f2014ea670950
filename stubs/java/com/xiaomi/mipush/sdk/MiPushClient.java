/*
 * Stand-in for the Xiaomi push SDK's com.xiaomi.mipush.sdk.MiPushClient. No push service can be
 * reached from this build: registering registers nothing, and since the device is never
 * registered it holds no alias (getAllAlias is empty and setting or unsetting one binds nothing).
 */
package com.xiaomi.mipush.sdk;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class MiPushClient {

    private static final String TAG = "MiPush";

    private MiPushClient() {
    }

    public static void registerPush(Context context, String appId, String appKey) {
        Log.i(TAG, "registerPush: no push service, nothing registered");
    }

    /** The aliases bound to this device on the push service: none, as it is never registered. */
    public static List<String> getAllAlias(Context context) {
        return new ArrayList<>();
    }

    public static void setAlias(Context context, String alias, String category) {
        Log.i(TAG, "setAlias " + alias + ": not registered, nothing bound");
    }

    public static void unsetAlias(Context context, String alias, String category) {
        Log.i(TAG, "unsetAlias " + alias + ": not registered, nothing bound");
    }
}
