package com.calteto.radionamkin.player;

import android.app.Service;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.os.IBinder;

import com.calteto.radionamkin.viewmodels.NetworkConnectionViewModel;

/**
 * Watches the device's connectivity while it runs and hands each change, and the state at its
 * start, to NetworkConnectionViewModel.connected.
 */
public class InternetConnectivityService extends Service {

    private ConnectivityManager connectivityManager;
    /**
     * Null until the first post, so the first state is always handed on.
     */
    private Boolean lastConnected;

    private final ConnectivityManager.NetworkCallback networkCallback = new ConnectivityManager.NetworkCallback() {
        @Override
        public void onAvailable(Network network) {
            post(true);
        }

        @Override
        public void onLost(Network network) {
            post(false);
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        // Posted before registering: this gives the start state even when offline, which the
        // callback would not report.
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        post(activeNetwork != null && activeNetwork.isConnected());
        // A default network that is already present is reported through onAvailable; post drops it
        // as unchanged.
        connectivityManager.registerDefaultNetworkCallback(networkCallback);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY: if the system kills the service, it is recreated later, with a null
        // intent.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        // Matches the registration in onCreate; without it the callback would outlive the service.
        connectivityManager.unregisterNetworkCallback(networkCallback);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Only a change is handed on: registering the callback reports the network that is already
     * there, which the screens must not take for a reconnect.
     */
    private void post(boolean connected) {
        if (lastConnected == null || lastConnected != connected) {
            lastConnected = connected;
            // postValue because the callback runs off the main thread; quick successive posts can
            // merge into the last.
            NetworkConnectionViewModel.connected.postValue(connected);
        }
    }
}
