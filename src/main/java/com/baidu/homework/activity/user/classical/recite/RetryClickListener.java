/*
 * Makes the fragment's content state view follow its web page load: a finished page shows the main
 * view, and a load error shows the error view plus a retry toast. Each override first lets a patch
 * redirect take the call, then runs the adapter's own handling before touching the state view.
 */
package com.baidu.homework.activity.user.classical.recite;

import com.baidu.homework.common.ui.widget.HybridWebView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.common.web.WebView;

import app.display2.ListStateView;
import com.baidu.homework.common.ui.list.core.ListStateSwitcher;
import ui.ToastUtil;

public final class RetryClickListener extends HybridWebView.ErrorPageStatusAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;

    public final NewReciteFragment reciteFragment;

    public RetryClickListener(final NewReciteFragment host) {
        this.reciteFragment = host;
    }

    @Override
    public void onPageFinished(final WebView view, final String url) {
        if (PatchProxy.proxy(
            new Object[] { view, url },
            this,
            changeQuickRedirect,
            false,
            11570,
            new Class[] { WebView.class, String.class },
            Void.TYPE
        ).isSupported) {
            return;
        }

        super.onPageFinished(view, url);

        // The state view is read from the fragment on each call and may be null, in which case no
        // state change happens.
        ListStateView listStateView = this.reciteFragment.contentLoader;
        if (listStateView != null) {
            listStateView.showView(ListStateSwitcher.StateViewType.MAIN_VIEW);
        }
    }

    @Override
    public void onReceivedError(final WebView webView, final int errorCode, final String description, final String failingUrl) {
        if (PatchProxy.proxy(
            new Object[] { webView, errorCode, description, failingUrl },
            this,
            changeQuickRedirect,
            false,
            11571,
            new Class[] { WebView.class, Integer.TYPE, String.class, String.class },
            Void.TYPE
        ).isSupported) {
            return;
        }

        super.onReceivedError(webView, errorCode, description, failingUrl);

        ListStateView listStateView = this.reciteFragment.contentLoader;
        if (listStateView != null) {
            listStateView.showView(ListStateSwitcher.StateViewType.ERROR_VIEW);
        }

        // The toast shows even when the state view is null, since it sits outside the null check.
        ToastUtil.showToast("加载失败，请重试！");
    }
}
