/*
 * Contract for attaching and detaching change listeners per query; unregister expects the same
 * query and listener pair that was passed to register.
 */
package com.norvofen.everestdb;

import java.util.List;

/**
 * Registers listeners for the document changes of a query.
 */
public interface QueryListenerRegistrar {
    interface QueryChangeListener {
        void onChanges(List<DocumentChange> changes);
    }

    void register(Query query, QueryChangeListener listener);

    void unregister(Query query, QueryChangeListener listener);
}
