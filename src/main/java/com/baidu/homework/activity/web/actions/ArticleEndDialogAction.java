/*
 * Answers the "app_parent_article_end" web action by showing the app evaluation dialog, but only
 * when EvaluateDialogs reports that it should be shown and no patch takes the call; the request
 * data and callback are not used.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;

import com.baidu.homework.activity.base.ZybBaseActivity;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.dradenor.annotation.FeAction;
import evaluate.EvaluateDialogs;

import org.json.JSONException;
import org.json.JSONObject;

@FeAction(name = "app_parent_article_end")
public class ArticleEndDialogAction extends WebAction {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onAction(Activity activity, JSONObject webData, HybridWebView.JsCallback callback) throws JSONException {
        if(!PatchProxy.proxy(new Object[]{activity, webData, callback}, this, changeQuickRedirect, false, 13730, new Class[]{Activity.class, JSONObject.class, HybridWebView.JsCallback.class}, Void.TYPE).isSupported) {
            if(EvaluateDialogs.shouldShowEvaluate()) {
                // The activity must be a ZybBaseActivity, since it is cast to reach its dialog
                // helper; "WZ" is passed as given, with empty strings and null for the other
                // arguments.
                EvaluateDialogs.showEvaluateDialog(activity, ((ZybBaseActivity)activity).getDialogUtil(), "WZ", "", "", null);
            }
        }
    }
}
