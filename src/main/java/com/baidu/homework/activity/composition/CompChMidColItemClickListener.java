/*
 * Click handler for one question row in CompChMidColUnitAdapter. It logs a topic click with the
 * row's article id, the label "3" and the adapter's inputType as text, then asks the adapter to
 * open the composition detail for that item at its stored position.
 */
package com.baidu.homework.activity.composition;

import android.view.View;

import com.baidu.homework.common.net.model.v1.CompositonSearch;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.grade.ArticleIdHelper;

public final class CompChMidColItemClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final CompChMidColUnitAdapter adapter;
    public final CompositonSearch.QuestionList.QuestionsItem item;
    public final int position;

    public CompChMidColItemClickListener(CompChMidColUnitAdapter adapter, CompositonSearch.QuestionList.QuestionsItem item, int position) {
        this.adapter = adapter;
        this.item = item;
        this.position = position;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // When PatchProxy reports the call as supported through changeQuickRedirect, the method
        // returns and neither the log nor the navigation runs.
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 617, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        CompositonSearch.QuestionList.QuestionsItem item = this.item;
        // The same 3 is used as the log label here and as the detail type below, so the two stay
        // paired for this row kind.
        CompChMidColUnitAdapter.logTopicItemClick(this.adapter, item.articleId, "3", ArticleIdHelper.appendValue(this.adapter.inputType, new StringBuilder(), ""));
        this.adapter.openCompositionDetail(item, this.position, 3);
    }
}
