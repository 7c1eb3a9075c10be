package cache;

import model.CacheValue;

/**
 * A store of cached values by key.
 */
public interface KeyedStore {
    void put(String key, CacheValue value);

    CacheValue get(String key);
}
