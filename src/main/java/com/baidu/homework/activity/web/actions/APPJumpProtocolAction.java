/*
 * Handles a web page's request to open an in-app page. It reads "protocolString" from the JSON
 * arguments, passes it to SchemeIntentUtils to start the matching activity, and reports {"result":
 * true} or {"result": false} through the page callback.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;

import com.baidu.homework.common.ui.widget.HybridWebView;
import com.baidu.homework.common.utils.SchemeIntentUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 根据协议字符串跳转到对应的页面
 */
public class APPJumpProtocolAction extends WebAction {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String PARAM = "protocolString";

    @Override
    public void onAction(Activity activity, JSONObject json, HybridWebView.JsCallback callback) throws JSONException {
        // When PatchProxy reports isSupported, a patch has already handled the call and the body
        // below is skipped.
        if (PatchProxy.proxy(new Object[]{activity, json, callback}, this, changeQuickRedirect, false, 13662, new Class[]{Activity.class, JSONObject.class, HybridWebView.JsCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            // A missing activity or a missing key still sends result false, so the page gets an
            // answer without any parsing.
            if (activity == null || !json.has("protocolString")) {
                callback.call(new JSONObject().put("result", false));
                return;
            }

            String protocolString = json.getString("protocolString");
            boolean success = SchemeIntentUtils.startSchemeActivity(activity, protocolString);
            if (success) {
                callback.call(new JSONObject().put("result", true));
            } else {
                callback.call(new JSONObject().put("result", false));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
