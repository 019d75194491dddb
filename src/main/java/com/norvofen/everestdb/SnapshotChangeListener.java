/*
 * QuerySnapshotListener keeps one query's latest snapshot and feeds results to an
 * OperationCallback. On the first start it runs query.get() and delivers that result. Only after
 * that does it register changeCallback with the registrar and, for non-local queries, add and
 * enable the query in EverestDBCache. While active, incoming changes are merged into
 * latestSnapshot on the disk IO executor and the merged snapshot is delivered. While inactive,
 * changes are buffered in pendingChanges and flushed by the next start. The started and active
 * flags are the shared state that choose between these paths.
 */
package com.norvofen.everestdb;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import com.norvofen.everestdb.common.Logger;

/**
 * A running snapshot listener: start() delivers the first result and later changes, remove()
 * stops it.
 */
public interface SnapshotChangeListener extends ListenerRegistration {
}

class QuerySnapshotListener implements SnapshotChangeListener, LifecycleObserver {
    private final Query query;
    private final OperationCallback listener;
    private final QueryListenerRegistrar queryRegistrar;

    /**
     * With a non-null owner, the lifecycle calls start, stop and destroy through the annotated
     * methods. With a null owner, the caller must call start and remove itself.
     */
    QuerySnapshotListener(final LifecycleOwner owner, final QueryListenerRegistrar registrar, final Query query, final OperationCallback listener) {
        this.queryRegistrar = registrar;
        this.query = query;
        this.listener = listener;
        if (owner != null) {
            owner.getLifecycle().addObserver(this);
        }
    }

    /**
     * The base that incoming changes are merged onto. It stays null until the first get succeeds,
     * and loadInitialSnapshot only issues the get while it is null.
     */
    private QuerySnapshot latestSnapshot = null;

    /**
     * Copies lastResult's documents, then replays the changes in order. Returns null when there is
     * no base, so changes that arrive before the first snapshot are dropped. Example: documents
     * [a, b] with ADDED c, MODIFIED a', REMOVED b give [c, a, b], then [c, a', b], then [c, a'].
     * The change list is recomputed against the old documents rather than copied from the input.
     */
    private static QuerySnapshot applyChanges(QuerySnapshot lastResult, List<DocumentChange> changes) {
        if (lastResult == null) {
            return null;
        }
        Map<String, DocumentSnapshot> documentMap = new HashMap<>();
        List<DocumentSnapshot> currentDocuments = new ArrayList<>();
        for (DocumentSnapshot snapshot : lastResult.getDocuments()) {
            documentMap.put(snapshot.getId(), snapshot);
            currentDocuments.add(snapshot);
        }
        for (int i = 0, n = changes.size(); i < n; i++) {
            DocumentChange change = changes.get(i);
            if (change.getType() == DocumentChange.ChangeType.ADDED || change.getType() == DocumentChange.ChangeType.MODIFIED) {
                // documentMap tracks the newest object per id, including ids added earlier in this
                // same batch, so later changes replace it.
                DocumentSnapshot existingSnapshot = documentMap.get(change.getDocument().getId());
                if (existingSnapshot == null) {
                    // Documents whose id is new go to the front of the list, not the end.
                    currentDocuments.add(0, change.getDocument());
                } else {
                    // This is the newest object for the id, as held in currentDocuments.
                    int indexOf = currentDocuments.indexOf(existingSnapshot);
                    if (indexOf > -1) {
                        currentDocuments.set(indexOf, change.getDocument());
                    }
                }
                documentMap.put(change.getDocument().getId(), change.getDocument());
            }
            // A REMOVED change for an id that is not held is ignored.
            if (change.getType() == DocumentChange.ChangeType.REMOVED) {
                DocumentSnapshot existingSnapshot = documentMap.get(change.getDocument().getId());
                if (existingSnapshot != null) {
                    currentDocuments.remove(existingSnapshot);
                    documentMap.remove(change.getDocument().getId());
                }
            }
        }
        // The merged snapshot keeps the previous query and metadata.
        QuerySnapshot snapshot = new QuerySnapshot(lastResult.getQuery(), lastResult.getMetadata());
        snapshot.setDocuments(currentDocuments);
        snapshot.setChanges(QueryUtils.computeChanges(lastResult.getDocuments(), currentDocuments));
        return snapshot;
    }

    /**
     * Holds changes received while inactive. start() hands a copy to dispatchChanges and then
     * clears it.
     */
    private List<DocumentChange> pendingChanges = new ArrayList<>();
    private Object pendingLock = new Object();

