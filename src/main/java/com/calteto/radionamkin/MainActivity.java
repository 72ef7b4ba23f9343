/*
 * Runs the main radio screen. It inflates the view binding, sets up four tab fragments in a view
 * pager, and wires the PlayerClient from PersistentPlayer to the play/pause button, the status
 * label, the volume seek bar and the sleep timer text. Player callbacks and a connectivity
 * LiveData update the status label, while the play button and connectivity changes go through
 * setPlayPause, which either toggles playback or hands the client a new playlist. Dialogs cover a
 * sleep timer, a repeating wake-up alarm stored through Pref, an options menu, an update prompt
 * fed by a Volley version check, and an exit choice. Banner and interstitial ads load through the
 * MobileAds SDK, and the interstitial is requested again after each dismissal.
 */
package com.calteto.radionamkin;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Vibrator;
import android.provider.MediaStore;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.calteto.radionamkin.adapters.HomeViewPagerAdapter;
import com.calteto.radionamkin.databinding.ActivityMainBinding;
import com.calteto.radionamkin.fragments.HomeFragment;
import com.calteto.radionamkin.fragments.MoreAppsFragment;
import com.calteto.radionamkin.fragments.NewsFragment;
import com.calteto.radionamkin.fragments.SocialFragment;
import com.calteto.radionamkin.player.InternetConnectivityService;
import com.calteto.radionamkin.player.PersistentPlayer;
import com.calteto.radionamkin.utils.helper;
import com.calteto.radionamkin.viewmodels.NetworkConnectionViewModel;
import com.calteto.radionamkin.wakupplayer.AlarmScheduler;
import com.calteto.radionamkin.wakupplayer.AlarmTimeModel;
import com.calteto.radionamkin.wakupplayer.Pref;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import snow.player.PlayerClient;
import snow.player.PlayerStateListener;
import snow.player.SleepTimer;
import snow.player.SnowPlayMode;
import snow.player.audio.MusicItem;
import snow.player.lifecycle.PlayerViewModel;
import snow.player.playlist.PlaylistManager;

public class MainActivity extends AppCompatActivity {
    /**
     * View binding for the activity layout; every view write in this class goes through it, so
     * onCreate sets it before any listener or setPlayerStates call can run.
     */
    ActivityMainBinding binding;
    /**
     * Obtained from PersistentPlayer rather than built here, so the listeners added in onCreate
     * and removed in onDestroy all act on that one instance.
     */
    PlayerClient playerClient;

    /**
     * Only used to give a short haptic pulse through helper.vibrateShort when the play button is
     * tapped.
     */
    private Vibrator vibrator;
    private PlayerViewModel playerViewModel;
    /**
     * Store listing URL built in onCreate from the package name; the rate item, share text and
     * update dialog all read it, so it holds the empty string only until onCreate runs.
     */
    private String Applink = "";
    /**
     * Created once per activity from the application context; the version check adds its request
     * here and onDestroy stops the queue.
     */
    private RequestQueue mRequestQueue;

    public static final String KEY_START_BY_PENDING_INTENT = "START_BY_PENDING_INTENT";

    private AudioManager audioManager;
    /**
     * customLayout is built once and reused by every sleep timer opening, while wakeUpDialogLayout
     * is replaced on each wake-up dialog opening.
     */
    private View customLayout, wakeUpDialogLayout;
    private AlertDialog sleepTimerDialog, wakeUpTimerDialog;

    /**
     * Last value seen by the connectivity observer; it starts false, so a play tap before the
     * first report shows the no-internet message and sends nothing to the player.
     */
    boolean isConnectedToInternet = false;

    /**
     * Stays true until the connectivity observer has run once, so the first "connected" report
     * does not pause and restart playback.
     */
    boolean firstTime = true;

    /**
     * Null until a load succeeds, and cleared again after the ad is dismissed or fails to show;
     * the play button shows it only when it is non-null.
     */
    private InterstitialAd mInterstitialAd;

    /**
     * Attached to each interstitial as it loads; loadInterstitialAd assigns it right after
     * starting the load.
     */
    private FullScreenContentCallback contentCallback;

    private RewardedAd rewardedAd;

    private TabLayout tabLayout;

