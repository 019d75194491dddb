package com.norvofen.everestdb.db;

import androidx.room.InvalidationTracker;

import c2.m_2;

import f2.b_2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import w1.x_2;

/**
 * Holds the tables EverestObjectRecord, BucketInfoRecord and BucketCache, and hands out one DAO
 * instance of each kind per database object.
 */
public final class EverestObjectsLocalDb_Impl extends EverestObjectsLocalDb {
  /**
   * Volatile so that the unlocked null check in the getter sees a fully built DAO published by
   * another thread.
   */
  private volatile EverestObjectDao everestObjectDao;

  private volatile BucketInfoDao bucketInfoDao;

  @Override
  protected x_2 n() {
    // Schema version 5. The first hash string must equal the one written into room_master_table
    // below, and any change to the CREATE statements must be matched in the expected table layouts
    // further down.
    final x_2 _openDelegate = new x_2(5, "dfd7b8b4c3ba203331fe13e8a5e9a8eb", "482da32a639611cb4a991db99698ad88") {
      @Override
      public void a(b_2 db) {
        // CREATE IF NOT EXISTS and INSERT OR REPLACE can run again on a file that already has the
        // tables without losing data. The key is (app_id, bucket, object_key), so an object key is
        // unique only within its app and bucket.
        f2.a_2.a(db, "CREATE TABLE IF NOT EXISTS `EverestObjectRecord` (`app_id` TEXT NOT NULL, `bucket` TEXT NOT NULL, `object_key` TEXT NOT NULL, `usn` INTEGER NOT NULL, `everst_object_info` BLOB, `modified` INTEGER NOT NULL, `deleted` INTEGER NOT NULL, `next_page_token` TEXT, `modifiedProperties` TEXT, PRIMARY KEY(`app_id`, `bucket`, `object_key`))");
        f2.a_2.a(db, "CREATE INDEX IF NOT EXISTS `index_EverestObjectRecord_modified` ON `EverestObjectRecord` (`modified`)");
        f2.a_2.a(db, "CREATE INDEX IF NOT EXISTS `index_EverestObjectRecord_deleted` ON `EverestObjectRecord` (`deleted`)");
        // BucketInfoRecord and BucketCache share the key (app_id, bucket): one row per bucket per
        // app.
        f2.a_2.a(db, "CREATE TABLE IF NOT EXISTS `BucketInfoRecord` (`app_id` TEXT NOT NULL, `bucket` TEXT NOT NULL, `max_usn` INTEGER NOT NULL, `initalSyncComplete` INTEGER NOT NULL, PRIMARY KEY(`app_id`, `bucket`))");
        f2.a_2.a(db, "CREATE TABLE IF NOT EXISTS `BucketCache` (`app_id` TEXT NOT NULL, `bucket` TEXT NOT NULL, `max_usn` INTEGER NOT NULL, `data` BLOB, `next_page_cursor` TEXT, PRIMARY KEY(`app_id`, `bucket`))");
        f2.a_2.a(db, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Must hold the same hash string as the constructor argument above.
        f2.a_2.a(db, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'dfd7b8b4c3ba203331fe13e8a5e9a8eb')");
      }

      @Override
      public void b(b_2 db) {
        // Drops only the data tables; room_master_table stays in place.
        f2.a_2.a(db, "DROP TABLE IF EXISTS `EverestObjectRecord`");
        f2.a_2.a(db, "DROP TABLE IF EXISTS `BucketInfoRecord`");
        f2.a_2.a(db, "DROP TABLE IF EXISTS `BucketCache`");
      }

      @Override
      public void f(b_2 db) {
      }

      @Override
      public void g(b_2 db) {
        EverestObjectsLocalDb_Impl.this.J(db);
      }

      @Override
      public void h(b_2 db) {
      }

      @Override
      public void i(b_2 db) {
        c2.a_2.a(db);
      }

      @Override
      public x_2.a_2 j(b_2 db) {
        // Expected layout of each table, compared with what the file really holds. The fourth
        // argument follows the PRIMARY KEY clause: 1 to 3 for the key columns in that order, 0 for
        // the rest.
        final HashMap<String, m_2.a_2> _columnsEverestObjectRecord = new HashMap<String, m_2.a_2>(9);
        _columnsEverestObjectRecord.put("app_id", new m_2.a_2("app_id", "TEXT", true, 1, null, 1));
        _columnsEverestObjectRecord.put("bucket", new m_2.a_2("bucket", "TEXT", true, 2, null, 1));
        _columnsEverestObjectRecord.put("object_key", new m_2.a_2("object_key", "TEXT", true, 3, null, 1));
        _columnsEverestObjectRecord.put("usn", new m_2.a_2("usn", "INTEGER", true, 0, null, 1));
        _columnsEverestObjectRecord.put("everst_object_info", new m_2.a_2("everst_object_info", "BLOB", false, 0, null, 1));
        _columnsEverestObjectRecord.put("modified", new m_2.a_2("modified", "INTEGER", true, 0, null, 1));
        _columnsEverestObjectRecord.put("deleted", new m_2.a_2("deleted", "INTEGER", true, 0, null, 1));
        _columnsEverestObjectRecord.put("next_page_token", new m_2.a_2("next_page_token", "TEXT", false, 0, null, 1));
        _columnsEverestObjectRecord.put("modifiedProperties", new m_2.a_2("modifiedProperties", "TEXT", false, 0, null, 1));
        final HashSet _foreignKeysEverestObjectRecord = new HashSet(0);
        final HashSet<m_2.d_2> _indicesEverestObjectRecord = new HashSet<m_2.d_2>(2);
        _indicesEverestObjectRecord.add(new m_2.d_2("index_EverestObjectRecord_modified", false, Arrays.asList("modified"), Arrays.asList("ASC")));
        _indicesEverestObjectRecord.add(new m_2.d_2("index_EverestObjectRecord_deleted", false, Arrays.asList("deleted"), Arrays.asList("ASC")));
        final m_2 _infoEverestObjectRecord = new m_2("EverestObjectRecord", _columnsEverestObjectRecord, _foreignKeysEverestObjectRecord, _indicesEverestObjectRecord);
        final m_2 _existingEverestObjectRecord = m_2.a(db, "EverestObjectRecord");
        // Checking stops at the first table that differs; the message shows the expected and found
        // layouts of that table only.
        if (!_infoEverestObjectRecord.equals(_existingEverestObjectRecord)) {
          return new x_2.a_2(false, "EverestObjectRecord(com.norvofen.everestdb.db.EverestObjectRecord).\n"
                  + " Expected:\n" + _infoEverestObjectRecord + "\n"
                  + " Found:\n" + _existingEverestObjectRecord);
        }
        final HashMap<String, m_2.a_2> _columnsBucketInfoRecord = new HashMap<String, m_2.a_2>(4);
        _columnsBucketInfoRecord.put("app_id", new m_2.a_2("app_id", "TEXT", true, 1, null, 1));
        _columnsBucketInfoRecord.put("bucket", new m_2.a_2("bucket", "TEXT", true, 2, null, 1));
        _columnsBucketInfoRecord.put("max_usn", new m_2.a_2("max_usn", "INTEGER", true, 0, null, 1));
        _columnsBucketInfoRecord.put("initalSyncComplete", new m_2.a_2("initalSyncComplete", "INTEGER", true, 0, null, 1));
        final HashSet _foreignKeysBucketInfoRecord = new HashSet(0);
        final HashSet<m_2.d_2> _indicesBucketInfoRecord = new HashSet<m_2.d_2>(0);
        final m_2 _infoBucketInfoRecord = new m_2("BucketInfoRecord", _columnsBucketInfoRecord, _foreignKeysBucketInfoRecord, _indicesBucketInfoRecord);
        final m_2 _existingBucketInfoRecord = m_2.a(db, "BucketInfoRecord");
        if (!_infoBucketInfoRecord.equals(_existingBucketInfoRecord)) {
          return new x_2.a_2(false, "BucketInfoRecord(com.norvofen.everestdb.db.BucketInfoRecord).\n"
                  + " Expected:\n" + _infoBucketInfoRecord + "\n"
                  + " Found:\n" + _existingBucketInfoRecord);
        }
        final HashMap<String, m_2.a_2> _columnsBucketCache = new HashMap<String, m_2.a_2>(5);
        _columnsBucketCache.put("app_id", new m_2.a_2("app_id", "TEXT", true, 1, null, 1));
        _columnsBucketCache.put("bucket", new m_2.a_2("bucket", "TEXT", true, 2, null, 1));
        _columnsBucketCache.put("max_usn", new m_2.a_2("max_usn", "INTEGER", true, 0, null, 1));
        _columnsBucketCache.put("data", new m_2.a_2("data", "BLOB", false, 0, null, 1));
        _columnsBucketCache.put("next_page_cursor", new m_2.a_2("next_page_cursor", "TEXT", false, 0, null, 1));
        final HashSet _foreignKeysBucketCache = new HashSet(0);
        final HashSet<m_2.d_2> _indicesBucketCache = new HashSet<m_2.d_2>(0);
        final m_2 _infoBucketCache = new m_2("BucketCache", _columnsBucketCache, _foreignKeysBucketCache, _indicesBucketCache);
        final m_2 _existingBucketCache = m_2.a(db, "BucketCache");
        if (!_infoBucketCache.equals(_existingBucketCache)) {
          return new x_2.a_2(false, "BucketCache(com.norvofen.everestdb.db.BucketCache).\n"
                  + " Expected:\n" + _infoBucketCache + "\n"
                  + " Found:\n" + _existingBucketCache);
        }
        // Reached only when all three tables match.
        return new x_2.a_2(true, null);
      }
    };
    return _openDelegate;
  }

  @Override
  protected InvalidationTracker m() {
    // The schema has no views or virtual tables, so both maps stay empty; the names listed must be
    // the tables created above.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "EverestObjectRecord","BucketInfoRecord","BucketCache");
  }

  @Override
  public List r(Map autoMigrationSpecs) {
    return new ArrayList();
  }

  @Override
  public Set y() {
    return new HashSet();
  }

  @Override
  protected Map B() {
    // Keyed by DAO type; the BucketInfoDao and Dao entries carry empty lists.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(EverestObjectDao.class, EverestObjectRecordDaoImpl.emptyList());
    _typeConvertersMap.put(BucketInfoDao.class, BucketInfoDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(Dao.class, DefaultConverters.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public EverestObjectDao getEverestObjectsDao() {
    // The fast path skips the lock once the DAO exists; the second check inside the lock keeps two
    // threads from each building one.
    if (everestObjectDao != null) {
      return everestObjectDao;
    } else {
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
    // Returns the BucketInfoDao, built lazily with the same double check.
    if (bucketInfoDao != null) {
      return bucketInfoDao;
    } else {
      synchronized(this) {
        if(bucketInfoDao == null) {
          bucketInfoDao = new BucketInfoDaoImpl(this);
        }
        return bucketInfoDao;
      }
    }
  }
}
