/*
 * A query on one bucket, identified by its path string, whose get returns a Task for a snapshot.
 */
package com.norvofen.everestdb;

import com.google.android.gms.tasks.Task;

/**
 * A query on one bucket, named by its path.
 */
public interface Query {
    Task<QuerySnapshot> get();

    String getId();
}
