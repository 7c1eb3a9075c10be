/*
 * Shows or hides the loading indicator of a WebViewContract activity according to the request's
 * "finishPage" value.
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

public class CoreWebCacheFinishPageAction extends WebAction {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onAction(Activity activity, JSONObject jSONObject, HybridWebView.JsCallback jsCallback) throws JSONException {
        // Past this check, the indicator is shown only when finishPage is exactly 1. A value of 0,
        // any other number such as 2, or a missing key (default 0) hides it.
        if (PatchProxy.proxy(new Object[]{activity, jSONObject, jsCallback}, this, changeQuickRedirect, false, 33563, new Class[]{Activity.class, JSONObject.class, HybridWebView.JsCallback.class}, Void.TYPE).isSupported || !(activity instanceof WebViewContract)) {
            return;
        }
        ((WebViewContract) activity).setLoadingVisible(jSONObject.optInt("finishPage", 0) == 1);
    }
}
