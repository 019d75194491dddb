/*
 * Reference to a document bucket that creates DocumentReferences for its keys and sends reads,
 * live queries and listeners through the shared backend repository. Whether the references it
 * creates are local-only is decided from the bucket path by RecordMapper.isLocalKey.
 */
package com.norvofen.everestdb;

import com.google.android.gms.tasks.Task;

import app.util.IdGenerator;

/**
 * A bucket (collection) of documents by its path. Paths starting "local/" stay on the device.
 */
public class BucketKey extends DatabaseOperation {
    final String bucket;

    public BucketKey(String bucket) {
        super(bucket);
        this.bucket = bucket;
        this.path = bucket;
    }

    @Override
    String getTarget() {
        return bucket;
    }

    /**
     * Looked up on every call rather than stored, so each operation uses whatever repository the
     * current singleton holds.
     */
    private static EverestDbServiceImpl backend() {
        return EverestBackend2.getInstance().repository;
    }

    public DocumentReference document(String key) {
        return new DocumentReference(backend(), this, key, RecordMapper.isLocalKey(bucket));
    }

    public DocumentReference child(String key) {
        return document(key);
    }

    public DocumentReference newDocument() {
        // Each call draws a fresh key from IdGenerator.randomId, so the document does not have to
        // exist yet.
        return document(IdGenerator.randomId());
    }

    /**
     * The bucket's documents: the local copy for local buckets, else the server's.
     */
    @Override
    public Task<ChangeBatch> run() {
        return backend().runOperation(this);
    }

    public Task<ChangeBatch> get() {
        return run();
    }

    public LiveCollection asLiveData(Class modelClass) {
        return backend().newQuery(this, modelClass);
    }

    public SnapshotChangeListener listen(OperationCallback callback) {
        return execute(callback);
    }
}
