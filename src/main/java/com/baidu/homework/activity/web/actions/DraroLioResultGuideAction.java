/*
 * Web action whose handler does nothing, so a page calling it gets no reply and the activity is
 * left unchanged.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;

import com.baidu.homework.common.ui.widget.HybridWebView;
import com.meituan.robust.ChangeQuickRedirect;

import org.json.JSONException;
import org.json.JSONObject;

public class DraroLioResultGuideAction extends WebAction {
    public static ChangeQuickRedirect changeQuickRedirect;
    public DraroLioResultGuideAction() {
    }

    /**
     * The data and callback are ignored, and the callback is not called.
     */
    @Override
    public void onAction(Activity mContext, JSONObject data, HybridWebView.JsCallback callback) throws JSONException {
    }
}
