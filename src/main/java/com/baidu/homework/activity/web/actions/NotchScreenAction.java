/*
 * Reports to the page whether the host activity has a notched screen, as {"status":1} for a notch
 * and {"status":0} otherwise, through the JS callback.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;

import com.baidu.homework.common.ui.widget.HybridWebView;
import com.baidu.homework.common.utils.NotchScreenUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.dradenor.annotation.FeAction;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 查询当前手机是否是刘海屏手机，用于web端对android手机的适配
 *
 */
@FeAction(name = "NotchScreen")
public class NotchScreenAction extends WebAction {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onAction(Activity activity, JSONObject actionParams, HybridWebView.JsCallback jsCallback) throws JSONException {
        // When a hot patch registered in changeQuickRedirect supports this call, the patch answers
        // instead and nothing below runs.
        if (PatchProxy.proxy(new Object[]{activity, actionParams, jsCallback}, this, changeQuickRedirect, false, 14075, new Class[]{Activity.class, JSONObject.class, HybridWebView.JsCallback.class}, Void.TYPE).isSupported) {
            return;
        }

        try {
            // Starting at 0 means a false result from NotchScreenUtils2.isNotchScreen leaves the
            // non-notch answer.
            int status = 0;
            if (NotchScreenUtils2.isNotchScreen(activity)) {
                status = 1;
            }

            JSONObject object = new JSONObject();
            object.put("status", status);
            jsCallback.call(object);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
}
