/*
 * Tells the web page whether the device reports a value for the system property
 * ro.product.noahmodel. The static get reads any system property by reflection, and onAction
 * replies {"result": 1} when the value is non-empty, or {"result": 0} when it is empty or cannot
 * be read.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.baidu.homework.common.ui.widget.HybridWebView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import org.json.JSONException;
import org.json.JSONObject;

public class FudaoJudgeUplayDeviceAction extends WebAction {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Loads android.os.SystemProperties through the context's class loader and calls its static
     * get(String) by reflection, because that class is not public SDK API. Any failure, such as a
     * missing class or method, returns an empty string, so callers cannot tell an unset property
     * from a failed lookup.
     */
    public static String get(Context context, String prop) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, prop}, null, changeQuickRedirect, true, 13914, new Class[]{Context.class, String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        try {
            Class SystemProperties = context.getClassLoader().loadClass("android.os.SystemProperties");
            // The class object is passed as the receiver only because invoke needs one; a static
            // method ignores it.
            return (String) SystemProperties.getMethod("get", String.class).invoke(SystemProperties, new String(prop));
        } catch (Exception e) {
            return "";
        }
    }

    @Override
    public void onAction(Activity activity, JSONObject param, HybridWebView.JsCallback cb) {
        if (PatchProxy.proxy(new Object[]{activity, param, cb}, this, changeQuickRedirect, false, 13913, new Class[]{Activity.class, JSONObject.class, HybridWebView.JsCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        // A JSONException while building the reply is swallowed, and then the page gets no answer.
        try {
            if (TextUtils.isEmpty(get(activity, "ro.product.noahmodel"))) {
                cb.call(new JSONObject().put("result", 0));
            } else {
                cb.call(new JSONObject().put("result", 1));
            }
        } catch (JSONException e) {
        }
    }
}
