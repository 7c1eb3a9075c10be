/*
 * Switches the link screen between its main view and its no-network view once the web view
 * finishes loading a page. The choice uses the error flag kept by the
 * HybridWebView.ErrorPageStatusAdapter base class.
 */
package com.baidu.homework.activity.applink;

import android.graphics.Bitmap;

import com.baidu.homework.common.ui.list.core.ListStateSwitcher;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.common.web.WebView;

public final class PageStatusListener extends HybridWebView.ErrorPageStatusAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final ApplinkActivity activity;

    public PageStatusListener(ApplinkActivity applinkActivity) {
        this.activity = applinkActivity;
    }

    /**
     * This override is empty, so starting a page changes no state view. Whatever the switcher
     * shows stays until the page finishes.
     */
    @Override
    public final void onPageStarted(WebView webView, String str, Bitmap bitmap) {
    }

    @Override
    public final void onPageFinished(WebView webView, String str) {
        if (!PatchProxy.proxy(new Object[]{webView, str}, this, changeQuickRedirect, false, 14, new Class[]{WebView.class, String.class}, Void.TYPE).isSupported) {
            // The inherited flag decides the view on every finish, so a page that reported an
            // error ends on NO_NETWORK_VIEW.
            if (this.isReceivedError) {
                this.activity.mListStateSwitcher.showView(ListStateSwitcher.StateViewType.NO_NETWORK_VIEW);
            } else {
                this.activity.mListStateSwitcher.showView(ListStateSwitcher.StateViewType.MAIN_VIEW);
            }
        }
    }
}
