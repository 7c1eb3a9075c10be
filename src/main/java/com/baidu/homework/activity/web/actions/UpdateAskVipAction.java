package com.baidu.homework.activity.web.actions;

import android.app.Activity;

import com.baidu.homework.common.ui.widget.HybridWebView;
import com.meituan.robust.ChangeQuickRedirect;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Accepts the call and does nothing; the page gets no callback.
 */
@Deprecated
public class UpdateAskVipAction extends WebAction {
    public static ChangeQuickRedirect changeQuickRedirect;

    // parameters
    private static final String ACTION_PARAM_STATE = "state";
    private static final String ACTION_PARAM_EXPIRE_DAYS = "expireDays";

    @Override
    public void onAction(final Activity context, final JSONObject data,
                         final HybridWebView.JsCallback returnCallback) throws JSONException {
    }

}
