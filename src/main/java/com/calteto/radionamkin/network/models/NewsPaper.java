/*
 * Maps one JSON news object to fields through the new_* keys for Gson. The getters return the
 * values unchanged, or null when the backend omitted a key.
 */
package com.calteto.radionamkin.network.models;

import com.google.gson.annotations.SerializedName;

/**
 * One news item as the backend sends it.
 */
public class NewsPaper {

    @SerializedName("new_title")
    private String newTitle;
    @SerializedName("new_desc")
    private String newDesc;
    @SerializedName("new_image")
    private String newImage;
    @SerializedName("new_url")
    private String newURL;

    public String getNewTitle() {
        return newTitle;
    }

    public String getNewDesc() {
        return newDesc;
    }

    public String getNewImage() {
        return newImage;
    }

    public String getNewURL() {
        return newURL;
    }
}
