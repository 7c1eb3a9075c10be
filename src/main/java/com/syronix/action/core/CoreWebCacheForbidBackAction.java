/*
 * Lets a web page block or allow back navigation on a WebViewContract activity. It also registers
 * the page's callback with that activity as its web-view listener.
 */
package com.syronix.action.core;

import android.app.Activity;

import app.view.WebViewContract;

import com.baidu.homework.activity.web.actions.WebAction;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.json.JSONException;
import org.json.JSONObject;

public class CoreWebCacheForbidBackAction extends WebAction {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onAction(Activity activity, JSONObject jSONObject, HybridWebView.JsCallback jsCallback) throws JSONException {
        // A null activity or one without the contract ends the action before the request is read.
        if (PatchProxy.proxy(new Object[]{activity, jSONObject, jsCallback}, this, changeQuickRedirect, false, 33564, new Class[]{Activity.class, JSONObject.class, HybridWebView.JsCallback.class}, Void.TYPE).isSupported || activity == null || !(activity instanceof WebViewContract)) {
            return;
        }
        WebViewContract webViewContract = (WebViewContract) activity;
        // A missing key, or a value that is neither a boolean nor a "true"/"false" string, gives
        // false, which leaves back navigation allowed.
        boolean optBoolean = jSONObject.optBoolean("forbidBack", false);
        // Each call hands the activity the callback of the current request, and this happens
        // before the flag is applied.
        webViewContract.setWebViewListener(jsCallback);
        webViewContract.setForbidBack(optBoolean);
    }
}
