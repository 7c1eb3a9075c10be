/*
 * Volley Cache whose real storage can be swapped while in use: each operation reads cacheRef when
 * it is called, so a cache set into the reference applies from the next call on, without replacing
 * this object where it is already held. Put, get and initialize first check the patch hook;
 * invalidate, remove and clear go straight to the delegate.
 */
package com.baidu.homework.common.net;

import com.android.volley.Cache;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Cache that forwards every call to the cache held in {@link #cacheRef}.
 */
public final class DelegatingCache implements Cache {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Must be assigned and hold a cache before any method runs, because every call dereferences it
     * without a check.
     */
    public AtomicReference<Cache> cacheRef;

    @Override
    public final void put(String key, Cache.Entry value) {
        if (PatchProxy.proxy(new Object[]{key, value}, this, changeQuickRedirect, false, 17082, new Class[]{String.class, Cache.Entry.class}, Void.TYPE).isSupported) {
            return;
        }
        cacheRef.get().put(key, value);
    }

    @Override
    public final Cache.Entry get(String key) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{key}, this, changeQuickRedirect, false, 17081, new Class[]{String.class}, Cache.Entry.class);
        if (result.isSupported) {
            return (Cache.Entry) result.result;
        } else {
            return cacheRef.get().get(key);
        }
    }

    @Override
    public final void initialize() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17083, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        cacheRef.get().initialize();
    }

    @Override
    public final void invalidate(String key, boolean fullExpire) {
        cacheRef.get().invalidate(key, fullExpire);
    }

    @Override
    public final void remove(String key) {
        cacheRef.get().remove(key);
    }

    @Override
    public final void clear() {
        cacheRef.get().clear();
    }
}
