/*
 * Lazily created singleton that turns query lifecycle events into backend calls: adding a query
 * syncs its bucket, and enabling or disabling one subscribes or unsubscribes by the query id.
 */
package com.norvofen.everestdb;

/**
 * The remote side of queries: adding a query syncs its bucket, enabling it subscribes to the
 * bucket's changes on the server, disabling it unsubscribes.
 */
class EverestDBCache {
    private static EverestDBCache instance;
    private final EverestBackend2 backend;
    final AppExecutors executor;

    private EverestDBCache(EverestBackend2 backend) {
        this.backend = backend;
        this.executor = backend.store;
    }

    /**
     * synchronized so that concurrent first calls still create only one instance.
     */
    static synchronized EverestDBCache getInstance() {
        if (instance == null) {
            instance = new EverestDBCache(EverestBackend2.getInstance());
        }
        return instance;
    }

    void addQuery(Query query) {
        backend.syncBucket(backend.document(query.getId()));
    }

    void enableQuery(String id) {
        backend.subscribe(id);
    }

    void disableQuery(String id) {
        backend.unsubscribe(id);
    }
}
