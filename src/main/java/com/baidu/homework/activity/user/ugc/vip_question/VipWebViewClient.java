/*
 * Drives the loading spinner, and the choice between showing the web page or the error layout,
 * from the web view's load callbacks. A load error sets the shared hasError flag. When the page
 * finishes, the spinner is hidden and either the web view or the error layout is shown, depending
 * on that flag. Each override calls the base adapter first.
 */
package com.baidu.homework.activity.user.ugc.vip_question;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.LinearLayout;

import com.baidu.homework.common.ui.widget.HybridWebView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.common.web.WebView;
import com.syronix.design.spin.LoadingSpinView;

public final class VipWebViewClient extends HybridWebView.ErrorPageStatusAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final LinearLayout errorLayout;
    public final PageState state;
    public final HybridWebView webView;

    public VipWebViewClient(PageState pageState, HybridWebView webView2, LinearLayout linearLayout) {
        this.state = pageState;
        this.webView = webView2;
        this.errorLayout = linearLayout;
    }

    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        if (!PatchProxy.proxy(new Object[]{view, url, favicon}, this, changeQuickRedirect, false, 12786, new Class[]{WebView.class, String.class, Bitmap.class}, Void.TYPE).isSupported) {
            super.onPageStarted(view, url, favicon);
            LoadingSpinView loadingSpinView = this.state.loadingView;
            // The spinner may be unset when loading starts, and then no loading indicator appears.
            if (loadingSpinView != null) {
                loadingSpinView.showLoading();
            }
        }
    }

    public final void onPageFinished(WebView view, String url) {
        if (!PatchProxy.proxy(new Object[]{view, url}, this, changeQuickRedirect, false, 12784, new Class[]{WebView.class, String.class}, Void.TYPE).isSupported) {
            super.onPageFinished(view, url);
            PageState pageState = this.state;
            // loadingView must be assigned by now, since it is used here without a null check.
            pageState.loadingView.dismissLoading();
            // An error was reported during the load, so the error layout takes the page's place.
            if (pageState.hasError) {
                this.webView.setVisibility(View.GONE);
                this.errorLayout.setVisibility(View.VISIBLE);
                return;
            }
            this.webView.setVisibility(View.VISIBLE);
            this.errorLayout.setVisibility(View.GONE);
        }
    }

    public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        if (!PatchProxy.proxy(new Object[]{view, Integer.valueOf(errorCode), description, failingUrl}, this, changeQuickRedirect, false, 12785, new Class[]{WebView.class, Integer.TYPE, String.class, String.class}, Void.TYPE).isSupported) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // Only records the failure; the visible switch waits for onPageFinished.
            this.state.hasError = true;
        }
    }
}
