/*
 * Checks that the package's launcher intent opens SplashScreen, that the splash finishes once its
 * timed waits pass and starts MainActivity, and that MainActivity, launched with that intent,
 * reports the player as playing and shows "Playing.." as its state.
 */
package com.calteto.radionamkin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

public class SplashScreenTest extends AppTest {

    @Test
    public void launcherEndsOnMainActivityPlayingTheStream() {
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SplashScreen.class.getName(), launcher.getComponent().getClassName());
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class, launcher).setup().get();

        // The 2 s animation, then the 1 s wait of the connected branch.
        idle(Duration.ofMillis(3100));
        // finish() must have been called by now, so the splash does not stay behind MainActivity.
        assertTrue(splash.isFinishing());
        Intent next = nextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        MainActivity main = launch(MainActivity.class, next);
        assertTrue(player().isPlaying());
        assertEquals("Playing..", main.binding.state.getText().toString());
    }
}
