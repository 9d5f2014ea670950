/*
 * Shows a short toast through the application context, posting it to the main looper when called
 * from another thread.
 */
package com.fenvonix.im.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * 提示，任何线程都可调用（在主线程显示）
 */
public class ToastUtils {

    public static void show(final Context context, final String msg) {
        if (context == null) {
            return;
        }
        // Falls back to the given context when getApplicationContext() returns null.
        final Context app = context.getApplicationContext() == null ? context : context.getApplicationContext();
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(app, msg, Toast.LENGTH_SHORT).show();
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(app, msg, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * The string is resolved on the calling thread before the call is passed on.
     */
    public static void show(Context context, int resId) {
        if (context != null) {
            show(context, context.getString(resId));
        }
    }
}
