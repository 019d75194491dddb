/*
 * Abstract base for an operation that a subclass runs as a Task. execute hands this operation and
 * the callback to an EverestSnapshotListener on EverestBackend2's sync scheduler, starts it, and
 * returns it as the change listener.
 */
package com.norvofen.everestdb;

import com.google.android.gms.tasks.Task;

public abstract class DatabaseOperation {
    EverestSnapshotListener worker;
    protected String path;
    /**
     * Stays -1 while no index has been assigned.
     */
    protected int index = -1;


    private OperationState status = OperationState.IDLE;
    protected final String key;


    public abstract Task run();

    DatabaseOperation(String key) {
        this.key = key;
    }

    public SnapshotChangeListener execute(OperationCallback callback) {
        worker = new EverestSnapshotListener(null, EverestBackend2.getInstance().syncScheduler,
                this, callback);
        worker.start();
        return worker;
    }

    public String getPath() {
        return path;
    }

    OperationState getStatus() {
        return status;
    }

    int getIndex() {
        return index;
    }


    /**
     * DocumentChangeDispatcher groups listeners under this value.
     */
    abstract String getTarget();

}
