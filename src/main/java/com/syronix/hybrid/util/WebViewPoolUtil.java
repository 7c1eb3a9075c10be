package com.syronix.hybrid.util;

import android.content.Context;
import android.content.MutableContextWrapper;

import com.meituan.robust.ChangeQuickRedirect;
import com.syronix.widget.CacheHybridWebView;

import java.util.LinkedList;

/**
 * Keeps web views built ahead of time, so that a page opens without building one. The pool holds
 * at most maxSize views; none until initWebViewPool asks for them.
 */
public final class WebViewPoolUtil {
    public static ChangeQuickRedirect changeQuickRedirect;

    private static final WebViewPoolUtil INSTANCE = new WebViewPoolUtil();

    private final LinkedList<CacheHybridWebView> pool = new LinkedList<>();
    private int maxSize;

    public static WebViewPoolUtil getInstance() {
        return INSTANCE;
    }

    /**
     * Sets how many views the pool keeps (maxSize) and builds initSize of them now.
     */
    public synchronized void initWebViewPool(int initSize, int maxSize) {
        this.maxSize = Math.max(maxSize, 0);
        Context context = com.baidu.homework.base.AppContext.context;
        if (context == null) {
            return;
        }
        while (pool.size() < Math.min(initSize, this.maxSize)) {
            pool.add(new CacheHybridWebView(new MutableContextWrapper(context)));
        }
    }

    /**
     * A pooled view now showing in the context, or null when the pool is empty.
     */
    public synchronized CacheHybridWebView getWebView(Context context, boolean useX5Kit) {
        CacheHybridWebView view = pool.poll();
        if (view != null && view.getContext() instanceof MutableContextWrapper) {
            ((MutableContextWrapper) view.getContext()).setBaseContext(context);
        }
        return view;
    }
}
