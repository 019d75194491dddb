/*
 * Holds a title, image and deeplink for a piece of content and converts them to and from a string
 * map keyed "title", "image" and "deeplink"; the chainable title, image and deeplink methods set a
 * field and return the same object.
 */
package com.norvofen.everestdb.entities;

import android.text.TextUtils;

import androidx.annotation.Keep;

import java.util.HashMap;
import java.util.Map;

@Keep
public class ContentMetadata {
    private String title;
    private String image;
    private String deeplink;

    /**
     * A key missing from the map leaves its field null, and a null map throws
     * NullPointerException.
     */
    public static ContentMetadata create(Map<String, String> map) {
        ContentMetadata object = new ContentMetadata();
        object.setTitle(map.get("title"));
        object.setImage(map.get("image"));
        object.setDeeplink(map.get("deeplink"));
        return object;
    }

    public String getDeeplink() {
        return deeplink;
    }

    public void setDeeplink(String deeplink) {
        this.deeplink = deeplink;
    }

    public ContentMetadata deeplink(String deeplink) {
        setDeeplink(deeplink);
        return this;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public ContentMetadata image(String image) {
        setImage(image);
        return this;
    }

    /**
     * Leaves out any field that is null or empty. A metadata object with only a title yields a
     * one-entry map, and create on that map gives null, not an empty string, for the other two
     * fields.
     */
    public Map<String, String> getMap() {
        Map<String, String> map = new HashMap<>();
        if (!TextUtils.isEmpty(title)) {
            map.put("title", title);
        }
        if (!TextUtils.isEmpty(image)) {
            map.put("image", image);
        }
        if (!TextUtils.isEmpty(deeplink)) {
            map.put("deeplink", deeplink);
        }
        return map;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public ContentMetadata title(String title) {
        setTitle(title);
        return this;
    }

}
