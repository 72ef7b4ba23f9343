/*
 * Checks RiggroMainActivity's play/pause and exit. Each play/pause click writes SHOULD_PLAY into
 * the APPPREF preferences, and the menu's exit entry pauses the stream and ends the app with exit
 * code 0.
 */
package com.calteto.radionamkin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

public class RiggroMainActivityTest extends AppTest {

    @Test
    public void opensPlayingAndKeepsShouldPlay() {
        playStream();
        RiggroMainActivity riggro = launch(RiggroMainActivity.class);
        assertEquals("Playing..", riggro.binding.state.getText().toString());
        SharedPreferences appPref = app.getSharedPreferences("APPPREF", 0);

        riggro.binding.playpause.performClick();
        assertEquals("Paused", riggro.binding.state.getText().toString());
        // The default passed to getBoolean is the opposite of the expected value, so the assertion
        // proves the pause wrote false.
        assertFalse(appPref.getBoolean("SHOULD_PLAY", true));

        riggro.binding.playpause.performClick();
        idle(Duration.ofMillis(200));
        assertTrue(player().isPlaying());
        // Likewise, a default of false proves that playing again wrote true.
        assertTrue(appPref.getBoolean("SHOULD_PLAY", false));
    }

    @Test
    public void menuExitPausesAndEndsTheApp() {
        playStream();
        RiggroMainActivity riggro = launch(RiggroMainActivity.class);
        riggro.binding.moreOptionButton.performClick();
        // Unlike MainActivity, the exit entry here ends the app directly, with no confirmation
        // dialog.
        assertEndsApp(() -> ShadowDialog.getLatestDialog().findViewById(R.id.exit).performClick());
        assertFalse(player().isPlaying());
        assertTrue(riggro.isFinishing());
    }
}
