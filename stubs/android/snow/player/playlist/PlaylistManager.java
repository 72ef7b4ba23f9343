/*
 * Replacement for the snow.player music player library, which no registry here serves: a small
 * working player written from the app's calls (see PlayerClient).
 */
package snow.player.playlist;

/**
 * What holds the current playlist; listeners get it with onPlaylistChanged.
 */
public interface PlaylistManager {
}
