package com.norvofen.everestdb.db;

import c2.i_2;

import f2.b_2;
import f2.e_2;

import java.util.Collections;
import java.util.List;

import w1.t_2;

/**
 * Reads and writes BucketInfoRecord rows, keyed by app id and bucket.
 */
public final class BucketInfoDaoImpl implements BucketInfoDao {
  private final t_2 __db;

  private final w1.f_2 __insertionAdapterOfBucketInfoRecord;

  public BucketInfoDaoImpl(final t_2 _db) {
    this.__db = _db;
    // INSERT OR REPLACE: writing a second record for the same app id and bucket overwrites the
    // first. A null app id or bucket is bound as SQL NULL, which the NOT NULL key columns reject.
    this.__insertionAdapterOfBucketInfoRecord = new w1.f_2<BucketInfoRecord>() {
      @Override
      protected String b() {
        return "INSERT OR REPLACE INTO `BucketInfoRecord` (`app_id`,`bucket`,`max_usn`,`initalSyncComplete`) VALUES (?,?,?,?)";
      }

      @Override
      protected void a(e_2 statement, BucketInfoRecord entity) {
        if (entity.getAppId() == null) {
          statement.i(1);
        } else {
          statement.G0(1, entity.getAppId());
        }
        if (entity.getBucket() == null) {
          statement.i(2);
        } else {
          statement.G0(2, entity.getBucket());
        }
        statement.m(3, entity.getMaxUsn());
        // The int flag is stored in an INTEGER column.
        statement.m(4, entity.getInitalSyncComplete());
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insertBucketInfo(final BucketInfoRecord bucketInfoRecord) {
    c2.a_2.c(__db, false, true, (_db) -> {
      __insertionAdapterOfBucketInfoRecord.c(_db, bucketInfoRecord);
      return null;
    });
  }

  /**
   * Returns the matching row or null. The composite primary key allows at most one match. The
   * statement is closed in finally even when binding or reading throws.
   */
  private static BucketInfoRecord queryBucketInfo(final String appId, final String bucket,
      final b_2 _db) {
    final String _sql = "SELECT * FROM BucketInfoRecord WHERE app_id = ? and bucket = ?";
    e_2 _stmt = _db.o1(_sql);
    try {
      int _argIndex = 1;
      // A null argument binds NULL, and `= NULL` matches no row, so the result is null.
      if (appId == null) {
        _stmt.i(_argIndex);
      } else {
        _stmt.G0(_argIndex, appId);
      }
      _argIndex = 2;
      if (bucket == null) {
        _stmt.i(_argIndex);
      } else {
        _stmt.G0(_argIndex, bucket);
      }
      // Columns are found by name, so the column order of SELECT * does not matter.
      final int _cursorIndexOfAppId = i_2.c(_stmt, "app_id");
      final int _cursorIndexOfBucket = i_2.c(_stmt, "bucket");
      final int _cursorIndexOfMaxUsn = i_2.c(_stmt, "max_usn");
      final int _cursorIndexOfInitalSyncComplete = i_2.c(_stmt, "initalSyncComplete");
      final BucketInfoRecord _result;
      if (_stmt.Y0()) {
        _result = new BucketInfoRecord();
        final String _tmpAppId;
        if (_stmt.isNull(_cursorIndexOfAppId)) {
          _tmpAppId = null;
        } else {
          _tmpAppId = _stmt.A(_cursorIndexOfAppId);
        }
        _result.setAppId(_tmpAppId);
        final String _tmpBucket;
        if (_stmt.isNull(_cursorIndexOfBucket)) {
          _tmpBucket = null;
        } else {
          _tmpBucket = _stmt.A(_cursorIndexOfBucket);
        }
        _result.setBucket(_tmpBucket);
        final long _tmpMaxUsn;
        _tmpMaxUsn = _stmt.getLong(_cursorIndexOfMaxUsn);
        _result.setMaxUsn(_tmpMaxUsn);
        final int _tmpInitalSyncComplete;
        // Read as long and narrowed to int to match the field type.
        _tmpInitalSyncComplete = (int) (_stmt.getLong(_cursorIndexOfInitalSyncComplete));
        _result.setInitalSyncComplete(_tmpInitalSyncComplete);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _stmt.close();
    }
  }

  @Override
  public BucketInfoRecord getBucketInfo(final String appId, final String bucket) {
    return c2.a_2.c(__db, true, false, (_db) -> queryBucketInfo(appId, bucket,_db));
  }
}
