/*
 * Process-wide LRU map from string keys to booleans, capped at 64 entries; the holder class builds
 * its one instance the first time INSTANCE is read.
 */
package ads;

import android.util.LruCache;

import com.meituan.robust.ChangeQuickRedirect;

public final class RecentKeyCache {
    public static ChangeQuickRedirect changeQuickRedirect;

    public LruCache<String, Boolean> cache;

    public static final class SingletonHolder {
        public static final RecentKeyCache INSTANCE;

        static {
            RecentKeyCache cache = new RecentKeyCache();
            cache.cache = new LruCache<>(64);
            INSTANCE = cache;
        }
    }
}
