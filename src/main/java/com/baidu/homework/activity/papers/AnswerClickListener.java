/*
 * Handles a click on an answer row. If a callback was supplied, it logs
 * PAPER_SPEEDTEST_ANSWER_CLCIK with the current grade, the item's courseId and the paperList
 * source. It then hands the bound item and position to the callback. PageTracker.AnswerItemHolder
 * creates one for each bind.
 */
package com.baidu.homework.activity.papers;

import android.view.View;

import com.baidu.homework.activity.papers.paper_list.GradeHelper;
import com.baidu.homework.common.net.model.v1.EvaluationPaperList;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.stat2.StatisticsLogger;

public final class AnswerClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final PageTracker.ItemClickListener callback;
    public final EvaluationPaperList.ListItem item;
    /**
     * This is the row position captured at bind time and passed on unchanged.
     */
    public final int position;

    public AnswerClickListener(PageTracker.ItemClickListener itemClickListener, EvaluationPaperList.ListItem listItem, int i) {
        this.callback = itemClickListener;
        this.item = listItem;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 5625, new Class[]{View.class}, Void.TYPE).isSupported) {
            PageTracker.ItemClickListener itemClickListener = this.callback;
            // With a null callback the click does nothing, and no event is logged either.
            if (itemClickListener != null) {
                StatisticsLogger.logEvent("PAPER_SPEEDTEST_ANSWER_CLCIK", "grade", String.valueOf(GradeHelper.getCurrentGrade()), "subjectId", this.item.courseId + "", "from", "paperList");
                itemClickListener.onItemClick(this.item, this.position);
            }
        }
    }
}
