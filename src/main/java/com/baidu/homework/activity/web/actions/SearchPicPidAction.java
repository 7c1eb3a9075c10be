/*
 * Replies to the page's searchPicPid request with a JSON object whose pid field holds the current
 * value of SearchTimeUtil.placeholderText.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;

import com.baidu.homework.common.ui.widget.HybridWebView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.dradenor.annotation.FeAction;

import org.json.JSONException;
import org.json.JSONObject;

import app.feedback2.SearchTimeUtil;

/**
 * 从搜索结果获得pid
 */

@FeAction(name = "searchPicPid")
public class SearchPicPidAction extends WebAction {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onAction(Activity activity, JSONObject req, HybridWebView.JsCallback callback) throws JSONException {
        if (PatchProxy.proxy(new Object[]{activity, req, callback},
                this, changeQuickRedirect, false, 14191,
                new Class[]{Activity.class, JSONObject.class, HybridWebView.JsCallback.class},
                Void.TYPE).isSupported) {
            return;
        }
        // The reply looks like {"pid": value}; callback is used without a null check, so it must
        // be non-null.
        JSONObject result = new JSONObject();
        result.put("pid", SearchTimeUtil.placeholderText);
        callback.call(result);
    }

}
