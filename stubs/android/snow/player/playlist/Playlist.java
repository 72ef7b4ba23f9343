/*
 * Replacement for the snow.player music player library, which no registry here serves: a small
 * working player written from the app's calls (see PlayerClient).
 */
package snow.player.playlist;

import java.util.ArrayList;
import java.util.List;

import snow.player.audio.MusicItem;

public class Playlist {
    private final List<MusicItem> items;

    public Playlist(List<MusicItem> items) {
        this.items = new ArrayList<>(items);
    }

    public MusicItem get(int index) {
        return items.get(index);
    }

    public int size() {
        return items.size();
    }
}
