/*
 * Serializable container for three e-card parts: a message item, a name item and a photo item. Its
 * builder creates one Ecard up front and writes directly into that object's fields.
 */
package com.norviria.backend.ecards;

import java.io.Serializable;

public class Ecard implements Serializable {
    private EcardMessageItem messageItem;
    private EcardItem name;
    private EcardPhotoItem photo;


    public EcardMessageItem getMessageItem() {
        return messageItem;
    }

    public EcardItem getName() {
        return name;
    }

    public EcardPhotoItem getPhoto() {
        return photo;
    }


    public void setMessageItem(EcardMessageItem messageItem) {
        this.messageItem = messageItem;
    }

    public void setName(EcardItem name) {
        this.name = name;
    }

    public void setPhoto(EcardPhotoItem photo) {
        this.photo = photo;
    }

    public static class Builder {
        /**
         * The single Ecard this builder fills; every setter mutates it in place.
         */
        Ecard ecard;

        public Builder() {
            ecard = new Ecard();
        }

        /**
         * Returns the same instance on every call, so builder calls made after build() also change
         * Ecards already returned.
         */
        public Ecard build() {
            return ecard;
        }

        /**
         * Sets the message item, despite the spelling of the method name.
         */
        public Builder messageIem(EcardMessageItem messageItem) {

            ecard.messageItem = messageItem;
            return this;
        }

        public Builder name(EcardItem name) {
            ecard.name = name;
            return this;

        }

        public Builder photo(EcardPhotoItem photo) {
            ecard.photo = photo;
            return this;

        }

    }


}
