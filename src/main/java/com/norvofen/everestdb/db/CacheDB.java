package com.norvofen.everestdb.db;

import w1.t_2;

/**
 * Database exposing the cached-item DAO, implemented by CacheDB_Impl.
 */
public abstract class CacheDB extends t_2 {
    public abstract CacheDao cacheDao();
}
