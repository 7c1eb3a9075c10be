package model;

/**
 * A value kept in a cache.KeyedStore.
 */
public class CacheValue {
}
