/*
 * Schedules and cancels the exact wake-up alarm that fires AlarmReceiver, and computes its next
 * trigger time. setRepeatingAlarm registers a one-shot exact alarm; AlarmReceiver calls it again
 * each time it fires, which is what makes it recur daily. cancelAlarm rebuilds a matching
 * PendingIntent to remove it and marks the alarm disabled in Pref.
 */
package com.calteto.radionamkin.wakupplayer;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;

import java.util.Calendar;

public class AlarmScheduler {
    public static void setRepeatingAlarm(Context context, int alarmId, long triggerTimeMillis) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(context, AlarmReceiver.class);
        intent.putExtra("WAKEUP_PLAYER", true);
        // alarmId is the request code that identifies this PendingIntent, so cancelAlarm must
        // receive the same id to find it; extras take no part in that matching.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, alarmId, intent, PendingIntent.FLAG_IMMUTABLE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (alarmManager.canScheduleExactAlarms()) {
                alarmManager.setExact(AlarmManager.RTC_WAKEUP, triggerTimeMillis, pendingIntent);
            } else {
                // On Android 12 and later without the exact-alarm permission, nothing is
                // scheduled; the user is sent to the system settings screen and no retry happens
                // here.
                context.startActivity(new Intent(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM));
            }
        } else {
            alarmManager.setExact(AlarmManager.RTC_WAKEUP, triggerTimeMillis, pendingIntent);
        }
    }

    public static void cancelAlarm(Context context, int alarmId) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(context, AlarmReceiver.class);
        intent.putExtra("WAKEUP_PLAYER", false);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, alarmId, intent, PendingIntent.FLAG_IMMUTABLE);
        alarmManager.cancel(pendingIntent);
        Pref.setWakeUpAlarmIsEnabled(context, false);
    }

    /**
     * Returns the next occurrence of hour:minute in local time. At 08:00, asking for 07:30 gives
     * tomorrow 07:30, while 09:15 gives today 09:15.
     */
    public static long calculateTriggerTimeMillis(int hour, int minute) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);

        long nowMillis = System.currentTimeMillis();
        long triggerMillis = calendar.getTimeInMillis();

        // Uses <= so a time equal to now, such as 08:00 requested at exactly 08:00:00.000, moves
        // to the next day rather than firing immediately.
        if (triggerMillis <= nowMillis) {
            Log.e("alarm", "the time is lower than current time");
            // One calendar day, so the time of day holds across a daylight saving change.
            calendar.add(Calendar.DAY_OF_MONTH, 1);
            triggerMillis = calendar.getTimeInMillis();
        }

        return triggerMillis;
    }
}
