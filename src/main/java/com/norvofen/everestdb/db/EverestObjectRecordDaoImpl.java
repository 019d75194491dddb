/*
 * Stores EverestObjectRecord rows in an SQLite table through Room, with insert, update and delete
 * of whole records and four queries filtered by app_id and bucket. Each public method passes a
 * lambda to DBUtil.performBlocking, which supplies the connection. Writes run inside a transaction
 * and go through one of three entity adapters built in the constructor. Reads run read-only and
 * use private static helpers that prepare the SQL, bind arguments and copy each result row into a
 * new record. The adapters and the row-mapping loops must keep the same nine columns, and
 * modifiedProperties is stored as the text from JsonMapConverter.toJson2 and read back through
 * fromJson2.
 */
package com.norvofen.everestdb.db;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;

/**
 * Keeps no mutable state: the four fields are set once in the constructor, and each call works on
 * the connection that performBlocking hands it.
 */
public final class EverestObjectRecordDaoImpl implements EverestObjectDao {
  /**
   * Every public method passes this database to DBUtil.performBlocking to get a connection.
   */
  private final RoomDatabase __db;

  /**
   * createQuery supplies the statement text, and the typed bind below fills its nine placeholders
   * from one record.
   */
  private final EntityInsertAdapter __insertionAdapterOfEverestObjectRecord;

  /**
   * Uses only the three key columns. Other fields of the record passed in have no effect on which
   * row is deleted.
   */
  private final EntityDeleteOrUpdateAdapter __deletionAdapterOfEverestObjectRecord;

  /**
   * Rewrites all nine columns of the row whose key matches the record's own key.
   */
  private final EntityDeleteOrUpdateAdapter __updateAdapterOfEverestObjectRecord;

