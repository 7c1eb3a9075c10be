/*
 * Sets the title bar text of a WebViewContract activity from the "title" field of a web request.
 */
package com.syronix.action.core;

import android.app.Activity;
import android.text.TextUtils;

import app.view.WebViewContract;

import com.baidu.homework.activity.web.actions.WebAction;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.json.JSONObject;

public class CoreUpdateBarTitleAction extends WebAction {
    private static final String INPUT_TITLE = "title";
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onAction(Activity activity, JSONObject jSONObject, HybridWebView.JsCallback jsCallback) {
        if (PatchProxy.proxy(new Object[]{activity, jSONObject, jsCallback}, this, changeQuickRedirect, false, 33562, new Class[]{Activity.class, JSONObject.class, HybridWebView.JsCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        // optString gives an empty string for a missing key, and empty titles are skipped. An
        // absent or empty "title" therefore leaves the current title in place, and an activity
        // without the contract is left untouched.
        String optString = jSONObject.optString("title");
        if (!TextUtils.isEmpty(optString) && (activity instanceof WebViewContract)) {
            ((WebViewContract) activity).setTitleText(optString);
        }
    }
}
