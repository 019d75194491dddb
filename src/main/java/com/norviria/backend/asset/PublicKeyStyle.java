/*
 * Serializable model tying a name to a KeyStyle, stored under "app/keyboard/kStyle" by annotation
 * and carrying AuditModel's key and account fields. The nested builder collects the name and key
 * style on top of the inherited audit values and hands them to the full constructor in build().
 */
package com.norviria.backend.asset;

import baseModel.Account;
import baseModel.AuditModel;

import com.norviria.backend.theme.KeyStyle;

import java.io.Serializable;

import storage.CollectionPath;

@CollectionPath(value = "app/keyboard/kStyle")
public class PublicKeyStyle extends AuditModel implements Serializable {

    private String name;
    private KeyStyle keyStyle;


    public PublicKeyStyle() {

    }


    public KeyStyle getKeyStyle() {
        return keyStyle;
    }

    public String getName() {
        return name;
    }

    public void setKeyStyle(KeyStyle keyStyle) {
        this.keyStyle = keyStyle;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Audit values go to AuditModel; the name and key style are stored as given.
     */
    public PublicKeyStyle(String key, Account createdBy, Account lastUpdatedBy, String name, KeyStyle keyStyle) {
        super(key, createdBy, lastUpdatedBy);
        this.name = name;
        this.keyStyle = keyStyle;

    }

    /**
     * AuditModel.Builder is parameterized with this builder class itself.
     */
    public static class KeyStyleBuilder extends AuditModel.Builder<KeyStyleBuilder> {
        protected String name;
        protected KeyStyle keyStyle;


        @Override
        public PublicKeyStyle build() {
            return new PublicKeyStyle(key, createdBy, lastUpdatedBy, name, keyStyle);
        }

        /**
         * Despite its name, this sets the builder's key style.
         */
        public KeyStyleBuilder image(KeyStyle keyStyle) {

            this.keyStyle = keyStyle;
            return this;
        }

        public KeyStyleBuilder name(String name) {
            this.name = name;
            return this;
        }

        public KeyStyleBuilder(Class<KeyStyleBuilder> baseBuilderClass, String name, KeyStyle keyStyle) {
            super(baseBuilderClass);
            this.name = name;
            this.keyStyle = keyStyle;

        }
    }
}