  public EverestObjectRecordDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    // Room calls the untyped bind for each entity it writes, and that bind forwards to the typed
    // overload declared inside this adapter.
    this.__insertionAdapterOfEverestObjectRecord = new EntityInsertAdapter() {
      @Override
      protected void bind(SQLiteStatement statement, Object entity) {
        // The cast sends the call to the typed overload. An argument that is not an
        // EverestObjectRecord throws ClassCastException here.
        bind(statement, (EverestObjectRecord) entity);
      }

      @Override
      protected String createQuery() {
        // Under INSERT OR REPLACE, a new row that breaks a uniqueness constraint makes SQLite
        // delete the conflicting row and insert this one. Inserting an existing key therefore
        // overwrites the row instead of failing.
        return "INSERT OR REPLACE INTO `EverestObjectRecord` (`app_id`,`bucket`,`object_key`,`usn`,`everst_object_info`,`modified`,`deleted`,`next_page_token`,`modifiedProperties`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      // Placeholders are numbered from 1 in the column order of the INSERT text. Reordering either
      // side without the other would store values in the wrong columns.
      protected void bind(SQLiteStatement statement, EverestObjectRecord entity) {
        // Each nullable text field is bound as SQL NULL when absent rather than as an empty
        // string.
        if (entity.getAppId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getAppId());
        }
        if (entity.getBucket() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getBucket());
        }
        if (entity.getObjectKey() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getObjectKey());
        }
        // usn, modified and deleted are bound with no null check, so their getters must always
        // produce a value.
        statement.bindLong(4, entity.getUsn());
        if (entity.getEverstObjectInfo() == null) {
          statement.bindNull(5);
        } else {
          statement.bindBlob(5, entity.getEverstObjectInfo());
        }
        // The modified and deleted flags written here decide visibility later: the list and find
        // queries filter on deleted = 0 and on modified = 1.
        statement.bindLong(6, entity.getModified());
        statement.bindLong(7, entity.getDeleted());
        if (entity.getNextPageToken() == null) {
          statement.bindNull(8);
        } else {
          statement.bindText(8, entity.getNextPageToken());
        }
        final String _tmp;
        // The converter's text output goes into column 9. A null result is stored as NULL, and on
        // reading that NULL is handed back to fromJson2 as null.
        _tmp = JsonMapConverter.toJson2(entity.getModifiedProperties());
        if (_tmp == null) {
          statement.bindNull(9);
        } else {
          statement.bindText(9, _tmp);
        }
      }
    };
    // This adapter is only ever run through handle, from deleteRecord.
    this.__deletionAdapterOfEverestObjectRecord = new EntityDeleteOrUpdateAdapter() {
      @Override
      protected void bind(SQLiteStatement statement, Object entity) {
        bind(statement, (EverestObjectRecord) entity);
      }

      @Override
      protected String createQuery() {
        // In SQL, '=' is never true against NULL. A record with a null app_id, bucket or
        // object_key therefore deletes no row.
        return "DELETE FROM `EverestObjectRecord` WHERE `app_id` = ? AND `bucket` = ? AND `object_key` = ?";
      }

      // Only three placeholders exist here, so this bind fills just the key.
      protected void bind(SQLiteStatement statement, EverestObjectRecord entity) {
        if (entity.getAppId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getAppId());
        }
        if (entity.getBucket() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getBucket());
        }
        if (entity.getObjectKey() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getObjectKey());
        }
      }
    };
    // This adapter is only ever run through handle, from updateRecord.
    this.__updateAdapterOfEverestObjectRecord = new EntityDeleteOrUpdateAdapter() {
      @Override
      protected void bind(SQLiteStatement statement, Object entity) {
        bind(statement, (EverestObjectRecord) entity);
      }

      @Override
      protected String createQuery() {
        // Under UPDATE OR IGNORE, if the new values would break a constraint, SQLite skips that
        // row without raising an error. If no row has the key, nothing changes and no row is
        // added.
        return "UPDATE OR IGNORE `EverestObjectRecord` SET `app_id` = ?,`bucket` = ?,`object_key` = ?,`usn` = ?,`everst_object_info` = ?,`modified` = ?,`deleted` = ?,`next_page_token` = ?,`modifiedProperties` = ? WHERE `app_id` = ? AND `bucket` = ? AND `object_key` = ?";
      }

      // Placeholders 1 to 9 take the SET values in the same order as the insert bind. Placeholders
      // 10 to 12 take the WHERE key.
      protected void bind(SQLiteStatement statement, EverestObjectRecord entity) {
        if (entity.getAppId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getAppId());
        }
        if (entity.getBucket() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getBucket());
        }
        if (entity.getObjectKey() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getObjectKey());
        }
        statement.bindLong(4, entity.getUsn());
        if (entity.getEverstObjectInfo() == null) {
          statement.bindNull(5);
        } else {
          statement.bindBlob(5, entity.getEverstObjectInfo());
        }
        statement.bindLong(6, entity.getModified());
        statement.bindLong(7, entity.getDeleted());
        if (entity.getNextPageToken() == null) {
          statement.bindNull(8);
        } else {
          statement.bindText(8, entity.getNextPageToken());
        }
        final String _tmp;
        _tmp = JsonMapConverter.toJson2(entity.getModifiedProperties());
        if (_tmp == null) {
          statement.bindNull(9);
        } else {
          statement.bindText(9, _tmp);
        }
        // The WHERE key comes from the same entity as the SET key, so the key columns are set to
        // the values they already matched. This adapter cannot move a record to a new key.
        if (entity.getAppId() == null) {
          statement.bindNull(10);
        } else {
          statement.bindText(10, entity.getAppId());
        }
        if (entity.getBucket() == null) {
          statement.bindNull(11);
        } else {
          statement.bindText(11, entity.getBucket());
        }
        if (entity.getObjectKey() == null) {
          statement.bindNull(12);
        } else {
          statement.bindText(12, entity.getObjectKey());
        }
      }
    };
  }

  // This DAO needs no converter instances.
  public static List getRequiredConverters() {
    return Collections.emptyList();
  }

  private Object insertRecord(final EverestObjectRecord rec, SQLiteConnection __connection) {
    // The insert runs on the connection passed in, so it joins the transaction that insertObject
    // opened through performBlocking.
    __insertionAdapterOfEverestObjectRecord.insert(__connection, rec);
    // The null return carries no information. The same holds for deleteRecord and updateRecord.
    return null;
  }

  private Object deleteRecord(final EverestObjectRecord rec, SQLiteConnection __connection) {
    // handle reports how many rows it changed, but the count is dropped here. Callers of
    // deleteObject cannot tell whether any row matched.
    __deletionAdapterOfEverestObjectRecord.handle(__connection, rec);
    return null;
  }

  private Object updateRecord(final EverestObjectRecord rec, SQLiteConnection __connection) {
    // As with delete, the affected-row count is discarded, so an update whose key matches nothing
    // passes silently.
    __updateAdapterOfEverestObjectRecord.handle(__connection, rec);
    return null;
  }

  /**
   * Returns the rows of one app_id and bucket whose deleted flag is 0, sorted by object_key in
   * descending order. For example, keys a, c and b come back as c, b, a. When nothing matches, the
   * result is an empty list, not null.
   */
  private static List queryObjects(final String appId, final String bucket, SQLiteConnection __connection) {
    final String _sql = "SELECT * FROM EverestObjectRecord WHERE app_id = ? and bucket = ? and deleted=0 order by object_key desc";
    SQLiteStatement _stmt = __connection.prepare(_sql);
    try {
      // Arguments are bound by position. A null appId or bucket binds NULL, and because app_id =
      // NULL is never true, the list is then empty.
      int _argIndex = 1;
      if (appId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindText(_argIndex, appId);
      }
      _argIndex = 2;
      if (bucket == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindText(_argIndex, bucket);
      }
      // Column positions are looked up by name once, before the first step. A column missing from
      // the result throws here, not partway through the rows.
      final int _cursorIndexOfAppId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "app_id");
      final int _cursorIndexOfBucket = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "bucket");
      final int _cursorIndexOfObjectKey = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "object_key");
      final int _cursorIndexOfUsn = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "usn");
      final int _cursorIndexOfEverstObjectInfo = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "everst_object_info");
      final int _cursorIndexOfModified = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "modified");
      final int _cursorIndexOfDeleted = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "deleted");
      final int _cursorIndexOfNextPageToken = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "next_page_token");
      final int _cursorIndexOfModifiedProperties = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "modifiedProperties");
      final List<EverestObjectRecord> _result = new ArrayList<EverestObjectRecord>();
      // step moves to the next row and returns false after the last one. Each row becomes a new
      // EverestObjectRecord appended in query order.
      while (_stmt.step()) {
        final EverestObjectRecord _item;
        _item = new EverestObjectRecord();
        final String _tmpAppId;
        // The NULL test comes before getText, so a NULL column reaches the setter as Java null.
        if (_stmt.isNull(_cursorIndexOfAppId)) {
          _tmpAppId = null;
        } else {
          _tmpAppId = _stmt.getText(_cursorIndexOfAppId);
        }
        _item.setAppId(_tmpAppId);
        final String _tmpBucket;
        if (_stmt.isNull(_cursorIndexOfBucket)) {
          _tmpBucket = null;
        } else {
          _tmpBucket = _stmt.getText(_cursorIndexOfBucket);
        }
        _item.setBucket(_tmpBucket);
        final String _tmpObjectKey;
        if (_stmt.isNull(_cursorIndexOfObjectKey)) {
          _tmpObjectKey = null;
        } else {
          _tmpObjectKey = _stmt.getText(_cursorIndexOfObjectKey);
        }
        _item.setObjectKey(_tmpObjectKey);
        final long _tmpUsn;
        // usn is read with no NULL test, so a NULL in that column arrives as 0.
        _tmpUsn = _stmt.getLong(_cursorIndexOfUsn);
        _item.setUsn(_tmpUsn);
        final byte[] _tmpEverstObjectInfo;
        if (_stmt.isNull(_cursorIndexOfEverstObjectInfo)) {
          _tmpEverstObjectInfo = null;
        } else {
          _tmpEverstObjectInfo = _stmt.getBlob(_cursorIndexOfEverstObjectInfo);
        }
        _item.setEverstObjectInfo(_tmpEverstObjectInfo);
        final int _tmpModified;
        // modified and deleted are read as 64-bit values and cast to int. A stored value outside
        // int range keeps only its low 32 bits.
        _tmpModified = (int) (_stmt.getLong(_cursorIndexOfModified));
        _item.setModified(_tmpModified);
        final int _tmpDeleted;
        _tmpDeleted = (int) (_stmt.getLong(_cursorIndexOfDeleted));
        _item.setDeleted(_tmpDeleted);
        final String _tmpNextPageToken;
        if (_stmt.isNull(_cursorIndexOfNextPageToken)) {
          _tmpNextPageToken = null;
        } else {
          _tmpNextPageToken = _stmt.getText(_cursorIndexOfNextPageToken);
        }
        _item.setNextPageToken(_tmpNextPageToken);
        final String _tmp;
        if (_stmt.isNull(_cursorIndexOfModifiedProperties)) {
          _tmp = null;
        } else {
          _tmp = _stmt.getText(_cursorIndexOfModifiedProperties);
        }
        // fromJson2 receives null when the column is NULL, so that method alone decides what a
        // missing map becomes.
        _item.setModifiedProperties(JsonMapConverter.fromJson2(_tmp));
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing in finally releases the statement even when binding, a column lookup or row
      // mapping throws.
      _stmt.close();
    }
  }

  /**
   * Looks up one record by its full three-part key, and only if its deleted flag is 0. A row
   * marked deleted gives null, just as a missing row does.
   */
  private static EverestObjectRecord queryActiveObject(final String appId, final String bucket,
      final String objectKey, SQLiteConnection __connection) {
    final String _sql = "SELECT * FROM EverestObjectRecord WHERE app_id = ? and bucket = ? and object_key = ?  and deleted=0 ";
    SQLiteStatement _stmt = __connection.prepare(_sql);
    try {
      int _argIndex = 1;
      if (appId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindText(_argIndex, appId);
      }
      _argIndex = 2;
      if (bucket == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindText(_argIndex, bucket);
      }
      // All three key parts must be non-null to match anything, because each '=' against a bound
      // NULL is false.
      _argIndex = 3;
      if (objectKey == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindText(_argIndex, objectKey);
      }
      final int _cursorIndexOfAppId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "app_id");
      final int _cursorIndexOfBucket = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "bucket");
      final int _cursorIndexOfObjectKey = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "object_key");
      final int _cursorIndexOfUsn = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "usn");
      final int _cursorIndexOfEverstObjectInfo = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "everst_object_info");
      final int _cursorIndexOfModified = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "modified");
      final int _cursorIndexOfDeleted = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "deleted");
      final int _cursorIndexOfNextPageToken = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "next_page_token");
      final int _cursorIndexOfModifiedProperties = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "modifiedProperties");
      final EverestObjectRecord _result;
      // Only the first row is read. If several rows match, the others are ignored, and when none
      // match the method returns null.
      if (_stmt.step()) {
        _result = new EverestObjectRecord();
        final String _tmpAppId;
        if (_stmt.isNull(_cursorIndexOfAppId)) {
          _tmpAppId = null;
        } else {
          _tmpAppId = _stmt.getText(_cursorIndexOfAppId);
        }
        _result.setAppId(_tmpAppId);
        final String _tmpBucket;
        if (_stmt.isNull(_cursorIndexOfBucket)) {
          _tmpBucket = null;
        } else {
          _tmpBucket = _stmt.getText(_cursorIndexOfBucket);
        }
        _result.setBucket(_tmpBucket);
        final String _tmpObjectKey;
        if (_stmt.isNull(_cursorIndexOfObjectKey)) {
          _tmpObjectKey = null;
        } else {
          _tmpObjectKey = _stmt.getText(_cursorIndexOfObjectKey);
        }
        _result.setObjectKey(_tmpObjectKey);
        final long _tmpUsn;
        _tmpUsn = _stmt.getLong(_cursorIndexOfUsn);
        _result.setUsn(_tmpUsn);
        final byte[] _tmpEverstObjectInfo;
        if (_stmt.isNull(_cursorIndexOfEverstObjectInfo)) {
          _tmpEverstObjectInfo = null;
        } else {
          _tmpEverstObjectInfo = _stmt.getBlob(_cursorIndexOfEverstObjectInfo);
        }
        _result.setEverstObjectInfo(_tmpEverstObjectInfo);
        final int _tmpModified;
        _tmpModified = (int) (_stmt.getLong(_cursorIndexOfModified));
        _result.setModified(_tmpModified);
        final int _tmpDeleted;
        _tmpDeleted = (int) (_stmt.getLong(_cursorIndexOfDeleted));
        _result.setDeleted(_tmpDeleted);
        final String _tmpNextPageToken;
        if (_stmt.isNull(_cursorIndexOfNextPageToken)) {
          _tmpNextPageToken = null;
        } else {
          _tmpNextPageToken = _stmt.getText(_cursorIndexOfNextPageToken);
        }
        _result.setNextPageToken(_tmpNextPageToken);
        final String _tmp;
        if (_stmt.isNull(_cursorIndexOfModifiedProperties)) {
          _tmp = null;
        } else {
          _tmp = _stmt.getText(_cursorIndexOfModifiedProperties);
        }
        _result.setModifiedProperties(JsonMapConverter.fromJson2(_tmp));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _stmt.close();
    }
  }

  /**
   * Works like queryActiveObject but has no deleted filter, so it also returns rows whose deleted
   * flag is set. getObject uses this method, and findObject uses the filtered one.
   */
  private static EverestObjectRecord queryObject(final String appId, final String bucket,
      final String objectKey, SQLiteConnection __connection) {
    final String _sql = "SELECT * FROM EverestObjectRecord WHERE app_id = ? and bucket = ? and object_key = ?";
    SQLiteStatement _stmt = __connection.prepare(_sql);
    try {
      int _argIndex = 1;
      if (appId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindText(_argIndex, appId);
      }
      _argIndex = 2;
      if (bucket == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindText(_argIndex, bucket);
      }
      _argIndex = 3;
      if (objectKey == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindText(_argIndex, objectKey);
      }
      final int _cursorIndexOfAppId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "app_id");
      final int _cursorIndexOfBucket = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "bucket");
      final int _cursorIndexOfObjectKey = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "object_key");
      final int _cursorIndexOfUsn = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "usn");
      final int _cursorIndexOfEverstObjectInfo = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "everst_object_info");
      final int _cursorIndexOfModified = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "modified");
      final int _cursorIndexOfDeleted = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "deleted");
      final int _cursorIndexOfNextPageToken = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "next_page_token");
      final int _cursorIndexOfModifiedProperties = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "modifiedProperties");
      final EverestObjectRecord _result;
      // A single step is taken: with no matching row the result is null, and any further rows are
      // not read.
      if (_stmt.step()) {
        _result = new EverestObjectRecord();
        final String _tmpAppId;
        if (_stmt.isNull(_cursorIndexOfAppId)) {
          _tmpAppId = null;
        } else {
          _tmpAppId = _stmt.getText(_cursorIndexOfAppId);
        }
        _result.setAppId(_tmpAppId);
        final String _tmpBucket;
        if (_stmt.isNull(_cursorIndexOfBucket)) {
          _tmpBucket = null;
        } else {
          _tmpBucket = _stmt.getText(_cursorIndexOfBucket);
        }
        _result.setBucket(_tmpBucket);
        final String _tmpObjectKey;
        if (_stmt.isNull(_cursorIndexOfObjectKey)) {
          _tmpObjectKey = null;
        } else {
          _tmpObjectKey = _stmt.getText(_cursorIndexOfObjectKey);
        }
        _result.setObjectKey(_tmpObjectKey);
        final long _tmpUsn;
        _tmpUsn = _stmt.getLong(_cursorIndexOfUsn);
        _result.setUsn(_tmpUsn);
        final byte[] _tmpEverstObjectInfo;
        if (_stmt.isNull(_cursorIndexOfEverstObjectInfo)) {
          _tmpEverstObjectInfo = null;
        } else {
          _tmpEverstObjectInfo = _stmt.getBlob(_cursorIndexOfEverstObjectInfo);
        }
        _result.setEverstObjectInfo(_tmpEverstObjectInfo);
        final int _tmpModified;
        _tmpModified = (int) (_stmt.getLong(_cursorIndexOfModified));
        _result.setModified(_tmpModified);
        final int _tmpDeleted;
        _tmpDeleted = (int) (_stmt.getLong(_cursorIndexOfDeleted));
        _result.setDeleted(_tmpDeleted);
        final String _tmpNextPageToken;
        if (_stmt.isNull(_cursorIndexOfNextPageToken)) {
          _tmpNextPageToken = null;
        } else {
          _tmpNextPageToken = _stmt.getText(_cursorIndexOfNextPageToken);
        }
        _result.setNextPageToken(_tmpNextPageToken);
        final String _tmp;
        if (_stmt.isNull(_cursorIndexOfModifiedProperties)) {
          _tmp = null;
        } else {
          _tmp = _stmt.getText(_cursorIndexOfModifiedProperties);
        }
        _result.setModifiedProperties(JsonMapConverter.fromJson2(_tmp));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _stmt.close();
    }
  }

  /**
   * Returns rows whose modified flag is exactly 1, whatever their deleted flag, so rows marked
   * deleted are included. A row with modified = 2 would not appear. The order is object_key
   * descending, as in queryObjects.
   */
  private static List queryModifiedObjects(final String appId, final String bucket,
      SQLiteConnection __connection) {
    final String _sql = "SELECT * FROM EverestObjectRecord WHERE app_id = ? and bucket = ? and modified = 1 order by object_key desc";
    SQLiteStatement _stmt = __connection.prepare(_sql);
    try {
      int _argIndex = 1;
      if (appId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindText(_argIndex, appId);
      }
      _argIndex = 2;
      if (bucket == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindText(_argIndex, bucket);
      }
      final int _cursorIndexOfAppId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "app_id");
      final int _cursorIndexOfBucket = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "bucket");
      final int _cursorIndexOfObjectKey = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "object_key");
      final int _cursorIndexOfUsn = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "usn");
      final int _cursorIndexOfEverstObjectInfo = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "everst_object_info");
      final int _cursorIndexOfModified = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "modified");
      final int _cursorIndexOfDeleted = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "deleted");
      final int _cursorIndexOfNextPageToken = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "next_page_token");
      final int _cursorIndexOfModifiedProperties = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "modifiedProperties");
      // The list starts empty and stays empty when no row qualifies, so callers get an empty list,
      // not null.
      final List<EverestObjectRecord> _result = new ArrayList<EverestObjectRecord>();
      while (_stmt.step()) {
        final EverestObjectRecord _item;
        _item = new EverestObjectRecord();
        final String _tmpAppId;
        if (_stmt.isNull(_cursorIndexOfAppId)) {
          _tmpAppId = null;
        } else {
          _tmpAppId = _stmt.getText(_cursorIndexOfAppId);
        }
        _item.setAppId(_tmpAppId);
        final String _tmpBucket;
        if (_stmt.isNull(_cursorIndexOfBucket)) {
          _tmpBucket = null;
        } else {
          _tmpBucket = _stmt.getText(_cursorIndexOfBucket);
        }
        _item.setBucket(_tmpBucket);
        final String _tmpObjectKey;
        if (_stmt.isNull(_cursorIndexOfObjectKey)) {
          _tmpObjectKey = null;
        } else {
          _tmpObjectKey = _stmt.getText(_cursorIndexOfObjectKey);
        }
        _item.setObjectKey(_tmpObjectKey);
        final long _tmpUsn;
        _tmpUsn = _stmt.getLong(_cursorIndexOfUsn);
        _item.setUsn(_tmpUsn);
        final byte[] _tmpEverstObjectInfo;
        if (_stmt.isNull(_cursorIndexOfEverstObjectInfo)) {
          _tmpEverstObjectInfo = null;
        } else {
          _tmpEverstObjectInfo = _stmt.getBlob(_cursorIndexOfEverstObjectInfo);
        }
        _item.setEverstObjectInfo(_tmpEverstObjectInfo);
        final int _tmpModified;
        _tmpModified = (int) (_stmt.getLong(_cursorIndexOfModified));
        _item.setModified(_tmpModified);
        final int _tmpDeleted;
        _tmpDeleted = (int) (_stmt.getLong(_cursorIndexOfDeleted));
        _item.setDeleted(_tmpDeleted);
        final String _tmpNextPageToken;
        if (_stmt.isNull(_cursorIndexOfNextPageToken)) {
          _tmpNextPageToken = null;
        } else {
          _tmpNextPageToken = _stmt.getText(_cursorIndexOfNextPageToken);
        }
        _item.setNextPageToken(_tmpNextPageToken);
        final String _tmp;
        if (_stmt.isNull(_cursorIndexOfModifiedProperties)) {
          _tmp = null;
        } else {
          _tmp = _stmt.getText(_cursorIndexOfModifiedProperties);
        }
        _item.setModifiedProperties(JsonMapConverter.fromJson2(_tmp));
        _result.add(_item);
      }
      return _result;
    } finally {
      _stmt.close();
    }
  }

  @Override
  public void insertObject(final EverestObjectRecord object) {
    // The arguments false and true request a writable connection and a transaction. The call
    // blocks the calling thread until the insert finishes or throws.
    DBUtil.performBlocking(__db, false, true, (__connection) -> {
      insertRecord(object, __connection);
      return null;
    });
  }

  @Override
  public void updateObject(final EverestObjectRecord object) {
    // Runs as a blocking write inside a transaction, the same way as insertObject.
    DBUtil.performBlocking(__db, false, true, (__connection) -> {
      updateRecord(object, __connection);
      return null;
    });
  }

  @Override
  public List listObjects(final String appId, final String bucket) {
    // The arguments true and false ask for a read-only connection with no transaction. The list
    // comes back to the caller directly.
    return DBUtil.performBlocking(__db, true, false, (__connection) -> {
      return queryObjects(appId, bucket, __connection);
    });
  }

  @Override
  public void deleteObject(final EverestObjectRecord object) {
    // Deletes by key in a blocking write transaction. No value reports whether a row was removed.
    DBUtil.performBlocking(__db, false, true, (__connection) -> {
      deleteRecord(object, __connection);
      return null;
    });
  }

  @Override
  public EverestObjectRecord getObject(final String appId, final String bucket,
      final String objectKey) {
    // Returns the keyed record even when its deleted flag is set, or null when no row has that
    // key.
    return DBUtil.performBlocking(__db, true, false,
        (__connection) -> {
      return queryObject(appId, bucket, objectKey, __connection);
    });
  }

  @Override
  public EverestObjectRecord findObject(final String appId, final String bucket,
      final String objectKey) {
    // Returns null both for an absent key and for a row whose deleted flag is not 0.
    return DBUtil.performBlocking(__db, true, false,
        (__connection) -> {
      return queryActiveObject(appId, bucket, objectKey, __connection);
    });
  }

  @Override
  public List listModifiedObjects(final String appId, final String bucket) {
    // Read-only and blocking, like listObjects. The result includes deleted rows that are still
    // flagged as modified.
    return DBUtil.performBlocking(__db, true, false, (__connection) -> {
      return queryModifiedObjects(appId, bucket, __connection);
    });
  }
}
