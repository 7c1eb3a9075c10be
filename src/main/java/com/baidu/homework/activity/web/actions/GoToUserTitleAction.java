/*
 * Opens UserTitleActivity when a web page calls this action, taking nothing from the JSON
 * parameters or the callback.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;

import com.baidu.homework.activity.user.UserTitleActivity;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.json.JSONException;
import org.json.JSONObject;

public class GoToUserTitleAction extends WebAction {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onAction(Activity activity, JSONObject paramObj, HybridWebView.JsCallback returnCallback) throws JSONException {

        // A patched implementation or a null activity stops the call before any screen starts.
        if (PatchProxy.proxy(new Object[]{activity, paramObj, returnCallback}, this, changeQuickRedirect, false, 13977, new Class[]{Activity.class, JSONObject.class, HybridWebView.JsCallback.class}, Void.TYPE).isSupported || activity == null) {
            return;
        }
        activity.startActivity(UserTitleActivity.createIntent(activity));

    }
}
