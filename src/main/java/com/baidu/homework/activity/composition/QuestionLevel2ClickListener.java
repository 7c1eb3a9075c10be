/*
 * Click handler for a question row at level 2. It logs a topic click through the adapter with the
 * articleId, the level label "2" and a string built from the adapter's inputType. It then opens
 * the composition detail for the item at its position with level 2.
 */
package com.baidu.homework.activity.composition;

import android.view.View;

import app.grade.ArticleIdHelper;

import com.baidu.homework.common.net.model.v1.CompositonSearch;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class QuestionLevel2ClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final CompChMidColUnitAdapter adapter;
    public final CompositonSearch.QuestionList.QuestionsItem item;
    public final int position;

    public QuestionLevel2ClickListener(CompChMidColUnitAdapter adapter2, CompositonSearch.QuestionList.QuestionsItem item2, int position2) {
        this.adapter = adapter2;
        this.item = item2;
        this.position = position2;
    }

    @Override
    public final void onClick(View view) {
        if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 616, new Class[]{View.class}, Void.TYPE).isSupported) {
            CompositonSearch.QuestionList.QuestionsItem item2 = this.item;
            CompChMidColUnitAdapter.logTopicItemClick(this.adapter, item2.articleId, "2", ArticleIdHelper.appendValue(this.adapter.inputType, new StringBuilder(), ""));
            // For this listener, the label passed to logging and the int passed here are both 2.
            this.adapter.openCompositionDetail(item2, this.position, 2);
        }
    }
}
