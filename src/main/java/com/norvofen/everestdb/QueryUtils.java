/*
 * Turns RecordMapper's generic diff between two document lists into DocumentChange objects, and
 * tells whether a query's path is a local one.
 */
package com.norvofen.everestdb;

import java.util.ArrayList;
import java.util.List;

/**
 * Query helpers over RecordMapper's diff and local-path rule.
 */
class QueryUtils {
    static List<DocumentChange> computeChanges(List<DocumentSnapshot> oldDocuments, List<DocumentSnapshot> newDocuments) {
        List<DocumentChange> changes = new ArrayList<>();
        for (Object item : RecordMapper.diffItems(oldDocuments, newDocuments)) {
            // diffItems yields untyped items; each is cast to ChangeEvent, so an element of any
            // other type would throw ClassCastException.
            ChangeEvent event = (ChangeEvent) item;
            changes.add(new DocumentChange(event.getItem(), event.getType()));
        }
        return changes;
    }

    static boolean isLocal(Query query) {
        return RecordMapper.isLocalKey(query.getId());
    }
}
