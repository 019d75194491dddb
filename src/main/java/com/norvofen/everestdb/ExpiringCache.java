/*
 * Stores a time-to-live in milliseconds, so 5 minutes becomes 300000, next to an ArrayMap of
 * entries.
 */
package com.norvofen.everestdb;

import androidx.collection.ArrayMap;

import java.util.concurrent.TimeUnit;

/**
 * Cache with a fixed time-to-live.
 */
public class ExpiringCache {
    private final long ttlMillis;
    private ArrayMap entries = new ArrayMap();

    public ExpiringCache(int time, TimeUnit timeUnit) {
        this.ttlMillis = timeUnit.toMillis(time);
    }
}
