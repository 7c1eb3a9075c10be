/*
 * Click handler for a level 1 question row in the search results list. It reports a topic click
 * through SearchChineseListAdapter with the articleId, the label "1" and a string built from the
 * adapter's fromSource. It then opens the composition detail for the item at its position with
 * level 1.
 */
package com.baidu.homework.activity.composition;

import android.view.View;

import app.grade.ArticleIdHelper;

import com.baidu.homework.common.net.model.v1.CompositonSearch;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class SearchQuestionLevel1ClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final SearchChineseListAdapter adapter;
    public final CompositonSearch.QuestionList.QuestionsItem item;
    public final int position;

    public SearchQuestionLevel1ClickListener(SearchChineseListAdapter adapter2, CompositonSearch.QuestionList.QuestionsItem item2, int position2) {
        this.adapter = adapter2;
        this.item = item2;
        this.position = position2;
    }

    @Override
    public final void onClick(View view) {
        if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 1111, new Class[]{View.class}, Void.TYPE).isSupported) {
            CompositonSearch.QuestionList.QuestionsItem questionsItem = this.item;
            SearchChineseListAdapter.reportTopicItemClick(this.adapter, questionsItem.articleId, "1", ArticleIdHelper.appendValue(this.adapter.fromSource, new StringBuilder(), ""));
            // For this listener, the label passed to reporting and the int passed here are both 1.
            this.adapter.openCompositionDetail(questionsItem, this.position, 1);
        }
    }
}
