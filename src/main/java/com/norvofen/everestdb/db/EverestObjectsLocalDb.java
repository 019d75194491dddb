package com.norvofen.everestdb.db;

import androidx.annotation.NonNull;

import w1.t_2;

public abstract class EverestObjectsLocalDb extends t_2 {
    public abstract EverestObjectDao getEverestObjectsDao();

    public abstract BucketInfoDao getBucketCacheDao();

    public static final a2.a_2 MIGRATION_3_4 = new a2.a_2(3, 4) {
        @Override
        public void b(@NonNull g2.c_2 database) {
            // Adds a nullable column, so existing rows get NULL.
            database.F("ALTER TABLE EverestObjectRecord " + " ADD COLUMN next_page_token TEXT");
        }
    };

    public static final a2.a_2 MIGRATION_4_5 = new a2.a_2(4, 5) {
        @Override
        public void b(@NonNull g2.c_2 database) {
            // IF NOT EXISTS lets this run on a database that already has the table; app_id and
            // bucket form the key.
            database.F("CREATE TABLE IF NOT EXISTS `BucketCache` (" +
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
