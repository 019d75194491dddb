/*
 * Bundles a DatabaseOperation's change events and document snapshots with a cursor, and turns the
 * snapshots into typed values through getFieldValues. Snapshots are read through an iterator over
 * a copy of the records list, and both setters copy their input lists.
 */
package com.norvofen.everestdb;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Holds the changes and document snapshots produced by a {@link DatabaseOperation},
 * together with its sync cursor.
 */
public class ChangeBatch implements Iterable<DocumentSnapshot> {
    final private DatabaseOperation source;
    private List<ChangeEvent> changes;
    private List<DocumentSnapshot> records = new ArrayList<>();
    private SyncState cursor;

    ChangeBatch(DatabaseOperation source, SyncState cursor) {
        this.source = source;
        // Copies the given cursor's secure and retryable flags and its token, passing 0 as the
        // third argument.
        this.cursor = new SyncState(cursor.isSecure(),cursor.isRetryable(), 0L, cursor.getToken());
    }

    /**
     * Created on first call so callers never get null; the live list is returned, so additions
     * made by callers stay in the batch.
     */
    public List<ChangeEvent> getChanges() {
        if (changes == null) {
            changes = new ArrayList<>();
        }
        return changes;
    }

    public List<DocumentSnapshot> getRecords() {
        return records;
    }

    public SyncState getCursor() {
        return cursor;
    }

    public DatabaseOperation getSource() {
        return source;
    }

    void setChanges(List<ChangeEvent> changes) {
        this.changes = new ArrayList<>(changes);
    }
    void setRecords(List<DocumentSnapshot> records) {
        this.records = new ArrayList<>(records);
    }

    /**
     * Snapshots whose conversion throws are printed and skipped, so the result can be shorter than
     * size(); order follows the records list.
     */
    public <T> List<T> getFieldValues(Class<T> cls) {
        ArrayList<T> vals = new ArrayList<>();
        for (DocumentSnapshot eoo : this) {
            try {
                T val = eoo.toObject(cls);
                vals.add(val);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        return vals;
    }

    @Override
    public Iterator<DocumentSnapshot> iterator() {
        // iterate over a copy so later changes to the records list don't affect the iteration
        return new ArrayList<>(records).iterator();
    }
    public int size() {
        return records.size();
    }
}
