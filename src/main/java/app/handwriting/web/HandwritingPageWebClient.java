/*
 * WebView client for one page of the handwriting result pager. It shows the loading spinner when a
 * page starts. When the page finishes, it reveals the web view, calls recordSearchWholeTime with
 * the adapter's pageSizeLimit for the first page, resumes the page if it is the adapter's current
 * one, and hides the spinner. The spinner is optional and is null-checked on both paths.
 */
package app.handwriting.web;

import android.graphics.Bitmap;
import android.view.View;

import com.baidu.homework.common.ui.widget.HybridWebView;
import com.homework.handwriting.R;
import com.homework.handwriting.adapter.HandwritingResultPagerAdapter;
import com.homework.handwriting.router.HandwritingServiceRouter;
import com.homework.handwriting.widget.NestedHybridWebView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.common.web.WebView;
import com.syronix.design.spin.LoadingSpinView;

public final class HandwritingPageWebClient extends HybridWebView.ErrorPageStatusAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final NestedHybridWebView webView;
    public final LoadingSpinView loadingView;
    public final HandwritingResultPagerAdapter adapter;
    public final int position;

    public HandwritingPageWebClient(int position, HandwritingResultPagerAdapter adapter, NestedHybridWebView webView, LoadingSpinView loadingView) {
        this.adapter = adapter;
        this.loadingView = loadingView;
        this.webView = webView;
        this.position = position;
    }

    @Override
    public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
        if (!PatchProxy.proxy(new Object[]{webView, s, bitmap}, this, changeQuickRedirect, false, 30912, new Class[]{WebView.class, String.class, Bitmap.class}, Void.TYPE).isSupported) {
            super.onPageStarted(webView, s, bitmap);
            if (loadingView != null) {
                loadingView.showLoading();
            }
        }
    }

    @Override
    public void onPageFinished(WebView webView, String s) {
        if (!PatchProxy.proxy(new Object[]{webView, s}, this, changeQuickRedirect, false, 30913, new Class[]{WebView.class, String.class}, Void.TYPE).isSupported) {
            super.onPageFinished(webView, s);
            // this.webView is the view given at construction; the webView parameter is the one the
            // framework reports and is used only for the super call.
            this.webView.setVisibility(View.VISIBLE);
            if (position == 0) {
                ((HandwritingServiceRouter) android.support.v4.media.RouterAndAppendHelper.b(HandwritingServiceRouter.class)).recordSearchWholeTime(adapter.pageSizeLimit);
            }
            // From here on this local shadows the position field. It holds the index stored in the
            // view's tag, or -1 when the tag cannot be parsed.
            int position = -1;
            try {
                // Integer.decode accepts decimal, hex or octal text. A missing tag becomes the
                // string "null", which throws and leaves the index at -1.
                position = Integer.decode(String.valueOf(this.webView.getTag(R.id.current_web_position)));
            } catch (NumberFormatException nfe) {
            }
            if (adapter.currentPage == position) {
                adapter.resumePage(this.webView);
            }
            if (loadingView != null) {
                loadingView.dismissLoading();
            }
        }

    }
}
