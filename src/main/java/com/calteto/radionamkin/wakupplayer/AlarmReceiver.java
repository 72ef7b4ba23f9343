/*
 * Handles the wake-up alarm broadcast by first rescheduling the next day's alarm from the stored
 * time, then making sure the radio plays. Without a player client it launches the splash screen. A
 * disconnected client is connected and then given the playlist, a connected idle client gets the
 * playlist directly, and a client that is already playing is left alone.
 */
package com.calteto.radionamkin.wakupplayer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.calteto.radionamkin.SplashScreen;
import com.calteto.radionamkin.player.PersistentPlayer;

import snow.player.PlayerClient;

public class AlarmReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {

        // With nothing saved, the model's id, hour and minute come back as -1.
        AlarmTimeModel model = Pref.getWakeUpAlarm(context);
        // set alarm for tomorrow again
        AlarmScheduler.setRepeatingAlarm(context, model.getAlarmId(), AlarmScheduler.calculateTriggerTimeMillis(model.getHour(), model.getMinute()));
        try {
            Log.e("alarm", "receiver");
            PlayerClient playerClient = PersistentPlayer.getPlayerClient();
            if (playerClient == null) {
                Intent splashIntent = new Intent(context, SplashScreen.class);
                // Required because a receiver's context is not an activity and has no task to
                // start into.
                splashIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(splashIntent);
            } else if (!playerClient.isConnected()) {
                playerClient.connect(new PlayerClient.OnConnectCallback() {
                    @Override
                    public void onConnected(boolean connected) {
                        // Setting the playlist inside the callback defers it until the connection
                        // attempt has finished.
                        playerClient.setPlaylist(PersistentPlayer.createPlayList(), true);
                    }
                });
            } else if (!playerClient.isPlaying()) {
                playerClient.setPlaylist(PersistentPlayer.createPlayList(), true);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void startApp(Context context) {
    }
}
