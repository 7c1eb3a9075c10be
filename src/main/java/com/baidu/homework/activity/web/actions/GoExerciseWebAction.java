/*
 * Opens the practice page for the question now shown in a search result screen. It only acts when
 * the calling activity is an AbstractSearchActivity, and it ignores repeat requests that come
 * within one second of the last accepted one. The tid is taken from the search result's tags at
 * the pager's current index, and sid comes from the activity. Each launch is also logged as a
 * GO_TO_EXERCISE event.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.viewpager.widget.ViewPager;

import com.baidu.homework.activity.search.core.AbstractSearchActivity;
import com.baidu.homework.activity.web.ZybWebActivity;
import com.baidu.homework.base.AppEnvironment;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.json.JSONException;
import org.json.JSONObject;

import app.stat2.StatisticsLogger;

public class GoExerciseWebAction extends WebAction {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Static, so the one-second window is shared by all instances of this action.
     */
    private static long mLastActionTime = 0;

    @Override
    public void onAction(Activity activity, JSONObject json, HybridWebView.JsCallback jc) throws JSONException {
        if (PatchProxy.proxy(new Object[]{activity, json, jc}, this, changeQuickRedirect, false, 13964, new Class[]{Activity.class, JSONObject.class, HybridWebView.JsCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        String url = json.optString("url");
        if (activity instanceof AbstractSearchActivity) {
            // For example, calls at 5000 ms and 5600 ms let only the first through, while a call
            // at 6200 ms passes. The time is stored before the checks below, so an attempt that
            // returns early still starts a new window.
            if (Math.abs(SystemClock.elapsedRealtime() - mLastActionTime) > 1000) {
                mLastActionTime = SystemClock.elapsedRealtime();
                AbstractSearchActivity searchActivity = (AbstractSearchActivity) activity;

                // Goes through the search activity's own patch check with the url; if a patch
                // handles it, or there is no search result yet, nothing opens.
                if (PatchProxy.proxy(new Object[]{url}, searchActivity, AbstractSearchActivity.changeQuickRedirect, false, 6203, new Class[]{String.class}, Void.TYPE).isSupported || searchActivity.searchResult == null) {
                    return;
                }
                ViewPager resultPager = searchActivity.resultPager;
                if (resultPager == null) {
                    return;
                }
                int currentQuestion = resultPager.getCurrentItem();
                // The current page index must fall inside the tags list, since it is used directly
                // as an index into the tags below.
                if (currentQuestion < 0 || currentQuestion >= searchActivity.searchResult.tags.size()) {
                    return;
                }
                StringBuilder builder;
                // Same query-building rule as in the plain exercise action: append "?" when the
                // url has no query, otherwise "&"; an empty url uses the guide path.
                if (!TextUtils.isEmpty(url)) {
                    builder = new StringBuilder(url);
                    if (url.indexOf("?") < 0) {
                        builder.append("?");
                    } else {
                        builder.append("&");
                    }
                } else {
                    builder = new StringBuilder("/practice/searchprac/guide?");
                }
                Intent intent = ZybWebActivity.createIntent(searchActivity,
                        AppEnvironment.toH5Url(builder.append("tid=").append(searchActivity.searchResult.tags.get(currentQuestion)).append("&sid=").append(searchActivity.getSid())
                                .append("&comeFrom=searchResult").toString()));
                searchActivity.startActivity(intent);
                // Logged only after the activity has started, with the sid and the search type as
                // a string.
                StatisticsLogger.logEvent("GO_TO_EXERCISE", "info_sid", searchActivity.getSid(), "searchType", String.valueOf(searchActivity.getSearchType()));
            }

        }
    }

}
