/*
 * Answers the app_zyb_searchSwitch request with the fixed object {"SearchNotRight": true},
 * ignoring the request and the activity; if the callback is null it returns quietly.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;

import com.baidu.homework.common.ui.widget.HybridWebView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.dradenor.annotation.FeAction;

import org.json.JSONException;
import org.json.JSONObject;

@FeAction(name = "app_zyb_searchSwitch")
public class SearchSwitchAction extends WebAction{

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onAction(Activity activity, JSONObject req, HybridWebView.JsCallback callback) throws JSONException {
        if (PatchProxy.proxy(new Object[]{activity, req, callback}, this, changeQuickRedirect, false, 14209, new Class[]{Activity.class, JSONObject.class, HybridWebView.JsCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        if (callback == null) {
            return;
        }

        callback.call(new JSONObject().put("SearchNotRight", true));
    }
}
