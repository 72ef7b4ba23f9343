package com.calteto.radionamkin.player;

import android.content.Context;

import com.calteto.radionamkin.R;

import java.util.Collections;

import snow.player.PlayerClient;
import snow.player.audio.MusicItem;
import snow.player.playlist.Playlist;

/**
 * Holds the player client that lives as long as the app, so that every screen and the wake-up
 * alarm drive the same playback.
 */
public class PersistentPlayer {

    /**
     * The application context, from App, so holding it statically keeps no screen alive.
     */
    private static Context context;
    private static PlayerClient playerClient;

    /**
     * Called once by App; until then getPlayerClient returns null.
     */
    public static void init(Context appContext) {
        context = appContext;
        // Made once per process; every caller of getPlayerClient shares this instance.
        playerClient = new PlayerClient();
    }

    public static PlayerClient getPlayerClient() {
        return playerClient;
    }

    /**
     * A playlist of the one radio stream, R.string.stream_url.
     */
    public static Playlist createPlayList() {
        // Needs init first, since context is null before it.
        MusicItem stream = new MusicItem(context.getString(R.string.stream_url));
        // A list of one item: the stream is all there is to play.
        return new Playlist(Collections.singletonList(stream));
    }
}
