/*
 * Replacement for the snow.player music player library, which no registry here serves: a small
 * working player written from the app's calls (see PlayerClient).
 */
package snow.player.lifecycle;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import snow.player.PlayerClient;
import snow.player.SleepTimer;

/**
 * Carries the player's state to a screen: the remaining time of a running sleep timer in ms,
 * updated once a second, and 0 once the timer has ended.
 */
public class PlayerViewModel extends ViewModel {
    private final MutableLiveData<Integer> sleepTimerProgress = new MutableLiveData<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable tick = this::updateSleepTimerProgress;
    private PlayerClient playerClient;
    private long timerLength;
    private long timerStart;
    private SleepTimer.OnStateChangeListener timerListener;

    public void init(Context context, PlayerClient playerClient) {
        this.playerClient = playerClient;
        playerClient.addOnSleepTimerStateChangeListener(timerListener = new SleepTimer.OnStateChangeListener() {
            @Override
            public void onTimerStart(long time, long startTime, SleepTimer.TimeoutAction action) {
                timerLength = time;
                timerStart = startTime;
                handler.removeCallbacks(tick);
                updateSleepTimerProgress();
            }

            @Override
            public void onTimerEnd() {
                handler.removeCallbacks(tick);
                sleepTimerProgress.setValue(0);
            }
        });
    }

    public boolean isInitialized() {
        return playerClient != null;
    }

    public LiveData<Integer> getSleepTimerProgress() {
        return sleepTimerProgress;
    }

    private void updateSleepTimerProgress() {
        long remaining = Math.max(0, timerLength - (SystemClock.elapsedRealtime() - timerStart));
        sleepTimerProgress.setValue((int) remaining);
        if (remaining > 0) {
            handler.postDelayed(tick, 1000);
        }
    }

    @Override
    protected void onCleared() {
        handler.removeCallbacks(tick);
        if (playerClient != null) {
            playerClient.removeOnSleepTimerStateChangeListener(timerListener);
        }
    }
}
