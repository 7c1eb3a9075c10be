/*
 * Injects the router's current route data into each page the WebView finishes loading, as the
 * global window.routeData, with an empty JSON object when there is none.
 */
package com.syronix.page.activity.debug;

import android.graphics.Bitmap;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.common.web.BaseWebViewClient;
import com.syronix.common.web.WebView;
import com.syronix.router.PageRouter;

public final class RouteDataInjector extends BaseWebViewClient {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        if (PatchProxy.proxy(new Object[]{view, url, favicon}, this, changeQuickRedirect, false, 40491, new Class[]{WebView.class, String.class, Bitmap.class}, Void.TYPE).isSupported) {
        }
    }
    @Override
    public final void onPageFinished(WebView view, String url) {
        if (PatchProxy.proxy(new Object[]{view, url}, this, changeQuickRedirect, false, 40492, new Class[]{WebView.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        PageRouter pageRouter = PageRouter.getInstance();
        String routeData = pageRouter.getRouteData();
        if (routeData == null) {
            routeData = "{}";
        }
        // Escaped so the data stays inside the single-quoted JS string
        routeData = routeData.replace("\\", "\\\\").replace("'", "\\'");
        // No result callback is passed, so the assignment's result is ignored.
        view.evaluateJavascript("window.routeData='" + routeData + "';", null);
    }
}
