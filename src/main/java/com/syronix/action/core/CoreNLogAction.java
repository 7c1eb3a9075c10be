/*
 * Forwards a logging request from a web page to NlogUtils.statDeprecated using an event name, an
 * optional param object and an act string read from the request JSON. When params are present they
 * are flattened into one key, value, key, value string array and sent with the name and the number
 * 100; otherwise only the name and 100 are sent. The page callback gets an empty object only after
 * a stat call succeeds, and any exception on the way is printed and swallowed.
 */
package com.syronix.action.core;

import android.app.Activity;
import android.text.TextUtils;

import com.baidu.homework.common.ui.widget.HybridWebView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.action.base.HybridWebAction;
import com.syronix.hybrid.util.NlogUtils;
import com.dradenor.nlog.core.Constants;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

@Deprecated
public class CoreNLogAction extends HybridWebAction {
    public static ChangeQuickRedirect changeQuickRedirect;

    public CoreNLogAction() {
    }

    public void onAction(Activity context, JSONObject json, HybridWebView.JsCallback jsCallback) throws JSONException {
        if (!PatchProxy.proxy(new Object[]{context, json, jsCallback}, this, changeQuickRedirect, false, 33524, new Class[]{Activity.class, JSONObject.class, HybridWebView.JsCallback.class}, Void.TYPE).isSupported) {
            if (json != null) {
                try {
                    String actionType = json.optString("name");
                    // A missing or empty name ends the call with no stat and no callback.
                    if (!TextUtils.isEmpty(actionType)) {
                        JSONObject param = json.optJSONObject("param");
                        String act = json.optString("act");
                        if (param == null) {
                            NlogUtils.INSTANCE.statDeprecated(actionType, 100);
                        } else {
                            List<String> list = new ArrayList();
                            Iterator it = param.keys();

                            // Flatten the params into alternating key/value entries
                            while(it.hasNext()) {
                                String key = (String)it.next();
                                String value = param.optString(key);
                                // optString turns non-string values into text, so {"a":1,"b":"x"}
                                // becomes a, 1, b, x in key iteration order.
                                if (key != null && value != null) {
                                    list.add(key);
                                    list.add(value);
                                }
                            }

                            String[] params = (String[])list.toArray(new String[list.size()]);
                            Constants.ActionType.getType(act);
                            NlogUtils.INSTANCE.statDeprecated(actionType, 100, params);
                        }

                        jsCallback.call("{}");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }
    }
}
