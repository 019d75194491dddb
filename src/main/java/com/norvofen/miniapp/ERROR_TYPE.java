/*
 * Categories used to classify failures, plus EMPTY_CONTENT and an INFO level.
 */
package com.norvofen.miniapp;

import androidx.annotation.Keep;

import kotlin.enums.EnumEntriesKt;
import kotlin.enums.EnumEntries;

@Keep
public enum ERROR_TYPE {
    NETWORK_ERROR,
    SERVER_ERROR,
    UNKOWN_ERROR,
    EMPTY_CONTENT,
    INFO;

    /**
     * Created once from values(), so getEntries returns the same list on each call.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
