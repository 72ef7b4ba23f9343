/*
 * Exercises MainActivity while the stream plays, as it opens after the splash screen: playingMain
 * starts playback the way the splash screen does and then launches the activity. The tests check
 * the status text and play/pause icon, the connectivity callback, the volume bar bound to the
 * music stream, the share, menu and exit paths, the backend version check and the ads. Pausing
 * shows an interstitial ad dialog, which closeAd must dismiss before the screen is used again.
 */
package com.calteto.radionamkin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.view.KeyEvent;
import android.view.View;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

public class MainActivityTest extends AppTest {
    /**
     * The same store link is expected in the share text, the rate entry and the update button.
     */
    private static final String STORE_LINK = "https://play.google.com/store/apps/details?id=com.calteto.radionamkin";

    private MainActivity playingMain() {
        playStream();
        return launch(MainActivity.class);
    }

    private static int imageRes(MainActivity activity) {
        // getCreatedFromResId gives the resource id the ImageView's drawable was built from, so
        // the icon is compared by resource rather than by image.
        return shadowOf(activity.binding.playpause.getDrawable()).getCreatedFromResId();
    }

    private static void closeAd() {
        // After a pause the latest dialog is the interstitial ad; it must still be showing, and
        // the looper is idled so the dismissal is processed.
        Dialog ad = ShadowDialog.getLatestDialog();
        assertTrue(ad.isShowing());
        ad.dismiss();
        idle(Duration.ZERO);
    }

    @Test
    public void playPausePausesAndRestartsTheStream() {
        MainActivity main = playingMain();
        assertEquals("Playing..", main.binding.state.getText().toString());

        // Pausing changes the state text and the icon at once, without idling.
        main.binding.playpause.performClick();
        assertFalse(player().isPlaying());
        assertEquals("Paused", main.binding.state.getText().toString());
        assertEquals(R.drawable.play_svg, imageRes(main));
        closeAd();

        // Playing again first shows "Reconnecting..." and the pause icon; only after 200 ms of
        // looper time does the player report playing, the text read "Playing.." and the image
        // animation start.
        main.binding.playpause.performClick();
        assertEquals("Reconnecting...", main.binding.state.getText().toString());
        assertEquals(R.drawable.pause_svg, imageRes(main));
        idle(Duration.ofMillis(200));
        assertTrue(player().isPlaying());
        assertEquals("Playing..", main.binding.state.getText().toString());
        assertTrue(main.binding.playerImg.getAnimation().hasStarted());
    }

    @Test
    public void playWithoutConnectivityShowsNoInternet() {
        MainActivity main = playingMain();
        // The connectivity shadow keeps the registered callbacks; the first one is taken as the
        // one the activity registered.
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The activity started the connectivity service, which registered for changes.
        ConnectivityManager.NetworkCallback callback = shadowOf(connectivity).getNetworkCallbacks().iterator().next();

        // The test passes null for the Network argument. Losing the network stops playback within
        // 500 ms of looper time.
        callback.onLost(null);
        idle(Duration.ofMillis(500));
        assertFalse(player().isPlaying());
        assertEquals("No Internet Connection!", main.binding.state.getText().toString());
        // While offline, the play button does not start the player and only shows a toast.
        main.binding.playpause.performClick();
        assertFalse(player().isPlaying());
        assertEquals("No Internet Connection!", ShadowToast.getTextOfLatestToast());

        // Getting the network back moves to "Reconnecting..." at once and to "Playing.." after 200
        // ms.
        callback.onAvailable(null);
        idle(Duration.ZERO);
        assertEquals("Reconnecting...", main.binding.state.getText().toString());
        idle(Duration.ofMillis(200));
        assertEquals("Playing..", main.binding.state.getText().toString());
    }

