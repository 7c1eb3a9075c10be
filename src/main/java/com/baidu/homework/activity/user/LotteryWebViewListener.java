/*
 * Switches the activity's page state view according to the web view's load result. A finished page
 * shows the main content, and a load error shows the retry view. Each callback first runs the base
 * class handling, then changes the state.
 */
package com.baidu.homework.activity.user;

import com.baidu.homework.common.ui.list.core.ListStateSwitcher;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.common.web.WebView;

public final class LotteryWebViewListener extends HybridWebView.ErrorPageStatusAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final ImproveSchoolLotteryActivity activity;

    public LotteryWebViewListener(ImproveSchoolLotteryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView webView, String url) {
        if (PatchProxy.proxy(new Object[]{webView, url}, this, changeQuickRedirect, false, 10712, new Class[]{WebView.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onPageFinished(webView, url);
        activity.pageStatusHelper.showView(ListStateSwitcher.StateViewType.MAIN_VIEW);
    }

    @Override
    public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
        // Both callbacks return early when a patch for them is installed, which leaves the state
        // view unchanged.
        if (PatchProxy.proxy(new Object[]{webView, new Integer(errorCode), description, failingUrl}, this, changeQuickRedirect, false, 10713, new Class[]{WebView.class, Integer.TYPE, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onReceivedError(webView, errorCode, description, failingUrl);
        activity.pageStatusHelper.showView(ListStateSwitcher.StateViewType.LOADING_ERROR_RETRY);
    }
}
