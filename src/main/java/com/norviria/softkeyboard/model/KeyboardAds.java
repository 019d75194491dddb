/*
 * Plain data object for Gson. The no-argument constructor and private fields let Gson fill it, and
 * absent keys leave the strings null, the ratio 0 and ad false.
 */
package com.norviria.softkeyboard.model;

import android.text.TextUtils;

/**
 * The top bar's banner, read with Gson from the remote-config value "keyboard_ads".
 */
public class KeyboardAds {
    private String title;
    private String subTitle;
    private String deeplink;
    private String imageUrl;
    private double imageRatio;
    private String advertiser;
    private boolean ad;

    public KeyboardAds() {
    }

    public String getTitle() {
        return title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getDeeplink() {
        return deeplink;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public double getImageRatio() {
        return imageRatio;
    }

    public String getAdvertiser() {
        return advertiser;
    }

    public boolean isAd() {
        return ad;
    }

    /**
     * A banner with no title, subtitle or image shows the built-in logo.
     */
    public boolean isEmpty() {
        // TextUtils.isEmpty treats null and "" alike, so a banner with only a deeplink or an
        // advertiser still counts as empty.
        return TextUtils.isEmpty(title) && TextUtils.isEmpty(subTitle) && TextUtils.isEmpty(imageUrl);
    }
}
