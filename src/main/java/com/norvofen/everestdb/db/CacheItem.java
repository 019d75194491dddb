package com.norvofen.everestdb.db;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

/**
 * Cache entry addressed by group and key, holding raw bytes plus expiry, last-access and hit-count
 * values that match the CacheItem table columns.
 */
@Keep
public class CacheItem {

    /**
     * Together these form the composite primary key. The no-argument constructor leaves both unset
     * until the setters run.
     */
    @NonNull
    private String group, key;

    private byte[] data;

    /**
     * Plain longs, so they default to 0 until set.
     */
    private long expiryTimestamp, lastAccessed, hitCount;

    public CacheItem() {
    }

    /**
     * Sets only the identity. Data stays null and the timing and count fields stay 0.
     */
    public CacheItem(@NonNull String group, @NonNull String key) {
        this.group = group;
        this.key = key;
    }

    public byte[] getData() {
        return data;
    }

    public long getExpiryTimestamp() {
        return expiryTimestamp;
    }

    public String getGroup() {
        return group;
    }

    public long getHitCount() {
        return hitCount;
    }

    public String getKey() {
        return key;
    }

    public long getLastAccessed() {
        return lastAccessed;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    public void setExpiryTimestamp(long expiryTimestamp) {
        this.expiryTimestamp = expiryTimestamp;
    }

    public void setGroup(String group) {
        this.group = group;
    }

    public void setHitCount(long hitCount) {
        this.hitCount = hitCount;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setLastAccessed(long lastAccessed) {
        this.lastAccessed = lastAccessed;
    }

    /**
     * Leaves out data, so large byte arrays never end up in the string.
     */
    @Override
    public String toString() {
        return "CacheItem{" +
                "group='" + group + '\'' +
                ", key='" + key + '\'' +
                ", expiryTimestamp=" + expiryTimestamp +
                ", lastAccessed=" + lastAccessed +
                ", hitCount=" + hitCount +
                '}';
    }
}
