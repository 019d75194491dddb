/*
 * The four biometrics operations; unlike the audio and subscription enums, there is no NONE.
 */
package com.norvofen.hamroWebServer.model;

import androidx.annotation.Keep;

import kotlin.enums.EnumEntriesKt;
import kotlin.enums.EnumEntries;

@Keep
public enum BiometricsAction {
    SET_BIOMETRICS,
    HAS_BIOMETRICS,
    SHOW_BIOMETRICS,
    PIN_CHANGED;

    /**
     * A list of the four constants in declaration order, created once.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
