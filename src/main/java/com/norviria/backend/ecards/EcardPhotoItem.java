/*
 * E-card item that adds a photo URL to the inherited name. Its Builder extends EcardItem.Builder
 * with its own type and overrides build() to return an EcardPhotoItem that carries the URL.
 */
package com.norviria.backend.ecards;

import java.io.Serializable;

public class EcardPhotoItem extends EcardItem implements Serializable {
    private String photoUrl;

    public EcardPhotoItem(String name, String photoUrl) {
        super(name);
        this.photoUrl = photoUrl;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    /**
     * Leaves photoUrl null.
     */
    public EcardPhotoItem(String name) {
        super(name);
    }

    /**
     * Shares its simple name with EcardItem.Builder; inside this class, the unqualified Builder
     * means this nested type.
     */
    public static class Builder extends EcardItem.Builder<Builder> {
        protected String photoUrl;

        public Builder(Class<Builder> baseBuilderClass, String name, String photoUrl) {
            super(baseBuilderClass, name);
            this.photoUrl = photoUrl;
        }

        /**
         * Returns this directly, while the inherited name() returns it through
         * baseBuilderClass.cast.
         */
        public Builder photourl(String url) {
            this.photoUrl = url;
            return this;
        }

        @Override
        public EcardPhotoItem build() {
            return new EcardPhotoItem(name, photoUrl);
        }
    }
}
