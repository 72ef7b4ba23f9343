/*
 * Runs the main radio screen: a play/pause button, a volume bar, a spinning station image, and
 * dialogs for the sleep timer, the wake-up alarm, the menu and exiting. Playback goes through a
 * shared PlayerClient from PersistentPlayer; its sleep-timer and playback listeners are added in
 * onCreate and removed in onDestroy, and they drive the status text and button icon. A
 * connectivity LiveData pauses the player when the network drops and restarts it when the network
 * returns; isConnectedToInternet then gates the play button. The "SHOULD_PLAY" flag in the
 * "APPPREF" preferences records whether the user last asked for playback.
 */
package com.calteto.radionamkin;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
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
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.app.ActivityCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.material.tabs.TabLayout;
import com.calteto.radionamkin.databinding.ActivityRiggromainBinding;
import com.calteto.radionamkin.player.InternetConnectivityService;
import com.calteto.radionamkin.player.PersistentPlayer;
import com.calteto.radionamkin.utils.helper;
import com.calteto.radionamkin.viewmodels.NetworkConnectionViewModel;
import com.calteto.radionamkin.wakupplayer.AlarmScheduler;
import com.calteto.radionamkin.wakupplayer.AlarmTimeModel;
import com.calteto.radionamkin.wakupplayer.Pref;

import snow.player.PlayerClient;
import snow.player.PlayerStateListener;
import snow.player.SleepTimer;
import snow.player.SnowPlayMode;
import snow.player.audio.MusicItem;
import snow.player.lifecycle.PlayerViewModel;
import snow.player.playlist.PlaylistManager;

/**
 * Main screen; the views come through the generated binding, and the stream itself runs in the
 * shared player client, so this activity only sends commands and shows state.
 */
public class RiggroMainActivity extends AppCompatActivity {

    public static final String KEY_START_BY_PENDING_INTENT = "START_BY_PENDING_INTENT";

    /**
     * Created in onCreate before anything else touches a view; every listener and dialog below
     * writes through it.
     */
    ActivityRiggromainBinding binding;
    private PlayerViewModel playerViewModel;
    /**
     * Shared client from PersistentPlayer, not owned by this screen, so onDestroy removes this
     * screen's listeners but never shuts the client down.
     */
    PlayerClient playerClient;

    private RewardedAd rewardedAd;

    /**
     * Set by the connectivity observer; while false, tapping play shows "No Internet Connection!"
     * instead of starting the stream.
     */
    boolean isConnectedToInternet = false;
    /**
     * True until the connectivity LiveData first emits, so the first value does not count as a
     * reconnect.
     */
    boolean firstTime = true;

    /**
     * The sleep-timer dialog is built once and reused on later openings; the wake-up dialog is
     * rebuilt on every opening.
     */
    private AlertDialog sleepTimerDialog, wakeUpTimerDialog;


    /**
     * customLayout belongs to the reused sleep-timer dialog, so its views are looked up again on
     * each opening; wakeUpDialogLayout is replaced on each wake-up dialog build.
     */
    private View customLayout, wakeUpDialogLayout;

    private AudioManager audioManager;

    private TabLayout tabLayout;

    private SharedPreferences sharedPreferences;

    private Vibrator vibrator;

    /**
     * Store page address built from this package name in onCreate; the rate and share actions use
     * it.
     */
    private String Applink = "";

    /**
     * Created in onCreate and stopped in onDestroy.
     */
    private RequestQueue mRequestQueue;

    private FullScreenContentCallback contentCallback;

    // Kept to be removed from the shared player client when this screen is destroyed.
    private SleepTimer.OnStateChangeListener sleepTimerStateListener;
    private PlayerStateListener playbackStateListener;

