/*
 * Carries the group, key, new hit count and access time for CacheDaoImpl's UPDATE, which writes
 * hitCount and lastAccessed onto the matching CacheItem row.
 */
package com.norvofen.everestdb.db;

import androidx.annotation.Keep;

/**
 * Keeps the class and its members from being removed or renamed by code shrinking.
 */
@Keep
public final class HitUpdate {
    /**
     * Group and key start non-null, and lastAccessed starts at the creation time in milliseconds.
     */
    private String group = "";
    private String key = "";
    private long lastAccessed = System.currentTimeMillis();

    /**
     * Starts at 0 and holds the full new count, not an increment.
     */
    private long hitCount;

    public final String getGroup() {
        return group;
    }

    public final long getHitCount() {
        return hitCount;
    }

    public final String getKey() {
        return key;
    }

    public final long getLastAccessed() {
        return lastAccessed;
    }

    public final void setGroup(String group) {
        this.group = group;
    }

    public final void setHitCount(long hitCount) {
        this.hitCount = hitCount;
    }

    public final void setKey(String key) {
        this.key = key;
    }

    public final void setLastAccessed(long lastAccessed) {
        this.lastAccessed = lastAccessed;
    }
}
