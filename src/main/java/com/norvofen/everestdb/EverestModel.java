/*
 * Mutable base for stored models, holding the document key and its creation and update times; Gson
 * in DataConverter reads and writes these fields together with any subclass fields. Both times are
 * 0 until set.
 */
package com.norvofen.everestdb;

/**
 * Base of objects stored as documents: the document key and its timestamps, which
 * DocumentReference.set leaves out of the written data.
 */
public class EverestModel {
    private String key;
    private long createdAt;
    private long updatedAt;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public long getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(long updatedAt) {
        this.updatedAt = updatedAt;
    }
}
