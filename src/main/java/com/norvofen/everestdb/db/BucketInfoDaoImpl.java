/*
 * Implements BucketInfoDao on top of a RoomDatabase. Writes go through a reusable insert adapter
 * that holds an INSERT OR REPLACE statement. Reads prepare a SELECT on the connection that DBUtil
 * hands over and map the matching row into a new BucketInfoRecord. Both paths use
 * DBUtil.performBlocking, so each call blocks the calling thread until the database work finishes.
 */
package com.norvofen.everestdb.db;

import androidx.room.EntityInsertAdapter;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import java.util.Collections;
import java.util.List;

import androidx.room.RoomDatabase;

public final class BucketInfoDaoImpl implements BucketInfoDao {
  private final RoomDatabase __db;

  private final EntityInsertAdapter __insertionAdapterOfBucketInfoRecord;

  public BucketInfoDaoImpl(final RoomDatabase _db) {
    this.__db = _db;
    this.__insertionAdapterOfBucketInfoRecord = new EntityInsertAdapter<BucketInfoRecord>() {
      @Override
      protected String createQuery() {
        // OR REPLACE means a clash on the (app_id, bucket) primary key replaces the old row. For
        // example, inserting ("a","b", max_usn 10) and then ("a","b", 20) leaves one row with
        // max_usn 20.
        return "INSERT OR REPLACE INTO `BucketInfoRecord` (`app_id`,`bucket`,`max_usn`,`initalSyncComplete`) VALUES (?,?,?,?)";
      }

      @Override
      protected void bind(SQLiteStatement statement, BucketInfoRecord entity) {
        // A null key is bound as SQL NULL, but both key columns are declared NOT NULL with no
        // default, so SQLite rejects such a row.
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
        statement.bindLong(3, entity.getMaxUsn());
        // The int flag is widened to long for binding, and queryBucketInfo narrows it back to int
        // when reading.
        statement.bindLong(4, entity.getInitalSyncComplete());
      }
    };
  }

  /**
   * Every field maps directly to TEXT or INTEGER, so no type converters are listed.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insertBucketInfo(final BucketInfoRecord bucketInfoRecord) {
    // The arguments are isReadOnly false and inTransaction true, so the insert runs on a writable
    // connection inside a transaction.
    DBUtil.performBlocking(__db, false, true, (_db) -> {
      __insertionAdapterOfBucketInfoRecord.insert(_db, bucketInfoRecord);
      return null;
    });
  }

  private static BucketInfoRecord queryBucketInfo(final String appId, final String bucket,
      final SQLiteConnection _db) {
    // SQL equality never matches NULL, so a null appId or bucket finds no row and the method
    // returns null instead of failing.
    final String _sql = "SELECT * FROM BucketInfoRecord WHERE app_id = ? and bucket = ?";
    SQLiteStatement _stmt = _db.prepare(_sql);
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
      // Column positions are looked up by name because SELECT * follows the table's column order;
      // a column that is absent makes the lookup throw.
      final int _cursorIndexOfAppId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "app_id");
      final int _cursorIndexOfBucket = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "bucket");
      final int _cursorIndexOfMaxUsn = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "max_usn");
      final int _cursorIndexOfInitalSyncComplete = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "initalSyncComplete");
      final BucketInfoRecord _result;
      // Only the first row is read; the composite primary key allows at most one match.
      if (_stmt.step()) {
        _result = new BucketInfoRecord();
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
        final long _tmpMaxUsn;
        _tmpMaxUsn = _stmt.getLong(_cursorIndexOfMaxUsn);
        _result.setMaxUsn(_tmpMaxUsn);
        final int _tmpInitalSyncComplete;
        _tmpInitalSyncComplete = (int) (_stmt.getLong(_cursorIndexOfInitalSyncComplete));
        _result.setInitalSyncComplete(_tmpInitalSyncComplete);
      } else {
        // When no row matches, the result is null rather than an empty record.
        _result = null;
      }
      return _result;
    } finally {
      // The finally block releases the prepared statement even when binding or reading throws.
      _stmt.close();
    }
  }

  @Override
  public BucketInfoRecord getBucketInfo(final String appId, final String bucket) {
    // The arguments select a read-only connection with no transaction, and the call blocks until
    // the row is mapped.
    return DBUtil.performBlocking(__db, true, false, (_db) -> queryBucketInfo(appId, bucket,_db));
  }
}
