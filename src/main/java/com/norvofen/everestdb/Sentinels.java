package com.norvofen.everestdb;

/**
 * Sentinel values.
 */
public abstract class Sentinels {

    /**
     * Distinct objects compared by identity, so no other value equals them.
     */
    static final Object NULL_SENTINEL = new Object();
    static final Object DELETED_SENTINEL = new Object();

    /**
     * Helper to get null sentinel.
     */
    public static Object getNullSentinel() {
        return NULL_SENTINEL;
    }
}
