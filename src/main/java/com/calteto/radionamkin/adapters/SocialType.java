/*
 * The kinds of social link, each passed with its URL to SocialItemClickListener.
 */
package com.calteto.radionamkin.adapters;

public enum SocialType {
    FACEBOOK,
    YOUTUBE,
    INSTAGRAM,
    TELEGRAM,
    TWITTER,
    WEBSITE,
    EMAIL,
    WHATSAPP,
    SMS,

}
