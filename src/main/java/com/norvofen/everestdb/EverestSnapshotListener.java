/*
 * Ties a live database query to a lifecycle owner. On the first start it runs the query once,
 * sends the result and registers for document changes. While stopped, changes are buffered in
 * pendingChanges. While active, changes are merged into the kept snapshot on the disk executor,
 * and the recomputed diff goes to the OperationCallback. For non-local queries, start syncs and
 * subscribes the remote target, while stop, destroy and remove unsubscribe it.
 */
package com.norvofen.everestdb;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.norvofen.everestdb.common.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

public class EverestSnapshotListener implements SnapshotChangeListener, LifecycleObserver {
    /**
     * Held when buffering changes from the change callback and when merging into the snapshot on
     * the disk executor.
     */
    private Object lock = new Object();
    private final DocumentChangeDispatcher registration;
    /**
     * Registered only after the first query result arrives, so it never runs before
     * sendFirstResult has finished.
     */
    private final DocumentChangeDispatcher.ChangeListener changeListener = new DocumentChangeDispatcher.ChangeListener() {
        @Override
        public void onChange(List changes) {
            Logger.logVerbose("EverestDB.SnpChangeLsnr", "On Document Change: Size = " + changes.size());
            for (ChangeEvent event : (List<ChangeEvent>) changes) {
                Logger.logVerbose("EverestDB.SnpChangeLsnr", "Change Type = " + event.getType() + ":" + event.getItem().getField("title"));
            }
            if (!active) {
                synchronized (lock) {
                    Logger.logVerbose("EverestDB.SnpChangeLsnr", "Inactive Listener: Add To Pending:");
                    pendingChanges.addAll(changes);
                }

            } else {
                Logger.logVerbose("EverestDB.SnpChangeLsnr", "Active Listener: Dispatching All");
                dispatchSubsequentChanges(changes);
                pendingChanges.clear();

            }

        }
    };
    private final DatabaseOperation query;
    private final OperationCallback dispatcher;
    /**
     * Changes received while inactive; start replays them.
     */
    private List pendingChanges;
    /**
     * The last full result; it stays null if the first query fails, and then later merges produce
     * nothing to dispatch.
     */
    private ChangeBatch snapshot = null;
    /**
     * Set by the first start, so the query runs only once and later starts replay buffered
     * changes.
     */
    private boolean started;
    private boolean active;

    EverestSnapshotListener(LifecycleOwner owner, DocumentChangeDispatcher registration, DatabaseOperation query, OperationCallback dispatcher) {
        pendingChanges = new ArrayList();
        started = false;
        active = false;
        this.registration = registration;
        this.query = query;
        this.dispatcher = dispatcher;
        // With a null owner nothing drives the lifecycle callbacks, so start and remove must be
        // called directly.
        if (owner != null) owner.getLifecycle().addObserver(this);
    }

    /**
     * Example: records [A, B] with changes ADDED C, MODIFIED B', REMOVED A. C is new, so [C, A,
     * B]; B is replaced in place, giving [C, A, B']; A is dropped, giving [C, B'].
     */
    private static ChangeBatch mergeChanges(ChangeBatch snapshot, List changes) {
        if (snapshot == null) return null;
        Map existing = new HashMap();
        List newObjects = new ArrayList();

        for (DocumentSnapshot item : snapshot.getRecords()) {
            existing.put(item.getId(), item);
            newObjects.add(item);
        }


        for (int i = 0, changesSize = changes.size(); i < changesSize; i++) {
            ChangeEvent change = (ChangeEvent) changes.get(i);

            // ADDED for an id that is already present replaces it like MODIFIED, so the same id is
            // never listed twice.
            if (change.getType() == ChangeEvent.ChangeType.ADDED ||
                    change.getType() == ChangeEvent.ChangeType.MODIFIED) {
                DocumentSnapshot existingItem = (DocumentSnapshot) existing.get(change.getItem().getId());
                if (existingItem == null) {
                    // New items go to the front of the list.
                    newObjects.add(0, change.getItem());
                } else {
                    int index = newObjects.indexOf(existingItem);
                    if (index > -1) {
                        newObjects.set(index, change.getItem());
                    }
                }
                // Updated so a later change to the same id in this batch finds the newest item.
                existing.put(change.getItem().getId(), change.getItem());
            }

            // REMOVED for an unknown id is ignored.
            if (change.getType() == ChangeEvent.ChangeType.REMOVED) {
                DocumentSnapshot existingItem = (DocumentSnapshot) existing.get(change.getItem().getId());
                if (existingItem != null) {
                    newObjects.remove(existingItem);
                    existing.remove(change.getItem().getId());
                }
            }
        }

        // Keeps the old source and cursor. The sent changes are recomputed by diffItems from the
        // old and new records, not taken from the raw events.
        ChangeBatch result = new ChangeBatch(snapshot.getSource(), snapshot.getCursor());
        result.setRecords(newObjects);
        result.setChanges(RecordMapper.diffItems(snapshot.getRecords(), newObjects));
        return result;
    }

