/*
 * Immutable record of one list change: the affected snapshot, its change kind, and its old and new
 * positions, where -1 marks the side that does not exist for an addition or a removal.
 */
package com.norvofen.everestdb;

public class ChangeEvent {
    public enum ChangeType {ADDED, MODIFIED, REMOVED}

    private final ChangeType type;
    private final DocumentSnapshot item;
    /**
     * Set to -1 for ADDED events, since the item had no earlier position.
     */
    private final int oldIndex;
    private final int newIndex;

    ChangeEvent(DocumentSnapshot item, ChangeType type, int oldIndex, int newIndex) {
        this.type = type;
        this.item = item;
        this.oldIndex = oldIndex;
        this.newIndex = newIndex;
    }

    public DocumentSnapshot getItem() {
        return item;
    }

    public ChangeType getType() {
        return type;
    }
}
