/*
 * A query's documents and changes at one moment plus its sync metadata; package code fills both
 * lists through setters that copy their input, and size counts documents only.
 */
package com.norvofen.everestdb;

import java.util.ArrayList;
import java.util.List;

/**
 * The documents of a query at one point, with the changes from the snapshot before.
 */
public class QuerySnapshot {
    private final Query query;
    private final SyncState metadata;
    private List<DocumentSnapshot> documents = new ArrayList<>();
    private List<DocumentChange> changes = new ArrayList<>();

    QuerySnapshot(Query query, SyncState metadata) {
        this.query = query;
        this.metadata = metadata;
    }

    public Query getQuery() {
        return query;
    }

    public SyncState getMetadata() {
        return metadata;
    }

    /**
     * Returns the stored list itself, so a caller that modifies it changes this snapshot.
     */
    public List<DocumentSnapshot> getDocuments() {
        return documents;
    }

    public List<DocumentChange> getChanges() {
        return changes;
    }

    void setDocuments(List<DocumentSnapshot> documents) {
        // Copied so that later changes to the caller's list do not alter this snapshot.
        this.documents = new ArrayList<>(documents);
    }

    void setChanges(List<DocumentChange> changes) {
        this.changes = new ArrayList<>(changes);
    }

    public int size() {
        return documents.size();
    }
}
