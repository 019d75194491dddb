/*
 * Routes lists of change events to listeners grouped by target path. addListener files a weakly
 * held operation and listener pair under operation.getTarget(). notifyChange and notifyChanges
 * deliver events, on the calling thread, to every entry under that path whose operation and
 * listener are both still reachable. removeListener drops the matching pair and also prunes
 * entries whose referents were collected.
 */
package com.norvofen.everestdb;

import com.norvofen.everestdb.common.Logger;

import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;

class DocumentChangeDispatcher {
    private static final String LOG_TAG = "DocumentChangeListener";
    private final AppExecutors config;
    /**
     * There is one set per target. The sets are CopyOnWriteArraySets, so a notification can
     * iterate a set while listeners are added or removed.
     */
    private final ConcurrentHashMap<String, Set<ListenerEntry>> listenersByPath = new ConcurrentHashMap<>();

    public DocumentChangeDispatcher(AppExecutors executor) {
        this.config = executor;
    }

    /**
     * Both references are weak, so registering does not keep an operation or a listener alive.
     * Once either one is collected, the entry gets no more events.
     */
    private static class ListenerEntry {

        private final WeakReference<DatabaseOperation> query;
        private final WeakReference<ChangeListener> listener;

        ListenerEntry(DatabaseOperation query, ChangeListener listener) {
            this.query = new WeakReference<>(query);
            this.listener = new WeakReference<>(listener);
        }

        public ChangeListener getListener() {
            return listener.get();
        }

        public DatabaseOperation getQuery() {
            return query.get();
        }
    }

    public interface ChangeListener {
        void onChange(List<ChangeEvent> changes);
    }

    private void notifyListeners(String path, List<ChangeEvent> changes) {
        Logger.logVerbose(LOG_TAG, "path :" + path + ":  change size " + changes.size());
        Set<ListenerEntry> set = listenersByPath.get(path);
        // With no set, or an empty one, nobody listens on that path and the changes are dropped.
        if (set == null || set.size() == 0) return;


        // Dead entries are skipped here but stay in the map. Only removeListener prunes them.
        Set<ListenerEntry> liveEntries = new HashSet<>();
        // keep only entries whose weakly referenced listener and query still exist
        for (ListenerEntry entry : set) {
            if (entry.getListener() != null && entry.getQuery() != null) {
                liveEntries.add(entry);
            }
        }
        if (liveEntries.size() > 0) {
            //propagate across remaining listeners
            for (ListenerEntry entry : liveEntries) {
                if (entry.getListener() != null) {
                    entry.getListener().onChange(changes);
                }
            }
        }
    }

    public void notifyChange(String path, ChangeEvent change) {
        // Wraps the single event in a fixed-size list of one element.
        notifyListeners(path, Arrays.asList(change));
    }

    public void notifyChanges(String path, List<ChangeEvent> changes) {
        notifyListeners(path, changes);
    }

    public void addListener(DatabaseOperation operation, ChangeListener changeListener) {
        Set<ListenerEntry> set = listenersByPath.get(operation.getTarget());
        if (set == null) {
            set = new CopyOnWriteArraySet<>();
            // If another thread stored a set for the same target first, that set is used, so no
            // registration is lost.
            Set<ListenerEntry> prev = listenersByPath.putIfAbsent(operation.getTarget(), set);
            if (prev != null) {
                set = prev;
            }
        }
        // ListenerEntry compares by identity, so the set alone would accept duplicates. This loop
        // rejects a listener already present under the target, even when it came with a different
        // operation.
        for (ListenerEntry entry : set) {
            if (changeListener == entry.getListener()) {
                Logger.logDebug(LOG_TAG, "listner already registered");
                return;
            }
        }
        set.add(new ListenerEntry(operation, changeListener));
    }

    public void removeListener(DatabaseOperation operation, ChangeListener changeListener) {
        Set<ListenerEntry> set = listenersByPath.get(operation.getTarget());
        if (set != null) {
            Set<ListenerEntry> toRemove = new HashSet<>();
            for (ListenerEntry entry : set) {

                // Example: with entries (opA, L1), (opA, L2) and (opB, L1) on one target,
                // removeListener(opA, L1) drops only the first one, plus any entry whose operation
                // or listener was collected.
                if (entry.getQuery() == null || entry.getListener() == null
                        || (changeListener == entry.getListener() && operation == entry.getQuery())) {
                    toRemove.add(entry);
                }
            }
            set.removeAll(toRemove);
        }


    }
}
