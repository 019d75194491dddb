/*
 * Provides an always-empty converter list, which is registered under Dao in the database's
 * type-converter map.
 */
package com.norvofen.everestdb.db;

import java.util.Collections;
import java.util.List;

public abstract class DefaultConverters implements Dao{
    public static List getRequiredConverters(){
        return Collections.emptyList();
    }
}
