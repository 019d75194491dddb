/*
 * Suspending cache operations as Java sees them: each method takes a Kotlin Continuation and
 * returns Object, which is either the finished result or the coroutine suspension marker.
 */
package com.norvofen.everestdb.db;

import kotlin.coroutines.Continuation;

public interface CacheDao {
    Object getItem(String group, String key, Continuation<? super CacheItem> continuation);

    Object deleteItem(String groupName, String key, Continuation continuation);

    Object deleteGroup(String groupName, Continuation continuation);

    Object insertItem(CacheItem item, Continuation continuation);

    /**
     * Overwrites the hit count and last-access time of an existing item.
     */
    Object updateHitCount(HitUpdate item, Continuation continuation);
}
