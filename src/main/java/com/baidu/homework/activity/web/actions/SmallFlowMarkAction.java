/*
 * Answers a web page's query about whether a named switch is on, replying through the JS callback.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;
import android.text.TextUtils;

import com.baidu.homework.activity.index.SwitchProcessor;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.dradenor.annotation.FeAction;

import org.json.JSONException;
import org.json.JSONObject;

@FeAction(name = "app_zyb_smallFlowMark")
public class SmallFlowMarkAction extends WebAction {

    private static final String PARAM_NAME = "smallFlowMarkKey";
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onAction(Activity activity, JSONObject jsonObject, HybridWebView.JsCallback callback) throws JSONException {
        if (PatchProxy.proxy(new Object[]{activity, jsonObject, callback}, this, changeQuickRedirect, false, 14250, new Class[]{Activity.class, JSONObject.class, HybridWebView.JsCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        //smallFlowMarkKey
        if (!jsonObject.has(PARAM_NAME)) {
            return;
        }

        String mark = jsonObject.optString(PARAM_NAME);
        if (!TextUtils.isEmpty(mark)) {
            // Replies with the flag as 1 or 0, for example {"smallFlowMarkKey":1} when the named
            // switch is on. An empty key gets the empty object instead.
            callback.call("{\"smallFlowMarkKey\":" + (SwitchProcessor.isSwitchOn(mark) ? 1 : 0) + "}");
        } else {
            callback.call("{}");
        }
    }

}
