/*
 * Opens the practice reader for the paper and subject named by the web page. When the user is not
 * logged in, it launches the login screen instead.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;

import com.baidu.homework.common.ui.widget.HybridWebView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.dradenor.annotation.FeAction;
import com.dradenor.practice.wrapper.bean.ReaderBean;

import org.json.JSONException;
import org.json.JSONObject;

import practice.bridge.PracticeLauncher;
import stats.LoginManager;

@SuppressWarnings("SpellCheckingInspection")
@FeAction(name = "historyReview")
public class HistoryReviewAction extends WebAction {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Keys are read with optString, so a missing key gives an empty string instead of throwing.
     */
    private final String PAPER_ID = "paperId";
    private final String SUBJECT_ID = "subjectId";

    @Override
    public void onAction(Activity activity, JSONObject paramJson, HybridWebView.JsCallback returnCallback) throws JSONException {
        if (PatchProxy.proxy(new Object[]{activity, paramJson, returnCallback}, this, changeQuickRedirect, false, 13984, new Class[]{Activity.class, JSONObject.class, HybridWebView.JsCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        final String paperId = paramJson.optString(PAPER_ID);
        final String subjectId = paramJson.optString(SUBJECT_ID);
        // The login check comes before anything opens, so without a login the reader is not opened
        // and only the login screen is launched.
        if (LoginManager.getInstance().isLoggedIn()) {
            PracticeLauncher.openReader(activity, new ReaderBean(paperId, subjectId));
        } else {
            LoginManager.getInstance().launchLogin(activity);
        }
    }
}
