/*
 * Shows a toast whose text comes from the web page as HTML, so markup such as bold or font color
 * tags is rendered as styled text.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;
import android.text.Html;

import com.baidu.homework.common.ui.widget.HybridWebView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.json.JSONException;
import org.json.JSONObject;

import ui.ToastUtil;

public class ColorfulToastAction extends WebAction {
    public static ChangeQuickRedirect changeQuickRedirect;

    public ColorfulToastAction() {
    }

    @Override
    public void onAction(Activity activity, JSONObject objData, HybridWebView.JsCallback jsCallback) throws JSONException {
        if (!PatchProxy.proxy(new Object[]{activity, objData, jsCallback}, this, changeQuickRedirect, false, 13795, new Class[]{Activity.class, JSONObject.class, HybridWebView.JsCallback.class}, Void.TYPE).isSupported) {
            try {
                // A missing "text" key throws here, and the catch below only prints it, so no
                // toast appears.
                String text = objData.getString("text");
                ToastUtil.showToast(activity, 0, Html.fromHtml(text));
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }
}
