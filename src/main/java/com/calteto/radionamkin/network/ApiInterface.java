package com.calteto.radionamkin.network;

import com.calteto.radionamkin.network.models.AdMob;
import com.calteto.radionamkin.network.models.NewsPaper;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Endpoints under ApiClient's base URL; each answer is parsed by Gson into a list.
 */
public interface ApiInterface {

    /**
     * The home posts of one admin that run on date (yyyy-MM-dd).
     */
    @GET("get_ads.php")
    Call<List<AdMob>> getAdMobs(@Query("date") String date, @Query("admin_id") String adminId);

    /**
     * All news of one category, for example "news" from NewsFragment.
     */
    @GET("get_news.php")
    Call<List<NewsPaper>> getNewsPapers(@Query("category") String category);
}
