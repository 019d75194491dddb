/*
 * AdapterServer keeps a sorted in-memory list of mapped items in step with a query listener and
 * reports it to a ResultCallback. ON_START registers this object through the ListenerFactory and
 * starts the registration; ON_STOP and ON_DESTROY reset it. Each snapshot reaching onEvent is
 * applied on the network executor: a full load the first time, incremental changes afterwards,
 * then a sort with compareItems. A refresh is then requested through a debouncing handler, which
 * calls onItems or onEmpty. Subclasses supply the backing list, the ordering, identity matching
 * and id lookup.
 */
package com.norvofen.sociallayer.adapter;

import android.os.Handler;
import android.os.Message;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.norvofen.everestdb.DocumentChange;
import com.norvofen.everestdb.DocumentSnapshot;
import com.norvofen.everestdb.EventListener;
import com.norvofen.everestdb.ListenerFactory;
import com.norvofen.everestdb.ListenerRegistration;
import com.norvofen.everestdb.QuerySnapshot;
import com.norvofen.everestdb.ui.DocumentAdapterMapper;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import collectionutils.ListUtils;
import executors.WorkExecutor;
import utils.DocumentMapper;

public abstract class AdapterServer<T> implements LifecycleObserver, EventListener<QuerySnapshot> {

    /**
     * Sort order applied to the whole list after every snapshot.
     */
    public abstract int compareItems(T item1, T item2);

    /**
     * Used by upsertItem to find the entry to replace; without a match the item is appended.
     */
    public abstract boolean areItemsTheSame(T newItem, T oldItem);

    /**
     * Must return -1 when the id is absent. removeById and the ADDED case rely on that.
     */
    public abstract int indexOfId(String id);

    /**
     * Called once after each incremental batch, even when the batch threw.
     */
    public abstract void removePendingItem();

    private final Comparator<T> comparator = this::compareItems;
    private final List<T> items;
    /**
     * False until a snapshot has been loaded. reset() clears it so the next snapshot replaces the
     * whole list through loadAll.
     */
    private boolean initialized = false;
    private ListenerRegistration registration;

    public interface ResultCallback<T> {
        void onItems(List<T> items);

        void onEmpty();

        void onError(final Exception error);
    }

    private final ListenerFactory listenerFactory;

    private final WorkExecutor executor = WorkExecutor.getInstance();

    private final DocumentMapper<DocumentSnapshot, T> mapper;

    public AdapterServer(@NonNull final LifecycleOwner owner,
                         final ListenerFactory listenerFactory,
                         final DocumentMapper<DocumentSnapshot, T> mapper) {
        this.listenerFactory = listenerFactory;
        this.mapper = mapper;
        owner.getLifecycle().addObserver(this);
        items = createItems();
    }

    protected abstract List<T> createItems();

    private ResultCallback<T> callback;

    private final DebounceHandler refreshHandler = new DebounceHandler(this);

    // Coalesces refresh requests; dispatches at once after more than 10 pending requests.
    private static class DebounceHandler extends Handler {
        private int attempts = 0;
        private final AdapterServer adapter;

        DebounceHandler(final AdapterServer adapter) {
            this.adapter = adapter;
        }

        /**
         * Each call replaces the queued message with one due 50 ms later, so a burst produces a
         * single dispatch 50 ms after its last call. The eleventh call without a dispatch in
         * between runs handleMessage directly and resets the count; a message already queued still
         * fires.
         */
        void scheduleRefresh() {
            attempts += 1;
            if (attempts > 10) {
                handleMessage(null);
                return;
            }
            if (hasMessages(1000)) {
                removeMessages(1000);
            }
            int delay = 50;
            sendEmptyMessageDelayed(1000, delay);
        }

        @Override
        public void handleMessage(@Nullable Message msg) {
            adapter.dispatchUpdate();
            attempts = 0;
        }
    }

    private void dispatchUpdate() {
        if (ListUtils.isEmpty(items)) {
            notifyEmpty();
        } else {
            notifyItems();
        }
    }

    private void unregisterListener() {
        if (registration != null) {
            registration.remove();
        }
        registration = null;
    }

    /**
     * Linear scan; only the first matching entry is replaced. Appended items get their place from
     * the sort in applySnapshot.
     */
    private void upsertItem(final T item) {
        boolean replaced = false;
        for (int i = 0; i < items.size(); i++) {
            final T oldItem = items.get(i);
            if (areItemsTheSame(oldItem, item)) {
                items.set(i, item);
                replaced = true;
                break;
            }
        }
        if (!replaced) {
            items.add(item);
        }
    }

    private void releaseMapper() {
        if (mapper instanceof DocumentAdapterMapper) {
            ((DocumentAdapterMapper) mapper).clear();
        }
    }

