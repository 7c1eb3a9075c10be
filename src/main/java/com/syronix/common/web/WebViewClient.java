package com.syronix.common.web;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.view.KeyEvent;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * Page and resource callbacks of a hybrid WebView, in the library's types. Every callback does
 * nothing by default, except the request overloads, which hand on to the url overloads.
 */
public class WebViewClient {
    public static ChangeQuickRedirect changeQuickRedirect;

    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest2 request) {
        return shouldOverrideUrlLoading(view, request.getUrl().toString());
    }

    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return false;
    }

    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest2 request) {
        return shouldInterceptRequest(view, request.getUrl().toString());
    }

    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        return null;
    }

    public void onPageStarted(WebView view, String url, Bitmap favicon) {
    }

    /**
     * Also reports the finished page as the view's current url through onPageUrlChanged.
     */
    public void onPageFinished(WebView view, String url) {
        onPageUrlChanged(view, url);
    }

    public void onPageUrlChanged(WebView view, String url) {
    }

    /**
     * Told by the page itself that it finished loading; handled as onPageFinished.
     */
    public void notifyPageLoaded(WebView view, String url) {
        onPageFinished(view, url);
    }

    public void onLoadResource(WebView view, String url) {
    }

    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
    }

    public void onReceivedHttpError(WebView view, WebResourceRequest2 request, WebResourceResponse errorResponse) {
    }

    /**
     * Refuses pages with certificate errors unless a subclass proceeds.
     */
    public void onReceivedSslError(WebView view, PopType handler, SslError error) {
        handler.cancel();
    }

    public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
    }

    public void onScaleChanged(WebView view, float oldScale, float newScale) {
    }

    public boolean shouldOverrideKeyEvent(WebView view, KeyEvent event) {
        return false;
    }

    public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
        return false;
    }
}
