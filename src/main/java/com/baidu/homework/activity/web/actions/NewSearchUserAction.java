/*
 * Answers the page's newSearchUser query with a JSON object whose isNew field is "1" when
 * SearchTimeUtil.isWithinSearchWindow() returns true, and "0" otherwise.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;

import com.baidu.homework.common.ui.widget.HybridWebView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.dradenor.annotation.FeAction;

import app.feedback2.SearchTimeUtil;

import org.json.JSONException;
import org.json.JSONObject;

@FeAction(name = "newSearchUser")
public class NewSearchUserAction extends WebAction {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onAction(Activity activity, JSONObject arguments, HybridWebView.JsCallback callback) throws JSONException {
        if (PatchProxy.proxy(new Object[]{activity, arguments, callback}, this, changeQuickRedirect, false, 14074, new Class[]{Activity.class, JSONObject.class, HybridWebView.JsCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        JSONObject jsonObject = new JSONObject();
        // The value is a string, not a number or boolean, so the page has to compare it against
        // "1"; for example, inside the window the callback receives {"isNew":"1"}.
        jsonObject.put("isNew", SearchTimeUtil.isWithinSearchWindow() ? "1" : "0");

        callback.call(jsonObject);
    }
}
