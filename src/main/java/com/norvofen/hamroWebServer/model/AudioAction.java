/*
 * Fixed set of audio commands, from playback control to volume, plus NONE.
 */
package com.norvofen.hamroWebServer.model;

import androidx.annotation.Keep;

import kotlin.enums.EnumEntriesKt;
import kotlin.enums.EnumEntries;

@Keep
public enum AudioAction {
    PLAY,
    PAUSE,
    SEEK_TO,
    NEXT,
    PREVIOUS,
    VOLUME,
    STOP,
    NONE;

    /**
     * A list of all constants in declaration order, built once from values().
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
