/*
 * Checks time rules with no screen: helper's conversion between hours and minutes and
 * milliseconds, AlarmScheduler's choice of the next trigger time, and the values Pref gives when
 * no alarm was ever saved.
 */
package com.calteto.radionamkin;

import static org.junit.Assert.assertEquals;

import com.calteto.radionamkin.utils.helper;
import com.calteto.radionamkin.wakupplayer.AlarmScheduler;
import com.calteto.radionamkin.wakupplayer.AlarmTimeModel;
import com.calteto.radionamkin.wakupplayer.Pref;

import org.junit.Test;

import java.util.Calendar;

public class RulesTest extends AppTest {

    @Test
    public void helperConvertsBothWays() {
        // 30 min is 30 × 60,000 = 1,800,000 ms; 1 h 30 min is 90 × 60,000 = 5,400,000 ms.
        assertEquals(1_800_000L, helper.convertToMilliseconds(0, 30));
        assertEquals(5_400_000L, helper.convertToMilliseconds(1, 30));
        StringBuilder parts = new StringBuilder();
        helper.convertToHoursAndMinutes(5_400_000, (hours, minutes, seconds) -> parts.append(hours).append(' ').append(minutes).append(' ').append(seconds));
        // 3,599,999 ms is 59 min 59.999 s; the fraction is dropped, giving 0 59 59 rather than
        // rounding up to an hour.
        helper.convertToHoursAndMinutes(3_599_999, (hours, minutes, seconds) -> parts.append(" / ").append(hours).append(' ').append(minutes).append(' ').append(seconds));
        assertEquals("1 30 0 / 0 59 59", parts.toString());
    }

    @Test
    public void triggerTimeIsTheNextOccurrence() {
        Calendar past = Calendar.getInstance();
        past.add(Calendar.MINUTE, -1);
        Calendar later = Calendar.getInstance();
        later.add(Calendar.MINUTE, 2);
        for (Calendar time : new Calendar[]{past, later}) {
            // Seconds and milliseconds are zeroed because the expected trigger is compared exactly
            // and a trigger time falls on a whole minute.
            time.set(Calendar.SECOND, 0);
            time.set(Calendar.MILLISECOND, 0);
        }
        // A minute already passed today comes tomorrow; one still to come, today.
        assertEquals(past.getTimeInMillis() + 24 * 60 * 60 * 1000,
                AlarmScheduler.calculateTriggerTimeMillis(past.get(Calendar.HOUR_OF_DAY), past.get(Calendar.MINUTE)));
        assertEquals(later.getTimeInMillis(),
                AlarmScheduler.calculateTriggerTimeMillis(later.get(Calendar.HOUR_OF_DAY), later.get(Calendar.MINUTE)));
    }

    @Test
    public void noSavedAlarmReadsAsMinusOne() {
        // A fresh app has saved no alarm, so every field reads -1.
        AlarmTimeModel none = Pref.getWakeUpAlarm(app);
        assertEquals(-1, none.getAlarmId());
        assertEquals(-1, none.getHour());
        assertEquals(-1, none.getMinute());
    }
}
