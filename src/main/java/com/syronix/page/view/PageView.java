package com.syronix.page.view;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.syronix.widget.CacheHybridWebView;

import app.display2.ListStateView;

/**
 * The error and retry view of a correct page (PageProvider.getPageView): the host gives it the
 * context and the page's web view, and initRetryView puts the state view over that web view.
 */
public abstract class PageView {
    public static ChangeQuickRedirect changeQuickRedirect;

    public Context context;
    public CacheHybridWebView webView;
    public ListStateView stateView;

    public abstract void initRetryView();
}
