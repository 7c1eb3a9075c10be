/*
 * Keeps a static pool of preloaded NestedHybridWebView instances and two lazily computed boolean
 * flags. The views are held through soft references, so the garbage collector may clear them under
 * memory pressure. fillPool adds one view per call while the list holds fewer than MAX_CACHE_SIZE
 * entries. isEnabled reads featureFlag unless a patch hook answers first. All state is static and
 * shared by every caller, and the list is a plain LinkedList.
 */
package com.baidu.homework.index.indexsearch.utils;

import android.content.MutableContextWrapper;

import com.baidu.homework.R;
import com.baidu.homework.activity.index.tasks.SingletonSupplier;
import com.baidu.homework.activity.search.core.NestedHybridWebView;
import com.baidu.homework.activity.midario.MidaRioValueProvider;
import com.baidu.homework.base.BaseApplication;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import kotlin.Lazy;
import kotlin.LazyKt;

import java.lang.ref.SoftReference;
import java.util.LinkedList;

import org.jetbrains.annotations.NotNull;

/**
 * 管理 WebView 重复使用
 */
public final class WebViewPool {
    public static ChangeQuickRedirect changeQuickRedirect;

    @NotNull
    public static final WebViewPool INSTANCE = new WebViewPool();
    @NotNull
    public static final LinkedList<SoftReference<NestedHybridWebView>> cache = new LinkedList<>();
    public static final int MAX_CACHE_SIZE = 2;
    @NotNull
    public static final Lazy featureFlag = LazyKt.lazy(new MidaRioValueProvider(1));

    @NotNull
    public static final Lazy fallbackFlag = LazyKt.lazy(new SingletonSupplier(1));

    public static final void fillPool(WebViewPool pool) {
        if (!PatchProxy.proxy(new Object[]{pool}, null, changeQuickRedirect, true, 24582, new Class[]{WebViewPool.class}, Void.TYPE).isSupported) {
            Object[] args = new Object[0];
            // Adds at most one view per call. Starting empty, two calls fill the pool and a third
            // adds nothing.
            if (!PatchProxy.proxy(args, pool, changeQuickRedirect, false, 24576, new Class[0], Void.TYPE).isSupported && cache.size() < MAX_CACHE_SIZE) {
                // Any exception while building the view is swallowed and the pool is left
                // unchanged.
                try {
                    // MutableContextWrapper over the application context lets the view's base
                    // context be swapped later without recreating the view.
                    MutableContextWrapper mutableContextWrapper = new MutableContextWrapper(BaseApplication.getApplication());
                    NestedHybridWebView nestedHybridWebView = new NestedHybridWebView(mutableContextWrapper, false);
                    // The fixed id lets the preloaded view be found by R.id.index_web_view_preload
                    // once attached.
                    nestedHybridWebView.setId(R.id.index_web_view_preload);
                    cache.add(new SoftReference<>(nestedHybridWebView));
                } catch (Exception ignored) {
                }
            }
        }
    }

    public final boolean isEnabled() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24574, new Class[0], boolean.class);
        // Without a patch result, the value comes from featureFlag, not fallbackFlag.
        return proxy.isSupported ? ((Boolean) proxy.result).booleanValue() : ((Boolean) featureFlag.getValue()).booleanValue();
    }
}
