/*
 * Stores the wake-up alarm's id, time, AM flag and enabled state in one private SharedPreferences
 * file and reads them back. Every writer uses apply, so changes are visible in memory at once and
 * reach disk asynchronously. getWakeUpAlarm packs the stored values into an AlarmTimeModel for the
 * scheduler and receiver.
 */
package com.calteto.radionamkin.wakupplayer;

import android.content.Context;
import android.content.SharedPreferences;

public class Pref {
    public static final String PREF_NAME = "wake_up_timer_pref";
    public static final String HOUR = "hour";
    public static final String MINUTE = "minute";
    public static final String ALARM_ID = "alarm_id";
    public static final String ISAM = "isam";
    public static final String IS_ENABLED = "is_enabled";

    /**
     * Writes the time and id only; IS_ENABLED is untouched, so enabling needs a separate
     * setWakeUpAlarmIsEnabled call.
     */
    public static void setWakeUpAlarmTime(Context context, int alarmId, int hour, int minute, boolean isAm) {

        SharedPreferences preferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();

        // AlarmReceiver passes this hour to Calendar.HOUR_OF_DAY, so there it acts as a 0 to 23
        // value, and isAm plays no part in that calculation.
        editor.putInt(HOUR, hour);
        editor.putInt(ALARM_ID, alarmId);
        editor.putInt(MINUTE, minute);
        editor.putBoolean(ISAM, isAm);

        editor.apply();
    }

    public static void setWakeUpAlarmIsEnabled(Context context, boolean isEnabled) {

        SharedPreferences preferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(IS_ENABLED, isEnabled);
        editor.apply();
    }

    public static boolean getWakeUpAlarmIsEnabled(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean(IS_ENABLED, false);
    }

    public static AlarmTimeModel getWakeUpAlarm(Context context) {

        SharedPreferences sharedPreferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        // Missing keys give -1 for id, hour and minute and false for the AM flag, so -1 signals
        // that no alarm has been saved.
        int id = sharedPreferences.getInt(ALARM_ID, -1);
        int hr = sharedPreferences.getInt(HOUR, -1);
        int min = sharedPreferences.getInt(MINUTE, -1);
        boolean isAm = sharedPreferences.getBoolean(ISAM, false);

        return new AlarmTimeModel(id, hr, min, isAm);
    }
}
