/*
 * Tracks whether the screen is on by writing the static MainActivity.enabled flag. Screen-on
 * broadcasts set it true and screen-off broadcasts set it false. Any other action leaves the flag
 * unchanged and is logged as an error.
 */
package com.fenvonix.im.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.fenvonix.im.ui.main.MainActivity;
import com.fenvonix.im.utils.Logger;

public class ScreenStatusReceiver extends BroadcastReceiver{
    /**
     * These values match the platform's Intent.ACTION_SCREEN_ON and ACTION_SCREEN_OFF action
     * strings.
     */
    private final String SCREEN_ON = "android.intent.action.SCREEN_ON";
    private final String SCREEN_OFF = "android.intent.action.SCREEN_OFF";

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (SCREEN_ON.equals(action)){
            Logger.logDebug("屏幕点亮。。。。。。。。。。。。");
            // The flag is shared static state that other code reads.
            MainActivity.enabled = true;
        }else if (SCREEN_OFF.equals(action)){
            Logger.logDebug("屏幕关闭。。。。。。。。。。。。");
            MainActivity.enabled = false;
        }else{
            Logger.logError("ScreenStatusReceiver action 错误：" + action);
        }
    }
}
