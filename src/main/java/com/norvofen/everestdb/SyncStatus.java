/*
 * An immutable record of one step in a bucket's sync, created only through the three factory
 * methods. started and completed carry a null error, while failed carries the error text it is
 * given. The remote flag is stored exactly as the caller passes it. Only the bucket name has an
 * accessor.
 */
package com.norvofen.everestdb;

/**
 * The state of one bucket's sync, as told to bucket listeners.
 */
class SyncStatus {
    enum State {STARTED, COMPLETED, FAILED}

    private final String bucket;
    private final State state;
    private final boolean remote;
    private final String error;

    private SyncStatus(String bucket, State state, boolean remote, String error) {
        this.bucket = bucket;
        this.state = state;
        this.remote = remote;
        this.error = error;
    }

    static SyncStatus started(String bucket, boolean remote) {
        return new SyncStatus(bucket, State.STARTED, remote, null);
    }

    static SyncStatus completed(String bucket, boolean remote) {
        return new SyncStatus(bucket, State.COMPLETED, remote, null);
    }

    /**
     * This is the only factory that stores an error; the other two always leave it null.
     */
    static SyncStatus failed(String bucket, boolean remote, String error) {
        return new SyncStatus(bucket, State.FAILED, remote, error);
    }

    String getBucket() {
        return bucket;
    }
}
