/*
 * Hands a page's window settings, the whole JSON it sent, to its hosting activity. onAction goes
 * on only when the activity implements WebViewContract. action then wraps the params in a
 * WindowConfigBean and calls configureWindow with the callback, so the page is answered only if
 * that method uses it.
 */
package com.syronix.action.core;

import com.baidu.homework.common.ui.widget.HybridWebView;
import com.meituan.robust.ChangeQuickRedirect;
import com.syronix.action.base.BaseHybridPageAction;

import org.json.JSONException;
import org.json.JSONObject;

import app.view.WebViewContract;

/**
 * Hands the page's window settings to its host.
 */
public class CoreWindowConfigAction extends BaseHybridPageAction {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The window settings of a page: the whole JSON it sent.
     */
    public static class WindowConfigBean {
        public static ChangeQuickRedirect changeQuickRedirect;
        public JSONObject config;
    }

    @Override
    public void onAction(android.app.Activity activity, JSONObject params, HybridWebView.JsCallback callback) throws JSONException {
        // Any other activity is skipped without an answer to the page.
        if (activity instanceof WebViewContract) {
            action((WebViewContract) activity, params, callback);
        }
    }

    @Override
    public void action(WebViewContract page, JSONObject params, HybridWebView.JsCallback callback) throws JSONException {
        WindowConfigBean bean = new WindowConfigBean();
        // The same params object is kept, not copied, so configureWindow sees every key the page
        // sent.
        bean.config = params;
        page.configureWindow(bean, callback);
    }
}
