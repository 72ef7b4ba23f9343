package com.calteto.radionamkin.network;

/**
 * The kinds of home post; HomePostAdapter compares their names with AdMob.getAdType().
 */
public enum AdType {
    /**
     * Matched by name(), so renaming a constant or changing its case breaks the match with
     * ad_type.
     */
    image,
    text,
    textAndImage
}
