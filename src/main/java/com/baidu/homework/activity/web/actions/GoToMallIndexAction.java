/*
 * Opens the mall home screen, passing along the from and pvid tags from the page. The page gets no
 * callback.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;

import com.baidu.homework.common.ui.widget.HybridWebView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.json.JSONException;
import org.json.JSONObject;

import app.mall.MallNavigator;

public class GoToMallIndexAction extends WebAction {
    public static ChangeQuickRedirect changeQuickRedirect;

    private static final String PARAM_FROM = "from";
    private static final String PARAM_ACTIVITY = "activity";
    private static final String PARAM_PVID = "pvid";
    private static final String PARAM_INSIDE = "inside";

    @Override
    public void onAction(Activity activity, JSONObject json, HybridWebView.JsCallback jc) throws JSONException {
        if (PatchProxy.proxy(new Object[]{activity, json, jc}, this, changeQuickRedirect, false, 13968, new Class[]{Activity.class, JSONObject.class, HybridWebView.JsCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        // Each tag stays "" when its key is absent, so the mall home always opens even with an
        // empty request.
        String from = "";
        if (json.has(PARAM_FROM)) {
            from = json.optString(PARAM_FROM);
        }
        String activityFrom = "";
        if (json.has(PARAM_ACTIVITY)) {
            activityFrom = json.optString(PARAM_ACTIVITY);
        }
        String pvid = "";
        if (json.has(PARAM_PVID)) {
            pvid = json.optString(PARAM_PVID);
        }
        int inside = json.optInt(PARAM_INSIDE);

        // Only from and pvid are handed to MallNavigator.
        MallNavigator.openMallHome(activity, from, pvid);
    }

}
