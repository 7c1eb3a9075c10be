/*
 * Loads a web activity's content into its web view, and prefers sourceUrl over inline inputHtml. A
 * source URL that uses the zyb: scheme is routed first. The URL is then sent either as a POST with
 * postParam as the body or as a plain GET. Inline HTML is loaded against the host given by
 * ContextProvider.
 */
package app.view;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.router.PageRouter;
import com.syronix.widget.CacheHybridWebView;

import com.syronix.export.ContextProvider;
import uri.BaseWebActivity2;

public final class WebUrlLoader implements WebPageLoader {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void loadPage(BaseWebActivity2 activity, CacheHybridWebView webView) {
        if (PatchProxy.proxy(new Object[]{activity, webView}, this, changeQuickRedirect, false, 40387, new Class[]{BaseWebActivity2.class, CacheHybridWebView.class}, Void.TYPE).isSupported) {
            return;
        }
        if (!TextUtils.isEmpty(activity.sourceUrl)) {
            // The routed URL is written back to activity.sourceUrl, so later reads of that field
            // see the resolved address.
            if (activity.sourceUrl.startsWith("zyb:")) {
                activity.sourceUrl = PageRouter.getInstance().resolveUrl(activity.sourceUrl);
            }
            // Only the value 1 selects POST; any other value loads with GET. getBytes encodes
            // postParam with the platform default charset.
            if (activity.postFunction == 1) {
                webView.postUrl(activity.sourceUrl, activity.postParam.getBytes());
                return;
            } else {
                webView.loadUrl(activity.sourceUrl);
                return;
            }
        } else if (!TextUtils.isEmpty(activity.inputHtml)) {
            webView.loadDataWithBaseURL(ContextProvider.getHost(), activity.inputHtml, "text/html", "utf-8", "");
        }
    }
}
