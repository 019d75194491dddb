/*
 * Keeps a map capped at maxSize entries in access order, so the entry least recently read or
 * written is dropped first.
 */
package app.cache;

import java.util.LinkedHashMap;
import java.util.Map;

public class LruCache {
    private EntryMap map;

    public LruCache(int maxSize) {
        map = new EntryMap(maxSize);
    }

    private static class EntryMap {
        private LinkedHashMap map;
        private int maxSize;

        public EntryMap(int maxSize) {
            this.maxSize = maxSize;
            // true selects access order, and capacity maxSize*4/3+1 at load factor 0.75 holds
            // maxSize entries without resizing.
            this.map = new LinkedHashMap(
                    maxSize * 4 / 3 + 1,
                    0.75f,
                    true
            ) {
                @Override
                protected boolean removeEldestEntry(Map.Entry eldest) {
                    return size() > EntryMap.this.maxSize;
                }
            };
        }
    }
}
