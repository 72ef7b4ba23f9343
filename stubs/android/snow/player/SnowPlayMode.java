/*
 * Replacement for the snow.player music player library, which no registry here serves: a small
 * working player written from the app's calls (see PlayerClient).
 */
package snow.player;

public enum SnowPlayMode {
    SEQUENTIAL, LOOP, SHUFFLE
}
