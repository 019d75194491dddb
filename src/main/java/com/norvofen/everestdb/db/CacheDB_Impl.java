package com.norvofen.everestdb.db;

import androidx.room.InvalidationTracker;

import c2.m_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import w1.x_2;

public final class CacheDB_Impl extends CacheDB {
  private volatile CacheDao cacheDao;

  @Override
  protected x_2 n() {
    final x_2 _openCallback = new x_2(1, "9d8f1abfe67d0500782f1db3b132172f", "cdce4cd5f5ad2498f15b5cc3e8cc4c5c") {
      @Override
      public void a(f2.b_2 db) {
        // group and key form a composite primary key; only data may be null.
        f2.a_2.a(db, "CREATE TABLE IF NOT EXISTS `CacheItem` (`group` TEXT NOT NULL, `key` TEXT NOT NULL, `data` BLOB, `expiryTimestamp` INTEGER NOT NULL, `lastAccessed` INTEGER NOT NULL, `hitCount` INTEGER NOT NULL, PRIMARY KEY(`group`, `key`))");
        f2.a_2.a(db, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // This hash must equal the first hash passed to the constructor above; keep the two
        // identical.
        f2.a_2.a(db, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '9d8f1abfe67d0500782f1db3b132172f')");
      }

      @Override
      public void b(f2.b_2 db) {
        // Removes the cache table, so cached rows are lost, not migrated.
        f2.a_2.a(db, "DROP TABLE IF EXISTS `CacheItem`");
      }

      @Override
      public void g(f2.b_2 db) {
        CacheDB_Impl.this.J(db);
      }

      @Override
      public void f(f2.b_2 db) {
      }

      @Override
      public void h(f2.b_2 db) {
      }

      @Override
      public void i(f2.b_2 db) {
        c2.a_2.a(db);
      }

      @Override
      public x_2.a_2 j(f2.b_2 db) {
        // These entries must mirror the CREATE TABLE statement; any difference fails the check
        // below.
        final HashMap<String, m_2.a_2> _columnsCacheItem = new HashMap<String, m_2.a_2>(6);
        _columnsCacheItem.put("group", new m_2.a_2("group", "TEXT", true, 1, null, 1));
        _columnsCacheItem.put("key", new m_2.a_2("key", "TEXT", true, 2, null, 1));
        _columnsCacheItem.put("data", new m_2.a_2("data", "BLOB", false, 0, null, 1));
        _columnsCacheItem.put("expiryTimestamp", new m_2.a_2("expiryTimestamp", "INTEGER", true, 0, null, 1));
        _columnsCacheItem.put("lastAccessed", new m_2.a_2("lastAccessed", "INTEGER", true, 0, null, 1));
        _columnsCacheItem.put("hitCount", new m_2.a_2("hitCount", "INTEGER", true, 0, null, 1));
        final HashSet _foreignKeysCacheItem = new HashSet(0);
        final HashSet _indicesCacheItem = new HashSet(0);
        final m_2 _infoCacheItem = new m_2("CacheItem", _columnsCacheItem, _foreignKeysCacheItem, _indicesCacheItem);
        final m_2 _existingCacheItem = m_2.a(db, "CacheItem");
        // On mismatch the result reports both the expected and the found layout.
        if (! _infoCacheItem.equals(_existingCacheItem)) {
          return new x_2.a_2(false, "CacheItem(com.norvofen.everestdb.db.CacheItem).\n"
                  + " Expected:\n" + _infoCacheItem + "\n"
                  + " Found:\n" + _existingCacheItem);
        }
        return new x_2.a_2(true, null);
      }
    };
    return _openCallback;
  }

  @Override
  protected InvalidationTracker m() {
    final HashMap _shadowTablesMap = new HashMap(0);
    final HashMap _viewTables = new HashMap(0);
    // Only the CacheItem table is tracked, with no shadow tables or views.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "CacheItem");
  }

  @Override
  protected Map B() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(CacheDao.class, CacheDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set y() {
    final HashSet _autoMigrationSpecsSet = new HashSet();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List r(final Map autoMigrationSpecs) {
    final List _autoMigrations = new ArrayList();
    return _autoMigrations;
  }

  @Override
  public CacheDao cacheDao() {
    // Double-checked locking on the volatile field creates at most one DAO per database instance.
    if (cacheDao != null) {
      return cacheDao;
    } else {
      synchronized(this) {
        if(cacheDao == null) {
          cacheDao = new CacheDaoImpl(this);
        }
        return cacheDao;
      }
    }
  }
}
