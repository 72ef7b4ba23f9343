/*
 * Replacement for the snow.player music player library, which no registry here serves: a small
 * working player written from the app's calls (see PlayerClient).
 */
package snow.player.audio;

/**
 * One playable item: the uri of its audio, for example a radio stream.
 */
public class MusicItem {
    private final String uri;

    public MusicItem(String uri) {
        this.uri = uri;
    }

    public String getUri() {
        return uri;
    }
}
