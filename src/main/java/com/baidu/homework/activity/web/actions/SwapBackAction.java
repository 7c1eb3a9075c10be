/*
 * Sets the swipe-back gesture of the hosting activity from a boolean enabled field sent by a web
 * page.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;

import com.baidu.homework.activity.base.ZybBaseActivity;
import com.baidu.homework.activity.web.ZybWebActivity;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.json.JSONException;
import org.json.JSONObject;

public class SwapBackAction extends WebAction {

    private static final String ACTION_PARAM_ENABLED = "enabled";
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onAction(Activity activity, JSONObject jsonObject, HybridWebView.JsCallback callback) throws JSONException {
        if (PatchProxy.proxy(new Object[]{activity, jsonObject, callback}, this, changeQuickRedirect, false, 14258, new Class[]{Activity.class, JSONObject.class, HybridWebView.JsCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        // Both conditions must hold; otherwise nothing changes and the field is not read.
        // getBoolean throws JSONException for a value it cannot read as a boolean.
        if (activity instanceof ZybBaseActivity && jsonObject.has(ACTION_PARAM_ENABLED)) {
            boolean enabled = jsonObject.getBoolean(ACTION_PARAM_ENABLED);
            // A web activity also gets its web-level swipe-back setting, applied before the base
            // activity's own setting.
            if (activity instanceof ZybWebActivity) {
                ((ZybWebActivity) activity).setWebSwapBackEnabled(enabled);
            }
            ((ZybBaseActivity) activity).setSwapBackEnabled(enabled);
        }
    }
}
