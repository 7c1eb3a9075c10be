/*
 * Drives the loading spinner and visibility of one page's web view in the composition result
 * pager. Page start shows the spinner. Page finish shows the web view, tells the composition
 * service router the page limit when this is the first page, resumes the page if it is the
 * adapter's current page, and hides the spinner. Each callback is skipped when a hot patch takes
 * it.
 */
package app.composition.web;

import android.graphics.Bitmap;
import android.support.v4.media.RouterAndAppendHelper;
import android.view.View;

import com.baidu.homework.common.ui.widget.HybridWebView;
import com.homework.composition.R;
import com.homework.composition.adapter.CompositionResultPagerAdapter;
import com.homework.composition.router.CompositionServiceRouter;
import com.baidu.homework.activity.search.core.NestedHybridWebView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.common.web.WebView;
import com.syronix.design.spin.LoadingSpinView;

public final class CompositionWebViewClient extends HybridWebView.ErrorPageStatusAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final CompositionResultPagerAdapter adapter;
    public final LoadingSpinView loadingView;
    public final NestedHybridWebView webView;
    public final int position;

    public CompositionWebViewClient(int position, CompositionResultPagerAdapter adapter, NestedHybridWebView webView, LoadingSpinView loadingView) {
        this.adapter = adapter;
        this.loadingView = loadingView;
        this.webView = webView;
        this.position = position;
    }

    @Override
    public void onPageStarted(WebView webView, String str, Bitmap bitmap) {
        if (!PatchProxy.proxy(new Object[]{webView, str, bitmap}, this, changeQuickRedirect, false, 28175, new Class[]{WebView.class, String.class, Bitmap.class}, Void.TYPE).isSupported) {
            super.onPageStarted(webView, str, bitmap);
            if (this.loadingView != null) {
                this.loadingView.showLoading();
            }
        }
    }

    @Override
    public void onPageFinished(WebView webView, String str) {
        if (!PatchProxy.proxy(new Object[]{webView, str}, this, changeQuickRedirect, false, 28176, new Class[]{WebView.class, String.class}, Void.TYPE).isSupported) {
            super.onPageFinished(webView, str);
            this.webView.setVisibility(View.VISIBLE);
            // Only position 0 reports the adapter's page limit to the service router.
            if (this.position == 0) {
                ((CompositionServiceRouter) RouterAndAppendHelper.b(CompositionServiceRouter.class)).onResultPageFinished(this.adapter.getPageLimit());
            }
            // The value stays at -1 when the tag is missing or not a number: String.valueOf(null)
            // gives "null", which decode rejects.
            int i = -1;
            try {
                // Integer.decode also accepts forms such as "0x2". A tag of 2 with adapter current
                // page 2 resumes this web view.
                i = Integer.decode(String.valueOf(this.webView.getTag(R.id.composition_tag_result_page_current_pager))).intValue();
            } catch (NumberFormatException unused) {
            }
            if (this.adapter.getCurrentPage() == i) {
                this.adapter.resumePage(this.webView);
            }
            if (this.loadingView != null) {
                this.loadingView.dismissLoading();
            }
        }
    }
}
