package com.calteto.radionamkin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.calteto.radionamkin.player.PersistentPlayer;
import com.calteto.radionamkin.viewmodels.NetworkConnectionViewModel;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.Permission;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import backend.BackendServer;
import snow.player.PlayerClient;

/**
 * What every test shares: the real App under Robolectric with the start's host parts (media,
 * services), and one backend replacement per JVM, serving a copy of stubs/backend/data
 * that a test may change, as the http proxy.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /**
     * Replaced before each test. Robolectric gives each test a fresh application while the JVM,
     * its system properties and statics stay.
     */
    protected Application app;

    @Before
    public void setUpApp() throws IOException {
        app = RuntimeEnvironment.getApplication();
        // The property marks that this JVM's backend is already running, so only the first test
        // copies the data and starts the server.
        if (System.getProperty("test.backend.data") == null) {
            Path data = Files.createTempDirectory("backend");
            // Only the *.json stubs are copied. Tests write to the copy, so stubs/backend/data
            // itself never changes.
            for (Path file : Files.newDirectoryStream(Paths.get("stubs/backend/data"), "*.json")) {
                Files.copy(file, data.resolve(file.getFileName()));
            }
            new BackendServer(data, 0).useAsHttpProxy();
            // Set only after the proxy is in place, so a failed start is tried again by the next
            // test.
            System.setProperty("test.backend.data", data.toString());
        }
        StartApp.registerMedia(app);
        // The value outlives an app in this JVM; the device starts connected.
        NetworkConnectionViewModel.connected.setValue(true);
    }

    /** Runs the test with the backend's data file of that name holding content instead. */
    protected static void withBackendData(String name, String content, Runnable test) throws IOException {
        Path file = Paths.get(System.getProperty("test.backend.data"), name);
        // The original bytes go back even when the test fails, so later tests in this JVM see the
        // stub data.
        byte[] saved = Files.readAllBytes(file);
        Files.write(file, content.getBytes());
        try {
            test.run();
        } finally {
            Files.write(file, saved);
        }
    }

    protected static PlayerClient player() {
        return PersistentPlayer.getPlayerClient();
    }

    /** Plays the stream as the splash screen leaves it. */
    protected static void playStream() {
        player().connect();
        // Runs what is already posted, so the connection is handled before the playlist is set.
        idle(Duration.ZERO);
        player().setPlaylist(PersistentPlayer.createPlayList(), true);
        // 200 ms of looper time is enough for playback to start.
        idle(Duration.ofMillis(200));
        assertTrue(player().isPlaying());
    }

    protected static <T extends Activity> T launch(Class<T> activityClass) {
        return launch(activityClass, new Intent(RuntimeEnvironment.getApplication(), activityClass));
    }

    /** Starts the activity, and the services it asks for, as the system would. */
    protected static <T extends Activity> T launch(Class<T> activityClass, Intent intent) {
        T activity = Robolectric.buildActivity(activityClass, intent).setup().get();
        try {
            // Robolectric does not start services an activity asks for. Without this call, the
            // services the app relies on would never run.
            StartApp.startRequestedServices(RuntimeEnvironment.getApplication());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
        // Gives the started services time to settle.
        idle(Duration.ofMillis(200));
        return activity;
    }

    protected static void idle(Duration duration) {
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }

    /** Runs the main looper until the condition holds, giving the backend up to 10 s to answer. */
    protected static void waitFor(BooleanSupplier condition) {
        // Real time, not looper time. The backend answers on its own thread, so idling the looper
        // alone would not bring the reply.
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            // idle() runs only tasks already due and does not move the looper clock.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    protected static Intent nextStartedActivity() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Runs the action, which must end the app with System.exit(0); the test's JVM stays. */
    protected static void assertEndsApp(Runnable action) {
        // checkPermission allows everything. Otherwise the default manager would refuse other
        // calls, including setSecurityManager(null) in the finally block.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            action.run();
            // fail throws an AssertionError, which the catch below does not swallow.
            fail("the app did not end");
        } catch (SecurityException expected) {
            // The status is carried in the message, so an exit with any other code fails here.
            assertEquals("exit 0", expected.getMessage());
        } finally {
            System.setSecurityManager(null);
        }
    }
}
