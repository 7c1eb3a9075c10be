/*
 * Resizes a CacheHybridWebView when a search activity reports a page-state change, giving both the
 * WebView and its inner view the host view's height less the reported offset.
 */
package app.callback;

import android.view.View;
import android.view.ViewGroup;

import com.baidu.homework.activity.search.newsearchv3.core.AbstractSearchV2Activity;
import com.meituan.robust.PatchProxy;
import com.syronix.widget.CacheHybridWebView;

public final class KeyboardHeightListener implements AbstractSearchV2Activity.PageStateListener {
    public final View hostView;
    public final CacheHybridWebView webView;

    public KeyboardHeightListener(View hostView, CacheHybridWebView webView) {
        this.hostView = hostView;
        this.webView = webView;
    }

    @Override
    public final void onPageStateChanged(int pageType, boolean isOpen) {
        // The boolean is boxed as a Byte of 1 or 0 for the redirect call, while the body itself
        // reads only pageType.
        if (PatchProxy.proxy(new Object[]{hostView, webView, new Byte(isOpen ? (byte) 1 : (byte) 0), new Integer(pageType)}, null, SearchPageCloser.changeQuickRedirect, true, 7771, new Class[] { View.class, CacheHybridWebView.class, Boolean.TYPE, Integer.TYPE }, Void.TYPE).isSupported) {
            return;
        }
        // Fit the WebView and its inner view into the host view's height minus the given offset.
        int height = (hostView != null ? hostView.getHeight() : 0) - pageType;
        // A result of zero or less leaves the layout untouched, as happens with a null host; for
        // example, a 1800 px host with offset 600 sets both heights to 1200.
        if (height > 0) {
            ViewGroup.LayoutParams layoutParams = webView.getLayoutParams();
            layoutParams.height = height;
            webView.setLayoutParams(layoutParams);
            ViewGroup.LayoutParams viewLayoutParams = webView.getView().getLayoutParams();
            viewLayoutParams.height = height;
            webView.getView().setLayoutParams(viewLayoutParams);
        }
    }
}
