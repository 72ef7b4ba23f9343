/*
 * Small static utilities: a 50 ms vibration, a check whether a service class is among the running
 * services, and conversions between hours and minutes and milliseconds, with the reverse split
 * delivered through the Converter callback.
 */
package com.calteto.radionamkin.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;

public class helper {

    public interface Converter {
        void getHourMinute(long hours, long minutes, long seconds);
    }

    public static void vibrateShort(Vibrator vibrator) {
        // A missing vibrator makes the call a no-op rather than an error.
        if (vibrator == null || !vibrator.hasVibrator()) {
            return;
        }
        // VibrationEffect exists from API 26; older devices take the duration-only call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createOneShot(50, VibrationEffect.DEFAULT_AMPLITUDE));
        } else {
            vibrator.vibrate(50);
        }
    }

    public static boolean isServiceRunning(Context context, Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Matches by fully qualified class name. On API 26 and later, getRunningServices lists
        // only the caller's own services.
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * For example 0 h 30 min gives 1 800 000.
     */
    public static long convertToMilliseconds(int hour, int minute) {
        // 60L makes the arithmetic long, so large hour counts do not overflow int.
        return (hour * 60L + minute) * 60 * 1000;
    }

    /**
     * Splits milliSeconds into whole hours, minutes and seconds and hands them to converter on the
     * calling thread; for example 5 400 000 gives 1, 30, 0.
     */
    public static void convertToHoursAndMinutes(Integer milliSeconds, Converter converter) {
        // Integer division drops fractions, so 1 999 ms gives 1 s. A null milliSeconds throws on
        // unboxing.
        long totalSeconds = milliSeconds / 1000;
        converter.getHourMinute(totalSeconds / 3600, totalSeconds % 3600 / 60, totalSeconds % 60);
    }
}
