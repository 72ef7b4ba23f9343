package com.calteto.radionamkin.viewmodels;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * Gives a screen the device's connectivity, true when connected.
 */
public class NetworkConnectionViewModel extends ViewModel {

    /**
     * One value for the whole app, posted by InternetConnectivityService.
     */
    public static final MutableLiveData<Boolean> connected = new MutableLiveData<>();

    /**
     * Every instance returns the same static LiveData; it has no value, and observers get nothing,
     * until the service posts.
     */
    public LiveData<Boolean> getConnected() {
        return connected;
    }
}
