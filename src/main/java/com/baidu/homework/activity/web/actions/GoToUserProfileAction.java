/*
 * Opens the personal-info edit page by starting ZybWebActivity with the hybrid URL of
 * PageRoute.ZYB_USER_PERSONAL_EDIT. The JSON parameters and the callback play no part in this.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;

import com.baidu.homework.activity.web.ZybWebActivity;
import com.baidu.homework.common.PageRoute;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 转跳到个人信息 Action
 */
public class GoToUserProfileAction extends WebAction {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onAction(Activity activity, JSONObject paramJson, HybridWebView.JsCallback returnCallback) throws JSONException {
        // Ends without opening anything when a patch handles the call or the activity is null.
        if (PatchProxy.proxy(new Object[]{activity, paramJson, returnCallback}, this, changeQuickRedirect, false, 13976, new Class[]{Activity.class, JSONObject.class, HybridWebView.JsCallback.class}, Void.TYPE).isSupported || activity == null) {
            return;
        }
        activity.startActivity(ZybWebActivity.createIntent(activity, PageRoute.ZYB_USER_PERSONAL_EDIT.getHybridUrl()));
    }

}
