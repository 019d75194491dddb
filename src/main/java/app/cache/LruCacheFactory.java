/*
 * Supplies Cache2 instances, each wrapping a new LruCache capped at 100 entries, through create
 * rather than the private constructor.
 */
package app.cache;

public final class LruCacheFactory implements Cache2 {
    private final LruCache cache;

    private LruCacheFactory() {
        cache = new LruCache(100);
    }

    public static Cache2 create() {
        return new LruCacheFactory();
    }
}
