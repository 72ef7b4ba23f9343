/*
 * Replacement for the snow.player music player library, which no registry here serves: a small
 * working player written from the app's calls. It plays the playlist's stream in this process with
 * android.media.MediaPlayer, tells its listeners on the main thread of preparing, playing, pausing
 * and errors, and runs a real sleep timer that pauses playback when it runs out.
 */
package snow.player;

import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import snow.player.playlist.Playlist;
import snow.player.playlist.PlaylistManager;

public class PlayerClient implements PlaylistManager {
    /** The player itself failed. */
    public static final int ERROR_PLAYER = 1;
    /** The stream could not be opened or broke off. */
    public static final int ERROR_NETWORK = 2;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<PlayerStateListener> stateListeners = new ArrayList<>();
    private final List<SleepTimer.OnStateChangeListener> timerListeners = new ArrayList<>();
    private final Runnable sleepTimeout = this::onSleepTimerTimeout;

    private boolean autoConnect;
    private boolean connected;
    private Playlist playlist;
    private MediaPlayer mediaPlayer;
    private boolean prepared;
    private boolean playWhenReady;
    private boolean playing;
    private boolean sleepTimerStarted;
    private long sleepTimerTime;
    private long sleepTimerStartTime;
    private boolean sleepTimerTimeout;

    public interface OnConnectCallback {
        void onConnected(boolean success);
    }

    /** With auto connect on, a command given while not connected connects first. */
    public void setAutoConnect(boolean autoConnect) {
        this.autoConnect = autoConnect;
    }

    public void connect() {
        connect(null);
    }

    /** Like binding a service, the connection completes on the main thread after this returns. */
    public void connect(OnConnectCallback callback) {
        handler.post(() -> {
            connected = true;
            if (callback != null) {
                callback.onConnected(true);
            }
        });
    }

    public boolean isConnected() {
        return connected;
    }

    /** Replaces the playlist and, with play, starts its first item from the beginning. */
    public void setPlaylist(Playlist playlist, boolean play) {
        if (!connected) {
            if (autoConnect) {
                connect(success -> setPlaylist(playlist, play));
            }
            return;
        }
        release();
        this.playlist = playlist;
        tell(stateListeners, listener -> listener.onPlaylistChanged(this, 0));
        if (play) {
            play();
        }
    }

    private void play() {
        if (playlist == null || playlist.size() == 0) {
            return;
        }
        playWhenReady = true;
        if (prepared) {
            start();
        } else if (mediaPlayer == null) {
            prepare();
        }
    }

    /** Also keeps an item that is still preparing from starting. */
    public void pause() {
        playWhenReady = false;
        if (playing) {
            mediaPlayer.pause();
            playing = false;
            long position = mediaPlayer.getCurrentPosition();
            tell(stateListeners, listener -> listener.onPause(0, position));
        }
    }

    public void playPause() {
        if (playing) {
            pause();
        } else {
            play();
        }
    }

    public boolean isPlaying() {
        return playing;
    }

    /** The player's own volume, from 0 to 1, which this replacement leaves at full; the device's stream volume is apart from it. */
    public float getVolume() {
        return 1f;
    }

    /** A listener added while the player prepares, plays or is paused is told so at once. */
    public void addOnPlaybackStateChangeListener(PlayerStateListener listener) {
        stateListeners.add(listener);
        if (playing) {
            listener.onPlay(false, 0, mediaPlayer.getCurrentPosition());
        } else if (prepared) {
            listener.onPause(0, mediaPlayer.getCurrentPosition());
        } else if (mediaPlayer != null) {
            listener.onPreparing();
        }
    }

    /** A listener added while a sleep timer runs is told of its start at once. */
    public void addOnSleepTimerStateChangeListener(SleepTimer.OnStateChangeListener listener) {
        timerListeners.add(listener);
        if (sleepTimerStarted) {
            listener.onTimerStart(sleepTimerTime, sleepTimerStartTime, SleepTimer.TimeoutAction.PAUSE);
        }
    }

    public void removeOnPlaybackStateChangeListener(PlayerStateListener listener) {
        stateListeners.remove(listener);
    }

    public void removeOnSleepTimerStateChangeListener(SleepTimer.OnStateChangeListener listener) {
        timerListeners.remove(listener);
    }

    /** Starts a sleep timer of time ms, replacing one that runs; when it runs out, playback pauses. */
    public void startSleepTimer(long time) {
        handler.removeCallbacks(sleepTimeout);
        sleepTimerStarted = true;
        sleepTimerTimeout = false;
        sleepTimerTime = time;
        sleepTimerStartTime = SystemClock.elapsedRealtime();
        handler.postDelayed(sleepTimeout, time);
        tell(timerListeners, listener -> listener.onTimerStart(time, sleepTimerStartTime, SleepTimer.TimeoutAction.PAUSE));
    }

    public void cancelSleepTimer() {
        if (!sleepTimerStarted) {
            return;
        }
        handler.removeCallbacks(sleepTimeout);
        sleepTimerStarted = false;
        endSleepTimer();
    }

    public boolean isSleepTimerStarted() {
        return sleepTimerStarted;
    }

    /** True when the last sleep timer ended by running out, false when it was cancelled. */
    public boolean isSleepTimerTimeout() {
        return sleepTimerTimeout;
    }

    private void onSleepTimerTimeout() {
        sleepTimerStarted = false;
        sleepTimerTimeout = true;
        pause();
        endSleepTimer();
    }

    private void endSleepTimer() {
        tell(timerListeners, SleepTimer.OnStateChangeListener::onTimerEnd);
    }

    private void prepare() {
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioAttributes(new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                .build());
        mediaPlayer.setOnPreparedListener(mp -> {
            prepared = true;
            tell(stateListeners, listener -> {
                listener.onPrepared(0);
                listener.onPrepared(0, mp.getDuration());
            });
            if (playWhenReady) {
                start();
            }
        });
        mediaPlayer.setOnErrorListener((mp, what, extra) -> {
            boolean network = extra == MediaPlayer.MEDIA_ERROR_IO || extra == MediaPlayer.MEDIA_ERROR_TIMED_OUT;
            fail(network ? ERROR_NETWORK : ERROR_PLAYER, "MediaPlayer error " + what + ", " + extra);
            return true;
        });
        mediaPlayer.setOnCompletionListener(mp -> {
            release();
            tell(stateListeners, PlayerStateListener::onStop);
        });
        tell(stateListeners, PlayerStateListener::onPreparing);
        try {
            mediaPlayer.setDataSource(playlist.get(0).getUri());
            mediaPlayer.prepareAsync();
        } catch (IOException | RuntimeException e) {
            fail(ERROR_NETWORK, String.valueOf(e.getMessage()));
        }
    }

    private void start() {
        mediaPlayer.start();
        playing = true;
        long position = mediaPlayer.getCurrentPosition();
        tell(stateListeners, listener -> listener.onPlay(false, 0, position));
    }

    private void fail(int errorCode, String message) {
        release();
        tell(stateListeners, listener -> listener.onError(errorCode, message));
    }

    /** Tells each listener of the event, also when a listener removes or adds one meanwhile. */
    private static <T> void tell(List<T> listeners, Consumer<T> event) {
        for (T listener : new ArrayList<>(listeners)) {
            event.accept(listener);
        }
    }

    private void release() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        prepared = false;
        playing = false;
    }
}