    /**
     * The merge runs on the disk IO executor while holding this listener's monitor, so concurrent
     * merges read and replace latestSnapshot one at a time. A failed task, or a null result
     * because there is no base yet, delivers nothing.
     */
    private void dispatchChanges(List<DocumentChange> changes) {
        Tasks.call(EverestDBCache.getInstance().executor.diskIO(), new Callable<QuerySnapshot>() {
            @Override
            public QuerySnapshot call() {
                synchronized (QuerySnapshotListener.this) {
                    QuerySnapshot result = applyChanges(latestSnapshot, changes);
                    if (result != null) {
                        latestSnapshot = result;
                    }
                    return result;
                }
            }
        }).addOnCompleteListener(new OnCompleteListener<QuerySnapshot>() {
            @Override
            public void onComplete(@NonNull Task<QuerySnapshot> task) {
                if (task.isSuccessful()) {
                    final QuerySnapshot snapshot = task.getResult();
                    if (snapshot != null) {
                        Logger.logVerbose(TAG, "Sending Changes with size = " + snapshot.getChanges().size());
                        for (DocumentChange change: snapshot.getChanges()) {
                            Logger.logVerbose(TAG, "Change Type " + change.getType() + ":" + change.getDocument().getField("title"));
                        }
                        Logger.logVerbose(TAG, "Dispatching Subsequent Changes");
                        listener.onResult(snapshot, null);
                    }
                }
            }
        });
    }

    /**
     * Runs only while no snapshot is held. The change callback is registered only after the first
     * get completes, so changes are applied on top of that result. After a failed get nothing is
     * registered, and the next start loads again.
     */
    private void loadInitialSnapshot() {
        if (latestSnapshot == null) {
            query.get().addOnCompleteListener(new OnCompleteListener<QuerySnapshot>() {
                @Override
                public void onComplete(@NonNull Task<QuerySnapshot> input) {
                    if (input.isSuccessful()) {
                        latestSnapshot = input.getResult();
                        Logger.logVerbose(TAG, "Sending First Result :" + latestSnapshot.size());
                        listener.onResult(latestSnapshot, null);
                    } else {
                        Logger.logVerbose(TAG, "Sending Error ");
                        listener.onResult(null, input.getException());
                        started = false;
                        return;
                    }
                    queryRegistrar.register(query, changeCallback);
                    // Only non-local queries touch EverestDBCache. The same check guards
                    // disableQuery in stop, destroy and remove.
                    if (!QueryUtils.isLocal(query)) {
                        EverestDBCache.getInstance().addQuery(query);
                        EverestDBCache.getInstance().enableQuery(query.getId());
                    }
                }
            });
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void destroy() {
        Logger.logVerbose(TAG, "ON_DESTROY");
        active = false;
        queryRegistrar.unregister(query, changeCallback);
        if (!QueryUtils.isLocal(query)) {
            EverestDBCache.getInstance().disableQuery(query.getId());
        }
    }

    @Override
    public void remove() {
        active = false;
        queryRegistrar.unregister(query, changeCallback);
        if (!QueryUtils.isLocal(query)) {
            EverestDBCache.getInstance().disableQuery(query.getId());
        }
    }

    /**
     * start() sets this right after issuing the asynchronous get. A second start that arrives
     * before the get completes therefore takes the flush branch.
     */
    private boolean started = false;
    /**
     * Decides whether changeCallback dispatches a batch at once or buffers it.
     */
    private boolean active = false;

    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void start() {
        active = true;
        Logger.logVerbose(TAG, "start");
        if (!started) {
            loadInitialSnapshot();
            started = true;
        } else {
            // A copy is passed because the merge reads the list later on another thread. Clearing
            // the shared list first would otherwise empty it.
            dispatchChanges(new ArrayList<>(pendingChanges));
            pendingChanges.clear();
            if (!QueryUtils.isLocal(query)) {
                EverestDBCache.getInstance().addQuery(query);
                EverestDBCache.getInstance().enableQuery(query.getId());
            }
        }
    }


    /**
     * The same instance is used for register and unregister, so the unregister matches the earlier
     * registration.
     */
    private QueryListenerRegistrar.QueryChangeListener changeCallback = new QueryListenerRegistrar.QueryChangeListener() {

        @Override
        public void onChanges(List<DocumentChange> changes) {
            Logger.logVerbose(TAG, "On Document Change: Size = " + changes.size());
            for (DocumentChange change: changes) {
                Logger.logVerbose(TAG, "Change Type = " + change.getType() + ":" + change.getDocument().getField("title"));
            }
            // Inactive batches are appended under pendingLock. Active batches are merged and
            // delivered right away.
            if (!active) {
                // add to pending
                synchronized (pendingLock) {
                    Logger.logVerbose(TAG, "Inactive Listener: Add To Pending:");
                    pendingChanges.addAll(changes);
                }
            } else {
                Logger.logVerbose(TAG, "Active Listener: Dispatching All");
                dispatchChanges(changes);
                pendingChanges.clear();
            }
        }
    };

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void stop() {
        if (!QueryUtils.isLocal(query)) {
            EverestDBCache.getInstance().disableQuery(query.getId());
        }
        active = false;
        Logger.logVerbose(TAG, "OnStop");
    }

    private static final String TAG = "EverestDB.SnpChangeLsnr";

}
