/*
 * E-card item that adds an Option to the inherited name. Its builder extends EcardItem.Builder
 * with its own type, so name() and option() can be chained, and it overrides build() to return an
 * EcardMessageItem.
 */
package com.norviria.backend.ecards;

import com.norviria.backend.utils.Option;

import java.io.Serializable;

public class EcardMessageItem extends EcardItem implements Serializable {
    private Option option;

    public EcardMessageItem(String name, Option option) {
        super(name);
        this.option = option;
    }

    /**
     * Leaves option null.
     */
    public EcardMessageItem(String name) {
        super(name);
    }

    public Option getOptions() {
        return option;
    }

    public void setOptions(Option options) {
        this.option = options;
    }

    public static class EcardMessageItemBuilder extends EcardItem.Builder<EcardMessageItemBuilder> {

        protected Option option;

        public EcardMessageItemBuilder(Class<EcardMessageItemBuilder> baseBuilderClass, String name, Option option) {
            super(baseBuilderClass, name);
            this.option = option;
        }

        /**
         * Returns this directly, while the inherited name() returns it through
         * baseBuilderClass.cast.
         */
        public EcardMessageItemBuilder option(Option option) {

            this.option = option;
            return this;
        }

        @Override
        public EcardMessageItem build() {
            // Passes the option on, so the built item is always a message item rather than a plain
            // EcardItem.
            return new EcardMessageItem(name, option);
        }
    }
}
