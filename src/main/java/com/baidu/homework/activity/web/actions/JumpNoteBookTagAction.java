/*
 * Opens the notebook tag screen for one favorite item when a web page asks for it. It first logs a
 * statistics event whose referer is the current page URL. Then, if the request names a favorite,
 * it starts NoteBookTagActivity in add mode with a slide-up entrance animation. Nothing is
 * returned to the page.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import app.stat2.StatisticsLogger;

import com.baidu.homework.R;
import com.baidu.homework.activity.notebook.tag.NoteBookTagActivity;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.baidu.homework.common.utils.NumberParseUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.dradenor.annotation.FeAction;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 打开笔记本设置标签页面
 */
@FeAction(name = "jumpNoteBookTag")
public class JumpNoteBookTagAction extends WebAction {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onAction(Activity activity, JSONObject input, HybridWebView.JsCallback returnCallback) throws JSONException {
        // When the changeQuickRedirect check reports the call as handled, the method returns at
        // once and none of the steps below run.
        if (PatchProxy.proxy(new Object[]{activity, input, returnCallback}, this, changeQuickRedirect, false, 14027, new Class[]{Activity.class, JSONObject.class, HybridWebView.JsCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        // The log needs the web view's URL, so it is skipped when the callback or its web view is
        // null; a null or empty URL is logged as an empty string.
        if (returnCallback != null && returnCallback.getWebview() != null) {
            StatisticsLogger.logEvent("LX_N28_6_1", "referer", (TextUtils.isEmpty(returnCallback.getWebview().getUrl()) ? "" : returnCallback.getWebview().getUrl()));
        }
        String favoriteId = input.optString("favoriteId");
        // An absent or empty favoriteId still leaves the event logged, but no screen opens.
        if (!TextUtils.isEmpty(favoriteId)) {
            Intent intent = NoteBookTagActivity.createIntent(activity, NumberParseUtils.parseInt(favoriteId), "add", true, "答疑结果页");
            activity.startActivity(intent);
            activity.overridePendingTransition(R.anim.slide_up_in, R.anim.fade_out);
        }
    }
}
