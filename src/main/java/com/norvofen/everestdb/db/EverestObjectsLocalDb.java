/*
 * Room database for object records and bucket information, exposing one DAO for each. It declares
 * two schema migrations: version 3 to 4 adds a nullable next_page_token column to
 * EverestObjectRecord, and version 4 to 5 creates the BucketCache table.
 */
package com.norvofen.everestdb.db;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import androidx.room.RoomDatabase;

public abstract class EverestObjectsLocalDb extends RoomDatabase {
    public abstract EverestObjectDao getEverestObjectsDao();

    public abstract BucketInfoDao getBucketCacheDao();

    public static final Migration MIGRATION_3_4 = new Migration(3, 4) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            // Existing rows get NULL in the new column, so it has to stay nullable.
            database.execSQL("ALTER TABLE EverestObjectRecord " + " ADD COLUMN next_page_token TEXT");
        }
    };

    public static final Migration MIGRATION_4_5 = new Migration(4, 5) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            // Keyed by app_id and bucket, so each app and bucket pair has at most one row. IF NOT
            // EXISTS makes the statement harmless if the table already exists.
            database.execSQL("CREATE TABLE IF NOT EXISTS `BucketCache` (" +
                    "`app_id` TEXT NOT NULL, " +
                    "`bucket` TEXT NOT NULL, " +
                    "`max_usn` INTEGER NOT NULL, " +
                    "`data` BLOB, " +
                    "`next_page_cursor` TEXT, " +
                    "PRIMARY KEY(`app_id`, `bucket`)" +
                    ")");
        }
    };

}
