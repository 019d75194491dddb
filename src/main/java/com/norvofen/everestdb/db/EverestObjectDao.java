/*
 * Declares the read and write operations on object records. Lookups use app id, bucket and object
 * key, which together form the table's primary key.
 */
package com.norvofen.everestdb.db;

import java.util.List;

/**
 * Operations on the EverestObjectRecord table.
 */
public interface EverestObjectDao {
    void insertObject(EverestObjectRecord object);

    void updateObject(EverestObjectRecord object);

    /**
     * Takes bucket first and appId second, the reverse of the other lookups.
     */
    List<EverestObjectRecord> listObjects(String bucket, String appId);

    void deleteObject(EverestObjectRecord object);

    EverestObjectRecord getObject(String appId, String bucket, String objectKey);

    EverestObjectRecord findObject(String appId, String bucket, String objectKey);

    List<EverestObjectRecord> listModifiedObjects(String appId, String bucket);
}