    /**
     * Sets up the binding, client, connectivity, view model and listeners in order, so the
     * listeners can rely on binding, sharedPreferences and playerClient being set.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityRiggromainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Must be set before observeConnectivity and the listeners below, since all of them call
        // into the client.
        playerClient = PersistentPlayer.getPlayerClient();

        // Registered early so a connectivity value that arrives right away already updates
        // isConnectedToInternet.
        observeConnectivity();

        vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);

        Applink = "https://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName();
        mRequestQueue = Volley.newRequestQueue(this.getApplicationContext());

        sharedPreferences = getSharedPreferences("APPPREF", MODE_PRIVATE);

        // Starts InternetConnectivityService only when helper reports it is not running, so
        // reopening the screen never starts a second copy.
        startInternetStatusChecker();

        // ViewModelProvider returns the same instance after a configuration change, so init runs
        // once per view model, not once per activity instance.
        if (playerViewModel == null)
            playerViewModel = new ViewModelProvider(this).get(PlayerViewModel.class);


        if (!playerViewModel.isInitialized())
            playerViewModel.init(this, playerClient);

        // Asked at creation only when the permission is not already granted.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE}, 1232);
        }

        // Initial text until a playback or connectivity callback replaces it.
        setPlayerStates("Reconnecting...");

        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

        // The listener is kept in a field so onDestroy can remove the same object from the shared
        // client.
        playerClient.addOnSleepTimerStateChangeListener(sleepTimerStateListener = new SleepTimer.OnStateChangeListener() {
            @Override
            public void onTimerStart(long time, long startTime, SleepTimer.TimeoutAction action) {
                if (binding.sleepTimerTxt.getVisibility() == View.GONE)
                    binding.sleepTimerTxt.setVisibility(View.VISIBLE);
            }

            @Override
            public void onTimerEnd() {
                // Only a real timeout hides the countdown and shows the toast; the cancel button
                // in the sleep-timer dialog hides the text itself.
                if (playerClient.isSleepTimerTimeout()) {
                    try {
                        Toast.makeText(RiggroMainActivity.this, "Radio Paused", Toast.LENGTH_SHORT).show();
                    } catch (Exception ignored) {
                    }
                    binding.sleepTimerTxt.setVisibility(View.GONE);
                }
            }
        });

        // Only onPlay, onPause, onError, onPreparing and onVolumeChanged act; the other callbacks
        // are required by the interface and left empty.
        playerClient.addOnPlaybackStateChangeListener(playbackStateListener = new PlayerStateListener() {
            @Override
            public void onStop() {

            }

            @Override
            public void onShutdown() {

            }

            @Override
            public void onRepeat(MusicItem musicItem, long repeatTime) {

            }

            @Override
            public void onPrepared(int musicIndex, int duration) {

            }

            @Override
            public void onSeekComplete(int musicIndex, long positionInMillis, boolean stalled) {

            }

            @Override
            public void onPlayModeChanged(SnowPlayMode snowPlayMode) {

            }

            @Override
            public void onPlayingMusicItemChanged(MusicItem musicItem, int musicIndex, int playProgress) {

            }

            @Override
            public void onPlay(boolean isNewStart, int musicIndex, long positionInMillis) {
                Log.e("onPlay", "progress" + musicIndex);
                binding.playpause.setImageDrawable(AppCompatResources.getDrawable(RiggroMainActivity.this, R.drawable.pause_svg));
                setPlayerStates("Playing..");
                // Records the intent to play, so an actual start (including one the screen did not
                // request) sets SHOULD_PLAY to true.
                sharedPreferences.edit().putBoolean("SHOULD_PLAY", true).apply();

            }


            @Override
            public void onPlaylistChanged(PlaylistManager playlistManager, int playPosition) {

            }

            @Override
            public void onBufferedProgressChanged(int bufferedProgress) {

            }

            @Override
            public void onStalledChanged(boolean stalled, int musicIndex, long positionInMillis) {

            }

            // Shows "Paused" and the play icon; SHOULD_PLAY is not cleared here, only by a user
            // tap on pause.
            @Override
            public void onPause(int musicIndex, long positionInMillis) {

                setPlayerStates("Paused");
                binding.playpause.setImageDrawable(AppCompatResources.getDrawable(RiggroMainActivity.this, R.drawable.play_svg));
            }

            @Override
            public void onSpeedChanged(float speed, int musicIndex, long positionInMillis) {

            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                // Only error code 2 changes the status text; every error code and message is
                // logged.
                if (errorCode == 2) {
                    setPlayerStates("Reconnecting..");
                }
                Log.e("errorCode", "" + errorCode);
                Log.e("errorMessage", "" + errorMessage);

            }

            @Override
            public void onPrepared(int musicIndex) {

            }

            @Override
            public void onPreparing() {
                // Preparing a stream and reconnecting share the same text, so the user sees
                // "Reconnecting..." on every new start.
                setPlayerStates("Reconnecting...");
            }

            @Override
            public void onVolumeChanged(float volume) {
                Log.e("volume", "" + volume);

            }
        });


        // Playing: pause and set SHOULD_PLAY false. Not playing and online: show the pause icon
        // and "Reconnecting.." at once, before the client confirms, then start. Offline: only a
        // message.
        binding.playpause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                helper.vibrateShort(vibrator);

                if (playerClient.isPlaying()) {
                    setPlayPause();
                    sharedPreferences.edit().putBoolean("SHOULD_PLAY", false).apply();
                } else {
                    if (isConnectedToInternet) {

                        setPlayerStates("Reconnecting..");
                        // Set ahead of onPlay so the tap gives feedback right away; onPlay later
                        // sets the same icon and the text "Playing..".
                        binding.playpause.setImageDrawable(AppCompatResources.getDrawable(RiggroMainActivity.this, R.drawable.pause_svg));
                        setPlayPause();
                        sharedPreferences.edit().putBoolean("SHOULD_PLAY", true).apply();

                    } else {
                        setPlayerStates("No Internet Connection!");
                        Toast.makeText(RiggroMainActivity.this, "No Internet Connection!", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

        rotateRadioImage();

        // Sync the volume bar with the music stream
        int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        binding.volume.setMax(maxVolume);

        int currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        binding.volume.setProgress(currentVolume);

        binding.sleepTimerButton.setOnClickListener(v -> {
            showSleepTimerDialog();
        });

        binding.wakeUpButton.setOnClickListener(view -> {
            Log.e("wakeUpDialog", "called");
            showWakeUpDialog();
        });
        binding.shareButton.setOnClickListener(view -> {
            shareThisApp();
        });

        // Sets the stream volume on every progress change, including the programmatic setProgress
        // calls from onCreate and onKeyDown; flags 0 shows no system volume UI.
        binding.volume.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC,
                        progress, 0);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekbar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekbar) {
            }
        });

        // Builds a new menu dialog on each tap; its items open about, the store page, the privacy
        // policy string as a URL, share, or exit.
        binding.moreOptionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(RiggroMainActivity.this,
                        R.style.TransparentAlertDialog
                );

                View dialogLayout = LayoutInflater.from(RiggroMainActivity.this).inflate(R.layout.dialog_menu, binding.getRoot(), false);
                builder.setView(dialogLayout);
                LinearLayout privacyPolicy = dialogLayout.findViewById(R.id.privacy_policy);
                LinearLayout rate = dialogLayout.findViewById(R.id.rate);
                LinearLayout aboutUs = dialogLayout.findViewById(R.id.about_us);
                LinearLayout share = dialogLayout.findViewById(R.id.share);
                LinearLayout exit = dialogLayout.findViewById(R.id.exit);

                aboutUs.setOnClickListener(view -> {
                    startActivity(new Intent(RiggroMainActivity.this, AboutUsActivity.class));
                });

                rate.setOnClickListener(view -> {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Applink)));
                });

                privacyPolicy.setOnClickListener(view -> {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getResources().getString(R.string.privacy_policy))));
                });

                share.setOnClickListener(view -> {
                    shareThisApp();

                });

                exit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Pauses before leaving so the shared client is not left playing, then
                        // finishAffinity closes this task's activities and System.exit(0) ends the
                        // process.
                        if (playerClient != null)
                            playerClient.pause();

                        finishAffinity();
                        System.exit(0);
                    }
                });


                AlertDialog alertDialog = builder.create();
                alertDialog.show();


            }
        });

    }

    /**
     * helper.isServiceRunning is the only check, so whether a start happens depends on what it
     * reports for InternetConnectivityService.
     */
    private void startInternetStatusChecker() {
        if (!helper.isServiceRunning(this, InternetConnectivityService.class)) {
            startService(new Intent(this, InternetConnectivityService.class));
        }
    }


