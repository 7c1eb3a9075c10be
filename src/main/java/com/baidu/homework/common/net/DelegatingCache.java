package com.baidu.homework.common.net;

import com.android.volley.g_2;
import com.android.volley.toolbox.n_2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Cache that forwards every call to the cache held in {@link #delegate}.
 */
public final class DelegatingCache implements g_2 {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Must hold a cache before any method runs. Each call reads it afresh, so swapping the
     * referenced cache redirects all later calls.
     */
    public AtomicReference<n_2> delegate;

    @Override
    public final void a(String key, g_2.a_2 value) {
        // A hotfix patch that handles the call replaces the forwarding.
        if (PatchProxy.proxy(new Object[]{key, value}, this, changeQuickRedirect, false, 17082, new Class[]{String.class, g_2.a_2.class}, Void.TYPE).isSupported) {
            return;
        }
        delegate.get().a(key, value);
    }

    @Override
    public final g_2.a_2 get(String key) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{key}, this, changeQuickRedirect, false, 17081, new Class[]{String.class}, g_2.a_2.class);
        if (result.isSupported) {
            return (g_2.a_2) result.result;
        } else {
            return delegate.get().get(key);
        }
    }

    @Override
    public final void initialize() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17083, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        delegate.get().initialize();
    }
}
