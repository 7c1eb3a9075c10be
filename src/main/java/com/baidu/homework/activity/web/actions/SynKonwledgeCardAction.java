/*
 * Opens a knowledge-point detail screen from a web page. When the callback's web view is
 * available, it first logs a statistics event that records the page URL as referer.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;
import android.text.TextUtils;

import com.baidu.homework.activity.exercises.KnowledgeDetailActivity;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.dradenor.annotation.FeAction;

import app.stat2.StatisticsLogger;

import org.json.JSONException;
import org.json.JSONObject;

@FeAction(name = "synKnowledgeCard")
public class SynKonwledgeCardAction extends WebAction {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final String POINT_ID = "pointId";
    private final String BOOK_ID = "bookId";
    private final String COME_FROM = "comeFrom";
    private final String FROM = "from";

    @Override
    public void onAction(Activity activity, JSONObject jsonObject, HybridWebView.JsCallback callback) throws JSONException {
        if (PatchProxy.proxy(new Object[]{activity, jsonObject, callback}, this, changeQuickRedirect, false, 14260, new Class[]{Activity.class, JSONObject.class, HybridWebView.JsCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        // Missing keys become empty strings, and from defaults to "1".
        String pointId = jsonObject.optString(POINT_ID);
        String bookId = jsonObject.optString(BOOK_ID);
        String comeFrom = jsonObject.optString(COME_FROM);
        String from = jsonObject.optString(FROM, "1");

        // The referer is the web view's current URL, or an empty string when that URL is null or
        // empty. With no callback or web view the event is not logged, but the screen still opens.
        if (callback != null && callback.getWebview() != null) {
            StatisticsLogger.logEvent("LX_N28_7_1", "referer", TextUtils.isEmpty(callback.getWebview().getUrl()) ? "" : callback.getWebview().getUrl());
        }
        // The boolean argument is true only when from is exactly "1", so a missing from opens with
        // true.
        activity.startActivity(KnowledgeDetailActivity.createIntent(activity, pointId, "FROM_POINT_PRACTICE",
                "", from.equals("1"), bookId, comeFrom));
    }
}