    @Test
    public void volumeBarFollowsTheMusicStream() {
        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        // The volume is set before launch, so the bar must read 4 when the screen opens.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 4, 0);
        MainActivity main = playingMain();
        assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC), main.binding.volume.getMax());
        assertEquals(4, main.binding.volume.getProgress());

        // Moving the bar sets the music stream volume itself.
        main.binding.volume.setProgress(7);
        assertEquals(7, audio.getStreamVolume(AudioManager.STREAM_MUSIC));

        // The volume changes outside the bar. The bar still shows 7 right after the key press and
        // follows to 2 only after 300 ms of looper time, so the key handler re-reads the volume
        // after a delay.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 2, 0);
        main.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
        assertEquals(7, main.binding.volume.getProgress());
        idle(Duration.ofMillis(300));
        assertEquals(2, main.binding.volume.getProgress());
    }

    @Test
    public void shareSendsTheAppLinkWithTheShareImage() {
        MainActivity main = playingMain();
        main.binding.shareButton.performClick();
        Intent share = nextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("Download Radio NamkinApp \n" + STORE_LINK, share.getStringExtra(Intent.EXTRA_TEXT));
        // The share image travels as a stream extra next to the text.
        assertNotNull(share.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void menuOpensEachEntry() {
        MainActivity main = playingMain();
        main.binding.moreOptionButton.performClick();
        // The menu dialog's root view is reached through one of its entries, so the other entries
        // can be clicked on it.
        View menu = ShadowDialog.getLatestDialog().findViewById(R.id.privacy_policy).getRootView();

        menu.findViewById(R.id.privacy_policy).performClick();
        // The privacy entry opens the URL held in the privacy_policy string resource.
        assertEquals(app.getString(R.string.privacy_policy), nextStartedActivity().getDataString());
        menu.findViewById(R.id.rate).performClick();
        assertEquals(STORE_LINK, nextStartedActivity().getDataString());
        menu.findViewById(R.id.share).performClick();
        assertEquals(Intent.ACTION_SEND, nextStartedActivity().getAction());

        menu.findViewById(R.id.about_us).performClick();
        Intent about = nextStartedActivity();
        assertEquals(AboutUsActivity.class.getName(), about.getComponent().getClassName());
        // The intent from the menu is launched by hand, and its back button must finish the About
        // screen.
        AboutUsActivity aboutUs = launch(AboutUsActivity.class, about);
        aboutUs.findViewById(R.id.back_button).performClick();
        assertTrue(aboutUs.isFinishing());

        menu.findViewById(R.id.exit).performClick();
        // The exit entry does not end the app itself; it opens the exit dialog with its OK button.
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.exit_ok));
    }

    @Test
    public void backOffersHideCancelAndExit() {
        MainActivity main = playingMain();
        // The same exit dialog is tested three times: cancel only closes it, hide closes it and
        // keeps the stream playing, and OK ends the app with exit code 0, stops the player and
        // finishes the activity.
        main.onBackPressed();
        Dialog exitDialog = ShadowDialog.getLatestDialog();
        exitDialog.findViewById(R.id.exit_cancel).performClick();
        assertFalse(exitDialog.isShowing());
        assertFalse(main.isFinishing());

        main.onBackPressed();
        exitDialog = ShadowDialog.getLatestDialog();
        exitDialog.findViewById(R.id.exit_hide).performClick();
        assertFalse(exitDialog.isShowing());
        assertTrue(player().isPlaying());

        main.onBackPressed();
        assertEndsApp(() -> ShadowDialog.getLatestDialog().findViewById(R.id.exit_ok).performClick());
        assertFalse(player().isPlaying());
        assertTrue(main.isFinishing());
    }

    @Test
    public void updateDialogShowsTheServersVersion() {
        // The installed version is set to 0.9 before launch, so the backend's version data can
        // report a newer one.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "0.9";
        playingMain();
        // The version check is a backend call, so its dialog appears only after waiting.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        android.app.AlertDialog update = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(update).getMessage().toString().endsWith("\nPlease update to version 1.0 for the latest features."));
        // The positive button opens the store page; idling lets the click's work run before the
        // started intent is read.
        update.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(Duration.ZERO);
        assertEquals(STORE_LINK, nextStartedActivity().getDataString());
    }

    @Test
    public void updateCheckReportsAnUnknownRadio() throws Exception {
        // With an empty version list the app finds no entry for the radio, shows the "Else error"
        // toast and no dialog; withBackendData restores versions.json afterwards even if an
        // assertion fails.
        withBackendData("versions.json", "[]", () -> {
            playingMain();
            waitFor(() -> "Else error".equals(ShadowToast.getTextOfLatestToast()));
            assertNull(ShadowAlertDialog.getLatestAlertDialog());
        });
    }

    @Test
    public void bannerShowsAndInterstitialComesBackAfterEachPause() {
        MainActivity main = playingMain();
        // The banner is the first child of the ads layout and is visible once the screen opens.
        assertEquals(View.VISIBLE, main.binding.adsLayout.getVisibility());
        assertTrue(main.binding.adsLayout.getChildAt(0) instanceof AdView);

        // First pause shows one ad; after closing it, playing and pausing again shows a different,
        // fresh ad dialog.
        main.binding.playpause.performClick();
        Dialog firstAd = ShadowDialog.getLatestDialog();
        closeAd();
        main.binding.playpause.performClick();
        idle(Duration.ofMillis(200));
        main.binding.playpause.performClick();
        Dialog secondAd = ShadowDialog.getLatestDialog();
        assertTrue(secondAd != firstAd && secondAd.isShowing());
    }
}
