/*
 * Read-only serializable holder of an image's URL; nothing here sets it, so it stays null unless
 * deserialisation fills it.
 */
package com.norviria.backend.utils;

import java.io.Serializable;

/**
 * An image stored on the server, as embedded in a backend model.
 */
public class Image implements Serializable {
    private String photoUrl;

    public String getPhotoUrl() {
        return photoUrl;
    }
}
