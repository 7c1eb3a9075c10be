/*
 * Process-wide store of up to 64 boolean flags keyed by string, dropping the least recently used
 * entry once full. The single instance is created by the holder class when it is first used,
 * usually through getInstance. Keys that were never stored or have been evicted read as false.
 */
package com.syronix.imp.statistics;

import android.util.LruCache;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class BooleanLruCache {

    public static ChangeQuickRedirect changeQuickRedirect;

    private BooleanLruCache() {
    }

    public static BooleanLruCache getInstance() {
        return BooleanLruCache.InstanceHolder.INSTANCE;
    }

    /**
     * LruCache's default sizeOf counts each entry as 1, so the limit is 64 entries.
     */
    private LruCache<String, Boolean> cache = new LruCache<>(64);

    public void put(String key, boolean b) {
        if (PatchProxy.isSupport(new Object[]{key, new Byte(b ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 27578, new Class[]{String.class, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{key, new Byte(b ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 27578, new Class[]{String.class, Boolean.TYPE}, Void.TYPE);
            return;
        }

        // LruCache rejects a null key with a NullPointerException.
        cache.put(key, b);
    }

    public boolean getCached(String key) {
        if (PatchProxy.isSupport(new Object[]{key}, this, changeQuickRedirect, false, 27579, new Class[]{String.class}, Boolean.TYPE)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{key}, this, changeQuickRedirect, false, 27579, new Class[]{String.class}, Boolean.TYPE);
        } else {
            // Each get marks the entry as recently used; an absent or evicted key returns false,
            // so an evicted true also reads as false.
            return cache.get(key) != null ? cache.get(key) : false;
        }
    }

    public static class InstanceHolder {
        /**
         * Built when the holder class is first initialised, which the JVM does once and under its
         * class-init lock.
         */
        public static final BooleanLruCache INSTANCE = new BooleanLruCache();
    }
}
