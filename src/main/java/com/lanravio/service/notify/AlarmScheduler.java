/*
 * Schedules an alarm that starts a service in this app at the given wall-clock time, through a
 * PendingIntent whose action is the data string and whose extras come from the map. Which
 * AlarmManager call is used depends on the running API level.
 */
package com.lanravio.service.notify;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import java.io.Serializable;
import java.util.Map;

public class AlarmScheduler {
    public static void scheduleAlarm(Context context, int requestCode, long time, String data, Map<String,Serializable> map) {
        Intent intent = new Intent();
        intent.setAction(data);
        // Limiting the intent to this app's package stops the action string from resolving to
        // another app's service.
        intent.setPackage(context.getPackageName());
        if (map != null) {
            for (String key : map.keySet()) {
                intent.putExtra(key, map.get(key));
            }
        }
        // With FLAG_UPDATE_CURRENT, a later call with the same requestCode and an equal intent
        // reuses this PendingIntent with the new extras, so the new alarm replaces the earlier
        // one.
        PendingIntent op = PendingIntent.getService(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        int i = Build.VERSION.SDK_INT;
        // For example, API 23 and up can fire while the device is idle, API 21–22 set an alarm
        // clock, API 19–20 set an exact alarm, and anything lower uses plain set.
        if (i >= 23) {
            am.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, time, op);
        } else if (i >= 21) {
            am.setAlarmClock(new AlarmManager.AlarmClockInfo(time, op), op);
        } else if (i >= 19) {
            am.setExact(AlarmManager.RTC_WAKEUP, time, op);
        } else {
            am.set(AlarmManager.RTC_WAKEUP, time, op);
        }
    }
}
