package com.syronix.hybrid;

import com.baidu.homework.common.ui.widget.HybridWebView;
import com.meituan.robust.ChangeQuickRedirect;
import com.syronix.common.web.WebResourceRequest;
import com.syronix.common.web.WebResourceResponse;

/**
 * Entry of the hybrid web view library. init hands in the app's delegate, which answers the
 * resource requests, downloads and file choices of every HybridWebView.
 */
public final class HybridWebViewSdk {
    public static ChangeQuickRedirect changeQuickRedirect;

    private static DefaultWebViewCommonDelegate delegate = new DefaultWebViewCommonDelegate();

    private HybridWebViewSdk() {
    }

    public static void init(DefaultWebViewCommonDelegate commonDelegate) {
        delegate = commonDelegate != null ? commonDelegate : new DefaultWebViewCommonDelegate();
    }

    public static DefaultWebViewCommonDelegate getDelegate() {
        return delegate;
    }

    public static WebResourceResponse shouldInterceptRequest(HybridWebView view, WebResourceRequest request) {
        return delegate.shouldInterceptRequest(view, request);
    }

    public static WebResourceResponse shouldInterceptRequest(HybridWebView view, String url) {
        return delegate.shouldInterceptRequest(view, url);
    }
}
