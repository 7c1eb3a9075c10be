/*
 * Returns the sid kept on the search page's WebView. For an AbstractSearchActivity host, it reads
 * the view's tag under R.id.common_fast_click_time and replies {"sid": value}. Other hosts and a
 * missing WebView get no reply.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;
import android.view.View;

import com.baidu.homework.R;
import com.baidu.homework.activity.search.core.AbstractSearchActivity;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取用户的sid
 */
public class GetSidAction extends WebAction {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onAction(Activity activity, JSONObject action, HybridWebView.JsCallback cb) throws JSONException {
        if (PatchProxy.proxy(new Object[]{activity, action, cb}, this, changeQuickRedirect, false, 13943, new Class[]{Activity.class, JSONObject.class, HybridWebView.JsCallback.class}, Void.TYPE).isSupported || !(activity instanceof AbstractSearchActivity)) {
            return;
        }
        View view = cb.getWebview();
        if (view != null) {
            // String.valueOf turns an unset (null) tag into the text "null" and any other tag
            // object into its toString() result.
            String sid = String.valueOf(view.getTag(R.id.common_fast_click_time));

            cb.call(new JSONObject().put("sid", sid));
        }
    }
}
