/*
 * Room database exposing the data access object for the CacheItem table.
 */
package com.norvofen.everestdb.db;

import androidx.room.RoomDatabase;

public abstract class CacheDB extends RoomDatabase {
    public abstract CacheDao cacheDao();
}
