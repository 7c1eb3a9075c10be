/*
 * Opens ZybWebActivity at the hybrid url of PageRoute.ZYB_BASE_LOGOUT. The request's parameters
 * are ignored and the page gets no callback.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;
import android.content.Intent;

import com.baidu.homework.activity.web.ZybWebActivity;
import com.baidu.homework.common.PageRoute;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.json.JSONException;
import org.json.JSONObject;

public class GoToPersonalInforAction extends WebAction {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onAction(Activity activity, JSONObject json, HybridWebView.JsCallback jc) throws JSONException {
        if (PatchProxy.proxy(new Object[]{activity, json, jc}, this, changeQuickRedirect, false, 13969, new Class[]{Activity.class, JSONObject.class, HybridWebView.JsCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        // The address comes from the route constant, not from the request.
        String url = PageRoute.ZYB_BASE_LOGOUT.getHybridUrl();
        Intent intent = ZybWebActivity.createIntent(activity,url);
        activity.startActivity(intent);
    }

}
