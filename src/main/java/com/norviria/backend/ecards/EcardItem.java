/*
 * Serializable named e-card element, used as the base class for message and photo items. Its
 * generic builder stores the name and returns itself typed as the subclass builder T, so chained
 * calls keep the subclass's methods.
 */
package com.norviria.backend.ecards;

import java.io.Serializable;

public class EcardItem implements Serializable {
    private String name;

    public EcardItem(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public static class Builder<T> {
        /**
         * Must be the runtime class of the builder itself, because name() casts this to it.
         */
        protected Class<T> baseBuilderClass;

        protected String name;


        public EcardItem build() {
            return new EcardItem(name);
        }

        public T name(String name) {
            this.name = name;
            // Class.cast throws ClassCastException if this builder is not an instance of
            // baseBuilderClass.
            return baseBuilderClass.cast(this);
        }


        public Builder(Class<T> baseBuilderClass, String name) {
            this.baseBuilderClass = baseBuilderClass;
            this.name = name;
        }
    }
}
