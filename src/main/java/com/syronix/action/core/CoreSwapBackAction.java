/*
 * Lets a web page turn full-screen mode and the back control on or off together with one "enabled"
 * flag, but only on activities that implement WebViewContract.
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

public class CoreSwapBackAction extends WebAction {
    private static final String ACTION_PARAM_ENABLED = "enabled";
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onAction(Activity activity, JSONObject jSONObject, HybridWebView.JsCallback jsCallback) throws JSONException {
        // A request without an "enabled" key is ignored rather than read as false, so the current
        // state stays as it is. A non-contract activity is likewise a no-op.
        if (PatchProxy.proxy(new Object[]{activity, jSONObject, jsCallback}, this, changeQuickRedirect, false, 33559, new Class[]{Activity.class, JSONObject.class, HybridWebView.JsCallback.class}, Void.TYPE).isSupported || !(activity instanceof WebViewContract) || !jSONObject.has("enabled")) {
            return;
        }
        // getBoolean throws JSONException unless the value is a boolean or the string "true" or
        // "false", and that exception reaches the caller.
        boolean z = jSONObject.getBoolean("enabled");
        WebViewContract webViewContract = (WebViewContract) activity;
        // One value drives both calls: enabled=true sets full screen on and the back control
        // visible.
        webViewContract.setFullScreen(z);
        webViewContract.setBackVisible(z);
    }
}
