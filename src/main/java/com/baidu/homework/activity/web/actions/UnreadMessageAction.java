package com.baidu.homework.activity.web.actions;

import android.app.Activity;
import android.text.TextUtils;

import com.baidu.homework.activity.message.MessagePointType;
import com.baidu.homework.activity.message.RedPointStore;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.dradenor.annotation.FeAction;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Updates unread message badges from a list of name/value pairs sent by the page.
 */
@FeAction(name = "unreadMessage")
public class UnreadMessageAction extends WebAction {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onAction(Activity context, JSONObject data, HybridWebView.JsCallback returnCallback) throws JSONException {
        if (PatchProxy.proxy(new Object[]{context, data, returnCallback}, this, changeQuickRedirect, false, 11934, new Class[]{Activity.class, JSONObject.class, HybridWebView.JsCallback.class}, Void.TYPE).isSupported) {
            return;
        }

        // Without an "unread" array nothing changes.
        JSONArray array = data.optJSONArray("unread");
        if (array != null) {
            for (int i = 0, length = array.length(); i < length; ++i) {
                // Entries that are not objects, have an empty name, or name an unknown point type
                // are skipped silently.
                JSONObject object = array.optJSONObject(i);
                if (object != null) {
                    String name = object.optString("name");
                    // A missing value reads as 0.
                    int value = object.optInt("value");
                    if (!TextUtils.isEmpty(name)) {
                        MessagePointType pointType = RedPointStore.findPointType(name);
                        if (pointType != null) {
                            // Entries are applied one by one in array order.
                            RedPointStore.setPoint(pointType, value);
                        }
                    }
                }
            }
        }
    }
}
