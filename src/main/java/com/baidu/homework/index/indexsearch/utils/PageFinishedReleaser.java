/*
 * Decides, after a page finishes loading, whether to release the held NestedHybridWebView or only
 * stop its loading. The decision comes from a boolean flag obtained through WebViewPool. The flag
 * is looked up first through patch hooks and only then from WebViewPool.fallbackFlag.
 */
package com.baidu.homework.index.indexsearch.utils;

import com.baidu.homework.activity.search.core.NestedHybridWebView;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.common.web.WebView;

/**
 * 页面加载完成后，根据 WebViewPool 的开关释放或停止 WebView
 */
public final class PageFinishedReleaser extends HybridWebView.ErrorPageStatusAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The view that gets released or stopped; onPageFinished acts on this field, not on its own
     * WebView argument.
     */
    public final NestedHybridWebView webView;

    public PageFinishedReleaser(NestedHybridWebView webView) {
        this.webView = webView;
    }

    @Override
    public final void onPageFinished(WebView webView, String url) {
        // When a patch handles the call, everything below is skipped, including the super call.
        if (PatchProxy.proxy(new Object[]{webView, url}, this, changeQuickRedirect, false, 24588,
                new Class[]{WebView.class, String.class}, void.class).isSupported) {
            return;
        }
        super.onPageFinished(webView, url);
        WebViewPool pool = WebViewPool.INSTANCE;
        // The flag lookup has three stages: a static patch hook, then an instance hook on the
        // pool, then the lazily built fallbackFlag when neither hook is supported.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{pool}, null, WebViewPool.changeQuickRedirect, true,
                24583, new Class[]{WebViewPool.class}, boolean.class);
        boolean shouldRelease;
        if (result.isSupported) {
            shouldRelease = (Boolean) result.result;
        } else {
            PatchProxyResult instanceResult = PatchProxy.proxy(new Object[0], pool, WebViewPool.changeQuickRedirect,
                    false, 24578, new Class[0], boolean.class);
            shouldRelease = instanceResult.isSupported ? ((Boolean) instanceResult.result).booleanValue()
                    : ((Boolean) WebViewPool.fallbackFlag.getValue()).booleanValue();
        }
        // True releases the view; false only stops the current load and keeps the view.
        if (shouldRelease) {
            this.webView.release();
        } else {
            this.webView.stopLoading();
        }
    }
}
