/*
 * Subscription steps from starting a purchase to cancellation, with NONE as a neutral value.
 */
package com.norvofen.hamroWebServer.model;

import androidx.annotation.Keep;

import kotlin.enums.EnumEntriesKt;
import kotlin.enums.EnumEntries;

@Keep
public enum SubscriptionAction {
    INIT_PURCHASE,
    QUERY_SUBSCRIPTION,
    PURCHASED,
    CANCELED,
    NONE;

    /**
     * A shared entries list built once from values() at class load.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
