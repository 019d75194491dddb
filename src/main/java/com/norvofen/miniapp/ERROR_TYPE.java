package com.norvofen.miniapp;

import androidx.annotation.Keep;

import enums.EnumEntriesHelper;
import enums.EnumEntryList;

@Keep
public enum ERROR_TYPE {
    NETWORK_ERROR,
    SERVER_ERROR,
    UNKOWN_ERROR,
    EMPTY_CONTENT,
    INFO;

    private static final EnumEntryList $ENTRIES = EnumEntriesHelper.create(values());

    public static EnumEntryList getEntries() {
        return $ENTRIES;
    }
}
