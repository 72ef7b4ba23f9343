/*
 * Covers the sleep timer and the wake-up alarm. The sleep timer is set from a dialog on
 * MainActivity or RiggroMainActivity, counts down on the screen and pauses the player when it
 * ends. The tests also check that a destroyed screen no longer observes the player. The wake-up
 * alarm is scheduled through the shadow AlarmManager, saved in Pref and cancelled from the same
 * dialog; firing it starts the stream and keeps one alarm scheduled for the same time.
 */
package com.calteto.radionamkin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import com.calteto.radionamkin.wakupplayer.AlarmScheduler;
import com.calteto.radionamkin.wakupplayer.AlarmTimeModel;
import com.calteto.radionamkin.wakupplayer.Pref;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;

import snow.player.lifecycle.PlayerViewModel;

public class SleepTimerAndAlarmTest extends AppTest {

    /**
     * Relies on the click showing a dialog at once; otherwise an older dialog would be returned.
     */
    private static Dialog openDialog(View button) {
        button.performClick();
        return ShadowDialog.getLatestDialog();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void sleepTimerCountsDownAndPausesTheRadio() {
        playStream();
        MainActivity main = launch(MainActivity.class);
        Dialog dialog = openDialog(main.binding.sleepTimerButton);
        // The picker's defaults give 0 h 30 min; under an hour the screen shows minutes : seconds.
        dialog.findViewById(R.id.ok_button).performClick();
        assertEquals("Sleep timer started for 0 hour 30 min", ShadowToast.getTextOfLatestToast());
        assertTrue(player().isSleepTimerStarted());
        assertEquals(View.VISIBLE, main.binding.sleepTimerTxt.getVisibility());
        assertEquals("30 : 00", main.binding.sleepTimerTxt.getText().toString());

        // After 61 s, 30:00 − 1:01 leaves 28:59.
        idle(Duration.ofSeconds(61));
        assertEquals("28 : 59", main.binding.sleepTimerTxt.getText().toString());
        dialog = openDialog(main.binding.sleepTimerButton);
        // While the timer runs, the dialog shows the countdown and hides OK, with the hour padded
        // to "00".
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.timer_count_down).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.ok_button).getVisibility());
        assertEquals("00 28 59", text(dialog, R.id.hour) + " " + text(dialog, R.id.minute) + " " + text(dialog, R.id.seconds));
        dialog.dismiss();

        // Another 29 min brings the total to 30:01, past the timer's end: the player pauses, a
        // toast says so and the countdown text is hidden.
        idle(Duration.ofMinutes(29));
        assertFalse(player().isPlaying());
        assertEquals("Paused", main.binding.state.getText().toString());
        assertEquals("Radio Paused", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, main.binding.sleepTimerTxt.getVisibility());
    }

    @Test
    public void sleepTimerOfAnHourShowsHoursAndCancels() {
        playStream();
        RiggroMainActivity riggro = launch(RiggroMainActivity.class);
        Dialog dialog = openDialog(riggro.binding.sleepTimerButton);
        TimePicker picker = dialog.findViewById(R.id.datePicker1);
        // Only the hour changes; the minute keeps its default 30, so the timer is 1 h 30 min, and
        // from an hour up the screen shows hours : minutes as "01 : 30".
        picker.setHour(1);
        dialog.findViewById(R.id.ok_button).performClick();
        assertEquals("Sleep timer started for 1 hour 30 min", ShadowToast.getTextOfLatestToast());
        assertEquals("01 : 30", riggro.binding.sleepTimerTxt.getText().toString());

        dialog = openDialog(riggro.binding.sleepTimerButton);
        dialog.findViewById(R.id.cancel_button).performClick();
        assertEquals("Sleep timer stopped!", ShadowToast.getTextOfLatestToast());
        assertFalse(player().isSleepTimerStarted());
        assertEquals(View.GONE, riggro.binding.sleepTimerTxt.getVisibility());
        // Two hours is past the cancelled timer's end, so the stream must still play.
        idle(Duration.ofHours(2));
        assertTrue(player().isPlaying());
    }

    @Test
    public void aClosedPlayerScreenLetsGoOfThePlayerAndTheTimer() {
        playStream();
        for (Class<? extends Activity> screen : Arrays.asList(MainActivity.class, RiggroMainActivity.class)) {
            // Built with a controller, not launch, so the test can later drive the screen through
            // pause, stop and destroy.
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(screen).setup();
            Activity activity = controller.get();
            // The timer dialog is opened twice, so the check after destroy covers a screen whose
            // dialog was shown more than once.
            openDialog(activity.findViewById(R.id.sleep_timer_button)).dismiss();
            openDialog(activity.findViewById(R.id.sleep_timer_button)).dismiss();
            // A ViewModelProvider on the activity returns the same PlayerViewModel instance the
            // screen uses, whose sleep-timer progress must lose all observers once the screen is
            // destroyed.
            LiveData<Integer> progress = new ViewModelProvider((ViewModelStoreOwner) activity).get(PlayerViewModel.class).getSleepTimerProgress();
            TextView state = activity.findViewById(R.id.state);
            player().pause();
            assertEquals("Paused", state.getText().toString());

            // After destroy, playing again must not reach the screen: its state text stays
            // "Paused" even though the player plays.
            controller.pause().stop().destroy();
            assertFalse(screen.getSimpleName(), progress.hasObservers());
            player().playPause();
            idle(Duration.ofMillis(200));
            assertTrue(player().isPlaying());
            assertEquals(screen.getSimpleName(), "Paused", state.getText().toString());
        }
    }

    @Test
    public void wakeUpAlarmIsScheduledStoredAndCancelled() {
        // Exact alarms must be allowed in the shadow, or scheduling the wake-up alarm would not
        // put an alarm in the queue.
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        MainActivity main = launch(MainActivity.class);
        Dialog dialog = openDialog(main.binding.wakeUpButton);
        TimePicker picker = dialog.findViewById(R.id.wakeup_datePicker);
        picker.setHour(7);
        picker.setMinute(15);
        dialog.findViewById(R.id.ok_button).performClick();

        // The scheduled alarm's time must equal the next 7:15 as AlarmScheduler computes it.
        assertEquals(AlarmScheduler.calculateTriggerTimeMillis(7, 15), alarms.peekNextScheduledAlarm().getTriggerAtMs());
        assertTrue(Pref.getWakeUpAlarmIsEnabled(app));
        AlarmTimeModel saved = Pref.getWakeUpAlarm(app);
        // Id, hour and minute are saved together.
        assertEquals("34234 7:15", saved.getAlarmId() + " " + saved.getHour() + ":" + saved.getMinute());

        // After OK the latest dialog shows the saved alarm: the picker is disabled at 7 and OK is
        // hidden. Cancel clears every scheduled alarm and the enabled flag, and the dialog then
        // shown has OK back.
        dialog = ShadowDialog.getLatestDialog();
        picker = dialog.findViewById(R.id.wakeup_datePicker);
        assertFalse(picker.isEnabled());
        assertEquals(7, (int) picker.getCurrentHour());
        assertEquals(View.GONE, dialog.findViewById(R.id.ok_button).getVisibility());
        dialog.findViewById(R.id.cancel_button).performClick();
        assertTrue(alarms.getScheduledAlarms().isEmpty());
        assertFalse(Pref.getWakeUpAlarmIsEnabled(app));
        assertEquals(View.VISIBLE, ShadowDialog.getLatestDialog().findViewById(R.id.ok_button).getVisibility());
    }

    @Test
    public void alarmSchedulesTomorrowAndStartsTheStream() {
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        // The alarm is saved and scheduled with the same id the dialog stores, without opening any
        // screen.
        Pref.setWakeUpAlarmTime(app, 34234, 6, 0, true);
        AlarmScheduler.setRepeatingAlarm(app, 34234, AlarmScheduler.calculateTriggerTimeMillis(6, 0));

        // Not yet connected: it connects first.
        alarms.fireAlarm(alarms.peekNextScheduledAlarm());
        // Firing starts playback within 200 ms and leaves exactly one alarm, again at the next
        // 6:00.
        idle(Duration.ofMillis(200));
        assertTrue(player().isPlaying());
        assertEquals(1, alarms.getScheduledAlarms().size());
        assertEquals(AlarmScheduler.calculateTriggerTimeMillis(6, 0), alarms.peekNextScheduledAlarm().getTriggerAtMs());

        // Connected and paused: it plays again.
        player().pause();
        // Firing again after a pause resumes the paused stream.
        alarms.fireAlarm(alarms.peekNextScheduledAlarm());
        idle(Duration.ofMillis(200));
        assertTrue(player().isPlaying());
    }
}
