package com.norvofen.hamroWebServer.model;

import androidx.annotation.Keep;

import enums.EnumEntriesHelper;
import enums.EnumEntryList;

@Keep
public enum AudioStatus {
    PREPARING,
    PLAYING,
    PAUSED,
    STOPPED,
    ERROR,
    NONE;

    private static final EnumEntryList $ENTRIES = EnumEntriesHelper.create(values());

    public static EnumEntryList getEntries() {
        return $ENTRIES;
    }
}
