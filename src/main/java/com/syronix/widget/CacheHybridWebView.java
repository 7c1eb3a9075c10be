package com.syronix.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.baidu.homework.common.ui.widget.HybridWebView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * The HybridWebView of the hybrid pages. It uses the browser cache unless built with noCache,
 * keeps the content of the last loadDataWithBaseURL so that realReLoad can load it again, and
 * lets native code call functions of the page (callNativeCallback).
 */
public class CacheHybridWebView extends HybridWebView {
    public static ChangeQuickRedirect changeQuickRedirect;

    private final boolean noCache;
    private final int maxCacheNums;
    private final int maxCacheSizePer;

    private String dataBaseUrl;
    private String data;
    private String dataMimeType;
    private String dataEncoding;
    private String dataHistoryUrl;
    /**
     * The activity class named for a page's new windows. It is only stored: the open-window action
     * (OpenWindowWebAction) does not read it and opens ZybWebActivity.
     */
    private String openWindowClassName;

    public CacheHybridWebView(Context context) {
        this(context, false);
    }

    public CacheHybridWebView(Context context, boolean noCache) {
        this(context, noCache, -1, -1);
    }

    /**
     * maxCacheNums and maxCacheSizePer bound the pages and the bytes per page the cache keeps;
     * -1 leaves them to the browser.
     */
    public CacheHybridWebView(Context context, boolean noCache, int maxCacheNums, int maxCacheSizePer) {
        super(context);
        this.noCache = noCache;
        this.maxCacheNums = maxCacheNums;
        this.maxCacheSizePer = maxCacheSizePer;
        applyCacheMode();
    }

    public CacheHybridWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.noCache = false;
        this.maxCacheNums = -1;
        this.maxCacheSizePer = -1;
        applyCacheMode();
    }

    public CacheHybridWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.noCache = false;
        this.maxCacheNums = -1;
        this.maxCacheSizePer = -1;
        applyCacheMode();
    }

    private void applyCacheMode() {
        getSettings().setCacheMode(noCache ? android.webkit.WebSettings.LOAD_NO_CACHE : android.webkit.WebSettings.LOAD_DEFAULT);
    }

    public void setOpenWindowClassName(String className) {
        this.openWindowClassName = className;
    }

    public boolean isNoCache() {
        return noCache;
    }

    public int getMaxCacheNums() {
        return maxCacheNums;
    }

    public int getMaxCacheSizePer() {
        return maxCacheSizePer;
    }

    @Override
    public void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding, String historyUrl) {
        if (PatchProxy.proxy(new Object[]{baseUrl, data, mimeType, encoding, historyUrl}, this, changeQuickRedirect, false, 40301,
                new Class[]{String.class, String.class, String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        this.dataBaseUrl = baseUrl;
        this.data = data;
        this.dataMimeType = mimeType;
        this.dataEncoding = encoding;
        this.dataHistoryUrl = historyUrl;
        super.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
    }

    /**
     * Loads the url as it is.
     */
    public void pureLoadUrl(String url) {
        super.loadUrl(url);
    }

    /**
     * Loads the content of the last loadDataWithBaseURL again; a plain reload would load only its
     * base url. Without such content it reloads the page.
     */
    public void realReLoad() {
        if (data == null) {
            super.reload();
            return;
        }
        super.loadDataWithBaseURL(dataBaseUrl, data, dataMimeType, dataEncoding, dataHistoryUrl);
    }

    /**
     * Calls the page's function of that name with the data.
     */
    public void callNativeCallback(String functionName, String data) {
        new JsCallback(functionName, this).call(data);
    }

    /** How a page uses the browser cache. */
    public enum CacheStrategy {
        DEFAULT,
        NO_CACHE
    }

    public void setCacheStrategy(CacheStrategy strategy) {
        getSettings().setCacheMode(strategy == CacheStrategy.NO_CACHE ? android.webkit.WebSettings.LOAD_NO_CACHE : android.webkit.WebSettings.LOAD_DEFAULT);
    }
}
