/*
 * Starts IndexActivity from the calling activity when a web page calls this action, using none of
 * the parameters.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;

import com.baidu.homework.activity.index.IndexActivity;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.json.JSONObject;

/**
 * 去首页
 */
public class GotoFudaoEntryAction extends WebAction {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onAction(Activity activity, JSONObject paramObj, HybridWebView.JsCallback returnCallback) {
        // Only the patch check guards this call, so the startActivity below needs a non-null
        // activity.
        if (PatchProxy.proxy(new Object[]{activity, paramObj, returnCallback}, this, changeQuickRedirect, false, 13978, new Class[]{Activity.class, JSONObject.class, HybridWebView.JsCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        activity.startActivity(IndexActivity.createIntent(activity));
    }
}
