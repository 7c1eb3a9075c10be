/*
 * Handles webDidSearchEnArticleTransAlert by setting the static
 * EvaluateDialogs.evaluateDialogShown flag when the ISSHOWRESEARCHDIALOG search preference reads
 * false; nothing is sent back to the page.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;

import com.baidu.homework.activity.search.core.SearchPreference;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.baidu.homework.common.utils.PreferenceUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.dradenor.annotation.FeAction;
import evaluate.EvaluateDialogs;

import org.json.JSONException;
import org.json.JSONObject;

@FeAction(name = "webDidSearchEnArticleTransAlert")
public class WebDidSearchEnArticleTransAction extends WebAction {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onAction(Activity activity, JSONObject param, HybridWebView.JsCallback returnCallback) throws JSONException {
        // When a Robust redirect reports the call as handled, the body is skipped.
        if (PatchProxy.proxy(new Object[]{activity, param, returnCallback}, this, changeQuickRedirect, false, 14321, new Class[]{Activity.class, JSONObject.class, HybridWebView.JsCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        // When the preference is true, the flag keeps its current value; this action only ever
        // sets it to true, never to false.
        if (!PreferenceUtils2.getBoolean(SearchPreference.ISSHOWRESEARCHDIALOG)) {
            EvaluateDialogs.evaluateDialogShown = true;
        }

    }
}
