/*
 * String labels for user actions, held as constants on an annotation type with source retention.
 * The constants can be used wherever a compile-time string is needed, and the Companion field
 * exposes a single shared holder instance.
 */
package com.norvofen.everestdb.adapter;

import androidx.annotation.Keep;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Provides a common vocabulary of string labels used to convey user actions.
 */
@Keep
@Retention(RetentionPolicy.SOURCE)
public @interface Interaction {

    String MANAGE_ADDRESS = "manage_address";
    String UPDATE_ADDRESS = "update_address";
    String SELECT_ADDRESS = "select_address";
    String NEW_ADDRESS = "new_address";
    String PAY_NOW = "pay_now";
    InteractionCompanion Companion = InteractionCompanion.INSTANCE;

    final class InteractionCompanion {
        static final InteractionCompanion INSTANCE = new InteractionCompanion();

        private InteractionCompanion() {
        }
    }

}