    private void dispatchSubsequentChanges(final List changes) {


        // The merge and the snapshot update run on the store's executor under the lock; dispatch
        // happens in the completion listener.
        Tasks.call(
                EverestBackend2.getInstance().store.diskIO(),
                new Callable() {
                    @Override
                    public ChangeBatch call() {
                        // Merge and assignment share the lock, so two merges queued back to back
                        // cannot build on the same old snapshot.
                        synchronized (lock) {
                            ChangeBatch merged = mergeChanges(snapshot, changes);
                            if (merged != null) snapshot = merged;
                            return merged;
                        }
                    }
                }
        ).addOnCompleteListener(new OnCompleteListener() {
            @Override
            public void onComplete(Task task) {
                if (task.isSuccessful()) {
                    ChangeBatch result = (ChangeBatch) task.getResult();
                    if (result != null) {
                        Logger.logVerbose("EverestDB.SnpChangeLsnr", "Sending Changes with size = " + result.getChanges().size());
                        for (ChangeEvent event : result.getChanges()) {
                            Logger.logVerbose("EverestDB.SnpChangeLsnr", "Change Type " + event.getType() + ":" + event.getItem().getField("title"));
                        }
                        Logger.logVerbose("EverestDB.SnpChangeLsnr", "Dispatching Subsequent Changes");
                        dispatcher.onResult(result, null);
                    }
                }

            }
        });


    }

    private void sendFirstResult() {
        if (snapshot == null) {
            // Runs only while no snapshot is held.
            query.run().addOnCompleteListener(new OnCompleteListener() {
                @Override
                public void onComplete(Task task) {
                    if (task.isSuccessful()) {
                        snapshot = (ChangeBatch) task.getResult();
                        Logger.logVerbose("EverestDB.SnpChangeLsnr", "Sending First Result :" + snapshot.size());
                        dispatcher.onResult(snapshot, null);
                    } else {
                        Logger.logVerbose("EverestDB.SnpChangeLsnr", "Sending Error ");
                        dispatcher.onResult(null, task.getException());
                    }
                    // Registration happens after the query completes, whether it failed or
                    // succeeded.
                    registration.addListener(query, changeListener);
                    if (!RecordMapper.isLocalRequest(query)) {
                        EverestBackend2.getInstance().syncBucket(query);
                        EverestBackend2.getInstance().subscribe(query.getTarget());
                    }
                }
            });
        }

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void destroy() {
        Logger.logVerbose("EverestDB.SnpChangeLsnr", "ON_DESTROY");
        // Stops buffering and deregisters the change listener, so nothing further reaches the
        // dispatcher.
        active = false;
        registration.removeListener(query, changeListener);
        if (!RecordMapper.isLocalRequest(query)) {
            EverestBackend2.getInstance().unsubscribe(query.getTarget());
        }
    }

    @Override
    public void remove() {
        active = false;
        registration.removeListener(query, changeListener);
        if (!RecordMapper.isLocalRequest(query)) {
            EverestBackend2.getInstance().unsubscribe(query.getTarget());
        }
    }

    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void start() {
        active = true;
        Logger.logVerbose("EverestDB.SnpChangeLsnr", "start");
        if (!started) {
            sendFirstResult();
            started = true;
        } else {
            // A copy is passed because the list is cleared right away while the merge runs later
            // on the disk executor.
            dispatchSubsequentChanges(new ArrayList(pendingChanges));
            pendingChanges.clear();
            if (!RecordMapper.isLocalRequest(query)) {
                EverestBackend2.getInstance().syncBucket(query);
                EverestBackend2.getInstance().subscribe(query.getTarget());
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void stop() {
        // Only unsubscribes and marks inactive; the change listener stays registered, so changes
        // keep arriving and are buffered until the next start.
        if (!RecordMapper.isLocalRequest(query)) {
            EverestBackend2.getInstance().unsubscribe(query.getTarget());
        }
        active = false;
        Logger.logVerbose("EverestDB.SnpChangeLsnr", "OnStop");

    }
}
