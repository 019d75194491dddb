/*
 * Empty interface that serves as the key for DefaultConverters' entry in the database's
 * type-converter map.
 */
package com.norvofen.everestdb.db;

public interface Dao {
}
