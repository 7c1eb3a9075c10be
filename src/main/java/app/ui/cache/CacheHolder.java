/*
 * Process-wide string-to-string cache that keeps at most three entries and evicts the least
 * recently used one.
 */
package app.ui.cache;

import androidx.collection.LruCache;

import com.meituan.robust.ChangeQuickRedirect;

public final class CacheHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final LruCache<String, String> cache = new LruCache<>(3);

}
