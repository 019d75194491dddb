/*
 * Concrete Room database holding the EverestObjectRecord, BucketInfoRecord and BucketCache tables.
 * When the file is opened, Room uses the delegate from createOpenDelegate to create the tables on
 * a fresh database, start change tracking on each open connection, and check that the stored
 * tables have the expected columns, keys and indices. The DAO accessors lazily build one DAO per
 * database instance and share it across threads. The three table names appear in createAllTables,
 * dropAllTables, clearAllTables and createInvalidationTracker, and must be kept in step in all
 * four when a table is added or renamed.
 */
package com.norvofen.everestdb.db;

import androidx.room.InvalidationTracker;

import androidx.room.RoomOpenDelegate;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;


import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;


public final class EverestObjectsLocalDb_Impl extends EverestObjectsLocalDb {
  /**
   * volatile ensures that a DAO built under the lock is seen fully constructed by threads that
   * read the field without locking.
   */
  private volatile EverestObjectDao everestObjectDao;

  private volatile BucketInfoDao bucketInfoDao;

  @Override
  protected RoomOpenDelegate createOpenDelegate() {
    // Schema version 5 plus two identity hashes. The first is the same string that createAllTables
    // writes into room_master_table, so a change to the tables needs a new version and matching
    // hashes in both places.
    final RoomOpenDelegate _openDelegate = new RoomOpenDelegate(5, "dfd7b8b4c3ba203331fe13e8a5e9a8eb", "48a0a4f7aff87cff407c6dc72dc55d2f") {
      @Override
      public void createAllTables(SQLiteConnection db) {
        // The three TEXT columns form the primary key, so there is one row per app, bucket and
        // object key. IF NOT EXISTS leaves existing tables untouched when this runs again.
        SQLite.execSQL(db, "CREATE TABLE IF NOT EXISTS `EverestObjectRecord` (`app_id` TEXT NOT NULL, `bucket` TEXT NOT NULL, `object_key` TEXT NOT NULL, `usn` INTEGER NOT NULL, `everst_object_info` BLOB, `modified` INTEGER NOT NULL, `deleted` INTEGER NOT NULL, `next_page_token` TEXT, `modifiedProperties` TEXT, PRIMARY KEY(`app_id`, `bucket`, `object_key`))");
        // Separate indices on modified and deleted support queries that filter on those columns.
        SQLite.execSQL(db, "CREATE INDEX IF NOT EXISTS `index_EverestObjectRecord_modified` ON `EverestObjectRecord` (`modified`)");
        SQLite.execSQL(db, "CREATE INDEX IF NOT EXISTS `index_EverestObjectRecord_deleted` ON `EverestObjectRecord` (`deleted`)");
        // One row per (app_id, bucket), which is the key that BucketInfoDaoImpl's INSERT OR
        // REPLACE replaces on.
        SQLite.execSQL(db, "CREATE TABLE IF NOT EXISTS `BucketInfoRecord` (`app_id` TEXT NOT NULL, `bucket` TEXT NOT NULL, `max_usn` INTEGER NOT NULL, `initalSyncComplete` INTEGER NOT NULL, PRIMARY KEY(`app_id`, `bucket`))");
        SQLite.execSQL(db, "CREATE TABLE IF NOT EXISTS `BucketCache` (`app_id` TEXT NOT NULL, `bucket` TEXT NOT NULL, `max_usn` INTEGER NOT NULL, `data` BLOB, `next_page_cursor` TEXT, PRIMARY KEY(`app_id`, `bucket`))");
        SQLite.execSQL(db, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Stores the identity hash in a single fixed row, which Room reads back to detect a schema
        // that changed without a migration.
        SQLite.execSQL(db, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'dfd7b8b4c3ba203331fe13e8a5e9a8eb')");
      }

      @Override
      public void dropAllTables(SQLiteConnection db) {
        // Only the three entity tables are dropped; room_master_table remains and is rewritten by
        // createAllTables.
        SQLite.execSQL(db, "DROP TABLE IF EXISTS `EverestObjectRecord`");
        SQLite.execSQL(db, "DROP TABLE IF EXISTS `BucketInfoRecord`");
        SQLite.execSQL(db, "DROP TABLE IF EXISTS `BucketCache`");
      }

      @Override
      public void onCreate(SQLiteConnection db) {
      }

      @Override
      public void onOpen(SQLiteConnection db) {
        // Must run on each opened connection so the invalidation tracker can record writes to the
        // tracked tables.
        EverestObjectsLocalDb_Impl.this.internalInitInvalidationTracker(db);
      }

      @Override
      public void onPostMigrate(SQLiteConnection db) {
      }

      @Override
      public void onPreMigrate(SQLiteConnection db) {
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public RoomOpenDelegate.ValidationResult onValidateSchema(SQLiteConnection db) {
        // Each expected column gives its name, type, NOT NULL flag, position in the primary key (0
        // if not part of it), default value and origin. Here app_id, bucket and object_key take
        // key positions 1, 2 and 3.
        final HashMap<String, TableInfo.Column> _columnsEverestObjectRecord = new HashMap<String, TableInfo.Column>(9);
        _columnsEverestObjectRecord.put("app_id", new TableInfo.Column("app_id", "TEXT", true, 1, null, 1));
        _columnsEverestObjectRecord.put("bucket", new TableInfo.Column("bucket", "TEXT", true, 2, null, 1));
        _columnsEverestObjectRecord.put("object_key", new TableInfo.Column("object_key", "TEXT", true, 3, null, 1));
        _columnsEverestObjectRecord.put("usn", new TableInfo.Column("usn", "INTEGER", true, 0, null, 1));
        // notNull is false, matching the column declared without NOT NULL in createAllTables.
        _columnsEverestObjectRecord.put("everst_object_info", new TableInfo.Column("everst_object_info", "BLOB", false, 0, null, 1));
        _columnsEverestObjectRecord.put("modified", new TableInfo.Column("modified", "INTEGER", true, 0, null, 1));
        _columnsEverestObjectRecord.put("deleted", new TableInfo.Column("deleted", "INTEGER", true, 0, null, 1));
        _columnsEverestObjectRecord.put("next_page_token", new TableInfo.Column("next_page_token", "TEXT", false, 0, null, 1));
        _columnsEverestObjectRecord.put("modifiedProperties", new TableInfo.Column("modifiedProperties", "TEXT", false, 0, null, 1));
        final HashSet _foreignKeysEverestObjectRecord = new HashSet(0);
        final HashSet<TableInfo.Index> _indicesEverestObjectRecord = new HashSet<TableInfo.Index>(2);
        // Each index must match exactly in name, uniqueness (false), columns and ASC order, or
        // validation fails.
        _indicesEverestObjectRecord.add(new TableInfo.Index("index_EverestObjectRecord_modified", false, Arrays.asList("modified"), Arrays.asList("ASC")));
        _indicesEverestObjectRecord.add(new TableInfo.Index("index_EverestObjectRecord_deleted", false, Arrays.asList("deleted"), Arrays.asList("ASC")));
        final TableInfo _infoEverestObjectRecord = new TableInfo("EverestObjectRecord", _columnsEverestObjectRecord, _foreignKeysEverestObjectRecord, _indicesEverestObjectRecord);
        // Reads the table as it exists on the connection; any difference in a column, key or index
        // makes equals fail.
        final TableInfo _existingEverestObjectRecord = TableInfo.read(db, "EverestObjectRecord");
        if (!_infoEverestObjectRecord.equals(_existingEverestObjectRecord)) {
          // Stops at the first mismatching table and returns a failed result whose message prints
          // both the expected and the found definitions.
          return new RoomOpenDelegate.ValidationResult(false, "EverestObjectRecord(com.norvofen.everestdb.db.EverestObjectRecord).\n"
                  + " Expected:\n" + _infoEverestObjectRecord + "\n"
                  + " Found:\n" + _existingEverestObjectRecord);
        }
        final HashMap<String, TableInfo.Column> _columnsBucketInfoRecord = new HashMap<String, TableInfo.Column>(4);
        _columnsBucketInfoRecord.put("app_id", new TableInfo.Column("app_id", "TEXT", true, 1, null, 1));
        _columnsBucketInfoRecord.put("bucket", new TableInfo.Column("bucket", "TEXT", true, 2, null, 1));
        _columnsBucketInfoRecord.put("max_usn", new TableInfo.Column("max_usn", "INTEGER", true, 0, null, 1));
        _columnsBucketInfoRecord.put("initalSyncComplete", new TableInfo.Column("initalSyncComplete", "INTEGER", true, 0, null, 1));
        final HashSet _foreignKeysBucketInfoRecord = new HashSet(0);
        final HashSet<TableInfo.Index> _indicesBucketInfoRecord = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBucketInfoRecord = new TableInfo("BucketInfoRecord", _columnsBucketInfoRecord, _foreignKeysBucketInfoRecord, _indicesBucketInfoRecord);
        final TableInfo _existingBucketInfoRecord = TableInfo.read(db, "BucketInfoRecord");
        if (!_infoBucketInfoRecord.equals(_existingBucketInfoRecord)) {
          return new RoomOpenDelegate.ValidationResult(false, "BucketInfoRecord(com.norvofen.everestdb.db.BucketInfoRecord).\n"
                  + " Expected:\n" + _infoBucketInfoRecord + "\n"
                  + " Found:\n" + _existingBucketInfoRecord);
        }
        final HashMap<String, TableInfo.Column> _columnsBucketCache = new HashMap<String, TableInfo.Column>(5);
        _columnsBucketCache.put("app_id", new TableInfo.Column("app_id", "TEXT", true, 1, null, 1));
        _columnsBucketCache.put("bucket", new TableInfo.Column("bucket", "TEXT", true, 2, null, 1));
        _columnsBucketCache.put("max_usn", new TableInfo.Column("max_usn", "INTEGER", true, 0, null, 1));
        _columnsBucketCache.put("data", new TableInfo.Column("data", "BLOB", false, 0, null, 1));
        _columnsBucketCache.put("next_page_cursor", new TableInfo.Column("next_page_cursor", "TEXT", false, 0, null, 1));
        final HashSet _foreignKeysBucketCache = new HashSet(0);
        final HashSet<TableInfo.Index> _indicesBucketCache = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBucketCache = new TableInfo("BucketCache", _columnsBucketCache, _foreignKeysBucketCache, _indicesBucketCache);
        final TableInfo _existingBucketCache = TableInfo.read(db, "BucketCache");
        if (!_infoBucketCache.equals(_existingBucketCache)) {
          return new RoomOpenDelegate.ValidationResult(false, "BucketCache(com.norvofen.everestdb.db.BucketCache).\n"
                  + " Expected:\n" + _infoBucketCache + "\n"
                  + " Found:\n" + _existingBucketCache);
        }
        // Reached only when all three tables match.
        return new RoomOpenDelegate.ValidationResult(true, null);
      }
    };
    return _openDelegate;
  }

  @Override
  public void clearAllTables() {
    // false tells performClear there are no foreign keys to handle; rows are deleted from all
    // three tables.
    performClear(false, "EverestObjectRecord", "BucketInfoRecord", "BucketCache");
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // With no FTS shadow tables and no views, only the three named tables are tracked.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "EverestObjectRecord","BucketInfoRecord","BucketCache");
  }

  @Override
  public List getAutoMigrations(Map autoMigrationSpecs) {
    // No automatic migrations; each call returns a new empty list.
    return new ArrayList();
  }

  @Override
  public Set getRequiredAutoMigrationSpecs() {
    return new HashSet();
  }

  @Override
  protected Map getRequiredTypeConverters() {
    // Maps each DAO interface to the converter classes its implementation requires; BucketInfoDao
    // and Dao both receive empty lists.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(EverestObjectDao.class, EverestObjectRecordDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(BucketInfoDao.class, BucketInfoDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(Dao.class, DefaultConverters.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public EverestObjectDao getEverestObjectsDao() {
    // Fast path that skips locking once the DAO exists.
    if (everestObjectDao != null) {
      return everestObjectDao;
    } else {
      // Locks on the database instance and checks again, so two threads racing here still create a
      // single EverestObjectRecordDaoImpl.
      synchronized(this) {
        if(everestObjectDao == null) {
          everestObjectDao = new EverestObjectRecordDaoImpl(this);
        }
        return everestObjectDao;
      }
    }
  }

  @Override
  public BucketInfoDao getBucketCacheDao() {
    if (bucketInfoDao != null) {
      return bucketInfoDao;
    } else {
      // Same double-checked pattern; this accessor returns the BucketInfoDaoImpl backed by the
      // BucketInfoRecord table.
      synchronized(this) {
        if(bucketInfoDao == null) {
          bucketInfoDao = new BucketInfoDaoImpl(this);
        }
        return bucketInfoDao;
      }
    }
  }
}
