/*
 * Reads and writes app settings in one private SharedPreferences file named im_config, fetched
 * through the context on each call. Writes use apply(), so memory updates at once and disk is
 * written asynchronously. The typed getters return the supplied default for missing keys, and
 * put() chooses the typed setter from the value's runtime type.
 */
package com.fenvonix.im.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 应用的配置，存在一个 SharedPreferences 文件里
 */
public class PreferenceUtils {
    private static final String PREFERENCE_NAME = "im_config";

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * 没有时返回 ""
     */
    public static String getString(Context context, String key) {
        return getString(context, key, "");
    }

    public static String getString(Context context, String key, String defValue) {
        return getPreferences(context).getString(key, defValue);
    }

    public static void putString(Context context, String key, String value) {
        // apply() reports no failure, but a read right after it returns the new value from memory.
        getPreferences(context).edit().putString(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return getPreferences(context).getBoolean(key, defValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        getPreferences(context).edit().putBoolean(key, value).apply();
    }

    public static long getLong(Context context, String key, long defValue) {
        return getPreferences(context).getLong(key, defValue);
    }

    public static void putLong(Context context, String key, long value) {
        getPreferences(context).edit().putLong(key, value).apply();
    }

    /**
     * 按值的类型存：Boolean、Long、Integer、Float，其它存成文字（null 存 ""）
     */
    public static void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = getPreferences(context).edit();
        // A value must be read back with the getter of the type it was stored as; reading an
        // Integer stored here with getLong throws ClassCastException.
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            // Doubles and other objects are stored as their toString text, so 1.5d becomes the
            // string "1.5".
            editor.putString(key, value == null ? "" : value.toString());
        }
        editor.apply();
    }

    public static void clear(Context context) {
        // Removes every key in this file, not only the keys written through this class.
        getPreferences(context).edit().clear().apply();
    }
}
