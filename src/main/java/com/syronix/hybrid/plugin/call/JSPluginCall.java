/*
 * Carries a plugin call that came from a page: the answer goes to the page's JsCallback and the
 * activity is found from the host. registerActivityResult ties a fresh request code to a one-shot
 * WebAction added to the web view, so the result of a screen the action starts reaches the
 * action's own callback.
 */
package com.syronix.hybrid.plugin.call;

import android.app.Activity;
import android.content.Intent;

import com.baidu.homework.activity.web.actions.WebAction;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.dradenor.activity.result.ActivityResult;
import com.dradenor.activity.result.IActivityResultCallback;
import com.meituan.robust.ChangeQuickRedirect;

import org.json.JSONObject;

/**
 * A plugin call made by a page: the answer goes to the page's callback, and the activity is that
 * of the page's host.
 */
public class JSPluginCall extends PluginCall {
    public static ChangeQuickRedirect changeQuickRedirect;

    private final HybridWebView.JsCallback jsCallback;
    private final HybridWebView webView;
    private final Object host;

    protected JSPluginCall(String action, JSONObject params, HybridWebView.JsCallback jsCallback, HybridWebView webView,
                           Object host) {
        super(action, params);
        this.jsCallback = jsCallback;
        this.webView = webView;
        this.host = host;
    }

    /**
     * host is the activity or fragment that shows the web view.
     */
    public static JSPluginCall build(String action, JSONObject params, HybridWebView.JsCallback jsCallback,
                                     HybridWebView webView, Object host) {
        return new JSPluginCall(action, params, jsCallback, webView, host);
    }

    public HybridWebView getWebView() {
        return webView;
    }

    public HybridWebView.JsCallback getJsCallback() {
        return jsCallback;
    }

    @Override
    public Activity getActivity() {
        // Tries the host as an activity, then the activity of a fragment host, which is null while
        // the fragment is detached, and last the web view's activity.
        if (host instanceof Activity) {
            return (Activity) host;
        }
        if (host instanceof androidx.fragment.app.Fragment) {
            return ((androidx.fragment.app.Fragment) host).getActivity();
        }
        return webView != null ? webView.getActivity() : null;
    }

    @Override
    public void callback(JSONObject result) {
        // With no JsCallback the answer is dropped.
        if (jsCallback != null) {
            jsCallback.call(result);
        }
    }

    /**
     * Hands out a request code for a screen the action starts (through onRequestCodeGet) and
     * passes that screen's result to the callback once.
     */
    public void registerActivityResult(final IActivityResultCallback callback) {
        final int requestCode = WebAction.generateRequestCode();
        // Without a web view no action is added, so a code is still handed out but its result
        // never reaches the callback.
        if (webView != null) {
            webView.addActivityResultAction(new WebAction() {
                @Override
                public void onAction(Activity activity, JSONObject params, HybridWebView.JsCallback returnCallback) {
                }

                @Override
                public void onActivityResult(Activity activity, HybridWebView view, int code, int resultCode, Intent data) {
                    if (code == requestCode) {
                        // The action removes itself before handing on the result, so the callback
                        // gets one result per code.
                        view.allActivityResultActions().remove(this);
                        callback.onActivityResult(new ActivityResult(activity, code, resultCode, data));
                    }
                }
            });
        }
        // The code is given only after the action is added, so a result cannot arrive before
        // something listens for it.
        callback.onRequestCodeGet(requestCode);
    }
}
