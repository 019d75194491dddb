package com.norvofen.everestdb

import com.norvofen.everestdb.db.EverestObjectDao
import java.lang.ref.WeakReference
import java.util.concurrent.ConcurrentHashMap

/**
 * Shares one SnapshotLiveCollection per bucket name among callers still holding it.
 */
private class BucketCacheManager(
    private val service: DatabaseBackend,
    private val changeTracker: DocumentChangeDispatcher,
    private val executors: AppExecutors,
    private val dao: EverestObjectDao,
) {
    /**
     * Weak values let a collection be reclaimed once no caller holds it; the stale entry stays and
     * is replaced on the next request.
     */
    private val bucketCache = ConcurrentHashMap<String, WeakReference<SnapshotLiveCollection>>()

    private fun getOrCreateBucket(bucket: String): SnapshotLiveCollection {
        // Held strongly here, so the collector can't clear the new entry before it is returned
        val cached = bucketCache[bucket]?.get()
        // Create a new collection when none is cached or the cached one was collected
        if (cached != null) return cached
        val bucketKey = BucketKey(bucket)
        val created = SnapshotLiveCollection(
            bucketKey,
            service,
            changeTracker,
            executors,
            dao
        )
        bucketCache[bucket] = WeakReference(created)
        return created
    }

    fun getBucket(bucket: String): SnapshotLiveCollection {
        return getOrCreateBucket(bucket)
    }
}
