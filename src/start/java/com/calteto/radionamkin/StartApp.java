package com.calteto.radionamkin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;

/**
 * The app's start: runs one activity of the manifest (-Dactivity=..., SplashScreen by default)
 * in Robolectric through the real App, with the backend replacement from stubs/ as the http proxy
 * and the stream and splash sound registered as media. It lets time run (-Dseconds=..., 8 by
 * default), launches the app's own activities as they are started, and for each screen reached
 * prints the activity and its visible texts and writes target/screens/NN-Name.png.
 * Not a test: surefire runs it only when named with -Dtest=StartApp.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp")
public class StartApp {

    private int screens;

    @Test
    public void start() throws Exception {
        // Answers come from the files under stubs/backend/data.
        BackendServer backend = new BackendServer(Paths.get("stubs/backend/data"), 0);
        // Set before anything is launched, so the app's first request already goes through it.
        backend.useAsHttpProxy();
        Application app = RuntimeEnvironment.getApplication();
        // Before launching, so the splash sound and the stream are known when the app first plays
        // them.
        registerMedia(app);

        String name = System.getProperty("activity", "SplashScreen");
        // The name is taken within App's package, for example SplashScreen.
        Activity current = launch(new Intent(app, Class.forName(getClass().getPackage().getName() + "." + name)));
        // Ten steps of 100 ms per second: the default 8 seconds gives 80 steps.
        long steps = Long.getLong("seconds", 8) * 10;
        for (long step = 0; step < steps; step++) {
            // Robolectric's clock does not advance here; only this sleep gives the backend's
            // real-time answers a chance to arrive.
            Thread.sleep(20); // real time for the backend's answers
            // Runs the main looper's tasks that fall due within 100 ms of simulated time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // Services started during this step are run before any new screen is launched.
            startRequestedServices(app);
            Intent next = shadowOf(app).getNextStartedActivity();
            // Only explicit intents name a component; these are taken as the app's own screens.
            if (next != null && next.getComponent() != null) {
                // The screen being left is captured before the next one replaces it.
                show(current);
                current = launch(next);
            } else if (next != null) {
                // Implicit intents, such as ACTION_VIEW links, are only printed.
                System.out.println("-> the app asks another app for: " + next);
            }
        }
        // The last screen reached, captured when time runs out.
        show(current);
        backend.stop();
    }

    /** The host's part, shared with the tests: the stream plays for good, the splash sound 0.6 s. */
    static void registerMedia(Application app) {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app.getString(R.string.stream_url)),
                new ShadowMediaPlayer.MediaInfo(Integer.MAX_VALUE, 100));
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + app.getPackageName() + "/" + R.raw.songfiles),
                new ShadowMediaPlayer.MediaInfo(600, 0));
    }

    /** The host's part, shared with the tests: Robolectric only records startService. */
    static void startRequestedServices(Application app) throws ClassNotFoundException {
        // Drains every recorded start, since one step can start several services.
        for (Intent service; (service = shadowOf(app).getNextStartedService()) != null; ) {
            Class<? extends Service> serviceClass = Class.forName(service.getComponent().getClassName()).asSubclass(Service.class);
            // Runs onCreate, then onStartCommand with flags 0 and startId 1.
            Robolectric.buildService(serviceClass, service).create().startCommand(0, 1);
        }
    }

    private Activity launch(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> activityClass = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        System.out.println("-> launching " + activityClass.getSimpleName());
        // setup drives the activity through create, start and resume, and makes it visible.
        return Robolectric.buildActivity(activityClass, intent).setup().get();
    }

    /** Prints the screen's visible texts, and those of a dialog on it, and saves it as a PNG. */
    private void show(Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        collectTexts(root, texts);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Only a dialog that is still showing is added to the texts.
        if (dialog != null && dialog.isShowing()) {
            texts.add("[dialog]");
            collectTexts(dialog.getWindow().getDecorView(), texts);
        }
        System.out.println("== " + activity.getClass().getSimpleName() + (activity.isFinishing() ? " (finished)" : "") + ": " + texts);

        // At least 1 px each way, because createBitmap throws on zero, as for a view never laid
        // out.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The two-digit counter keeps files in visiting order, for example 01-SplashScreen.png.
        File file = new File("target/screens", String.format("%02d-%s.png", ++screens, activity.getClass().getSimpleName()));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   screenshot: " + file);
    }

    private static void collectTexts(View view, List<String> texts) {
        // isShown is false when any ancestor is hidden as well, so the whole hidden subtree is
        // skipped.
        if (!view.isShown()) {
            return;
        }
        // Empty texts are left out.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
