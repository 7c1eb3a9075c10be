/*
 * Swaps the loading state for the web page once a page finishes loading: the held web view becomes
 * visible, and the progress bar and placeholder inside loadingView are hidden. The base class's
 * own onPageFinished handling runs first.
 */
package app.classical;

import android.view.View;

import com.baidu.homework.R;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.common.web.WebView;

/**
 * 页面加载完成后显示网页并隐藏加载视图
 *
 */
public final class PageFinishedListener extends HybridWebView.ErrorPageStatusAdapter {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The view made visible. It is held apart from the WebView passed to onPageFinished, which is
     * only handed to the base class.
     */
    public final HybridWebView webView;
    public final View loadingView;

    public PageFinishedListener(HybridWebView webView, View loadingView) {
        this.webView = webView;
        this.loadingView = loadingView;
    }

    @Override
    public void onPageFinished(WebView webView, String url) {
        if (PatchProxy.proxy(new Object[]{webView, url}, this, changeQuickRedirect, false, 11376, new Class[]{WebView.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onPageFinished(webView, url);
        this.webView.setVisibility(View.VISIBLE);
        // Both ids are looked up inside loadingView; if either is missing, findViewById returns
        // null and this line throws.
        loadingView.findViewById(R.id.classical_test_card_progress_bar).setVisibility(View.GONE);
        loadingView.findViewById(R.id.classical_test_card_placeholder).setVisibility(View.GONE);
    }
}
