/*
 * Opens the note book tag page for the "homeworkPracticeGotoTagPage" web action, after logging a
 * statistics event with the calling page's URL as referer. The favorId, type and comeFrom
 * arguments go straight into NoteBookTagActivity.createIntent.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;
import android.text.TextUtils;

import com.baidu.homework.activity.notebook.tag.NoteBookTagActivity;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.dradenor.annotation.FeAction;

import org.json.JSONException;
import org.json.JSONObject;

import app.stat2.StatisticsLogger;

/**
 * 前往标签页面
 */
@FeAction(name = "homeworkPracticeGotoTagPage")
public class HomeworkPracticeGotoTagPageAction extends WebAction {

    private final String COME_FROM = "comeFrom";
    private final String TYPE = "type";
    private final String FAVOR_ID = "favorId";

    @Override
    public void onAction(Activity activity, JSONObject args, HybridWebView.JsCallback returnCallback) throws JSONException {
        // The event is logged only when both the callback and its web view exist, and a page with
        // no URL logs an empty referer rather than null.
        if(returnCallback != null && returnCallback.getWebview() != null) {
            StatisticsLogger.logEvent("LX_N28_5_1", "referer", TextUtils.isEmpty(returnCallback.getWebview().getUrl())?"":returnCallback.getWebview().getUrl());
        }
        try {
            String comeFrom = args.optString(COME_FROM);
            String type = args.optString(TYPE);
            // A missing favorId becomes 0 and missing strings become empty, and any exception from
            // building or starting the intent is printed and swallowed, so the page sees no error.
            activity.startActivity(NoteBookTagActivity.createIntent(activity,
                    args.optInt(FAVOR_ID, 0), type, false, comeFrom));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
