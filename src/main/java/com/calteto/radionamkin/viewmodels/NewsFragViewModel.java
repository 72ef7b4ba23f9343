/*
 * Loads the newspapers for one category from the server and publishes the list through allNews for
 * observers. Each getAllNews call starts a new asynchronous request, and the last response to
 * arrive sets the value.
 */
package com.calteto.radionamkin.viewmodels;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.calteto.radionamkin.network.ApiClient;
import com.calteto.radionamkin.network.ApiInterface;
import com.calteto.radionamkin.network.models.NewsPaper;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class NewsFragViewModel extends ViewModel {
    public MutableLiveData<List<NewsPaper>> allNews = new MutableLiveData<>();
    public void getAllNews(String category) {
        Retrofit retrofit = ApiClient.getClient();
        ApiInterface apiInterface = retrofit.create(ApiInterface.class);
        Call<List<NewsPaper>> call = apiInterface.getNewsPapers(category);
        call.enqueue(new Callback<List<NewsPaper>>() {
            @Override
            public void onResponse(Call<List<NewsPaper>> call, Response<List<NewsPaper>> response) {
                if (response.code() == 200) {
                    List<NewsPaper> papers = response.body();
                    // postValue is safe from any thread and hands the list to observers on the
                    // main thread; rapid posts may coalesce so only the latest is seen.
                    allNews.postValue(papers);
                }
            }
            @Override
            public void onFailure(Call<List<NewsPaper>> call, Throwable t) {
                // Failures are only printed, so allNews keeps its previous value and no error
                // state is exposed.
                t.printStackTrace();
            }
        });
    }
}
