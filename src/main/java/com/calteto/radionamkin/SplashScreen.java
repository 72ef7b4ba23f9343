/*
 * Shows a splash animation and plays a bundled sound while it connects to the shared player
 * client, then moves on to a login or main screen. onCreate starts the connection, the two-second
 * slide-and-fade and the sound together. When the animation ends, one package name is sent to
 * LoginActivity unless a saved login flag is true; every other case goes through
 * handleDifferentFlavour. That method loads the playlist, sets SHOULD_PLAY and opens
 * RiggroMainActivity or MainActivity, chosen by package name. The sound player is stopped in
 * onStop and released in onDestroy.
 */
package com.calteto.radionamkin;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.calteto.radionamkin.player.PersistentPlayer;

import snow.player.PlayerClient;

public class SplashScreen extends AppCompatActivity {

    //variable
    private ImageView logo;
    boolean opened = false;
    float vi = 0.8f;
    ConstraintLayout main;
    private PlayerClient playerClient;
    SharedPreferences sharedPreferences;
    MediaPlayer mp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);

        // The "APPPREF" file is where handleDifferentFlavour writes the SHOULD_PLAY flag.
        sharedPreferences = getSharedPreferences("APPPREF", MODE_PRIVATE);
        playerClient = PersistentPlayer.getPlayerClient();
        playerClient.setAutoConnect(true);
        // This activity owns the player: it is started at the end of onCreate, stopped in onStop
        // and released in onDestroy.
        mp=MediaPlayer.create(getBaseContext(), R.raw.songfiles);

        logo = findViewById(R.id.splash_img);
        main = findViewById(R.id.root);

        // The connection starts before the 2000 ms animation, so by the time the animation ends
        // the client may already be connected and handleDifferentFlavour can take its connected
        // branch.
        playerClient.connect();

        AnimatorSet animatorSet = new AnimatorSet();

        // The root view slides down from 1000 px above its place to its place while fading from
        // invisible to opaque, with both animations running over the same 2000 ms.
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(main, "translationY", -1000f, 0f),
                ObjectAnimator.ofFloat(main, "alpha", 0f, 1f)
        );
        animatorSet.setDuration(2000);

        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Only this package checks for a login; every other package goes straight to
                // handleDifferentFlavour.
                if (getApplicationContext().getPackageName().contentEquals("com.calteto.radiompscguru")) {
                    // this flavour requires a login before playing
                    SharedPreferences sharedPreference_login = getSharedPreferences("Prefs", MODE_PRIVATE);
                    try {
                        // The flag defaults to false, so on a fresh install, where nothing has
                        // been saved under "Prefs", the user is sent to LoginActivity.
                        boolean login = sharedPreference_login.getBoolean("newuserlogin", false);
                        if (login) {
                            // if user previously login then control go main activity
                            handleDifferentFlavour();
                        } else {
                            // if user new for app then control go login activity
                            Intent mainIntent = new Intent(SplashScreen.this, LoginActivity.class);
                            startActivity(mainIntent);
                            // Finishing removes the splash screen from the back stack, so pressing
                            // Back from the login screen does not return here.
                            finish();
                        }
                    } catch (Exception e) {
                    }
                }else
                {
                    handleDifferentFlavour();
                }
            }
        });
        animatorSet.start();
        mp.start();

    }


    public void handleDifferentFlavour()
    {
        // There are two paths. If the client is already connected, navigation waits on a
        // one-second timer. Otherwise, connect is called with a callback and navigation happens
        // inside it with no delay.
        if (playerClient.isConnected()) {
            playerClient.setPlaylist(PersistentPlayer.createPlayList(), true);
            sharedPreferences.edit().putBoolean("SHOULD_PLAY", true).apply();
            // The interval equals the total time, so the timer does nothing but wait 1000 ms
            // before onFinish runs.
            new CountDownTimer(1000, 1000) {

                public void onTick(long millisUntilFinished) {
                    // not in use
                }

                public void onFinish() {
                    // runOnUiThread keeps startActivity and finish on the main thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            //Check App Flavour
                            if (getApplicationContext().getPackageName().contentEquals("com.theradiostream.riggrodigital") ||
                                    getApplicationContext().getPackageName().contentEquals("com.theradiostream.simplevradio") ||
                                    getApplicationContext().getPackageName().contentEquals("com.calteto.simplesurbhiradio")
                            ) {
                                // These three package names use RiggroMainActivity. Every other
                                // package falls through to MainActivity.
                                startActivity(new Intent(getApplicationContext(), RiggroMainActivity.class));

                            } else {
                                startActivity(new Intent(getApplicationContext(), MainActivity.class));
                            }
                            //close splash screen
                            finish();
                        }
                    });
                }

            }.start();


        } else {
            // The callback repeats the connected path's playlist, flag and screen choice, but
            // without the one-second wait.
            playerClient.connect(new PlayerClient.OnConnectCallback() {
                @Override
                public void onConnected(boolean connected) {
                    if (connected) {
                        playerClient.setPlaylist(PersistentPlayer.createPlayList(), true);
                        sharedPreferences.edit().putBoolean("SHOULD_PLAY", true).apply();

                        //Check App Flavour
                        if (getApplicationContext().getPackageName().contentEquals("com.theradiostream.riggrodigital") ||
                                getApplicationContext().getPackageName().contentEquals("com.theradiostream.simplevradio") ||
                                getApplicationContext().getPackageName().contentEquals("com.calteto.simplesurbhiradio")
                        ) {
                            startActivity(new Intent(getApplicationContext(), RiggroMainActivity.class));

                        } else {
                            startActivity(new Intent(getApplicationContext(), MainActivity.class));
                        }
                        //close splash screen
                        finish();


                    } else {
                        // When the connection fails, only a toast is shown and the splash screen
                        // stays open.
                        Toast.makeText(SplashScreen.this, "Something Went Wrong", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }

    }

    @Override
    protected void onStop() {
        super.onStop();
        // stop is called only while the sound is playing. Once onDestroy has released the player,
        // it must not be used again.
        if(mp.isPlaying()){
            mp.stop();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mp.release();
    }
}
