/*
 * Answers a page's request for a search result's extra parameter by asking the hosting search
 * activity, keyed by the request's qid. Requests from any other kind of activity get no reply at
 * all.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;

import com.baidu.homework.activity.search.core.AbstractSearchActivity;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.json.JSONException;
import org.json.JSONObject;

public class SearchFavoritResultAction extends WebAction {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG = "SearchFavoritResultActi";

    @Override
    public void onAction(Activity activity, JSONObject req, HybridWebView.JsCallback callback) throws JSONException {
        if (PatchProxy.proxy(new Object[]{activity, req, callback},
                this, changeQuickRedirect, false, 14190,
                new Class[]{Activity.class, JSONObject.class, HybridWebView.JsCallback.class},
                Void.TYPE).isSupported) {
            return;
        }
        if (activity instanceof AbstractSearchActivity) {
            try {
                // A missing qid becomes "", which is still passed on to getExtraParam.
                String qid = req.optString("qid", "");
                String extraParam = ((AbstractSearchActivity) activity).getExtraParam(qid);
                callback.call(extraParam);
            } catch (NumberFormatException e) {
                e.printStackTrace();
                callback.call("");
            }

        }
    }
}
