/*
 * A LiveCollection with DocumentSnapshot as its model class, so it emits the raw snapshots instead
 * of converting each document into a model object.
 */
package com.norvofen.everestdb;

import com.norvofen.everestdb.db.EverestObjectDao;

public class SnapshotLiveCollection extends LiveCollection {
    public SnapshotLiveCollection(BucketKey collection, DatabaseBackend database, DocumentChangeDispatcher dispatcher, AppExecutors executor, EverestObjectDao localDb) {
        super(DocumentSnapshot.class,collection, database, dispatcher, executor, localDb);
    }
}
