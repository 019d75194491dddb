/*
 * Concrete Room database for the cache. On first open it creates the CacheItem table and the
 * master table that records the schema identity hash. On later opens it checks the live table
 * against the expected column layout and fails with both layouts when they differ. The
 * invalidation tracker watches CacheItem so observers learn of writes. The DAO is created lazily
 * on first request and then shared.
 */
package com.norvofen.everestdb.db;

import androidx.room.InvalidationTracker;

import androidx.room.RoomOpenDelegate;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;


public final class CacheDB_Impl extends CacheDB {
  /**
   * Volatile so the double-checked creation in cacheDao publishes a fully built instance to other
   * threads.
   */
  private volatile CacheDao cacheDao;

  @Override
  protected RoomOpenDelegate createOpenDelegate() {
    // Schema version 1. The first hash must match the one inserted into room_master_table, or the
    // stored schema is treated as out of date.
    final RoomOpenDelegate _openCallback = new RoomOpenDelegate(1, "9d8f1abfe67d0500782f1db3b132172f", "cd89d6577f611ff14b22058e1cf63a7d") {
      @Override
      public void createAllTables(SQLiteConnection db) {
        // The composite primary key (group, key) means saving the same group and key twice targets
        // one row. data is the only nullable column.
        SQLite.execSQL(db, "CREATE TABLE IF NOT EXISTS `CacheItem` (`group` TEXT NOT NULL, `key` TEXT NOT NULL, `data` BLOB, `expiryTimestamp` INTEGER NOT NULL, `lastAccessed` INTEGER NOT NULL, `hitCount` INTEGER NOT NULL, PRIMARY KEY(`group`, `key`))");
        SQLite.execSQL(db, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        SQLite.execSQL(db, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '9d8f1abfe67d0500782f1db3b132172f')");
      }

      @Override
      public void dropAllTables(SQLiteConnection db) {
        SQLite.execSQL(db, "DROP TABLE IF EXISTS `CacheItem`");
      }

      @Override
      public void onOpen(SQLiteConnection db) {
        // Starts invalidation tracking on each open, before queries run.
        CacheDB_Impl.this.internalInitInvalidationTracker(db);
      }

      @Override
      public void onCreate(SQLiteConnection db) {
      }

      @Override
      public void onPostMigrate(SQLiteConnection db) {
      }

      @Override
      public void onPreMigrate(SQLiteConnection db) {
        // Drops full-text-search sync triggers before any migration, so they cannot fire against
        // tables that are being changed.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public RoomOpenDelegate.ValidationResult onValidateSchema(SQLiteConnection db) {
        // Must stay in step with the CREATE statement. The primary key positions 1 and 2 for group
        // and key mirror PRIMARY KEY(group, key), and any mismatch fails validation on open.
        final HashMap<String, TableInfo.Column> _columnsCacheItem = new HashMap<String, TableInfo.Column>(6);
        _columnsCacheItem.put("group", new TableInfo.Column("group", "TEXT", true, 1, null, 1));
        _columnsCacheItem.put("key", new TableInfo.Column("key", "TEXT", true, 2, null, 1));
        _columnsCacheItem.put("data", new TableInfo.Column("data", "BLOB", false, 0, null, 1));
        _columnsCacheItem.put("expiryTimestamp", new TableInfo.Column("expiryTimestamp", "INTEGER", true, 0, null, 1));
        _columnsCacheItem.put("lastAccessed", new TableInfo.Column("lastAccessed", "INTEGER", true, 0, null, 1));
        _columnsCacheItem.put("hitCount", new TableInfo.Column("hitCount", "INTEGER", true, 0, null, 1));
        final HashSet _foreignKeysCacheItem = new HashSet(0);
        final HashSet _indicesCacheItem = new HashSet(0);
        final TableInfo _infoCacheItem = new TableInfo("CacheItem", _columnsCacheItem, _foreignKeysCacheItem, _indicesCacheItem);
        final TableInfo _existingCacheItem = TableInfo.read(db, "CacheItem");
        // A failing result carries the expected and found table layouts for diagnosis.
        if (! _infoCacheItem.equals(_existingCacheItem)) {
          return new RoomOpenDelegate.ValidationResult(false, "CacheItem(com.norvofen.everestdb.db.CacheItem).\n"
                  + " Expected:\n" + _infoCacheItem + "\n"
                  + " Found:\n" + _existingCacheItem);
        }
        return new RoomOpenDelegate.ValidationResult(true, null);
      }
    };
    return _openCallback;
  }

  @Override
  public void clearAllTables() {
    performClear(false, "CacheItem");
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap _shadowTablesMap = new HashMap(0);
    final HashMap _viewTables = new HashMap(0);
    // Only the CacheItem table is tracked, and there are no shadow or view tables.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "CacheItem");
  }

  @Override
  protected Map getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // The cache DAO's required type converters come from CacheDaoImpl.
    _typeConvertersMap.put(CacheDao.class, CacheDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set getRequiredAutoMigrationSpecs() {
    final HashSet _autoMigrationSpecsSet = new HashSet();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List getAutoMigrations(final Map autoMigrationSpecs) {
    final List _autoMigrations = new ArrayList();
    return _autoMigrations;
  }

  @Override
  public CacheDao cacheDao() {
    // The fast path skips locking once the DAO exists. The second check inside the lock stops two
    // threads from each creating one.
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
