/*
 * Scroll listener for a nested hybrid web view. On each unpatched scroll event it works out how
 * far the current top offset is from the bottom of the content.
 */
package app.handwriting.web;

import android.view.View;

import com.baidu.homework.common.ui.widget.HybridWebView;
import com.homework.handwriting.widget.NestedHybridWebView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class WebViewScrollListener implements HybridWebView.ScrollChangeListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final NestedHybridWebView webView;

    public WebViewScrollListener(NestedHybridWebView webView) {
        this.webView = webView;
    }

    @Override
    public void onScrollChanged(View v, int l, int t, int oldl, int oldt) {
        if (!PatchProxy.proxy(new Object[]{v, new Integer(l), new Integer(t), new Integer(oldl), new Integer(oldt)}, this, changeQuickRedirect, false, 30914, new Class[]{View.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            float contentHeight = webView.getContentHeight() * webView.getScale();
            int padding = webView.getHeight();
            // The content height is multiplied by the view's scale, then the view height and the
            // top offset are subtracted and the absolute value taken; for example, 2000 × 1.5 =
            // 3000, minus 1000 and 1500, gives 500.
            float distanceToBottom = Math.abs(contentHeight - padding - t);
        }
    }
}
