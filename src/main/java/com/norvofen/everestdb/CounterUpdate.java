/*
 * Immutable counter value returned after an increment, created only inside the package.
 */
package com.norvofen.everestdb;

/**
 * A counter's new value after an increment.
 */
public class CounterUpdate {
    private final long count;

    CounterUpdate(long count) {
        this.count = count;
    }

    public long getCount() {
        return count;
    }
}
