/*
 * Gives the web page a small string key-value store that lasts across app runs, backed by the
 * private SharedPreferences file "diskStorageData". The "op" field picks the operation. "set"
 * writes "v" under "k", "get" reads "k" and replies {"result": value}, and any other op does
 * nothing. onAction routes to setData or getData, and each of them opens the same preferences file
 * on every call.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.collection.ArrayMap;

import com.baidu.homework.common.ui.widget.HybridWebView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dradenor.annotation.FeAction;

import org.json.JSONException;
import org.json.JSONObject;

@FeAction(name = "diskStorageData")
public class DiskStorageDataAction extends WebAction {
    /**
     * getData and setData write this same name as a literal, so renaming the file means changing
     * all three places.
     */
    private static final String NAME_SPACE = "diskStorageData";
    public static ChangeQuickRedirect changeQuickRedirect;

    private String getData(Activity activity, String str) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{activity, str}, this, changeQuickRedirect, false, 13874, new Class[]{Activity.class, String.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // A key that was never set reads as "", so the page cannot tell a missing key from an
        // empty stored value.
        return activity.getSharedPreferences("diskStorageData", Context.MODE_PRIVATE).getString(str, "");
    }

    private void setData(Activity activity, String str, String str2) {
        if (PatchProxy.proxy(new Object[]{activity, str, str2}, this, changeQuickRedirect, false, 13873, new Class[]{Activity.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        SharedPreferences sharedPreferences = activity.getSharedPreferences("diskStorageData", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putString(str, str2);
        // apply() writes to disk in the background, but a later get in the same process already
        // sees the new value from memory.
        edit.apply();
    }

    @Override
    public void onAction(Activity activity, JSONObject jsonObject, HybridWebView.JsCallback jsCallback) throws JSONException {
        if (PatchProxy.proxy(new Object[]{activity, jsonObject, jsCallback}, this, changeQuickRedirect, false, 13872, new Class[]{Activity.class, JSONObject.class, HybridWebView.JsCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        if (activity == null) {
            return;
        }
        // Missing fields read as empty strings through optString rather than throwing.
        String optString = jsonObject.optString("op");
        ArrayMap arrayMap = new ArrayMap();
        if ("set".equals(optString)) {
            setData(activity, jsonObject.optString("k"), jsonObject.optString("v"));
        } else if ("get".equals(optString)) {
            String optString2 = jsonObject.optString("k");
            if (optString2 != null) {
                try {
                    // A failure to build or send the reply is printed, and the action returns
                    // normally.
                    jsCallback.call(new JSONObject().put("result", getData(activity, optString2)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
