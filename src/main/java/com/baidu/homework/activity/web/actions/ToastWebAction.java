/*
 * Shows a short toast with the text field sent by a web page.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;
import android.widget.Toast;

import com.baidu.homework.common.ui.widget.HybridWebView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.json.JSONException;
import org.json.JSONObject;

import ui.ToastUtil;

public class ToastWebAction extends WebAction {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onAction(Activity activity, JSONObject jsonObject, HybridWebView.JsCallback callback) {
        if (PatchProxy.proxy(new Object[]{activity, jsonObject, callback}, this, changeQuickRedirect, false, 14263, new Class[]{Activity.class, JSONObject.class, HybridWebView.JsCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            // A missing text field throws JSONException, which is caught and printed, so no toast
            // appears and the page gets no reply.
            String text = jsonObject.getString("text");
            ToastUtil.showToast(activity, Toast.LENGTH_SHORT, text);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
