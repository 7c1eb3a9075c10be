/*
 * Handles a load request from the web page by reading its "id" field as the last loaded item's id
 * and testing it for emptiness. A JSONException from the read is caught and printed, so the page
 * is never sent an error.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;
import android.text.TextUtils;

import com.baidu.homework.common.ui.widget.HybridWebView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.json.JSONException;
import org.json.JSONObject;

public class CollectLoadAction extends WebAction {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String ACTION_LASTID_PARAM_TEXT = "id";

    public CollectLoadAction() {
    }

    @Override
    public void onAction(Activity activity, JSONObject obj, HybridWebView.JsCallback jsCallback) throws JSONException {
        if (!PatchProxy.proxy(new Object[]{activity, obj, jsCallback}, this, changeQuickRedirect, false, 13792, new Class[]{Activity.class, JSONObject.class, HybridWebView.JsCallback.class}, Void.TYPE).isSupported) {
            try {
                // A missing "id" skips the read entirely, so that case raises no exception.
                if (obj.has("id")) {
                    String lastId = obj.getString("id");
                    if (!TextUtils.isEmpty(lastId)) {
                        ;
                    }

                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }
}
