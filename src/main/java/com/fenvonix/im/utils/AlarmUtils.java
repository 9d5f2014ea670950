/*
 * Schedules and cancels a repeating alarm that starts a given service with a given action, on the
 * elapsed-realtime clock. Both methods build the same PendingIntent (request code 0, same class
 * and action), so cancelService stops only the alarm startRepeatingService set with that class and
 * action.
 */
package com.fenvonix.im.utils;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

public class AlarmUtils {
    public static void startRepeatingService(Context context, int interval, Class<?> clazz, String action){
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(context, clazz);
        intent.setAction(action);
        PendingIntent pendingIntent = PendingIntent.getService(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        // The first run is due immediately; interval is in seconds, so 30 gives a 30000 ms period.
        // ELAPSED_REALTIME alarms do not wake a sleeping device.
        alarmManager.setRepeating(AlarmManager.ELAPSED_REALTIME,
                SystemClock.elapsedRealtime(), interval*1000, pendingIntent);
    }

    public static void cancelService(Context context, Class<?> clazz, String action){
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(context, clazz);
        intent.setAction(action);
        PendingIntent pendingIntent = PendingIntent.getService(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        alarmManager.cancel(pendingIntent);
    }
}
