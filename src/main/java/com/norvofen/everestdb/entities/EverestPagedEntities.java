/*
 * An immutable pair holding one page of entities and the token a caller passes back to ask for the
 * following page. Both values are stored as given, and the list is not copied.
 */
package com.norvofen.everestdb.entities;

import java.util.List;

/**
 * One page of entities with the token that asks for the next page.
 */
public class EverestPagedEntities<T> {
    private final List<T> entities;
    private final String nextPageToken;

    public EverestPagedEntities(List<T> entities, String nextPageToken) {
        this.entities = entities;
        this.nextPageToken = nextPageToken;
    }

    public List<T> getEntities() {
        return entities;
    }

    public String getNextPageToken() {
        return nextPageToken;
    }
}
