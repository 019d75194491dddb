/*
 * Wraps a ChangeEvent for one document, passing -1 for both of its numeric arguments; getDocument
 * returns the stored item.
 */
package com.norvofen.everestdb;

/**
 * One change of a query's documents; its ChangeType is ChangeEvent's.
 */
public class DocumentChange extends ChangeEvent {
    DocumentChange(DocumentSnapshot document, ChangeType type) {
        super(document, type, -1, -1);
    }

    public DocumentSnapshot getDocument() {
        return getItem();
    }
}
