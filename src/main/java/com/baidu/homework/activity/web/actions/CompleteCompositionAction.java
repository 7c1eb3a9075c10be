/*
 * Tells the hosting CompositionDetailActivity to refresh its favorite icon, provided the payload
 * carries both a summary and a content field. The activity is cast directly, so running this from
 * any other activity throws ClassCastException.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;

import com.baidu.homework.activity.composition.CompositionDetailActivity;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.json.JSONException;
import org.json.JSONObject;

public class CompleteCompositionAction extends WebAction {
    /**
     * Key names the page must send; getString throws JSONException if either is absent, which
     * stops the action before the icon update.
     */
    private static final String INPUT_COMPOSITION_SUMMARY = "composition_summary";
    private static final String INPUT_COMPOSITION_CONTENT = "composition_content";
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onAction(Activity activity, JSONObject action, HybridWebView.JsCallback returnCallback) throws JSONException {
        // An installed patch can replace this handling.
        if (PatchProxy.proxy(new Object[]{activity, action, returnCallback}, this, changeQuickRedirect, false, 13861, new Class[]{Activity.class, JSONObject.class, HybridWebView.JsCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        // Both fields must be present; their values are not used
        action.getString(INPUT_COMPOSITION_SUMMARY);
        action.getString(INPUT_COMPOSITION_CONTENT);
        ((CompositionDetailActivity) activity).updateFavorIcon();
    }
}
