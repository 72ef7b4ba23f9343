/*
 * Replacement for the snow.player music player library, which no registry here serves: a small
 * working player written from the app's calls (see PlayerClient).
 */
package snow.player;

import snow.player.audio.MusicItem;
import snow.player.playlist.PlaylistManager;

/**
 * Hears every change of the player's state; PlayerClient calls the methods on the main thread.
 */
public interface PlayerStateListener {
    void onPlay(boolean isNewStart, int musicIndex, long positionInMillis);

    void onPause(int musicIndex, long positionInMillis);

    /** The item played to its end, or the stream ended. */
    void onStop();

    void onShutdown();

    /** errorCode is PlayerClient.ERROR_NETWORK or PlayerClient.ERROR_PLAYER. */
    void onError(int errorCode, String errorMessage);

    void onPlaylistChanged(PlaylistManager playlistManager, int playPosition);

    void onPlayingMusicItemChanged(MusicItem musicItem, int musicIndex, int playProgress);

    void onPrepared(int musicIndex);

    void onPreparing();

    void onPrepared(int musicIndex, int duration);

    void onPlayModeChanged(SnowPlayMode playMode);

    void onSpeedChanged(float speed, int musicIndex, long positionInMillis);

    void onBufferedProgressChanged(int bufferedProgress);

    void onStalledChanged(boolean stalled, int musicIndex, long positionInMillis);

    void onRepeat(MusicItem musicItem, long repeatTime);

    void onSeekComplete(int musicIndex, long positionInMillis, boolean stalled);

    void onVolumeChanged(float volume);
}
