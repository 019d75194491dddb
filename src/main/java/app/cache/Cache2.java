package app.cache;

/** The cache type LruCacheFactory.create hands out. */
public interface Cache2 {
}
