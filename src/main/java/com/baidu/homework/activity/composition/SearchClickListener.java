/*
 * Handles the title search button of CompChMidColUnitActivity. It logs a search-click event, then
 * opens CompositionChineseSearchActivity through its search-bar intent for the activity's
 * inputType.
 */
package com.baidu.homework.activity.composition;

import android.content.Intent;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import app.grade.ArticleIdHelper;
import app.stat2.StatisticsLogger;

/**
 * 标题搜索点击模块
 */

public final class SearchClickListener implements View.OnClickListener {

    @Override
    public final void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 591, new Class[]{View.class}, Void.TYPE).isSupported) return;

        // Event parameters alternate key and value: "from" with the inputType and "count" with
        // questionCount, each value built by a helper from a fresh StringBuilder.
        String[] arr = new String[4];
        arr[0] = "from";
        arr[1] = ArticleIdHelper.appendValue(activity.inputType, new StringBuilder(), "");
        arr[2] = "count";
        arr[3] = android.support.v4.media.RouterAndAppendHelper.c(activity.questionCount, new StringBuilder(), "");
        StatisticsLogger.logEvent("CHINESE_COMPOSITION_SEARCH_BUTTON_CLICK", arr);
        // Only inputType is carried over; the two null arguments and both false flags are fixed
        // values.
        Intent searchIntent = CompositionChineseSearchActivity.createIntentWithSearchBar(activity, activity.inputType, null, null, false, false);
        activity.startActivity(searchIntent);
    }

    public final CompChMidColUnitActivity activity;

    public SearchClickListener(CompChMidColUnitActivity activity) {
        this.activity = activity;
    }

    public static ChangeQuickRedirect changeQuickRedirect;
}
