/*
 * Holds one alarm's values, set once in the constructor and returned unchanged by the getters.
 */
package com.calteto.radionamkin.wakupplayer;

/**
 * The saved wake-up alarm: its id, hour of day (0-23) and minute.
 */
public class AlarmTimeModel {

    private final int alarmId;
    private final int hour;
    private final int minute;
    private final boolean isAm;

    /**
     * No range checks are made; hour and minute are stored exactly as passed.
     */
    public AlarmTimeModel(int alarmId, int hour, int minute, boolean isAm) {
        this.alarmId = alarmId;
        this.hour = hour;
        this.minute = minute;
        this.isAm = isAm;
    }

    public int getAlarmId() {
        return alarmId;
    }

    public int getHour() {
        return hour;
    }

    public int getMinute() {
        return minute;
    }
}
