package com.norvofen.everestdb.ui;

import com.norvofen.everestdb.DocumentSnapshot;
import com.norvofen.everestdb.common.Converter;
import com.norvofen.everestdb.common.Preconditions;

/**
 * Turns each snapshot into an instance of one fixed class.
 */
public class ClassDocumentConverter<T> implements Converter<T, DocumentSnapshot> {

    private final Class<T> type;

    public ClassDocumentConverter(Class<T> type) {
        // A null type fails here at construction, not at the first conversion.
        this.type = Preconditions.requireNonNull(type);
    }

    @Override
    public T apply(final DocumentSnapshot value) {
        return fromSnapshot(value);
    }

    public T fromSnapshot(DocumentSnapshot documentSnapshot) {
        return documentSnapshot.toObject(type);
    }
}