    // Kept to be removed from the shared player client when this screen is destroyed.
    private SleepTimer.OnStateChangeListener sleepTimerStateListener;
    /**
     * Drives the play/pause icon and the status label from player events.
     */
    private PlayerStateListener playbackStateListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Inflated before anything else because the listeners and setPlayerStates calls below
        // write to its views.
        binding = ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Fetched before observeConnectivity because that observer pauses the client and calls
        // setPlayPause on it.
        playerClient = PersistentPlayer.getPlayerClient();
        observeConnectivity();

        vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        // For a package named com.example.app, the link ends in ?id=com.example.app.
        Applink = "https://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName();
        mRequestQueue = Volley.newRequestQueue(getApplicationContext());
        startInternetStatusChecker();

        // Banner loading waits for the SDK initialisation callback; the interstitial is requested
        // separately at the end of onCreate without waiting for it.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
                loadAds();

            }
        });

        // The view model comes from ViewModelProvider, so after a rotation the existing instance
        // is returned and init is skipped because it already reports being initialised.
        if (playerViewModel == null) {
            playerViewModel = new ViewModelProvider(this).get(PlayerViewModel.class);
        }
        if (!playerViewModel.isInitialized()) {
            playerViewModel.init(this, playerClient);
        }

        // The permission is requested without waiting for an answer; onCreate continues the same
        // way whether or not it is granted.
        int readPhoneStatePermission = ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE);

        if (readPhoneStatePermission != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE}, 1232);
        }
        // Initial label that stays until the player reports onPlay, onPause, onPreparing or error
        // code 2.
        setPlayerStates("Reconnecting...");
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // setupFragments also installs an empty sleep-timer click listener, which the
        // setOnClickListener call further down replaces.
        setupFragments();

        // Starts the asynchronous version check; any update dialog appears later, from the Volley
        // response.
        forceUpdate();
        // The start callback only reveals the countdown label; its text is filled by the progress
        // observer registered in showSleepTimerDialog.
        playerClient.addOnSleepTimerStateChangeListener(sleepTimerStateListener = new SleepTimer.OnStateChangeListener() {
            @Override
            public void onTimerStart(long time, long startTime, SleepTimer.TimeoutAction timeoutAction) {
                if (binding.sleepTimerTxt.getVisibility() == View.GONE)
                    binding.sleepTimerTxt.setVisibility(View.VISIBLE);
            }

            @Override
            public void onTimerEnd() {

                // The label is hidden here only when the client reports a timeout; when the user
                // cancels, the dialog's cancel button hides it itself.
                if (playerClient.isSleepTimerTimeout()) {
                    // An exception from the toast is swallowed so that the label is still hidden.
                    try {
                        Toast.makeText(MainActivity.this, "Radio Paused", Toast.LENGTH_SHORT).show();
                    } catch (Exception e) {
                    }
                    binding.sleepTimerTxt.setVisibility(View.GONE);
                }

            }
        });
        // Only onPlay, onPause, onError and onPreparing change the UI; the other callbacks do
        // nothing and are present because the interface declares them.
        playerClient.addOnPlaybackStateChangeListener(playbackStateListener = new PlayerStateListener() {
            @Override
            public void onPlay(boolean isNewStart, int musicIndex, long positionInMillis) {
                Log.e("onPlay", "progress" + musicIndex);
                // The icon shows the action the button will take next, so it is the pause icon
                // while playing.
                binding.playpause.setImageDrawable(AppCompatResources.getDrawable(MainActivity.this, R.drawable.pause_svg));
                setPlayerStates("Playing..");
            }

            @Override
            public void onPause(int musicIndex, long positionInMillis) {
                setPlayerStates("Paused");
                binding.playpause.setImageDrawable(AppCompatResources.getDrawable(MainActivity.this, R.drawable.play_svg));


            }

            @Override
            public void onStop() {

            }

            @Override
            public void onShutdown() {

            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                // Only error code 2 updates the label; other codes are just logged and leave the
                // previous state text in place.
                if (errorCode == 2)
                    setPlayerStates("Reconnecting..");
                Log.e("errorCode", "" + errorCode);
                Log.e("errorMessage", "" + errorMessage);

            }

            @Override
            public void onPlaylistChanged(PlaylistManager playlistManager, int playPosition) {


            }

            @Override
            public void onPlayingMusicItemChanged(MusicItem musicItem, int musicIndex, int playProgress) {

            }

            @Override
            public void onPrepared(int musicIndex) {

            }

            @Override
            public void onPreparing() {
                // Preparing is shown with the same text as a reconnect.
                setPlayerStates("Reconnecting...");
            }

            @Override
            public void onPrepared(int musicIndex, int duration) {

            }

            @Override
            public void onPlayModeChanged(SnowPlayMode snowPlayMode) {

            }

            @Override
            public void onSpeedChanged(float speed, int musicIndex, long positionInMillis) {

            }

            @Override
            public void onBufferedProgressChanged(int bufferedProgress) {

            }

            @Override
            public void onStalledChanged(boolean stalled, int musicIndex, long positionInMillis) {

            }

            @Override
            public void onRepeat(MusicItem musicItem, long repeatTime) {

            }

            @Override
            public void onSeekComplete(int musicIndex, long positionInMillis, boolean stalled) {

            }

            @Override
            public void onVolumeChanged(float volume) {
                Log.e("volume", "" + volume);
            }
        });

        // Three cases: while playing, the tap pauses and shows an interstitial if one is loaded;
        // when stopped but online, it shows the pause icon at once and starts through
        // setPlayPause; when offline, it only shows the message.
        binding.playpause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                helper.vibrateShort(vibrator);

                if (playerClient.isPlaying()) {
                    setPlayPause();
                    if (mInterstitialAd != null) {
                        mInterstitialAd.show(MainActivity.this);
                    }
                } else if (isConnectedToInternet) {
                    setPlayerStates("Reconnecting..");
                    // The pause icon is set before playback actually starts; onPlay sets the same
                    // icon again once the player confirms.
                    binding.playpause.setImageDrawable(AppCompatResources.getDrawable(MainActivity.this, R.drawable.pause_svg));
                    setPlayPause();
                } else {
                    setPlayerStates("No Internet Connection!");
                    Toast.makeText(MainActivity.this, "No Internet Connection!", Toast.LENGTH_SHORT).show();
                }


            }

        });
        // Starts the endless artwork rotation at once, independent of whether anything is playing.
        rotateRadioImage();
        // The seek bar range equals the music stream's own index range, so progress maps straight
        // to setStreamVolume; a maximum of 15, for example, gives positions 0 to 15.
        final int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        binding.volume.setMax(maxVolume);
        int currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        binding.volume.setProgress(currentVolume);
        // Replaces the empty listener that setupFragments installed.
        binding.sleepTimerButton.setOnClickListener(view -> showSleepTimerDialog());
        binding.wakeUpButton.setOnClickListener(view -> {
            Log.e("wakeUpDialog", "called");
            showWakeUpDialog();
        });

        binding.shareButton.setOnClickListener(view -> shareThisApp());
        binding.volume.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Also runs when onKeyDown calls setProgress, which writes back the value just
                // read; flag 0 asks for no system volume UI.
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // A new menu dialog is built on every tap; its items open About, the store page, the
        // privacy policy URL from resources, the share flow or the exit dialog.
        binding.moreOptionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this, R.style.TransparentAlertDialog);
                LayoutInflater inflater = LayoutInflater.from(MainActivity.this);

                // The root is passed only so layout params resolve; attachToRoot false keeps the
                // menu out of the activity's own view tree.
                View dialogView = inflater.inflate(R.layout.dialog_menu, binding.getRoot(), false);
                builder.setView(dialogView);

                LinearLayout privacyPolicy = dialogView.findViewById(R.id.privacy_policy);
                LinearLayout rate = dialogView.findViewById(R.id.rate);
                LinearLayout aboutUs = dialogView.findViewById(R.id.about_us);
                LinearLayout share = dialogView.findViewById(R.id.share);
                LinearLayout exit = dialogView.findViewById(R.id.exit);


                aboutUs.setOnClickListener(v -> {
                    startActivity(new Intent(MainActivity.this, AboutUsActivity.class));
                });
                rate.setOnClickListener(v -> {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Applink)));

                });
                privacyPolicy.setOnClickListener(v -> {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getResources().getString(R.string.privacy_policy))));

                });
                // The share item calls the same method as the share button.
                share.setOnClickListener(v -> shareThisApp());
                exit.setOnClickListener(v -> showExitDialog());

                AlertDialog customAlertDialog = builder.create();
                customAlertDialog.show();
            }
        });

        // Starts the first interstitial load; later loads come from the dismissal callback.
        loadInterstitialAd();

    }

    /**
     * Starts InternetConnectivityService only when helper.isServiceRunning reports it is not
     * running, so creating the activity again does not send a second start.
     */
    private void startInternetStatusChecker() {

        if (!helper.isServiceRunning(this, InternetConnectivityService.class)) {
            Intent serviceIntent = new Intent(this, InternetConnectivityService.class);
            startService(serviceIntent);
        }
    }

    /**
     * Writes the bundled share image into MediaStore on each call, then sends it through
     * ACTION_SEND along with a text line holding the app name resource and the store link.
     */
    private void shareThisApp() {
        Bitmap bm = BitmapFactory.decodeResource(getResources(), R.drawable.share_image);
        String path = MediaStore.Images.Media.insertImage(getContentResolver(), bm, "Share app", null);
        Uri imageUri = Uri.parse(path);
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("image/*");
        share.putExtra(Intent.EXTRA_TEXT, "Download " + getResources().getString(R.string.app_name) + "App \n" +
                Applink);
        share.putExtra(Intent.EXTRA_STREAM, imageUri);
        startActivity(share);
    }

    /**
     * The dialog and its layout are built on the first call and reused afterwards; each opening
     * resets the picker to 00:30 and switches between the setup view and the countdown view,
     * depending on whether the client's timer is running.
     */
    private void showSleepTimerDialog() {
        if (sleepTimerDialog == null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this, R.style.TransparentAlertDialog);
            // Inflated with a null parent because the layout becomes the dialog's content rather
            // than part of the activity.
            customLayout = LayoutInflater.from(MainActivity.this).inflate(R.layout.sleep_timer_dialog, null);
            builder.setView(customLayout);
            sleepTimerDialog = builder.create();

        }


        // The same view instances come back on each call because customLayout is reused, so the
        // click listeners set below replace the ones from earlier openings.
        TimePicker timePicker = customLayout.findViewById(R.id.datePicker1);
        LinearLayout timerCountDown = customLayout.findViewById(R.id.timer_count_down);
        TextView hour = customLayout.findViewById(R.id.hour);
        TextView minute = customLayout.findViewById(R.id.minute);
        TextView second = customLayout.findViewById(R.id.seconds);
        Button okBtnDialog = customLayout.findViewById(R.id.ok_button);
        Button cancelBtnDialog = customLayout.findViewById(R.id.cancel_button);
        // 24-hour mode lets the picker act as a duration: hour 0 and minute 30 mean thirty
        // minutes.
        timePicker.setIs24HourView(true);
        // setHour and setMinute exist only from API 23; older devices use the deprecated setters,
        // which have the same meaning.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            timePicker.setHour(0);
            timePicker.setMinute(30);

        } else {
            timePicker.setCurrentHour(0);
            timePicker.setCurrentMinute(30);

        }


        // With a timer running, only the countdown and cancel are shown; otherwise the picker and
        // OK are shown and the progress observer is registered again.
        if (playerClient.isSleepTimerStarted()) {
            timerCountDown.setVisibility(View.VISIBLE);
            cancelBtnDialog.setVisibility(View.VISIBLE);
            okBtnDialog.setVisibility(View.GONE);
            timePicker.setVisibility(View.GONE);

        } else {
            timerCountDown.setVisibility(View.GONE);
            okBtnDialog.setVisibility(View.VISIBLE);
            timePicker.setVisibility(View.VISIBLE);
            cancelBtnDialog.setVisibility(View.GONE);
            // One observer, for this screen's life, updates both the dialog fields and the
            // sleepTimerTxt label; the one an earlier opening added is removed first.
            playerViewModel.getSleepTimerProgress().removeObservers(this);
            playerViewModel.getSleepTimerProgress().observe(this, new Observer<Integer>() {
                @Override
                public void onChanged(Integer milliSeconds) {
                    // The converter splits the remaining milliseconds and reports hours, minutes
                    // and seconds through its callback.
                    helper.convertToHoursAndMinutes(milliSeconds, new helper.Converter() {
                        @Override
                        public void getHourMinute(long hours, long minutes, long sec) {
                            // runOnUiThread runs the block directly on the main thread and posts
                            // it otherwise, so these view writes happen on the main thread
                            // whichever thread the converter calls back on.
                            MainActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {

                                    // %02d pads to two digits, so 7 minutes shows as 07.
                                    hour.setText(String.format("%02d", hours));
                                    minute.setText(String.format("%02d", minutes));
                                    second.setText(String.format("%02d", sec));
                                    Log.e("Countdown ", String.format("%02d", hours) + " : " + String.format("%02d", minutes) + " : " + String.format("%02d", sec));
                                    // Under an hour the label shows minutes and seconds, such as
                                    // 05 : 09; from one hour up it shows hours and minutes, such
                                    // as 01 : 30.
                                    if (hours == 0) {
                                        binding.sleepTimerTxt.setText(String.format("%02d", minutes) + " : " + String.format("%02d", sec));
                                    } else {
                                        binding.sleepTimerTxt.setText(String.format("%02d", hours) + " : " + String.format("%02d", minutes));
                                    }
                                }
                            });


                        }
                    });
                }
            });


        }
        // Acts only while a timer is running; it cancels the timer, hides the label and closes the
        // dialog.
        cancelBtnDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (playerClient != null && playerClient.isSleepTimerStarted()) {
                    playerClient.cancelSleepTimer();

                    Toast.makeText(MainActivity.this, "Sleep timer stopped!", Toast.LENGTH_SHORT).show();
                    if (binding.sleepTimerTxt.getVisibility() == View.VISIBLE)
                        binding.sleepTimerTxt.setVisibility(View.GONE);
                    sleepTimerDialog.dismiss();

                }
            }
        });

        // Reads the picked hours and minutes as a duration and starts the timer only if none is
        // running; 0 and 30, for example, start a timer of helper.convertToMilliseconds(0, 30).
        okBtnDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (timePicker != null) {
                    // The deprecated getters still work on every API level, so reading needs no
                    // version check.
                    int lHour = timePicker.getCurrentHour();
                    int lMinute = timePicker.getCurrentMinute();
                    if (playerClient != null && !playerClient.isSleepTimerStarted()) {
                        playerClient.startSleepTimer(helper.convertToMilliseconds(lHour, lMinute));
                        Toast.makeText(MainActivity.this, "Sleep timer started for " + lHour + " hour " + lMinute + " min", Toast.LENGTH_SHORT).show();
                        sleepTimerDialog.dismiss();
                    }
                    Log.e("hour", "" + lHour);
                    Log.e("minute", "" + lMinute);

                }
            }
        });


        // The dialog is shown in both states; only the visible controls differ.
        sleepTimerDialog.show();
    }

    /**
     * Unlike the sleep timer dialog, this builds a fresh layout and dialog on every call; the OK
     * and cancel handlers close the current dialog and call this method again, so it reopens
     * reflecting the stored preferences.
     */
    private void showWakeUpDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this, R.style.TransparentAlertDialog);
        wakeUpDialogLayout = LayoutInflater.from(MainActivity.this).inflate(R.layout.wakeup_timer_dialog, null);
        builder.setView(wakeUpDialogLayout);
        wakeUpTimerDialog = builder.create();
        TimePicker timePicker = wakeUpDialogLayout.findViewById(R.id.wakeup_datePicker);
        Button okBtnDialog = wakeUpDialogLayout.findViewById(R.id.ok_button);
        Button cancelBtnDialog = wakeUpDialogLayout.findViewById(R.id.cancel_button);
        // The picker displays 12-hour time, but getCurrentHour still returns 0 to 23, so 5 PM is
        // read as 17.
        timePicker.setIs24HourView(false);
        // Default shown before any saved alarm is applied: 05:00.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            timePicker.setHour(5);
            timePicker.setMinute(0);

        } else {
            timePicker.setCurrentHour(5);
            timePicker.setCurrentMinute(0);


        }
        // With an alarm enabled, the picker shows the saved time but is disabled, and only cancel
        // is offered.
        if (Pref.getWakeUpAlarmIsEnabled(MainActivity.this)) {
            cancelBtnDialog.setVisibility(View.VISIBLE);
            okBtnDialog.setVisibility(View.GONE);
            timePicker.setEnabled(false);
            timePicker.setClickable(false);
            AlarmTimeModel alarmTimeModel = Pref.getWakeUpAlarm(this);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                timePicker.setHour(alarmTimeModel.getHour());
                timePicker.setMinute(alarmTimeModel.getMinute());


            } else {
                timePicker.setCurrentHour(alarmTimeModel.getHour());
                timePicker.setCurrentMinute(alarmTimeModel.getMinute());


            }

        } else {
            okBtnDialog.setVisibility(View.VISIBLE);
            timePicker.setVisibility(View.VISIBLE);
            cancelBtnDialog.setVisibility(View.GONE);
            timePicker.setEnabled(true);
            timePicker.setClickable(true);
        }
        cancelBtnDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancels by the alarm id saved in Pref, closes this dialog and opens a new one
                // built from the stored preferences.
                AlarmTimeModel alarmTimeModel = Pref.getWakeUpAlarm(MainActivity.this);
                AlarmScheduler.cancelAlarm(MainActivity.this, alarmTimeModel.getAlarmId());
                if (wakeUpTimerDialog != null && wakeUpTimerDialog.isShowing()) {
                    wakeUpTimerDialog.dismiss();
                }
                showWakeUpDialog();
            }
        });

        // Schedules a repeating alarm for the picked time, records it in Pref, then reopens the
        // dialog so it shows the enabled state.
        okBtnDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (timePicker != null) {


                    int lHour = timePicker.getCurrentHour();
                    int lMinute = timePicker.getCurrentMinute();
                    Log.e("time ", lHour + " : " + lMinute + " " + timePicker.is24HourView());


                    // The same fixed id goes to the scheduler and into Pref, and it is the id the
                    // cancel button reads back.
                    int ALARM_ID = 34234;
                    AlarmScheduler.setRepeatingAlarm(MainActivity.this, ALARM_ID,
                            AlarmScheduler.calculateTriggerTimeMillis(lHour, lMinute));
                    Pref.setWakeUpAlarmIsEnabled(MainActivity.this, true);
                    // The last argument is true for hours 0 to 11, so 5 gives true and 17 gives
                    // false.
                    Pref.setWakeUpAlarmTime(MainActivity.this, ALARM_ID, lHour, lMinute, lHour < 12);
                    if (wakeUpTimerDialog != null && wakeUpTimerDialog.isShowing()) {
                        wakeUpTimerDialog.dismiss();
                    }
                    showWakeUpDialog();
                }
            }
        });

        wakeUpTimerDialog.show();
    }

    /**
     * Creates a banner view in code, adds it to ads_layout, and makes that container visible only
     * after an ad loads; onCreate reaches it only through the MobileAds initialisation callback.
     */
    public void loadAds() {
        Log.e("Exaption", "Exaption ADS");
        RelativeLayout linear = findViewById(R.id.ads_layout);
        AdView adView = new AdView(MainActivity.this);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(getResources().getString(R.string.banner));
        linear.addView(adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.setAdListener(new AdListener()  {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                binding.adsLayout.setVisibility(View.VISIBLE);
            }




        });

        adView.loadAd(adRequest);
        Log.e("hdishuh", "vlickled");
    }


    private void setupFragments() {
        // Titles, icons and fragments are parallel lists indexed by tab position; position 2, for
        // example, is News with second_news_icon and NewsFragment.
        String[] tabsTitle = new String[]{"Radio", "Social", "News", "More Apps"};
        ArrayList<Fragment> fragments = new ArrayList<>();
        ArrayList<Integer> icons = new ArrayList<Integer>();
        icons.add(R.drawable.radio_icon);
        icons.add(R.drawable.social_icon);
        icons.add(R.drawable.second_news_icon);
        icons.add(R.drawable.more_apps_icon);
        fragments.add(new HomeFragment());
        fragments.add(new SocialFragment());
        fragments.add(new NewsFragment());
        fragments.add(new MoreAppsFragment());

        // The mediator callback reads the title from the adapter and the icon from the icons list
        // using the same position, so all three lists must stay in the same order and length.
        HomeViewPagerAdapter homeViewPagerAdapter = new HomeViewPagerAdapter(this, tabsTitle, binding.viewPager, fragments);
        binding.viewPager.setAdapter(homeViewPagerAdapter);
        binding.viewPager.setCurrentItem(0);

        new TabLayoutMediator(binding.tabs, binding.viewPager, (tab, position) -> {
            tab.setText(homeViewPagerAdapter.getTabTitle(position));
            tab.setIcon(icons.get(position));

        }).attach();

        // ColorStateList.valueOf gives one colour for every state, so selected and unselected tab
        // text are both white.
        binding.tabs.setSelectedTabIndicatorColor(getResources().getColor(R.color.white));
        binding.tabs.setTabTextColors(ColorStateList.valueOf(getResources().getColor(R.color.white)));

        // setupFragments runs first, so onCreate later replaces this empty listener with the
        // dialog opener.
        binding.sleepTimerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });


    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN || keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
            // The CountDownTimer is used only for its onFinish after 300 ms; its ticks do nothing.
            new CountDownTimer(300, 100) {
                @Override
                public void onTick(long millisUntilFinished) {

                }

                @Override
                public void onFinish() {

                    MainActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            int currentVol = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);

                            Log.e("currentVol", "" + currentVol);
                            Log.e("curren Vol", "" + playerClient.getVolume());
                            // setProgress triggers onProgressChanged, which writes the same value
                            // back to the stream.
                            binding.volume.setProgress(currentVol);
                        }
                    });
                }
            }.start();

        }


        return super.onKeyDown(keyCode, event);
    }

    /**
     * One full turn every 3 seconds around the view's centre, at constant speed and repeated
     * indefinitely.
     */
    void rotateRadioImage() {
        RotateAnimation rotate = new RotateAnimation(0, 360,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setInterpolator(new LinearInterpolator());
        rotate.setDuration(3000);
        rotate.setRepeatCount(Animation.INFINITE);
        binding.playerImg.startAnimation(rotate);

    }

    /**
     * Does nothing unless the client exists and is connected. While playing it toggles to pause;
     * otherwise it hands the client a new playlist from PersistentPlayer with true, instead of
     * resuming.
     */
    void setPlayPause() {
        if (playerClient != null && playerClient.isConnected()) {
            if (playerClient.isPlaying()) {
                playerClient.playPause();

            } else
                playerClient.setPlaylist(PersistentPlayer.createPlayList(), true);

        }
    }


    @Override
    protected void onDestroy() {
        // Removes both listeners from the client because the client comes from PersistentPlayer
        // and is not owned by this activity.
        super.onDestroy();
        playerClient.removeOnSleepTimerStateChangeListener(sleepTimerStateListener);
        playerClient.removeOnPlaybackStateChangeListener(playbackStateListener);
        // Stops the queue so a pending version check response is not processed after the screen is
        // gone.
        mRequestQueue.stop();
    }

    @Override
    public void onBackPressed() {

        showExitDialog();


    }

    void setPlayerStates(String states) {
        // Null leaves the previous text in place.
        if (states != null) {
            binding.state.setText(states);
        }
    }

    /**
     * The observer is tied to this activity's lifecycle. On a reconnect after the first report it
     * pauses and then calls setPlayPause; on a disconnect it pauses and writes the offline text
     * after a delay.
     */
    private void observeConnectivity() {

        NetworkConnectionViewModel networkConnectionViewModel = new ViewModelProvider(this).get(NetworkConnectionViewModel.class);
        // Code for checking internet is on or off
        networkConnectionViewModel.getConnected().observe(this, isConnected -> {
            Log.e("Network", isConnected + "");
            // The first report leads to neither branch when it is "connected", and it still
            // reaches the disconnect branch when it is "disconnected".
            if (isConnected && !firstTime) {
                setPlayerStates("Reconnecting...");
                if (playerClient != null) {
                    playerClient.pause();

                    setPlayPause();

                }

            } else if (!isConnected) {
                if (playerClient != null) {
                    playerClient.pause();
                }
                // The 400 ms delay means the offline text is written after callbacks that arrive
                // within that time, such as onPause setting "Paused", so it stays visible.
                new CountDownTimer(400, 100) {
                    @Override
                    public void onTick(long millisUntilFinished) {

                    }

                    @Override
                    public void onFinish() {
                        MainActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                setPlayerStates("No Internet Connection!");
                            }
                        });
                    }
                }.start();
            }

            // Both flags are updated after the branches above, so those branches still see the
            // previous firstTime value.
            isConnectedToInternet = isConnected;
            firstTime = false;


        });
    }

    /**
     * Reads this package's versionName and sends it, together with the radio name from resources,
     * to the version check.
     */
    public void forceUpdate() {
        PackageManager packageManager = this.getPackageManager();
        PackageInfo packageInfo = null;
        try {
            packageInfo = packageManager.getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // packageInfo is null only if the NameNotFoundException branch ran.
        String currentVersion = packageInfo.versionName;

        WebserviceUpdateApplication(getResources().getString(R.string.app_name_server), currentVersion);


    }

    private void WebserviceUpdateApplication(String RadioName, final String versionname) {
        // The radio name is appended without URL encoding, so it must contain only characters
        // valid in a query string.
        String URL = "http://fm.radio-updates.example/get_version.php?radio_name=" + RadioName;
        final StringRequest postRequest = new StringRequest(Request.Method.GET, URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            // All five keys are required: a missing one throws JSONException,
                            // which is only printed, so no dialog appears. Code "0" with a version
                            // that differs from the installed one, ignoring case (say 2.1 against
                            // 2.0), shows the update dialog.
                            JSONObject jo = new JSONObject(response);
                            String responseCode = jo.getString("ResponseCode");
                            String responseMessage = jo.getString("ResponseMessage");
                            String version_id = jo.getString("version_id");
                            String version = jo.getString("version");
                            String radio_name = jo.getString("radio_name");
                            if (responseCode.equals("0")) {
                                if (!(versionname.equalsIgnoreCase(version))) {
                                    showForceUpdateDialog(version);
                                }

                            } else {
                                Toast.makeText(MainActivity.this, "Else error", Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                    }
                }
        );
        mRequestQueue.add(postRequest);
    }

    /**
     * Not cancelable, so back presses and outside taps do not close it; Update opens the store
     * page, and Not Now only closes the dialog.
     */
    public void showForceUpdateDialog(String version) {
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(MainActivity.this, android.app.AlertDialog.THEME_DEVICE_DEFAULT_DARK);
        builder.setTitle(MainActivity.this.getString(R.string.youAreNotUpdatedTitle));
        String msgUpdate = "A new version of ";
        builder.setMessage(msgUpdate + getResources().getString(R.string.app_name) + " available\n" + MainActivity.this.getString(R.string.youAreNotUpdatedMessage) + version + " " + MainActivity.this.getString(R.string.youAreNotUpdatedMessage1));
        builder.setCancelable(false);
        builder.setPositiveButton(getResources().getString(R.string.update), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Applink)));
            }
        });
        builder.setNegativeButton("Not Now", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {


            }
        });

        builder.show();

    }

    /**
     * A new dialog is built on each call with three choices: hide sends the task to the background
     * without touching playback, cancel closes the dialog, and exit pauses the player, finishes
     * every activity in the task and ends the process.
     */
    void showExitDialog() {
        AlertDialog.Builder alert = new AlertDialog.Builder(this);

        LayoutInflater inflate = getLayoutInflater();
        View dialogLayout = inflate.inflate(R.layout.custom_logout_dialog, null);
        alert.setView(dialogLayout);

        Button hide_btn = dialogLayout.findViewById(R.id.exit_hide);
        Button cancel_btn = dialogLayout.findViewById(R.id.exit_cancel);
        Button exit_btn = dialogLayout.findViewById(R.id.exit_ok);

        AlertDialog dialog = alert.create();
        hide_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Moving the task back before dismissing keeps the activity and the player client
                // alive in the background.
                moveTaskToBack(true);
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();

                }
            }
        });
        cancel_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();

                }
            }
        });
        exit_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (playerClient != null) {
                    playerClient.pause();

                }

                finishAffinity();
                System.exit(0);
            }
        });
        dialog.show();
    }

    /**
     * Each call requests one ad. On success the ad is stored and given contentCallback; on failure
     * the field is cleared, so the play button skips showing it.
     */
    public void loadInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder().build();

        InterstitialAd.load(this, getResources().getString(R.string.interstitial), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        // The mInterstitialAd reference will be null until
                        // an ad is loaded.
                        mInterstitialAd = interstitialAd;
                        // This runs after the load completes, by which time loadInterstitialAd has
                        // already assigned contentCallback below.
                        mInterstitialAd.setFullScreenContentCallback(contentCallback);

                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        mInterstitialAd = null;
                    }
                });
        contentCallback = new FullScreenContentCallback() {
            @Override
            public void onAdShowedFullScreenContent() {
                Log.d("TAG", "Ad showed fullscreen content.");
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                Log.d("TAG", "Ad dismissed fullscreen content.");
                // An interstitial is shown only once, so it is dropped and a new one requested as
                // soon as it is dismissed.
                mInterstitialAd = null;
                loadInterstitialAd();
            }

            @Override
            public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                // Called when ad fails to show.
                Log.e("TAG", "Ad failed to show fullscreen content.");
                // No reload is requested here, so after a show failure the field stays null until
                // loadInterstitialAd is called again.
                mInterstitialAd = null;
            }

            @Override
            public void onAdImpression() {
                // Called when an impression is recorded for an ad.
                Log.d("TAG", "Ad recorded an impression.");
            }

            @Override
            public void onAdClicked() {
                // Called when ad is clicked.
                Log.d("TAG", "Ad was clicked.");

            }
        };
    }
}
