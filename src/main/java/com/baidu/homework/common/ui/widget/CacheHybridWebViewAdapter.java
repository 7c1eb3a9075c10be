/*
 * Extends CacheHybridWebView to record which load method was used last. reload uses that record to
 * replay content loaded from a string with a base URL through realReLoad instead of the plain
 * reload. Each load override calls the parent first and only then updates mLoadMode, and reload
 * logs the mode it saw.
 */
package com.baidu.homework.common.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.baidu.homework.common.utils.DebugLogger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.widget.CacheHybridWebView;

import java.util.Map;

/**
 * cache hybrid web view adapter
 */
public class CacheHybridWebViewAdapter extends CacheHybridWebView {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The last load method used. It stays LOAD_NONE until a load call, and in that state reload
     * goes to super.reload.
     */
    private LoadMode mLoadMode = LoadMode.LOAD_NONE;

    public CacheHybridWebViewAdapter(Context context) {
        super(context);
    }

    public CacheHybridWebViewAdapter(Context context, boolean noCache) {
        super(context, noCache);
    }

    public CacheHybridWebViewAdapter(Context context, boolean noCache, int maxCacheNums, int maxCacheSizePer) {
        super(context, noCache, maxCacheNums, maxCacheSizePer);
    }

    public CacheHybridWebViewAdapter(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CacheHybridWebViewAdapter(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The mode is set after the parent call, so if the parent throws, the previous mode is kept.
     */
    @Override
    public void loadData(String data, String mimeType, String encoding) {
        if (PatchProxy.proxy(new Object[]{data, mimeType, encoding}, this, changeQuickRedirect, false, 20002, new Class[]{String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        super.loadData(data, mimeType, encoding);
        mLoadMode = LoadMode.LOAD_DATA;
    }

    @Override
    public void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding, String historyUrl) {
        if (PatchProxy.proxy(new Object[]{baseUrl, data, mimeType, encoding, historyUrl}, this, changeQuickRedirect, false, 20003, new Class[]{String.class, String.class, String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        super.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
        mLoadMode = LoadMode.LOAD_DATA_WITH_BASE_URL;
    }

    @Override
    public void loadUrl(String url) {
        if (PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 20005, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        super.loadUrl(url);
        mLoadMode = LoadMode.LOAD_URL;
    }

    /**
     * The header variant records LOAD_URL_M, separate from LOAD_URL; reload treats the two the
     * same.
     */
    @Override
    public void loadUrl(String url, Map<String, String> header) {
        if (PatchProxy.proxy(new Object[]{url, header}, this, changeQuickRedirect, false, 20004, new Class[]{String.class, Map.class}, Void.TYPE).isSupported) {
            return;
        }
        super.loadUrl(url, header);
        mLoadMode = LoadMode.LOAD_URL_M;
    }

    @Override
    public void pureLoadUrl(String url) {
        if (PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 20006, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        super.pureLoadUrl(url);
        mLoadMode = LoadMode.PURE_LOAD_URL;
    }

    /**
     * Only LOAD_DATA_WITH_BASE_URL takes the realReLoad path; every other mode, LOAD_NONE
     * included, uses the parent's reload. After loadDataWithBaseURL, reload calls realReLoad;
     * after loadUrl it calls super.reload.
     */
    @Override
    public void reload() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20007, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (mLoadMode == LoadMode.LOAD_DATA_WITH_BASE_URL) {
            realReLoad();
        } else {
            super.reload();
        }
        DebugLogger.log("CacheHybridWebViewAdapt", "mLoadMode " + mLoadMode.name());
    }

    /**
     * Passes through PatchProxy before running the parent's realReLoad; reload reaches this
     * override through normal dispatch.
     */
    @Override
    public void realReLoad() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20008, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.realReLoad();
    }

    /**
     * One value for each load method overridden above, plus LOAD_NONE for a view that has not
     * loaded anything yet.
     */
    public enum LoadMode {
        LOAD_NONE,
        LOAD_DATA,
        LOAD_DATA_WITH_BASE_URL,
        LOAD_URL,
        LOAD_URL_M,
        PURE_LOAD_URL;

        public static ChangeQuickRedirect changeQuickRedirect;
    }
}
