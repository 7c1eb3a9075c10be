/*
 * Forwards a statistics event from a web page to the logger, turning an optional params object
 * into a flat key-value array.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;

import com.baidu.homework.common.ui.widget.HybridWebView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.dradenor.annotation.FeAction;

import java.util.Iterator;

import app.stat2.StatisticsLogger;

import org.json.JSONException;
import org.json.JSONObject;

@FeAction(name = "stat")
public class StatWebAction extends WebAction {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onAction(Activity activity, JSONObject jsonObject, HybridWebView.JsCallback callback) throws JSONException {
        if (PatchProxy.proxy(new Object[]{activity, jsonObject, callback}, this, changeQuickRedirect, false, 14257, new Class[]{Activity.class, JSONObject.class, HybridWebView.JsCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null object, or one without an action field, logs nothing.
        if (jsonObject == null || !jsonObject.has("action")) {
            return;
        }

        String action = jsonObject.getString("action");
        String[] ps = null;
        if (jsonObject.has("params")) {
            JSONObject object = jsonObject.getJSONObject("params");
            // The array holds two slots per key, key then value. For example, {"a":"1","b":"2"}
            // gives ["a","1","b","2"] in the iteration order of keys().
            ps = new String[object.length()*2];
            int index = 0;
            Iterator<String> iterator = object.keys();
            while (iterator.hasNext()) {
                String key = iterator.next();
                ps[index++] = key;
                ps[index++] = object.getString(key);
            }
        }

        // Without a params object the event is logged by name alone. An empty params object still
        // takes the second branch, with a zero-length array.
        if (ps == null) {
            StatisticsLogger.logEvent(action);
        } else {
            StatisticsLogger.logEvent(action, ps);
        }
    }
}
