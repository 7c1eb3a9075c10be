/*
 * Handles the view-more click on composition search results. It logs
 * COMP_SEARCH_RESULT_VIEW_MORE_CLICK with the uid, source, count and copy text, then starts the
 * topic list screen without a search bar, carrying the adapter's inputType, filter label and
 * province JSON.
 */
package com.baidu.homework.activity.composition;

import android.app.Activity;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.grade.ArticleIdHelper;
import app.grade.UserIdHelper;
import app.stat2.StatisticsLogger;

public final class CompSearchViewMoreClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final CompChMidColUnitAdapter adapter;

    public CompSearchViewMoreClickListener(CompChMidColUnitAdapter adapter) {
        this.adapter = adapter;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 618, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // The eight slots hold four key/value pairs in order: each key sits at an even index and
        // its value at the next odd index.
        String[] strArr = new String[8];
        strArr[0] = "uid";
        strArr[1] = UserIdHelper.buildUid("", new StringBuilder());
        strArr[2] = "from";
        strArr[3] = ArticleIdHelper.appendValue(this.adapter.inputType, new StringBuilder(), "");
        strArr[4] = "count";
        strArr[5] = android.support.v4.media.RouterAndAppendHelper.c(this.adapter.count, new StringBuilder(), "");
        strArr[6] = "copyWritContent";
        strArr[7] = this.adapter.copyWritContent;
        StatisticsLogger.logEvent("COMP_SEARCH_RESULT_VIEW_MORE_CLICK", strArr);
        CompChMidColUnitAdapter compChMidColUnitAdapter = this.adapter;
        Activity activity = compChMidColUnitAdapter.activity;
        // The topic list gets the fixed title 写作指导 and an empty fourth argument; the adapter's own
        // activity is both the context and the starter.
        activity.startActivity(CompositionWriteTopicListActivity.createIntentWithoutSearchBar(activity, compChMidColUnitAdapter.inputType, "写作指导", "", compChMidColUnitAdapter.filterLabel, compChMidColUnitAdapter.provinceJson));
    }
}
