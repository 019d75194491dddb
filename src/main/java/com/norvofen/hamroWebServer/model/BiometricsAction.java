package com.norvofen.hamroWebServer.model;

import androidx.annotation.Keep;

import enums.EnumEntriesHelper;
import enums.EnumEntryList;

@Keep
public enum BiometricsAction {
    SET_BIOMETRICS,
    HAS_BIOMETRICS,
    SHOW_BIOMETRICS,
    PIN_CHANGED;

    private static final EnumEntryList $ENTRIES = EnumEntriesHelper.create(values());

    public static EnumEntryList getEntries() {
        return $ENTRIES;
    }
}
