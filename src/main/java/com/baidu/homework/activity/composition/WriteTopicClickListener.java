/*
 * Handles a tap on a writing topic row. It reports the click through the adapter with the topic's
 * articleId, a fixed "5" and the adapter's source as text, then asks the adapter to open the topic
 * detail.
 */
package com.baidu.homework.activity.composition;

import android.view.View;

import com.baidu.homework.common.net.model.v1.CompositonSearch;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.grade.ArticleIdHelper;

public final class WriteTopicClickListener implements View.OnClickListener {

    public static ChangeQuickRedirect changeQuickRedirect;

    public final SearchCompWriteTopicListAdapter adapter;

    public final CompositonSearch.QuestionList.QuestionsItem item;

    public final int position;

    public WriteTopicClickListener(SearchCompWriteTopicListAdapter searchCompWriteTopicListAdapter, CompositonSearch.QuestionList.QuestionsItem questionsItem, int i) {
        this.adapter = searchCompWriteTopicListAdapter;
        this.item = questionsItem;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 1125, new Class[]{View.class}, Void.TYPE).isSupported) {
            // The fixed "5" reported here pairs with the 5 passed to openDetail below; both are
            // set by this listener, not read from the item.
            SearchCompWriteTopicListAdapter.reportTopicItemClick(this.adapter, this.item.articleId, "5", ArticleIdHelper.appendValue(this.adapter.fromSource, new StringBuilder(), ""));
            // Passes the item and row position captured when this listener was created, so a tap
            // opens the row it was bound to.
            this.adapter.openDetail(this.item, this.position, 5);
        }
    }
}
