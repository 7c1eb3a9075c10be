/*
 * Records that the user reached the bottom of a result page and turns on the evaluation dialog for
 * that page. A Robust patch can replace the call.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;

import com.baidu.homework.common.ui.widget.HybridWebView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.dradenor.annotation.FeAction;

import org.json.JSONException;
import org.json.JSONObject;

import abtest.AbLogger;
import evaluate.EvaluateDialogs;

@FeAction(name = "zyb_resultScrollBottom")
public class ResultScrollBottomAction extends WebAction {
    public static ChangeQuickRedirect changeQuickRedirect;

    public ResultScrollBottomAction() {
        super();
    }

    public void onAction(Activity activity, JSONObject object, HybridWebView.JsCallback returnCallback) throws JSONException {
        if (!PatchProxy.proxy(new Object[]{activity, object, returnCallback}, this, changeQuickRedirect, false, 14179, new Class[]{Activity.class, JSONObject.class, HybridWebView.JsCallback.class}, Void.TYPE).isSupported) {
            // Logged on every call, through the error channel, before any input is checked.
            AbLogger.INSTANCE.logError("zyb_resultScrollBottom action");
            String page = object.optString("page");
            // optString returns an empty string for a missing key, so without "page" the evaluate
            // flags keep their earlier values.
            if (!page.isEmpty()) {
                // These are static fields, so the setting outlives this action, and a later page
                // overwrites the tag.
                EvaluateDialogs.evaluateEnabled = true;
                EvaluateDialogs.sourceTag = page;
            }
        }
    }
}
