/*
 * A handle to one document in a bucket, holding the backend, the bucket key, the path and a
 * local-only flag. delete, get and update hand the reference to DatabaseBackend. set first
 * normalizes its value through DataConverter, requires a map, strips model bookkeeping fields, and
 * then writes through update, so every write reaches writeValue.
 */
package com.norvofen.everestdb;

import com.google.android.gms.tasks.Task;

import java.util.HashMap;
import java.util.Map;

public class DocumentReference {
    private final DatabaseBackend database;
    private final BucketKey collection;
    private final String documentId;
    private final String path;
    private final boolean localOnly;

    DocumentReference(DatabaseBackend database, BucketKey bucketKey, String path, boolean localOnly) {
        this.collection = bucketKey;
        // The document id is the bucket key's target.
        this.documentId = bucketKey.getTarget();
        this.path = path;
        this.database = database;
        this.localOnly = localOnly;
    }

    public Task<ChangeBatch> delete() {
        return database.removeValue(this);
    }

    public Task<DocumentSnapshot> get() {
        return database.getValue(this);
    }

    public String getPath() {
        return path;
    }

    public BucketKey getCollection() {
        return collection;
    }

    public String getDocumentId() {
        return documentId;
    }

    boolean isLocalOnly() {
        return localOnly;
    }

    public Task<DocumentSnapshot> set(Object value) {
        Object normalized = DataConverter.normalize(value);
        // DataConverter must yield a HashMap. A list or a primitive throws
        // IllegalArgumentException before anything is written.
        if (!(normalized instanceof HashMap)) {
            throw new IllegalArgumentException("Can't set a document's data to an array or primitive");
        }

        HashMap<String, Object> map = (HashMap<String, Object>) normalized;
        // a model's key and timestamp fields are not written with the data
        if (value instanceof EverestModel) {
            map.remove("key");
            map.remove("createdAt");
            map.remove("updatedAt");
        }
        return update(map);
    }

    public Task<DocumentSnapshot> update(Map values) {
        return database.writeValue(this, values, EntityResult.empty());
    }
}
