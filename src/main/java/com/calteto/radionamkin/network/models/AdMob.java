package com.calteto.radionamkin.network.models;

import com.google.gson.annotations.SerializedName;

/**
 * One home post as the backend sends it; adType is the name of a network.AdType.
 */
public class AdMob {

    /**
     * Expected to be one of AdType's names: image, text or textAndImage.
     */
    @SerializedName("ad_type")
    private String adType;
    @SerializedName("images")
    private String images;
    @SerializedName("ad_link")
    private String adLink;
    @SerializedName("title")
    private String title;
    @SerializedName("description")
    private String description;

    /**
     * Gson fills fields by their SerializedName; any key missing from the answer leaves its field
     * null.
     */
    public String getAdType() {
        return adType;
    }

    public String getImages() {
        return images;
    }

    public String getAdLink() {
        return adLink;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }
}
