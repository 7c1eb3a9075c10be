/*
 * Click listener for a writing topic row in SearchCompWriteTopicListAdapter. It reports the row's
 * articleId with marker "2" and a value built from the adapter's fromSource, then calls openDetail
 * with the row, its position and 2. The marker and the openDetail argument are paired, as in the
 * sibling listeners that use "-1" with 0, "1" with 1 and "3" with 3.
 */
package com.baidu.homework.activity.composition;

import android.view.View;

import com.baidu.homework.common.net.model.v1.CompositonSearch;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.grade.ArticleIdHelper;

public final class TopicItemClickListener2 implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    public final SearchCompWriteTopicListAdapter adapter;

    public final CompositonSearch.QuestionList.QuestionsItem item;

    /**
     * Passed to openDetail unchanged.
     */
    public final int position;

    public TopicItemClickListener2(SearchCompWriteTopicListAdapter searchCompWriteTopicListAdapter, CompositonSearch.QuestionList.QuestionsItem questionsItem, int i) {
        this.adapter = searchCompWriteTopicListAdapter;
        this.item = questionsItem;
        this.position = i;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 1128, new Class[]{View.class}, Void.TYPE).isSupported) {
            CompositonSearch.QuestionList.QuestionsItem questionsItem = this.item;
            String articleId = questionsItem.articleId;
            StringBuilder builder = new StringBuilder();
            SearchCompWriteTopicListAdapter searchCompWriteTopicListAdapter = this.adapter;
            // The last argument is built by ArticleIdHelper.appendValue from fromSource on a fresh
            // StringBuilder.
            SearchCompWriteTopicListAdapter.reportTopicItemClick(searchCompWriteTopicListAdapter, articleId, "2", ArticleIdHelper.appendValue(searchCompWriteTopicListAdapter.fromSource, builder, ""));
            // Reporting runs before openDetail, so the click is logged even if opening the detail
            // then fails.
            searchCompWriteTopicListAdapter.openDetail(questionsItem, this.position, 2);
        }
    }
}
