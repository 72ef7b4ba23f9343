/*
 * Replacement for the snow.player music player library, which no registry here serves: a small
 * working player written from the app's calls (see PlayerClient).
 */
package snow.player.audio;

/**
 * One playable item: a title and the uri of its audio, for example a radio stream.
 */
public class MusicItem {
    private final String title;
    private final String uri;

    public MusicItem(String title, String uri) {
        this.title = title;
        this.uri = uri;
    }

    public String getTitle() {
        return title;
    }

    public String getUri() {
        return uri;
    }
}
