package com.baidu.homework.activity.web.actions;

import android.app.Activity;

import com.baidu.homework.base.ResultCallback;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.baidu.homework.common.utils.AppUpdateHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Runs an app update check on request and reports its integer outcome to the page.
 */
public class UpdateCheckAction extends WebAction {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onAction(final Activity context, final JSONObject data,
                         final HybridWebView.JsCallback returnCallback) throws JSONException {
        if (PatchProxy.proxy(new Object[]{context, data, returnCallback}, this, changeQuickRedirect, false, 11935, new Class[]{Activity.class, JSONObject.class, HybridWebView.JsCallback.class}, Void.TYPE).isSupported) {
            return;
        }

        // Both flags are passed as false here and the update helper decides what the resulting
        // number means.
        AppUpdateHelper.checkAppUpdateWithCallback(context, false, false, new ResultCallback<Integer>() {
            @Override
            public void callback(Integer data) {
                // The page may have no callback; the check still runs and its result is dropped.
                if (returnCallback != null) {
                    try {
                        returnCallback.call(new JSONObject().put("result", data));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }
}
