/*
 * Handles the page's remove-loading request through two entry points. The activity-based onAction
 * only asks a WebRefreshable activity to refresh its page. action, which receives a
 * WebViewContract, hides the loading indicator.
 */
package com.syronix.action.core;

import android.app.Activity;

import app.view.WebRefreshable;
import app.view.WebViewContract;

import com.baidu.homework.common.ui.widget.HybridWebView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.action.base.BaseHybridPageAction;

import org.json.JSONException;
import org.json.JSONObject;

public class CoreRemoveLoadingAction extends BaseHybridPageAction {
    public static ChangeQuickRedirect changeQuickRedirect;

    public CoreRemoveLoadingAction() {
    }

    @Deprecated
    public String getActionName() {
        return "core_removeLoading";
    }


    public void onAction(final Activity context, final JSONObject json, final HybridWebView.JsCallback callback) throws JSONException {
        if (!PatchProxy.proxy(new Object[]{context, json, callback}, this, changeQuickRedirect, false, 33539, new Class[]{Activity.class, JSONObject.class, HybridWebView.JsCallback.class}, Void.TYPE).isSupported) {
            // Activities that do not implement WebRefreshable make this a no-op, and neither
            // method ever calls the callback.
            if (context instanceof WebRefreshable) {
                ((WebRefreshable)context).refreshPage();
            }
        }
    }

    public void action(WebViewContract webViewContract, JSONObject params, HybridWebView.JsCallback callback) throws JSONException {
        if (!PatchProxy.proxy(new Object[]{webViewContract, params, callback}, this, changeQuickRedirect, false, 33540, new Class[]{WebViewContract.class, JSONObject.class, HybridWebView.JsCallback.class}, Void.TYPE).isSupported) {
            // webViewContract must be non-null, since it is dereferenced without a check.
            webViewContract.setLoadingVisible(false);
        }
    }
}
