/*
 * Immutable counter value read from the server; only package code can create one, through the of
 * factory.
 */
package com.norvofen.everestdb;

/**
 * A counter's value as read from the server.
 */
public class CounterSnapshot {
    private final long count;

    private CounterSnapshot(long count) {
        this.count = count;
    }

    static CounterSnapshot of(long count) {
        return new CounterSnapshot(count);
    }

    public long getCount() {
        return count;
    }
}
