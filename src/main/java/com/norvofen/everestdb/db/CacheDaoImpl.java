/*
 * Implements CacheDao as suspending Room operations on a CacheItem table, with group and key as
 * the lookup pair. Each public method passes a lambda to DBUtil.performSuspending, which supplies
 * a connection and completes the Continuation with the lambda's result. Reads run on a read-only
 * connection outside a transaction; writes run on a writable connection inside one. Inserts and
 * hit updates reuse the two adapters built in the constructor, while lookups and deletes prepare
 * and close their own statements. The write helpers return Unit.INSTANCE, so Kotlin callers
 * receive Unit.
 */
package com.norvofen.everestdb.db;

import androidx.room.EntityInsertAdapter;
import androidx.room.util.DBUtil;
import androidx.sqlite.SQLiteStatement;
import kotlin.coroutines.Continuation;
import kotlin.Unit;

import androidx.room.util.SQLiteStatementUtil;

import androidx.sqlite.SQLiteConnection;

import java.util.Collections;
import java.util.List;

import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.RoomDatabase;

public final class CacheDaoImpl implements CacheDao {
  private final RoomDatabase database;

  private final EntityInsertAdapter insertionAdapter;

  private final EntityDeleteOrUpdateAdapter updateAdapter;

  public CacheDaoImpl(final RoomDatabase db) {
    this.database = db;
    this.insertionAdapter = new EntityInsertAdapter<CacheItem>() {
      @Override
      protected String createQuery() {
        // OR REPLACE means a new item that conflicts on a unique key removes the old row first.
        // Re-inserting the same group and key therefore overwrites its data, expiry and counters.
        return "INSERT OR REPLACE INTO `CacheItem` (`group`,`key`,`data`,`expiryTimestamp`,`lastAccessed`,`hitCount`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SQLiteStatement statement, CacheItem entity) {
        if (entity.getGroup() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getGroup());
        }
        if (entity.getKey() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getKey());
        }
        // A null payload is stored as SQL NULL, and queryItem returns it as null.
        if (entity.getData() == null) {
          statement.bindNull(3);
        } else {
          statement.bindBlob(3, entity.getData());
        }
        statement.bindLong(4, entity.getExpiryTimestamp());
        statement.bindLong(5, entity.getLastAccessed());
        statement.bindLong(6, entity.getHitCount());
      }
    };
    this.updateAdapter = new EntityDeleteOrUpdateAdapter<HitUpdate>() {
      @Override
      protected String createQuery() {
        // Group and key are written back with their own values, so only hitCount and lastAccessed
        // change, and data and expiryTimestamp stay as they were. hitCount is assigned, not added
        // to, so the caller must pass the new total. If no row matches, nothing is written.
        return "UPDATE OR IGNORE `CacheItem` SET `group` = ?,`key` = ?,`hitCount` = ?,`lastAccessed` = ? WHERE `group` = ? AND `key` = ?";
      }

      @Override
      protected void bind(SQLiteStatement statement, HitUpdate entity) {
        if (entity.getGroup() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getGroup());
        }
        if (entity.getKey() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getKey());
        }
        // For example, HitUpdate(group "img", key "a", hitCount 4, lastAccessed 1000) leaves that
        // row with hitCount 4 and lastAccessed 1000.
        statement.bindLong(3, entity.getHitCount());
        statement.bindLong(4, entity.getLastAccessed());
        // Parameters 5 and 6 repeat group and key for the WHERE clause, so the row is found by the
        // same values that slots 1 and 2 write.
        if (entity.getGroup() == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.getGroup());
        }
        if (entity.getKey() == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, entity.getKey());
        }
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Object getItem(final String group, final String key, final Continuation<? super CacheItem> $completion) {
    // The result is the CacheItem, or null when nothing matches, or the suspension marker if the
    // call suspends first.
    return DBUtil.performSuspending(database, true, false, (_db) -> queryItem(group, key,_db), $completion);
  }

  @Override
  public Object deleteItem(final String groupName, final String key,
      final Continuation $completion) {
    // Runs in a write transaction; the continuation receives Unit whether or not a row was
    // deleted.
    return DBUtil.performSuspending(database, false, true, (_db) -> doDeleteItem(groupName, key,_db), $completion);
  }

  @Override
  public Object deleteGroup(final String groupName, final Continuation $completion) {
    return DBUtil.performSuspending(database, false, true, (_db) -> doDeleteGroup(groupName,_db), $completion);
  }

  @Override
  public Object insertItem(final CacheItem item, final Continuation $completion) {
    return DBUtil.performSuspending(database, false, true, (_db) -> doInsertItem(item,_db), $completion);
  }

  @Override
  public Object updateHitCount(final HitUpdate item, final Continuation $completion) {
    return DBUtil.performSuspending(database, false, true, (_db) -> doUpdateHitCount(item,_db), $completion);
  }

  private static CacheItem queryItem(final String group, final String key,
                                    SQLiteConnection _db) {
    // Equality never matches NULL, so a null group or key yields no row and a null result.
    final String _sql = "SELECT * FROM CacheItem WHERE `group` = ? and `key` = ?";
    SQLiteStatement _stmt = _db.prepare(_sql);
    try {
      int _argIndex = 1;
      if (group == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindText(_argIndex, group);
      }
      _argIndex = 2;
      if (key == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindText(_argIndex, key);
      }
      // Indices are looked up by name, so a column missing from the result throws instead of
      // reading the wrong field.
      final int _cursorIndexOfGroup = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "group");
      final int _cursorIndexOfKey = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "key");
      final int _cursorIndexOfData = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "data");
      final int _cursorIndexOfExpiryTimestamp = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "expiryTimestamp");
      final int _cursorIndexOfLastAccessed = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "lastAccessed");
      final int _cursorIndexOfHitCount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "hitCount");
      final CacheItem _result;
      // Only the first returned row is mapped; any further matches are ignored.
      if (_stmt.step()) {
        _result = new CacheItem();
        final String _tmpGroup;
        if (_stmt.isNull(_cursorIndexOfGroup)) {
          _tmpGroup = null;
        } else {
          _tmpGroup = _stmt.getText(_cursorIndexOfGroup);
        }
        _result.setGroup(_tmpGroup);
        final String _tmpKey;
        if (_stmt.isNull(_cursorIndexOfKey)) {
          _tmpKey = null;
        } else {
          _tmpKey = _stmt.getText(_cursorIndexOfKey);
        }
        _result.setKey(_tmpKey);
        // data is a nullable BLOB, and a NULL column stays null rather than becoming an empty
        // array.
        final byte[] _tmpData;
        if (_stmt.isNull(_cursorIndexOfData)) {
          _tmpData = null;
        } else {
          _tmpData = _stmt.getBlob(_cursorIndexOfData);
        }
        _result.setData(_tmpData);
        final long _tmpExpiryTimestamp;
        _tmpExpiryTimestamp = _stmt.getLong(_cursorIndexOfExpiryTimestamp);
        _result.setExpiryTimestamp(_tmpExpiryTimestamp);
        final long _tmpLastAccessed;
        _tmpLastAccessed = _stmt.getLong(_cursorIndexOfLastAccessed);
        _result.setLastAccessed(_tmpLastAccessed);
        final long _tmpHitCount;
        _tmpHitCount = _stmt.getLong(_cursorIndexOfHitCount);
        _result.setHitCount(_tmpHitCount);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _stmt.close();
    }
  }

  private static Unit doDeleteItem(final String groupName, final String key,
                                   SQLiteConnection _db) {
    final String _sql = "DELETE FROM CacheItem WHERE `group` = ? and `key`=?";
    SQLiteStatement _stmt = _db.prepare(_sql);
    try {
      int _argIndex = 1;
      if (groupName == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindText(_argIndex, groupName);
      }
      _argIndex = 2;
      if (key == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindText(_argIndex, key);
      }
      // A single step executes the DELETE; it produces no rows, so its return value is not needed.
      _stmt.step();
      return Unit.INSTANCE;
    } finally {
      _stmt.close();
    }
  }

  private static Unit doDeleteGroup(final String groupName,
                                    SQLiteConnection _db) {
    // Removes every item of the group in one statement; a null groupName matches nothing and
    // deletes nothing.
    final String _sql = "DELETE FROM CacheItem WHERE `group` = ?";
    SQLiteStatement _stmt = _db.prepare(_sql);
    try {
      int _argIndex = 1;
      if (groupName == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindText(_argIndex, groupName);
      }
      _stmt.step();
      return Unit.INSTANCE;
    } finally {
      _stmt.close();
    }
  }

  /**
   * Unlike the static helpers, this is an instance method because it needs insertionAdapter.
   */
  private Unit doInsertItem(final CacheItem item,
                            SQLiteConnection _db) {
    insertionAdapter.insert(_db,item);
    return Unit.INSTANCE;
  }

  private Unit doUpdateHitCount(final HitUpdate item,
                                SQLiteConnection _db) {
    // handle binds the HitUpdate and runs the UPDATE; the affected-row count it returns is
    // dropped.
    updateAdapter.handle(_db,item);
    return Unit.INSTANCE;
  }
}
