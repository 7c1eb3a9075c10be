package com.syronix.action.base;

import android.app.Activity;

import com.baidu.homework.common.ui.widget.HybridWebView;
import com.meituan.robust.ChangeQuickRedirect;

import org.json.JSONException;
import org.json.JSONObject;

import app.view.WebViewContract;

/**
 * An action that acts on the hybrid page that hosts the web view (its title bar, loading view,
 * window). Hosts that are a page hand themselves in; the action then runs action(...) on them.
 */
public abstract class BaseHybridPageAction extends HybridWebAction {
    public static ChangeQuickRedirect changeQuickRedirect;

    public void onAction(WebViewContract page, Activity activity, JSONObject params, HybridWebView.JsCallback callback)
            throws JSONException {
        if (page != null) {
            action(page, params, callback);
        } else {
            onAction(activity, params, callback);
        }
    }

    public abstract void action(WebViewContract page, JSONObject params, HybridWebView.JsCallback callback)
            throws JSONException;
}
