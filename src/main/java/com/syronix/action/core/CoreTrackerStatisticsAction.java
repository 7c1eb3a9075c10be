/*
 * Passes a tracking event from a web page to the Nlog statistics helper. The page gets a success
 * reply at once. Then "event", "actionType" and an optional "params" object are read, the params
 * are turned into a string array, and the event is logged with its resolved action type. Any
 * exception along the way is caught and printed, so the method never throws to its caller.
 */
package com.syronix.action.core;

import android.app.Activity;

import com.baidu.homework.base.AppContext;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.baidu.homework.common.utils.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.action.base.HybridWebAction;
import com.syronix.hybrid.util.HyLogUtils;
import com.syronix.hybrid.util.NlogUtils;
import com.dradenor.nlog.core.Constants;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class CoreTrackerStatisticsAction extends HybridWebAction {
    private static final String TAG = "CoreTrackerSA";
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onAction(Activity activity, JSONObject jSONObject, HybridWebView.JsCallback jsCallback) throws JSONException {
        if (PatchProxy.proxy(new Object[]{activity, jSONObject, jsCallback}, this, changeQuickRedirect, false, 33561, new Class[]{Activity.class, JSONObject.class, HybridWebView.JsCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            if (AppContext.isDebug()) {
                HyLogUtils.logger.d("%s = %s", TAG, jSONObject);
            }
            // The success reply goes out before any checks, so the page sees isSuc true even when
            // the event is later dropped or logging fails.
            jsCallback.call("{isSuc: true}");
            if (jSONObject != null) {
                String optString = jSONObject.optString("event");
                String optString2 = jSONObject.optString("actionType");
                JSONObject optJSONObject = jSONObject.optJSONObject("params");
                // Both the event name and the action type are required. optString returns an empty
                // string for a missing key, so if either is absent the action ends silently.
                if (StringUtils.isEmpty(optString) || StringUtils.isEmpty(optString2)) {
                    return;
                }
                // params are flattened into alternating key/value entries
                ArrayList arrayList = new ArrayList();
                if (optJSONObject != null) {
                    Iterator<String> keys = optJSONObject.keys();
                    while (keys.hasNext()) {
                        String next = keys.next();
                        // Values of any JSON type become strings through toString. For example,
                        // {"id":5,"ok":true} becomes ["id","5","ok","true"] in the iterator's key
                        // order.
                        String obj = optJSONObject.get(next).toString();
                        arrayList.add(next);
                        arrayList.add(obj);
                    }
                }
                int size = arrayList.size();
                // With an absent or empty params object, the overload without extra arguments is
                // called.
                if (size != 0) {
                    NlogUtils.INSTANCE.statNlog(optString, Constants.ActionType.Companion.getType(optString2), (String[]) arrayList.toArray(new String[size]));
                } else {
                    NlogUtils.INSTANCE.statNlog(optString, Constants.ActionType.Companion.getType(optString2));
                }
            }
        } catch (Exception e2) {
            // This catch covers both JSON errors and errors from the logging helper.
            e2.printStackTrace();
        }
    }
}
