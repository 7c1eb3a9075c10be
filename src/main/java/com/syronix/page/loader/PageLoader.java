package com.syronix.page.loader;

import android.app.Activity;
import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.syronix.common.web.WebView;
import com.syronix.widget.CacheHybridWebView;

/**
 * The page's lifecycle hooks (PageProvider.getPageLoader): told when the activity's web view is
 * made for a page item and when a web view is attached. The base does nothing; a page overrides
 * what it needs.
 */
public class PageLoader<T> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public void onActivityWebViewCreated(Activity activity, CacheHybridWebView pageView, T pageItem) {
    }

    public void onWebViewAttached(WebView webView, Context activity) {
    }
}
