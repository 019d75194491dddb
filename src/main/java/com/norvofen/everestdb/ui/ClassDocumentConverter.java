/*
 * Turns a DocumentSnapshot into an instance of a fixed class by passing that class to the
 * snapshot's toObject.
 */
package com.norvofen.everestdb.ui;

import com.norvofen.everestdb.DocumentSnapshot;
import com.norvofen.everestdb.common.Converter;
import com.norvofen.everestdb.common.Preconditions;

public class ClassDocumentConverter<T> implements Converter {

    private final Class<T> type;

    /**
     * Rejects a null type up front through Preconditions, so failures surface at construction
     * rather than on first conversion.
     */
    public ClassDocumentConverter(Class<T> type) {
        this.type = (Class<T>) Preconditions.requireNonNull(type);
    }

    @Override
    public T apply(final Object value) {
        // The untyped Converter input is cast to DocumentSnapshot, so any other input fails here
        // with a ClassCastException.
        return fromSnapshot((DocumentSnapshot) value);
    }

    public T fromSnapshot(DocumentSnapshot documentSnapshot) {
        return documentSnapshot.toObject(type);
    }
}
