/*
 * Finishes the hosting activity when the page asks, with no result set and no reply to the
 * callback.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;

import com.baidu.homework.common.ui.widget.HybridWebView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.json.JSONObject;

/**
 * APP退出当前H5页面
 */
public class ExitWebAction extends WebAction {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onAction(Activity activity, JSONObject jsonObject, HybridWebView.JsCallback jsCallback) {
        if (PatchProxy.proxy(new Object[]{activity, jsonObject, jsCallback}, this, changeQuickRedirect, false, 13888, new Class[]{Activity.class, JSONObject.class, HybridWebView.JsCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        // Requires a non-null activity, since no guard precedes this call.
        activity.finish();
    }

}
