/*
 * Navigates from the given activity to ModifyPhoneIndexActivity, using the Postcard returned by
 * its getPostcardClearTop method. The JSON payload and callback are not read.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;

import com.baidu.homework.activity.user.passport.ModifyPhoneIndexActivity;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 申诉成功后web回调操作
 */
public class CompleteAppealAction extends WebAction {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onAction(Activity activity, JSONObject action, HybridWebView.JsCallback returnCallback) throws JSONException {
        // An installed patch can replace this navigation.
        if (PatchProxy.proxy(new Object[]{activity, action, returnCallback}, this, changeQuickRedirect, false, 13860, new Class[]{Activity.class, JSONObject.class, HybridWebView.JsCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        ModifyPhoneIndexActivity.getPostcardClearTop(activity).navigation(activity);
    }
}
