package com.syronix.export;

import com.baidu.homework.common.ui.widget.HybridWebView;
import com.meituan.robust.ChangeQuickRedirect;

/**
 * Sets up a web view of the app, as ContextProvider.setupWebView does.
 */
public final class WebViewConfigurator {
    public static ChangeQuickRedirect changeQuickRedirect;

    private WebViewConfigurator() {
    }

    public static void configure(HybridWebView webView, int flag) {
        ContextProvider.setupWebView(webView, flag);
    }
}
