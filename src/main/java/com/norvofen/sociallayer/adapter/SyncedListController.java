/*
 * Keeps a local, sorted list mirrored from a database bucket and reports to one SyncCallback when
 * the list has loaded or become empty. Lifecycle events drive it: start registers a listener on
 * the bucket, while stop and destroy remove it and mark the list uninitialized. Each batch from
 * onResult is applied on a background executor; the first replaces the list, later ones merge
 * adds, changes and removals, and the list is then sorted with compareItems. A debouncing handler,
 * scheduled from the main executor, turns bursts of batches into one onLoaded or onEmpty.
 * Subclasses supply the list, id lookup, ordering, identity rule and pending-item cleanup.
 */
package com.norvofen.sociallayer.adapter;

import android.os.Handler;
import android.os.Message;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import app.social.AppExecutors;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.norvofen.everestdb.BucketKey;
import com.norvofen.everestdb.ChangeBatch;
import com.norvofen.everestdb.ChangeEvent;
import com.norvofen.everestdb.DocumentSnapshot;
import com.norvofen.everestdb.OperationCallback;
import com.norvofen.everestdb.SnapshotChangeListener;
import com.norvofen.everestdb.common.Converter;

import text.ListUtils;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

@SuppressWarnings("unchecked")
public abstract class SyncedListController implements LifecycleObserver, OperationCallback {

    private final BucketKey repository;
    private final Converter converter;
    private final List items;
    /**
     * Delegates to the subclass so sorting follows compareItems.
     */
    private final Comparator comparator = SyncedListController.this::compareItems;
    private SnapshotChangeListener registration;
    /**
     * False until the first batch after each start; that batch replaces the list instead of being
     * merged as changes.
     */
    private boolean initialized = false;
    private final AppExecutors taskRunner = AppExecutors.create();
    /**
     * Created while the controller is constructed, so Handler's no-argument constructor binds it
     * to the looper of the thread that builds the controller.
     */
    private final DebouncedHandler debouncer = new DebouncedHandler(this);
    private SyncCallback listener;

    public SyncedListController(
            LifecycleOwner lifecycleOwner,
            BucketKey repository,
            Converter converter) {
        this.repository = repository;
        this.converter = converter;
        // This is called from the super constructor, before subclass field initializers run. Any
        // subclass field assigned inside createList must have no initializer. The list exists
        // before the observer is added, since a started owner starts listening at once.
        this.items = createList();
        lifecycleOwner.getLifecycle().addObserver(this);
    }

    protected abstract List createList();

    public abstract int indexOfId(String id);

    public abstract int compareItems(Object current, Object last);

    private void dispatchState() {
        // Chooses onEmpty for an empty list and onLoaded otherwise.
        if (ListUtils.isEmpty(items)) {
            notifyEmpty();
        } else {
            notifyLoaded();
        }
    }

    private void removeRegistration() {
        if (registration != null) {
            registration.remove();
        }
        registration = null;
    }

    private void resetPending() {
    }

    public abstract void removeLastPending();

    public abstract boolean areItemsTheSame(Object current, Object last);

    private void notifyLoaded() {
        if (listener == null) return;
        // The list's lock is held so a background batch cannot change the list while the callback
        // reads it.
        synchronized (items) {
            listener.onLoaded(items);
        }
    }

    private void notifyEmpty() {
        if (listener != null) listener.onEmpty();
    }

    private void notifyError(Exception e) {
        if (listener != null) listener.onError(e);
    }

    private DocumentSnapshot extractDocument(ChangeEvent change) {
        return change.getItem();
    }

    private void onRemoved(DocumentSnapshot doc) {
        //do nothing
    }

    private void upsertItem(Object item) {
        // Replaces the first entry that areItemsTheSame matches, keeping its position until the
        // next sort; with no match the item is appended.
        for (int i = 0; i < items.size(); i++) {
            Object existing = items.get(i);
            if (areItemsTheSame(existing, item)) {
                items.set(i, item);
                return;
            }
        }
        items.add(item);
    }

