/*
 * Handles the page's "searchResultDetail" request. When the clickAvail parameter is the string
 * "true", it may show a rating dialog and then records a search analytics event typed by the
 * hosting activity. Any other value, including a missing one when absent is tolerated by the
 * comparison, leaves the call with no effect.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;
import android.text.TextUtils;

import com.baidu.homework.activity.base.ZybBaseActivity;
import com.baidu.homework.activity.evaluate.EvaluateDialogUtils;
import com.baidu.homework.activity.search.core.AbstractSearchActivity;
import com.baidu.homework.activity.search.core.FeSearchActivity;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.baidu.homework.common.utils.SearchAnalytics;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.dradenor.annotation.FeAction;

import org.json.JSONException;
import org.json.JSONObject;

@FeAction(name = "searchResultDetail")
public class SearchResultDetailAction extends WebAction {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onAction(Activity activity, JSONObject params, HybridWebView.JsCallback returnCallback) throws JSONException {
        // When a redirect is installed and reports this call as supported, the redirected code
        // handles it and the body below is skipped.
        if (PatchProxy.proxy(new Object[]{activity, params, returnCallback}, this, changeQuickRedirect, false, 11878, new Class[]{Activity.class, JSONObject.class, HybridWebView.JsCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        // getString throws JSONException when clickAvail is absent, so that error propagates to
        // the caller rather than being treated as false.
        if (TextUtils.equals(params.getString("clickAvail"), "true")) {
            boolean isNewFlow = EvaluateDialogUtils.isNewFlowEnabled();
            boolean isTimeAllow = EvaluateDialogUtils.isTimeAllowed();
            // Both checks must pass for the dialog; the activity is then cast to ZybBaseActivity,
            // so other activity types would fail here.
            if (isNewFlow && isTimeAllow) {
                EvaluateDialogUtils.showEvaluateDialog((ZybBaseActivity) activity, ((ZybBaseActivity) activity).getDialogUtil(), "PS", "赏个好评吧", "好开心能帮到你，帮帮也需要你的鼓励，去给帮帮一个五星好评吧！", null);
            }
            // Recorded whether or not the dialog appeared; AbstractSearchActivity supplies its own
            // search type, FeSearchActivity uses type 0, and other activities record nothing.
            if (activity instanceof AbstractSearchActivity) {
                SearchAnalytics.recordEvent(((AbstractSearchActivity) activity).getSearchType(), 0);
            } else if (activity instanceof FeSearchActivity) {
                SearchAnalytics.recordEvent(0, 0);
            }
        }
    }
}
