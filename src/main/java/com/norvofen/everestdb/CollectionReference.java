/*
 * Names a group of counters by path and creates a CounterKey for any key in it; it holds no other
 * state.
 */
package com.norvofen.everestdb;

/**
 * A group of server counters by its path.
 */
public class CollectionReference {
    private final String path;

    public CollectionReference(String path) {
        this.path = path;
    }

    public CounterKey document(String key) {
        return new CounterKey(path, key);
    }
}
