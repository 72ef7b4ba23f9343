package com.calteto.radionamkin;

import android.app.Application;

import com.calteto.radionamkin.player.PersistentPlayer;

/**
 * The application: keeps its instance for code that has no context of its own and makes the one
 * player client that every screen shares.
 */
public class App extends Application {

    /**
     * Set in onCreate, so getInstance returns null before Android has created the application
     * object.
     */
    private static App instance;

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        PersistentPlayer.init(this);
    }
}
