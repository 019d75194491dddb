package com.norvofen.everestdb.db;

import app.runtime.u_2;

import c2.i_2;

import f2.b_2;

import java.util.Collections;
import java.util.List;

import w1.e_2;
import w1.t_2;

/**
 * Reads and writes CacheItem rows by group and key. The read passes true, false to the shared
 * helper and every write passes false, true.
 */
public final class CacheDaoImpl implements CacheDao {
  private final t_2 database;

  private final w1.f_2 insertionAdapter;

  private final e_2 updateAdapter;

  public CacheDaoImpl(final t_2 db) {
    this.database = db;
    this.insertionAdapter = new w1.f_2<CacheItem>() {
      @Override
      protected String b() {
        // INSERT OR REPLACE: a conflicting row is replaced whole, so its hitCount and lastAccessed
        // take the values in the new item.
        return "INSERT OR REPLACE INTO `CacheItem` (`group`,`key`,`data`,`expiryTimestamp`,`lastAccessed`,`hitCount`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      protected void a(f2.e_2 statement, CacheItem entity) {
        if (entity.getGroup() == null) {
          statement.i(1);
        } else {
          statement.G0(1, entity.getGroup());
        }
        if (entity.getKey() == null) {
          statement.i(2);
        } else {
          statement.G0(2, entity.getKey());
        }
        // A null payload is stored as SQL NULL, not as an empty blob.
        if (entity.getData() == null) {
          statement.i(3);
        } else {
          statement.n(3, entity.getData());
        }
        statement.m(4, entity.getExpiryTimestamp());
        statement.m(5, entity.getLastAccessed());
        statement.m(6, entity.getHitCount());
      }
    };
    this.updateAdapter = new e_2<HitUpdate>() {
      @Override
      protected String b() {
        // Group and key are set to the same values they are matched on, so a row never changes
        // identity; parameters 5 and 6 repeat 1 and 2. If no row matches, nothing changes and no
        // error is raised.
        return "UPDATE OR IGNORE `CacheItem` SET `group` = ?,`key` = ?,`hitCount` = ?,`lastAccessed` = ? WHERE `group` = ? AND `key` = ?";
      }

      @Override
      protected void a(f2.e_2 statement, HitUpdate entity) {
        // A null group or key binds NULL, and `group = NULL` matches no row, so the update does
        // nothing.
        if (entity.getGroup() == null) {
          statement.i(1);
        } else {
          statement.G0(1, entity.getGroup());
        }
        if (entity.getKey() == null) {
          statement.i(2);
        } else {
          statement.G0(2, entity.getKey());
        }
        statement.m(3, entity.getHitCount());
        statement.m(4, entity.getLastAccessed());
        if (entity.getGroup() == null) {
          statement.i(5);
        } else {
          statement.G0(5, entity.getGroup());
        }
        if (entity.getKey() == null) {
          statement.i(6);
        } else {
          statement.G0(6, entity.getKey());
        }
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Object getItem(final String group, final String key, final ee.f_2 $completion) {
    return c2.a_2.d(database, true, false, (_db) -> queryItem(group, key,_db), $completion);
  }

  @Override
  public Object deleteItem(final String groupName, final String key,
      final ee.f_2 $completion) {
    return c2.a_2.d(database, false, true, (_db) -> doDeleteItem(groupName, key,_db), $completion);
  }

  @Override
  public Object deleteGroup(final String groupName, final ee.f_2 $completion) {
    return c2.a_2.d(database, false, true, (_db) -> doDeleteGroup(groupName,_db), $completion);
  }

  @Override
  public Object insertItem(final CacheItem item, final ee.f_2 $completion) {
    return c2.a_2.d(database, false, true, (_db) -> doInsertItem(item,_db), $completion);
  }

  @Override
  public Object updateHitCount(final HitUpdate item, final ee.f_2 $completion) {
    return c2.a_2.d(database, false, true, (_db) -> doUpdateHitCount(item,_db), $completion);
  }

  /**
   * Returns the first matching row or null. A null group or key matches no row.
   */
  private static CacheItem queryItem(final String group, final String key,
                                    b_2 _db) {
    final String _sql = "SELECT * FROM CacheItem WHERE `group` = ? and `key` = ?";
    f2.e_2 _stmt = _db.o1(_sql);
    try {
      int _argIndex = 1;
      if (group == null) {
        _stmt.i(_argIndex);
      } else {
        _stmt.G0(_argIndex, group);
      }
      _argIndex = 2;
      if (key == null) {
        _stmt.i(_argIndex);
      } else {
        _stmt.G0(_argIndex, key);
      }
      final int _cursorIndexOfGroup = i_2.c(_stmt, "group");
      final int _cursorIndexOfKey = i_2.c(_stmt, "key");
      final int _cursorIndexOfData = i_2.c(_stmt, "data");
      final int _cursorIndexOfExpiryTimestamp = i_2.c(_stmt, "expiryTimestamp");
      final int _cursorIndexOfLastAccessed = i_2.c(_stmt, "lastAccessed");
      final int _cursorIndexOfHitCount = i_2.c(_stmt, "hitCount");
      final CacheItem _result;
      if (_stmt.Y0()) {
        _result = new CacheItem();
        final String _tmpGroup;
        if (_stmt.isNull(_cursorIndexOfGroup)) {
          _tmpGroup = null;
        } else {
          _tmpGroup = _stmt.A(_cursorIndexOfGroup);
        }
        _result.setGroup(_tmpGroup);
        final String _tmpKey;
        if (_stmt.isNull(_cursorIndexOfKey)) {
          _tmpKey = null;
        } else {
          _tmpKey = _stmt.A(_cursorIndexOfKey);
        }
        _result.setKey(_tmpKey);
        final byte[] _tmpData;
        // A NULL data column comes back as a null array, not an empty one.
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

  /**
   * Removes one item; a DELETE that matches no row removes nothing. The statement is closed even
   * on failure.
   */
  private static u_2 doDeleteItem(final String groupName, final String key,
                                   b_2 _db) {
    final String _sql = "DELETE FROM CacheItem WHERE `group` = ? and `key`=?";
    f2.e_2 _stmt = _db.o1(_sql);
    try {
      int _argIndex = 1;
      if (groupName == null) {
        _stmt.i(_argIndex);
      } else {
        _stmt.G0(_argIndex, groupName);
      }
      _argIndex = 2;
      if (key == null) {
        _stmt.i(_argIndex);
      } else {
        _stmt.G0(_argIndex, key);
      }
      _stmt.Y0();
      return u_2.a;
    } finally {
      _stmt.close();
    }
  }

  /**
   * Removes every item in the group; a null group name removes nothing.
   */
  private static u_2 doDeleteGroup(final String groupName,
                                    b_2 _db) {
    final String _sql = "DELETE FROM CacheItem WHERE `group` = ?";
    f2.e_2 _stmt = _db.o1(_sql);
    try {
      int _argIndex = 1;
      if (groupName == null) {
        _stmt.i(_argIndex);
      } else {
        _stmt.G0(_argIndex, groupName);
      }
      _stmt.Y0();
      return u_2.a;
    } finally {
      _stmt.close();
    }
  }

  /**
   * Instance methods, unlike the statics above, because they use the adapters built in the
   * constructor.
   */
  private u_2 doInsertItem(final CacheItem item,
                            b_2 _db) {
    insertionAdapter.c(_db,item);
    return u_2.a;
  }

  private u_2 doUpdateHitCount(final HitUpdate item,
                                b_2 _db) {
    updateAdapter.c(_db,item);
    return u_2.a;
  }
}
