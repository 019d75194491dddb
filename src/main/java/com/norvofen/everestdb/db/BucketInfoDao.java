/*
 * Reads and upserts per-bucket sync state, looked up by app id and bucket name.
 */
package com.norvofen.everestdb.db;

public interface BucketInfoDao {
    BucketInfoRecord getBucketInfo(String appId, String bucketName);

    void insertBucketInfo(BucketInfoRecord bucketInfoRecord);

}
