/*
 * Opens the system's app details settings screen, then reports to the page whether notifications
 * are enabled. onAction stores the page's callback in returnCallback and starts the settings
 * activity for a result. When onActivityResult is later called on this action, it answers
 * {"enable": boolean}. The settings screen's own result is ignored, and the state is read fresh
 * from NotificationUtils.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.baidu.homework.common.ui.widget.HybridWebView;
import com.baidu.homework.common.utils.NotificationUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.dradenor.annotation.FeAction;

import org.json.JSONException;
import org.json.JSONObject;

@FeAction(name = "enablePushSwitch")
public class EnablePushAction extends WebAction {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Holds only the latest caller's callback; a second call before the result arrives replaces
     * the first.
     */
    private HybridWebView.JsCallback returnCallback;

    @Override
    public void onAction(Activity activity, JSONObject jsonObject,
                      HybridWebView.JsCallback jsCallback) throws JSONException {
        if (PatchProxy.proxy(new Object[]{activity, jsonObject,jsCallback}, this, changeQuickRedirect, false, 13877, new Class[]{Activity.class, JSONObject.class,HybridWebView.JsCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        returnCallback = jsCallback;
        Intent localIntent = new Intent();
        localIntent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        localIntent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        // Request code 0 is not checked in onActivityResult, so any result delivered to this
        // action triggers the reply.
        activity.startActivityForResult(localIntent, 0);
    }

    @Override
    public void onActivityResult(Activity activity, HybridWebView webView, int requestCode, int resultCode, Intent intent) {
        if (PatchProxy.proxy(new Object[]{activity, webView, requestCode, resultCode, intent}, this, changeQuickRedirect, false, 13878, new Class[]{Activity.class, HybridWebView.class, int.class, int.class, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        if (returnCallback != null) {
            try {
                returnCallback.call(new JSONObject().put("enable",
                        NotificationUtils.INSTANCE.isNotificationEnabled()));
            } catch (JSONException e) {
            }
        }
    }
}
