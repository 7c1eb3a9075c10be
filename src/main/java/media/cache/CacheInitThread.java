/*
 * Background thread that prepares an ExoPlayer SimpleCache. While holding the cache's monitor it
 * opens the ConditionVariable and then calls SimpleCache.h on the cache.
 */
package media.cache;

import android.os.ConditionVariable;

import com.google.android.exoplayer2.upstream.cache.SimpleCache;

public final class CacheInitThread extends Thread {
    public final SimpleCache cache;
    public final ConditionVariable opened;

    public CacheInitThread(SimpleCache simpleCache, ConditionVariable conditionVariable) {
        super("ExoPlayer:SimpleCacheInit");
        this.cache = simpleCache;
        this.opened = conditionVariable;
    }

    @Override // java.lang.Thread, java.lang.Runnable
    public final void run() {
        // The condition is opened while the lock is held, so a waiting thread wakes but cannot
        // enter code synchronized on the cache until h returns.
        synchronized (this.cache) {
            this.opened.open();
            SimpleCache.h(this.cache);
            // Fails fast if the field is unset.
            this.cache.b.getClass();
        }
    }
}
