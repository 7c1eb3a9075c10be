/*
 * Handles a web-page feedback request on the search screen. When the JSON carries both id values
 * non-empty and the host is an AbstractSearchActivity, it logs a click event, then either submits
 * feedback directly or opens the more menu, passing along an optional log object as a string.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;
import android.text.TextUtils;

import com.baidu.homework.activity.search.core.AbstractSearchActivity;
import com.baidu.homework.common.stat.StatsManager;
import com.baidu.homework.common.ui.widget.HybridWebView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 搜索页发起反馈
 *
 */
public class GoToSearchResultFeedBackAction extends WebAction {

    private static final String TID = "";
    private static final String SID = "";
    private static final String toFeedBackDetail = "toFeedBackDetail";

    @Override
    public void onAction(Activity c, JSONObject jobj, HybridWebView.JsCallback jscb) throws JSONException {

        try {
            if (c != null && jobj.has(TID) && jobj.has(SID)) {
                String sid = jobj.getString(SID);
                String tid = jobj.getString(TID);
                // The log object is optional; when it is absent, an empty string is passed on
                // instead of null.
                JSONObject log = jobj.optJSONObject("");
                if (!TextUtils.isEmpty(tid) && !TextUtils.isEmpty(sid)) {
                    // Logged before the activity type check, so the click is counted even when no
                    // search activity handles it.
                    StatsManager.logNoParamEvent("SEARCH_NORESULT_FEEDBACK_CLICK");
                    if (c instanceof AbstractSearchActivity) {
                        AbstractSearchActivity activity = (AbstractSearchActivity) c;
                        int fromDetail = jobj.optInt(toFeedBackDetail, 0);
                        // optInt gives 14 when feedType is missing or not numeric.
                        int feedType = jobj.optInt("feedType", 14);

                        // For example, toFeedBackDetail 1 submits directly, while a missing key
                        // gives 0 and opens the menu.
                        if (1 == fromDetail) {
                            activity.submitFeedback(feedType, log != null ? log.toString() : "");
                        } else {
                            activity.showMoreMenu(log != null ? log.toString() : "");
                        }
                    }

                }

            }
        } catch (JSONException e) {
            // A failed string read is caught here, so the method returns without acting.
            e.printStackTrace();
        }
    }
}
