package com.norvofen.everestdb;

import androidx.collection.a_2;

import java.util.concurrent.TimeUnit;

/**
 * Cache with a fixed time-to-live.
 */
public class ExpiringCache {
    private final long ttlMillis;
    private a_2 entries = new a_2();

    public ExpiringCache(int time, TimeUnit timeUnit) {
        // Stored in milliseconds; for example, 5 MINUTES becomes 300000.
        this.ttlMillis = timeUnit.toMillis(time);
    }
}