    private void applyChanges(ChangeBatch snapshot) {
        List changes = snapshot.getChanges();
        try {
            // An exception from any change stops the rest of this batch. It is printed, and
            // removeLastPending still runs afterwards.
            for (ChangeEvent change : (List<ChangeEvent>) changes) {
                DocumentSnapshot doc = extractDocument(change);
                switch (change.getType()) {
                    case REMOVED:
                        onRemoved(doc);
                        removeById(doc.getId());
                        break;
                    case ADDED:
                        // An ADDED document already present is replaced rather than duplicated,
                        // through upsertItem.
                        int i = indexOfId(doc.getId());
                        if (i != -1) onRemoved(doc);
                        Object item = converter.apply(doc);
                        upsertItem(item);
                        break;
                    case MODIFIED:
                        onRemoved(doc);
                        upsertItem(converter.apply(doc));
                        break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs after each incremental batch, but not after the first full replacement.
        removeLastPending();
    }

    private void handleSnapshot(ChangeBatch snapshot) {
        synchronized (items) {
            if (!initialized) {
                replaceItems(snapshot);
                initialized = true;
            } else {
                applyChanges(snapshot);
            }
            // Sorting after both paths, inside the lock, means the callback sees the list in
            // compareItems order.
            Collections.sort(items, comparator);
        }
    }

    private void replaceItems(ChangeBatch snapshot) {
        items.clear();
        resetPending();
        // A null batch leaves the list empty.
        if (snapshot == null) return;
        List records = snapshot.getRecords();
        for (int i = 0; i < records.size(); i++) {
            DocumentSnapshot documentSnapshot = (DocumentSnapshot) records.get(i);
            Object item = converter.apply(documentSnapshot);
            items.add(item);
            try {
                Thread.sleep(1);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onResult(Object data, Exception error) {
        onResult((ChangeBatch) data, error);
    }

    public void onResult(ChangeBatch snapshot, Exception e) {
        // Errors go straight to the callback without touching the list.
        if (e != null) {
            notifyError(e);
            return;
        }

        if (snapshot == null) return;

        // The batch is applied off the main thread and the dispatch is then scheduled on the main
        // executor. continueWithTask runs even when loading failed, so a dispatch still follows.
        Tasks
                .call(taskRunner.getBackgroundExecutor(), () -> loadSnapshot(snapshot))
                .continueWithTask(loaded -> continueWithLoad(loaded));

    }

    private Void loadSnapshot(ChangeBatch snapshot) {
        handleSnapshot(snapshot);
        return null;
    }

    private Task continueWithLoad(Task loaded) {
        SyncedListController that = SyncedListController.this;
        return Tasks.call(that.taskRunner.getMainExecutor(), () -> flushDebounce());
    }

    private Void flushDebounce() {
        debouncer.scheduleUpdate();
        return null;
    }

    /**
     * Package-private so CommentSyncedList can call it; does nothing when the id is absent.
     */
    void removeById(String id) {
        int i = indexOfId(id);
        if (i == -1) return;
        items.remove(i);
    }

    public void setCallback(SyncCallback callback) {
        listener = callback;
        if (callback != null) {
            // Scheduling here lets a new callback receive the current state, loaded or empty,
            // about 50 ms later without waiting for a batch.
            debouncer.scheduleUpdate();
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void cleanup(LifecycleOwner owner) {
        clearState();
        if (owner != null)
            owner.getLifecycle().removeObserver(this);
    }

    public void clearState() {
        removeRegistration();
        resetPending();
        // Resetting this makes the first batch after a restart replace the list rather than merge
        // into it.
        initialized = false;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void startListening() {
        // Reuses an existing registration and starts it again. clearState nulls the registration,
        // so after a stop a new listener is registered.
        if (registration == null) {
            registration = repository.listen(this);
        }
        registration.start();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void stopListening() {
        clearState();
    }

    public interface SyncCallback {
        void onLoaded(List items);

        void onEmpty();

        void onError(Exception e);
    }

    private static class DebouncedHandler extends Handler {

        private int count;
        private final SyncedListController outer;

        DebouncedHandler(SyncedListController controller) {
            this.count = 0;
            this.outer = controller;
        }

        // coalesces updates; dispatches at once after more than 10 pending requests
        void scheduleUpdate() {
            count++;
            // The eleventh request since the last dispatch runs the dispatch at once on the
            // calling thread instead of waiting.
            if (count > 10) {
                handleMessage(null);
                return;
            }

            // Dropping any queued message before posting moves the dispatch to 50 ms after the
            // latest request: three calls 20 ms apart produce one dispatch, 50 ms after the third.
            if (hasMessages(1000)) {
                removeMessages(1000);
            }
            sendEmptyMessageDelayed(1000, 50L);
        }

        @Override
        public void handleMessage(Message ignore) {
            outer.dispatchState();
            // Resetting the count starts a new burst for the requests that follow.
            count = 0;
        }
    }
}
