package com.calteto.radionamkin.network;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The Retrofit client of the app's backend.
 */
public class ApiClient {

    /**
     * Relative paths such as get_ads.php resolve against this; Retrofit requires the trailing
     * slash.
     */
    private static final String BASE_URL = "http://backend.example/";
    /**
     * Built on the first call to getClient and then reused.
     */
    private static Retrofit retrofit;

    public static Retrofit getClient() {
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    .addConverterFactory(GsonConverterFactory.create())
                    // Answers come on the main thread, where the view models set their LiveData.
                    .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                    .build();
        }
        return retrofit;
    }
}
