/*
 * Fetches today's AdMob records for a configured admin id from the server and exposes them to the
 * UI through LiveData. loadAdmobPost builds the Retrofit call, getCurrentTime supplies the date
 * argument, and the asynchronous callback writes into data and error. A successful load clears
 * error to an empty string, and a transport failure sets a message.
 */
package com.calteto.radionamkin.viewmodels;

import android.util.Log;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.calteto.radionamkin.App;
import com.calteto.radionamkin.R;
import com.calteto.radionamkin.network.ApiClient;
import com.calteto.radionamkin.network.ApiInterface;
import com.calteto.radionamkin.network.models.AdMob;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class HomeFragViewModel extends ViewModel {
    public MutableLiveData<List<AdMob>> data = new MutableLiveData<>();
    public MutableLiveData<String> error = new MutableLiveData<>();
    public HomeFragViewModel() {
    }
    public void loadAdmobPost() {
        Retrofit retrofit = ApiClient.getClient();
        ApiInterface apiInterface = retrofit.create(ApiInterface.class);
        Call<List<AdMob>> call = apiInterface.getAdMobs(getCurrentTime(), App.getInstance().getString(R.string.adminId));
        call.enqueue(new Callback<List<AdMob>>() {
            @Override
            public void onResponse(Call<List<AdMob>> call, Response<List<AdMob>> response) {
                // Only an exact 200 counts as success; any other status code, including other 2xx
                // codes, leaves both LiveData values unchanged.
                if (response.code() == 200) {
                    List<AdMob> posts = response.body();
                    Log.e("listtt", String.valueOf(posts.size()));
                    // setValue must run on the main thread, which holds here because Retrofit on
                    // Android delivers enqueue callbacks there.
                    data.setValue(posts);
                    error.setValue("");
                }
            }
            @Override
            public void onFailure(Call<List<AdMob>> call, Throwable t) {
                t.printStackTrace();
                error.setValue("Something Went Wrong");
            }
        });
    }
    private String getCurrentTime() {
        Date currentTime = Calendar.getInstance().getTime();
        // Uses the device's default time zone and locale with zero padding, so month 3 day 5
        // formats as a "-03-05" suffix.
        SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd");
        Log.e("currentTime", "getCurrentTime: " + timeFormat.format(currentTime));
        return timeFormat.format(currentTime);
    }
}
