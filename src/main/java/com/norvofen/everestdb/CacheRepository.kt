/*
 * Keeps byte data in a Room-backed cache addressed by a group and a key, with optional expiry and
 * hit tracking. Writes go through putString or storeItem, which stamp the expiry and access time
 * before inserting. Reads go through get or getString, which drop expired rows and bump the hit
 * count. The companion's instance must be set by init before it is read.
 */
package com.norvofen.everestdb

import android.content.Context
import androidx.room.Room
import com.norvofen.everestdb.db.CacheDB
import com.norvofen.everestdb.db.CacheDao
import com.norvofen.everestdb.db.CacheItem
import com.norvofen.everestdb.db.HitUpdate
import media.AppLog
import java.io.UnsupportedEncodingException
import java.nio.charset.Charset
import java.util.concurrent.TimeUnit

class CacheRepository(context: Context) {
    private val dao: CacheDao = Room.databaseBuilder(
        context,
        CacheDB::class.java,
        "everest_cache.db"
    ).build().cacheDao()

    @Throws(UnsupportedEncodingException::class)
    suspend fun putString(
        group: String,
        key: String,
        value: String,
        expiry: Long,
        unit: TimeUnit
    ) {
        try {
            val bytes = value.toByteArray(Charset.forName("UTF-8"))
            storeItem(group, key, bytes, expiry, unit)
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
            throw e
        }
    }

    suspend fun storeItem(
        group: String,
        key: String,
        data: ByteArray,
        expiry: Long,
        unit: TimeUnit
    ) {
        val item =
            CacheItem(group, key)
        item.data = data
        // Zero means no expiry; every store also resets the hit count to 0.
        item.expiryTimestamp = 0
        item.setHitCount(0)


        if (expiry > 0) {
            // For expiry 5 with TimeUnit.MINUTES the row expires 300000 ms after now; an expiry of
            // 0 or less leaves it without one.
            item.setExpiryTimestamp(System.currentTimeMillis() + unit.toMillis(expiry))
        }
        item.setLastAccessed(System.currentTimeMillis())

        AppLog.debug(TAG, "Added Key $group:$key")
        dao.insertItem(item)
    }

    suspend operator fun get(group: String, key: String): CacheItem? {
        val item = dao.getItem(group, key)

        if (item != null) {
            // A zero timestamp marks a row that never expires, so the age check is skipped.
            if (item.expiryTimestamp != 0L) {
                if (item.expiryTimestamp < System.currentTimeMillis()) {
                    remove(group, key)
                    AppLog.debug(TAG, "Get Key " + key + " : Expired")
                    return null
                }
            }

            // update the hit count
            val update =
                HitUpdate()
            update.group = group
            update.key = key
            // The update is written through the DAO only, so the returned item still carries the
            // hit count and access time read before it.
            update.hitCount = item.getHitCount() + 1
            update.lastAccessed = System.currentTimeMillis()
            dao.updateHitCount(update)
        }

        AppLog.debug(TAG, "Returning Item  = $item for key : $group:$key")
        return item
    }

    suspend fun getString(group: String, key: String): String? {
        val item = get(group, key) ?: return null
        return String(item.data, Charset.forName("UTF-8"))
    }

    suspend fun remove(group: String, key: String) {
        dao.deleteItem(group, key)
    }

    suspend fun clearGroup(group: String) {
        dao.deleteGroup(group)
    }

    companion object {
        /**
         * Reading this before init throws UninitializedPropertyAccessException; each init call
         * replaces the previous repository.
         */
        lateinit var instance: CacheRepository
        private const val TAG = "EverestCache"

        @JvmStatic
        fun init(context: Context) {
            instance =
                CacheRepository(context)
        }
    }
}
