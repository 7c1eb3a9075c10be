/*
 * Opens a URL supplied by a web page through ActivityUtils.openUrl, then answers the page callback
 * with an empty JSON object.
 */
package com.syronix.action.core;

import android.app.Activity;

import com.baidu.homework.common.ui.widget.HybridWebView;
import com.baidu.homework.common.utils.ActivityUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.action.base.HybridWebAction;

import org.json.JSONException;
import org.json.JSONObject;

public class CoreOpenBrowserAction extends HybridWebAction {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String URL = "url";

    public CoreOpenBrowserAction() {
    }

    public void onAction(Activity context, JSONObject json, HybridWebView.JsCallback jsCallback) throws JSONException {
        if (!PatchProxy.proxy(new Object[]{context, json, jsCallback}, this, changeQuickRedirect, false, 33527, new Class[]{Activity.class, JSONObject.class, HybridWebView.JsCallback.class}, Void.TYPE).isSupported) {
            // A missing url key gives an empty string, which is still passed to openUrl; the
            // callback follows whenever openUrl returns normally.
            String s = json.optString("url");
            ActivityUtils.openUrl(s, (Activity)context);
            jsCallback.call("{}");
        }
    }

}
