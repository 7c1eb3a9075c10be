/*
 * Starts the app's web activity for the page's URL and answers the page once that activity
 * returns. onAction keeps the page's callback in an instance field and starts the activity with
 * the class-wide REQUEST_CODE; onActivityResult answers only for that code. When there is no
 * activity, or IntentUtil gives no intent, nothing starts and the page gets no answer.
 */
package com.syronix.action.core;

import android.app.Activity;
import android.content.Intent;

import com.baidu.homework.common.ui.widget.HybridWebView;
import com.meituan.robust.ChangeQuickRedirect;
import com.syronix.action.base.HybridWebAction;
import com.syronix.hybrid.util.IntentUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Opens the page's "pageUrl" in the app's web activity and answers {} when it closes.
 */
public class CoreOpenWindowAction extends HybridWebAction {
    public static ChangeQuickRedirect changeQuickRedirect;

    private static final int REQUEST_CODE = generateRequestCode();
    private HybridWebView.JsCallback callback;

    public CoreOpenWindowAction() {
        isNeedOnActiviyResult = true;
    }

    @Override
    public void onAction(Activity activity, JSONObject params, HybridWebView.JsCallback callback) throws JSONException {
        String url = params == null ? null : params.optString("pageUrl");
        Intent intent = activity == null ? null : IntentUtil.createWebIntent(activity, url);
        if (intent == null) {
            return;
        }
        // Stored before the activity starts so onActivityResult can answer; a second call replaces
        // the callback of the first.
        this.callback = callback;
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    public void onActivityResult(Activity activity, HybridWebView webView, int requestCode, int resultCode, Intent data) {
        // Result code and data are ignored, so the empty answer comes whether or not the opened
        // page set a result.
        if (requestCode == REQUEST_CODE && callback != null) {
            callback.call(new JSONObject());
        }
    }
}
