/*
 * Identifies one counter by group and key and forwards increments and reads to the shared backend
 * repository, each returning a Task that the backend completes.
 */
package com.norvofen.everestdb;

import com.google.android.gms.tasks.Task;

/**
 * One server counter: its group (the collection path) and key.
 */
public class CounterKey {
    private final String group;
    private final String key;

    CounterKey(String group, String key) {
        this.group = group;
        this.key = key;
    }

    public String getGroup() {
        return group;
    }

    public String getKey() {
        return key;
    }

    /**
     * Fetched on every call so the current singleton's repository is used.
     */
    private static DatabaseBackend backend() {
        return EverestBackend2.getInstance().repository;
    }

    /** Adds one to the counter; the task gives the new value. */
    public Task<CounterUpdate> increment() {
        return backend().incrementCounter(this);
    }

    /** Reads the counter. */
    public Task<CounterSnapshot> enqueue() {
        return backend().readCounter(this);
    }

    /** Adds one to the counter at once; the task gives the new value. */
    public Task<CounterUpdate> enqueueNow() {
        // Makes the same backend call as increment, so the two methods behave identically.
        return backend().incrementCounter(this);
    }
}
