/*
 * Opens the native mall web screen when a page asks for it, ignoring the request body and never
 * calling the callback.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;

import com.baidu.homework.activity.web.ZybWebActivity;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.json.JSONObject;

/**
 * 积分商城入口
 */

public class ScrapCardWebAction extends WebAction {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onAction(Activity activity, JSONObject req, HybridWebView.JsCallback callback) {
        if (PatchProxy.proxy(new Object[]{activity, req, callback},
                this, changeQuickRedirect, false, 14189,
                new Class[]{Activity.class, JSONObject.class, HybridWebView.JsCallback.class},
                Void.TYPE).isSupported) {
            return;
        }
        // activity is used without a null check, so the caller must pass a non-null one.
        activity.startActivity(ZybWebActivity.createMallIntent(activity));
    }
}
