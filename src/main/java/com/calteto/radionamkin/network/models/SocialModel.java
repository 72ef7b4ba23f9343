package com.calteto.radionamkin.network.models;

import com.calteto.radionamkin.adapters.SocialType;

/**
 * One entry of the social list: its icon, name, link and the kind of link.
 */
public class SocialModel {

    /**
     * A drawable resource id, such as R.drawable.facebook_icon.
     */
    private final int drawable;
    private final String name;
    /**
     * Not always a link: an email address for EMAIL, and the message text for WHATSAPP and SMS, as
     * SocialFragment fills it.
     */
    private final String url;
    private final SocialType type;

    public SocialModel(int drawable, String name, String url, SocialType type) {
        this.drawable = drawable;
        this.name = name;
        this.url = url;
        this.type = type;
    }

    public int getDrawable() {
        return drawable;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public SocialType getType() {
        return type;
    }
}
