package com.norvofen.hamroWebServer.model;

import androidx.annotation.Keep;

import enums.EnumEntriesHelper;
import enums.EnumEntryList;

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
     * Built once from values(), so getEntries hands every caller this same list.
     */
    private static final EnumEntryList $ENTRIES = EnumEntriesHelper.create(values());

    public static EnumEntryList getEntries() {
        return $ENTRIES;
    }
}
