package com.norvofen.everestdb.db;

import ee.f_2;

/**
 * Items are addressed by group and key; deleteGroup removes every key in a group.
 */
public interface CacheDao {
    Object getItem(String group, String key, f_2 continuation);

    Object deleteItem(String groupName, String key, f_2 continuation);

    Object deleteGroup(String groupName, f_2 continuation);

    Object insertItem(CacheItem item, f_2 continuation);

    Object updateHitCount(HitUpdate item, f_2 continuation);
}
