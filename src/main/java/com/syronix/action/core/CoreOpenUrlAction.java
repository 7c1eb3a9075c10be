/*
 * Adds page-key routing to the window-opening action. When the request names a pageKey, PageRouter
 * resolves that key to a URL, the configured UrlResolver rewrites it if one is set, and the result
 * is written into the request as pageUrl. The request, possibly changed, is then handed to
 * CoreOpenWindowAction.onAction.
 */
package com.syronix.action.core;

import android.app.Activity;

import com.baidu.homework.common.ui.widget.HybridWebView;
import com.baidu.homework.common.utils.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.router.PageRouter;

import app.ConfigHolder;
import app.UrlResolver;

import org.json.JSONException;
import org.json.JSONObject;

public class CoreOpenUrlAction extends CoreOpenWindowAction {
    protected static final String ACTION_PARAM_KEY_ROUTER = "pageKey";
    public static ChangeQuickRedirect changeQuickRedirect;

    public CoreOpenUrlAction() {
    }

    public void onAction(Activity context, JSONObject json, HybridWebView.JsCallback jsCallback) throws JSONException {
        if (!PatchProxy.proxy(new Object[]{context, json, jsCallback}, this, changeQuickRedirect, false, 33528, new Class[]{Activity.class, JSONObject.class, HybridWebView.JsCallback.class}, Void.TYPE).isSupported) {
            // A null activity or null request drops the call silently, without reaching the parent
            // or the callback.
            if (context != null && json != null) {
                if (json.has("pageKey")) {
                    String targetPageKey = json.getString("pageKey");
                    String targetUrl = PageRouter.getInstance().resolve(targetPageKey);
                    UrlResolver urlResolver = ConfigHolder.getInstance().getUrlResolver();
                    if (urlResolver != null) {
                        targetUrl = urlResolver.resolve(targetUrl);
                    }

                    // An empty resolved URL leaves any pageUrl already in the request untouched.
                    if (!StringUtils.isEmpty(targetUrl)) {
                        json.put("pageUrl", targetUrl);
                    }
                }

                super.onAction(context, json, jsCallback);
            }
        }
    }

}
