/*
 * Receives the "applyUpdate" action from a hybrid web page. Unless a Robust patch takes the call,
 * it fetches the PageRouter instance when an activity is present; the request data and callback
 * are not read.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;

import com.baidu.homework.common.ui.widget.HybridWebView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.router.PageRouter;
import com.dradenor.annotation.FeAction;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 在线升级
 */
@FeAction(name = "applyUpdate")
public class ApplyUpdateAction extends WebAction {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onAction(Activity activity, JSONObject webData, HybridWebView.JsCallback callback) throws JSONException {
        // Skips the body when a patch handles the call.
        if (PatchProxy.proxy(new Object[]{activity, webData, callback}, this, changeQuickRedirect, false, 13729, new Class[]{Activity.class, JSONObject.class, HybridWebView.JsCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        if (activity != null) {
            PageRouter.getInstance();
        }
    }
}
