/*
 * Wraps a list of items with a more-available flag. Outside code can only get the one shared empty
 * instance. A null list is replaced by an immutable empty list, so getItems never returns null.
 */
package com.norvofen.everestdb;

import java.util.Collections;
import java.util.List;

public final class EntityResult {
    private static final EntityResult EMPTY = new EntityResult(true, null);
    private final boolean hasMore;
    private final List items;

    private EntityResult(boolean hasMore, final List items) {
        this.hasMore = hasMore;
        if (items == null) {
            this.items = Collections.emptyList();
        } else {
            this.items = items;
        }

    }

    public static EntityResult empty() {
        return EMPTY;
    }

    public final List getItems() {
        return this.items;
    }
}
