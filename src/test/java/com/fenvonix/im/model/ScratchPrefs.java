package com.fenvonix.im.model;
import android.content.Context;
class ScratchPrefs {
    static String getString(Context c, String k) { return c.getSharedPreferences("p", 0).getString(k, null); }
    static void putString(Context c, String k, String v) { c.getSharedPreferences("p", 0).edit().putString(k, v).commit(); }
}
