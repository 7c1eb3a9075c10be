/*
 * Handles the page's syncPracticeAgain request. It logs an event tagged with the current web page
 * URL, closes the host activity and opens the difficulty chooser with empty arguments. The closing
 * page slides out as it goes.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;
import android.text.TextUtils;

import com.baidu.homework.R;
import com.baidu.homework.activity.papers.PaperDifficultyChooseActivity;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.dradenor.annotation.FeAction;

import org.json.JSONException;
import org.json.JSONObject;

import app.stat2.StatisticsLogger;

/**
 * 再练一次：关闭当前页面并打开难度选择页
 */
@FeAction(name = "syncPracticeAgain")
public class PaperPracticeAgainAction extends WebAction {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onAction(Activity mContext, JSONObject data, HybridWebView.JsCallback callback) throws JSONException {
        // If a loaded patch handles this method, PatchProxy reports isSupported and the body below
        // is skipped.
        if (PatchProxy.proxy(new Object[]{mContext, data, callback}, this, changeQuickRedirect, false, 14110, new Class[]{Activity.class, JSONObject.class, HybridWebView.JsCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        // The log needs the web view for its URL. A missing callback or web view skips only the
        // log, not the navigation, and an empty or null URL is logged as an empty string.
        if (callback != null && callback.getWebview() != null) {
            StatisticsLogger.logEvent("LX_N28_0_1", "referer", TextUtils.isEmpty(callback.getWebview().getUrl()) ? "" : callback.getWebview().getUrl());
        }
        // finish() only marks the activity to close, so it can still start the next screen and set
        // the transition below.
        mContext.finish();
        mContext.startActivity(PaperDifficultyChooseActivity.createIntent(mContext, "", "", ""));
        // Enter animation 0 means the new screen gets no enter animation, while the closing page
        // plays the slide-out animation.
        mContext.overridePendingTransition(0, R.anim.abc_slide_out_right_to_center);
    }
}