    /**
     * Decodes the share image resource, inserts it into the MediaStore images collection, and
     * sends the returned location as EXTRA_STREAM with a text holding the app name and store link.
     */
    private void shareThisApp() {

        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.share_image);
        String pathofBmp = MediaStore.Images.Media.insertImage(getContentResolver(),
                bitmap, "Share app", null);
        Uri bmpUri = Uri.parse(pathofBmp);

        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("image/*");
        shareIntent.putExtra(Intent.EXTRA_TEXT, "Download " + getResources().getString(R.string.app_name) + "App" + " \n" + Applink);
        shareIntent.putExtra(Intent.EXTRA_STREAM, bmpUri);
        startActivity(shareIntent);
    }


    /**
     * Each opening resets the picker to 0:30 and chooses the mode from the client: a running timer
     * shows the countdown and cancel; otherwise the picker and OK are shown and the countdown
     * observer is attached.
     */
    private void showSleepTimerDialog() {

        // Built only on the first opening; later openings reuse the dialog and customLayout, so
        // the view lookups below must still run every time.
        if (sleepTimerDialog == null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(RiggroMainActivity.this,
                    R.style.TransparentAlertDialog);

            customLayout = LayoutInflater.from(this).inflate(R.layout.sleep_timer_dialog, null);
            builder.setView(customLayout);
            sleepTimerDialog = builder.create();

        }

        TimePicker timePicker = customLayout.findViewById(R.id.datePicker1);
        LinearLayout timerCountDownLayout = customLayout.findViewById(R.id.timer_count_down);

        TextView hourTxtView = customLayout.findViewById(R.id.hour);
        TextView minuteTxtView = customLayout.findViewById(R.id.minute);
        TextView secondsTxtView = customLayout.findViewById(R.id.seconds);

        Button okButton = customLayout.findViewById(R.id.ok_button);
        Button cancelButton = customLayout.findViewById(R.id.cancel_button);

        timePicker.setIs24HourView(true);

        // setHour/setMinute exist from API 23 (M); older versions use the deprecated
        // setCurrentHour/setCurrentMinute. 24-hour view makes hour 0 valid as a duration.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            timePicker.setHour(0);
            timePicker.setMinute(30);
        } else {
            timePicker.setCurrentHour(0);
            timePicker.setCurrentMinute(30);
        }


        // The mode follows the client's timer, not this dialog's own state, so it is right even
        // when the timer was started before the screen was recreated.
        if (playerClient.isSleepTimerStarted()) {
            timerCountDownLayout.setVisibility(View.VISIBLE);
            cancelButton.setVisibility(View.VISIBLE);
            okButton.setVisibility(View.GONE);
            timePicker.setVisibility(View.GONE);

        } else {
            timerCountDownLayout.setVisibility(View.GONE);
            okButton.setVisibility(View.VISIBLE);
            timePicker.setVisibility(View.VISIBLE);
            cancelButton.setVisibility(View.GONE);

            // One observer, for this screen's life; the one an earlier opening added is removed
            // first.
            playerViewModel.getSleepTimerProgress().removeObservers(this);
            playerViewModel.getSleepTimerProgress().observe(this, new Observer<Integer>() {
                @Override
                public void onChanged(Integer milliSeconds) {

                    helper.convertToHoursAndMinutes(milliSeconds, new helper.Converter() {
                        @Override
                        public void getHourMinute(long hr, long min, long sec) {

                            // Text views are written inside runOnUiThread, so the update happens
                            // on the main thread whichever thread the converter callback runs on.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    hourTxtView.setText(String.format("%02d", hr));
                                    minuteTxtView.setText(String.format("%02d", min));
                                    secondsTxtView.setText(String.format("%02d", sec));

                                    Log.e("Countdown ", String.format("%02d", hr) + " : "
                                            + String.format("%02d", min)
                                            + " : " + String.format("%02d", sec));

                                    // Under an hour the main-screen label shows minutes and
                                    // seconds, otherwise hours and minutes; for example 0 h 5 m 20
                                    // s gives "05 : 20" and 1 h 5 m 20 s gives "01 : 05".
                                    if (hr == 0) {
                                        binding.sleepTimerTxt.setText(String.format("%02d", min) + " : "
                                                + String.format("%02d", sec));
                                    } else {
                                        binding.sleepTimerTxt.setText(String.format("%02d", hr) + " : "
                                                + String.format("%02d", min));
                                    }

                                }
                            });


                        }
                    });

                }
            });
        }


        // setOnClickListener replaces the listener from the previous opening, so each button has
        // one handler that captures this opening's views.
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only acts when a timer is running; otherwise the tap does nothing and the dialog
                // stays open.
                if (playerClient != null && playerClient.isSleepTimerStarted()) {
                    playerClient.cancelSleepTimer();
                    Toast.makeText(RiggroMainActivity.this, "Sleep timer stopped!", Toast.LENGTH_SHORT).show();

                    if (binding.sleepTimerTxt.getVisibility() == View.VISIBLE)
                        binding.sleepTimerTxt.setVisibility(View.GONE);

                    sleepTimerDialog.dismiss();
                }

            }
        });

        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (timePicker != null) {
                    int hour = timePicker.getCurrentHour();
                    int min = timePicker.getCurrentMinute();

                    // Starts a timer only when none is running, so a second tap cannot restart it;
                    // for example 1 h 15 min goes to helper.convertToMilliseconds(1, 15).
                    if (playerClient != null && !playerClient.isSleepTimerStarted()) {
                        playerClient.startSleepTimer(helper.convertToMilliseconds(hour, min));
                        Toast.makeText(RiggroMainActivity.this, "Sleep timer started for " + hour + " hour " + min + " min", Toast.LENGTH_SHORT).show();
                        sleepTimerDialog.dismiss();
                    }

                    Log.e("hour", hour + "");
                    Log.e("minute", min + "");

                }
            }
        });

        sleepTimerDialog.show();
    }


    /**
     * Rebuilt on each call, so after OK or cancel the dialog is dismissed and shown again, and the
     * new copy reads its mode from the stored enabled flag.
     */
    private void showWakeUpDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(RiggroMainActivity.this,
                R.style.TransparentAlertDialog);
        wakeUpDialogLayout = LayoutInflater.from(this).inflate(R.layout.wakeup_timer_dialog, null);
        builder.setView(wakeUpDialogLayout);

        wakeUpTimerDialog = builder.create();

        TimePicker timePicker = wakeUpDialogLayout.findViewById(R.id.wakeup_datePicker);
        Button okButton = wakeUpDialogLayout.findViewById(R.id.ok_button);
        Button cancelButton = wakeUpDialogLayout.findViewById(R.id.cancel_button);
        // 12-hour display only; getCurrentHour still returns 0–23, which OK uses for scheduling
        // and for the AM flag.
        timePicker.setIs24HourView(false);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            timePicker.setHour(5);
            timePicker.setMinute(0);
        } else {
            timePicker.setCurrentHour(5);
            timePicker.setCurrentMinute(0);
        }

        // With an alarm enabled the picker shows the stored time, locked, and only cancel is
        // offered; otherwise the picker starts at 5:00 and only OK is offered.
        if (Pref.getWakeUpAlarmIsEnabled(this)) {
            cancelButton.setVisibility(View.VISIBLE);
            okButton.setVisibility(View.GONE);

            timePicker.setEnabled(false);
            timePicker.setClickable(false);

            AlarmTimeModel alarmTimeModel = Pref.getWakeUpAlarm(RiggroMainActivity.this);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                timePicker.setHour(alarmTimeModel.getHour());
                timePicker.setMinute(alarmTimeModel.getMinute());
            } else {
                timePicker.setCurrentHour(alarmTimeModel.getHour());
                timePicker.setCurrentMinute(alarmTimeModel.getMinute());
            }


        } else {
            okButton.setVisibility(View.VISIBLE);
            timePicker.setVisibility(View.VISIBLE);
            cancelButton.setVisibility(View.GONE);

            timePicker.setEnabled(true);
            timePicker.setClickable(true);
        }


        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                AlarmTimeModel alarmTimeModel = Pref.getWakeUpAlarm(RiggroMainActivity.this);
                // Cancels by the alarm id stored when the alarm was set, so the id passed to
                // setRepeatingAlarm and the one saved in Pref must match.
                AlarmScheduler.cancelAlarm(RiggroMainActivity.this, alarmTimeModel.getAlarmId());

                if (wakeUpTimerDialog != null && wakeUpTimerDialog.isShowing())
                    wakeUpTimerDialog.dismiss();

                // Reopens the dialog so its buttons are chosen again from
                // Pref.getWakeUpAlarmIsEnabled.
                showWakeUpDialog();

            }
        });

        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (timePicker != null) {
                    int hour = timePicker.getCurrentHour();
                    int min = timePicker.getCurrentMinute();
                    Log.e("time ", hour + " : " + min + " " + timePicker.is24HourView());

                    // AlarmScheduler turns the picked hour and minute into the trigger time in
                    // milliseconds passed to the repeating alarm.
                    long alarmTime = AlarmScheduler.calculateTriggerTimeMillis(hour, min);

                    // Fixed id, also saved through setWakeUpAlarmTime so cancel can read it back;
                    // setting a new alarm with it reuses the same id.
                    int programAlarmId = 34234;

                    AlarmScheduler.setRepeatingAlarm(RiggroMainActivity.this, programAlarmId, alarmTime);
                    Pref.setWakeUpAlarmIsEnabled(RiggroMainActivity.this, true);

                    // Derived from the 0–23 hour: 11 gives AM, 17 gives PM, and 12 counts as PM.
                    boolean isAm = hour < 12;

                    Pref.setWakeUpAlarmTime(RiggroMainActivity.this, programAlarmId, hour, min, isAm);

                    if (wakeUpTimerDialog != null && wakeUpTimerDialog.isShowing())
                        wakeUpTimerDialog.dismiss();

                    showWakeUpDialog();

                }
            }
        });

        wakeUpTimerDialog.show();

    }

    // key volume buttons
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The key is passed to super.onKeyDown only after this timer starts, so the bar reads the
        // stream volume after 300 ms instead of at once; setting the progress then calls
        // setStreamVolume with the same value.
        if ((keyCode == KeyEvent.KEYCODE_VOLUME_DOWN)
                || (keyCode == KeyEvent.KEYCODE_VOLUME_UP)) {

            new CountDownTimer(300, 100) {
                @Override
                public void onTick(long millisUntilFinished) {

                }

                @Override
                public void onFinish() {

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            int currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);

                            Log.e("currentVol", "" + currentVolume);
                            Log.e("curren Vol", "" + playerClient.getVolume());


                            binding.volume.setProgress(currentVolume);
                        }
                    });

                }

            }.start();

        }
        // Returns super's result, so the volume key still changes the system volume as usual.
        return super.onKeyDown(keyCode, event);
    }


    /**
     * Turns the station image one full turn about its center every 3000 ms at constant speed, with
     * no end; it runs whether or not the stream is playing.
     */
    void rotateRadioImage() {

        RotateAnimation rotate = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setInterpolator(new LinearInterpolator());
        rotate.setDuration(3000);
        rotate.setRepeatCount(Animation.INFINITE);

        binding.playerImg.startAnimation(rotate);

    }

    /**
     * Does nothing while the client is not connected. Playing: playPause pauses it. Not playing: a
     * fresh playlist from PersistentPlayer is set with play true, so every start reloads the
     * stream instead of resuming.
     */
    void setPlayPause() {

        if (playerClient != null && playerClient.isConnected()) {
            if (playerClient.isPlaying()) {
                playerClient.playPause();
            } else {
                playerClient.setPlaylist(PersistentPlayer.createPlayList(), true);
            }

        }
    }


    /**
     * Null is ignored, so the status text keeps its last value.
     */
    void setPlayerStates(String state) {
        if (state != null) {
            binding.state.setText(state);
        }
    }



    /**
     * The view model comes from this activity's ViewModelProvider and the observer is bound to
     * this screen's lifecycle.
     */
    private void observeConnectivity() {
        NetworkConnectionViewModel networkConnectionViewModel = new ViewModelProvider(this).get(NetworkConnectionViewModel.class);
        networkConnectionViewModel.getConnected().observe(this, isConnected -> {
            Log.e("Network", isConnected + "");
            if (isConnected) {
                // firstTime is cleared after the first emission, so the initial "connected" value
                // does not trigger a reconnect.
                if (!firstTime) {
                    // On a reconnect the client is paused and then started again through
                    // setPlayPause; this happens whether or not the user was playing before the
                    // drop.
                    setPlayerStates("Reconnecting...");
                    if (playerClient != null) {
                        playerClient.pause();
                        setPlayPause();
                    }
                }
            } else {
                // On a drop the stream is paused right away; the status text is set 400 ms later
                // so it comes after the "Paused" text that onPause writes.
                if (playerClient != null) {
                    playerClient.pause();
                }
                new CountDownTimer(400, 100) {
                    @Override
                    public void onTick(long millisUntilFinished) {

                    }

                    @Override
                    public void onFinish() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                setPlayerStates("No Internet Connection!");
                            }
                        });
                    }
                }.start();
            }

            // Updated after handling, so the branches above still see the previous value of
            // firstTime; the play button reads the new connectivity value.
            isConnectedToInternet = isConnected;
            firstTime = false;
        });
    }


    /**
     * Shown on back press: hide moves the task to the background and leaves the player running;
     * cancel closes the dialog; OK pauses and finishes this activity.
     */
    void showExitDialog() {

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);

        View layoutView = getLayoutInflater().inflate(R.layout.custom_logout_dialog, null);

        dialogBuilder.setView(layoutView);


        Button hideButton = layoutView.findViewById(R.id.exit_hide);
        Button cancelButton = layoutView.findViewById(R.id.exit_cancel);
        Button okButton = layoutView.findViewById(R.id.exit_ok);

        final AlertDialog alertDialog = dialogBuilder.create();

        hideButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                moveTaskToBack(true);
                if (alertDialog != null && alertDialog.isShowing()) {
                    alertDialog.dismiss();
                }
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (alertDialog != null && alertDialog.isShowing()) {
                    alertDialog.dismiss();
                }

            }
        });

        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the menu's exit, OK only pauses and finishes this activity; the process
                // and the shared client remain.
                if (playerClient != null)
                    playerClient.pause();

                finish();
            }
        });

        alertDialog.show();

    }


    /**
     * Removes the same listener objects added in onCreate, so the shared client holds no
     * references to this destroyed activity or its binding.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        playerClient.removeOnSleepTimerStateChangeListener(sleepTimerStateListener);
        playerClient.removeOnPlaybackStateChangeListener(playbackStateListener);
        mRequestQueue.stop();
    }

    /**
     * Back goes through the exit dialog instead of closing the screen at once.
     */
    @Override
    public void onBackPressed() {
        showExitDialog();
    }


}