    /**
     * The callback runs while holding the items lock and receives the live list, so applySnapshot
     * cannot change it during the call.
     */
    private void notifyItems() {
        if (callback != null) {
            synchronized (items) {
                callback.onItems(items);
            }
        }
    }

    private void notifyEmpty() {
        if (callback != null) {
            callback.onEmpty();
        }
    }

    private void notifyError(final Exception error) {
        if (callback != null) {
            callback.onError(error);
        }
    }

    private DocumentSnapshot toDocument(DocumentChange change) {
        return change.getDocument();
    }

    /**
     * An exception stops the rest of the batch and is only printed. The ADDED case tracks the
     * document with the mapper only when its id is already listed, while REMOVED and MODIFIED
     * track it every time.
     */
    private void applyChanges(final QuerySnapshot snapshot) {
        final List<DocumentChange> changes = snapshot.getChanges();
        try {
            for (DocumentChange change : changes) {
                final DocumentSnapshot document = toDocument(change);
                switch (change.getType()) {
                    case ADDED:
                        final int indexOfId = indexOfId(document.getId());
                        if (indexOfId != -1) {
                            notifyItemChanged(document);
                        }
                        upsertItem(mapper.map(document));
                        break;
                    case REMOVED:
                        notifyItemChanged(document);
                        removeById(document.getId());
                        break;
                    case MODIFIED:
                        notifyItemChanged(document);
                        upsertItem(mapper.map(document));
                        break;
                }
            }
        } catch (final Exception error) {
            error.printStackTrace();
        }
        removePendingItem();
    }

    /**
     * Loading, applying and sorting happen under the same lock that notifyItems takes.
     */
    private void applySnapshot(final QuerySnapshot snapshot) {
        synchronized (items) {
            if (!initialized) {
                loadAll(snapshot);
                initialized = true;
            } else {
                applyChanges(snapshot);
            }
            Collections.sort(items, comparator);
        }
    }

    /**
     * Clears the list and the mapper first, so a null snapshot leaves the list empty. Each
     * document adds a 1 ms sleep: 200 documents take at least 200 ms.
     */
    private void loadAll(final QuerySnapshot snapshot) {
        items.clear();
        releaseMapper();
        if (snapshot == null) {
            return;
        }
        final List<DocumentSnapshot> documents = snapshot.getDocuments();
        for (int i = 0; i < documents.size(); i++) {
            final DocumentSnapshot document = documents.get(i);
            final T item = mapper.map(document);
            items.add(item);
            try {
                Thread.sleep(1);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    private Void applySnapshotAsync(final QuerySnapshot snapshot) throws Exception {
        applySnapshot(snapshot);
        return null;
    }

    /**
     * Posting makes scheduleRefresh and its counter run on the handler's own thread.
     */
    private Void requestRefresh() throws Exception {
        refreshHandler.post(refreshHandler::scheduleRefresh);
        return null;
    }

    /**
     * The incoming task is ignored, so a refresh is requested even when applying the snapshot
     * failed.
     */
    private Task refreshAfter(Task task) throws Exception {
        return Tasks.call(executor.getDiskExecutor(), this::requestRefresh);
    }

    @Override
    public void onEvent(final QuerySnapshot result, final Exception e) {
        if (e != null) {
            notifyError(e);
            return;
        }
        if (result == null) {
            return;
        }

        Tasks.call(executor.getNetworkExecutor(), () -> applySnapshotAsync(result))
                .continueWithTask(this::refreshAfter);
    }

    /**
     * Tracking happens only when the mapper is a DocumentAdapterMapper and both the document and
     * its id are non-null.
     */
    private void notifyItemChanged(final DocumentSnapshot document) {
        if (mapper instanceof DocumentAdapterMapper && document != null) {
            if (document.getId() != null) {
                ((DocumentAdapterMapper) mapper).track(document);
            }
        }
    }

    /**
     * Package-private so that subclasses in this package can remove by id; it matches through
     * indexOfId.
     */
    void removeById(final String id) {
        final int index = indexOfId(id);
        if (index != -1) {
            items.remove(index);
        }
    }

    public void setListener(final ResultCallback<T> callback) {
        this.callback = callback;
        if (callback != null) {
            // A non-null callback triggers a refresh, so it receives the current items about 50 ms
            // later.
            refreshHandler.scheduleRefresh();
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void cleanup(LifecycleOwner owner) {
        reset();
        if (owner != null) {
            owner.getLifecycle().removeObserver(this);
        }
    }

    /**
     * The items list is kept. initialized is cleared, so the next snapshot rebuilds the list from
     * scratch.
     */
    public void reset() {
        unregisterListener();
        releaseMapper();
        this.initialized = false;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void startListening() {
        if (registration == null) {
            registration = listenerFactory.register(this);
        }
        registration.start();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void stopListening() {
        reset();
    }
}
