/*
 * A read-only view of one document together with its sync state. One constructor builds an absent
 * document with no data and an update time of 0. The other wraps DocumentData and takes the update
 * time and path from it. exists, getField, getData and toObject all give false or null when there
 * is no data.
 */
package com.norvofen.everestdb;

import java.util.Map;

public class DocumentSnapshot {
    private final String id;
    private final DocumentData data;
    private final SyncState metadata;

    DocumentSnapshot(String refId, boolean hasPendingWrites, boolean fromCache) {
        this.id = refId;
        this.data = null;
        this.metadata = new SyncState(hasPendingWrites, fromCache, 0L);
    }

    DocumentSnapshot(DocumentData record, boolean hasPendingWrites, boolean fromCache) {
        this.data = record;
        String key = record.getKey();
        // The record's key wins. The document id is used only when the key is null.
        this.id = key == null ? record.getDocumentId() : key;
        this.metadata = new SyncState(hasPendingWrites, fromCache, record.getUpdateTime());
        // The sync state's token is the record's path.
        this.metadata.setToken(record.getPath());
    }

    public boolean exists() {
        return data != null;
    }

    public Object getField(String fieldName) {
        if (this.data == null) return null;
        return this.data.getField(fieldName);
    }

    public Map getData() {
        return this.data == null ? null : this.data.toMap();
    }


    public String getId() {
        return this.id;
    }

    public SyncState getMetadata() {
        return metadata;
    }

    public <T> T toObject(Class<T> clazz) {
        // A missing document returns null instead of going through DataConverter.
        return getData() == null ? null : (T) DataConverter.toObject(getData(), clazz);
    }

}
