/*
 * Listens to scroll changes of a nested hybrid web view. Unless a hot patch takes the call, it
 * compares the content height, scaled by the view's scale, with the view height and the offset i2.
 */
package app.composition.web;

import android.view.View;

import com.baidu.homework.common.ui.widget.HybridWebView;
import com.baidu.homework.activity.search.core.NestedHybridWebView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class WebScrollListener implements HybridWebView.ScrollChangeListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final NestedHybridWebView webView;

    public WebScrollListener(NestedHybridWebView webView) {
        this.webView = webView;
    }

    @Override
    public void onScrollChanged(View view, int i, int i2, int i3, int i4) {
        if (!PatchProxy.proxy(new Object[]{view, new Integer(i), new Integer(i2), new Integer(i3), new Integer(i4)}, this, changeQuickRedirect, false, 28177, new Class[]{View.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            NestedHybridWebView nestedHybridWebView = this.webView;
            // For example, a content height of 1000 at scale 1.5 gives 1500.
            float contentHeight = nestedHybridWebView.getContentHeight() * nestedHybridWebView.getScale();
            // With a scaled height of 1500, a view height of 500 and i2 of 1000, this gives 0.
            Math.abs((contentHeight - nestedHybridWebView.getHeight()) - ((float) i2));
        }
    }
}
