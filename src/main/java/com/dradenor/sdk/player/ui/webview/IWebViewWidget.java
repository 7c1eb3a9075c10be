/*
 * Contract for a widget that holds a CacheHybridWebView: it exposes the view, reloads a given URL
 * after a crash and reports render crashes.
 */
package com.dradenor.sdk.player.ui.webview;

import com.syronix.widget.CacheHybridWebView;
import com.dradenor.sdk.player.ui.component.util.WebViewInitHelper;

public interface IWebViewWidget extends WebViewInitHelper.IWebViewRenderCrash {

    void reloadUrlWhenCrash(String defaultUrl);


    CacheHybridWebView getWebView();

    @Override
    boolean onRenderCrash(CacheHybridWebView webView);
}
