/*
 * Handles the "view more" tap under search results. It logs a click event with the user, source,
 * count and channel read from the SearchChineseListAdapter. It then opens
 * CompositionWriteTopicListActivity, without a search bar, for the same source, keyword, tab and
 * query.
 */
package com.baidu.homework.activity.composition;

import android.app.Activity;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.grade.ArticleIdHelper;
import app.grade.UserIdHelper;
import app.stat2.StatisticsLogger;

public final class SearchMoreClickListener implements View.OnClickListener {

    public static ChangeQuickRedirect changeQuickRedirect;

    public final SearchChineseListAdapter adapter;

    public SearchMoreClickListener(SearchChineseListAdapter searchChineseListAdapter) {
        this.adapter = searchChineseListAdapter;
    }

    @Override
    public final void onClick(View view) {
        if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 1114, new Class[]{View.class}, Void.TYPE).isSupported) {
            SearchChineseListAdapter searchChineseListAdapter = this.adapter;
            // The event takes alternating key and value arguments. fromSource and viewCount are
            // turned into text through the helper calls before logging.
            StatisticsLogger.logEvent("COMP_SEARCH_RESULT_VIEW_MORE_CLICK", "uid", UserIdHelper.buildUid("", new StringBuilder()), "from", ArticleIdHelper.appendValue(searchChineseListAdapter.fromSource, new StringBuilder(), ""), "count", android.support.v4.media.RouterAndAppendHelper.c(searchChineseListAdapter.viewCount, new StringBuilder(), ""), "copyWritContent", searchChineseListAdapter.channel);
            Activity activity = searchChineseListAdapter.activity;
            // The intent is built and started from the adapter's activity, using the adapter's
            // fields as they are at the moment of the tap.
            activity.startActivity(CompositionWriteTopicListActivity.createIntentWithoutSearchBar(activity, searchChineseListAdapter.fromSource, "写作指导", searchChineseListAdapter.searchKeyword, searchChineseListAdapter.tabName, searchChineseListAdapter.queryText));
        }
    }
}
