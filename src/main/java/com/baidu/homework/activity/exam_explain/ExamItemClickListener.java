/*
 * Click handler for one exam row. It logs a PRESENTATION_LIST_PAPER_CLICK event with the adapter's
 * grade and the item's exam id, then opens ExamExplainDetailActivity for that exam from the
 * adapter's activity.
 */
package com.baidu.homework.activity.exam_explain;

import android.content.Context;
import android.view.View;

import app.stat2.StatisticsLogger;

import com.baidu.homework.common.net.model.v1.Vipboutique_exams;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ExamItemClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final ExamExplainAdapter adapter;
    public final Vipboutique_exams.ExamItemsItem examItem;

    /**
     * Each row gets its own listener, bound to that row's item and the shared adapter.
     */
    public ExamItemClickListener(ExamExplainAdapter adapter, Vipboutique_exams.ExamItemsItem examItem) {
        this.adapter = adapter;
        this.examItem = examItem;
    }

    @Override
    public void onClick(View view) {
        if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 2272, new Class[]{View.class}, Void.TYPE).isSupported) {
            StatisticsLogger.logEvent("PRESENTATION_LIST_PAPER_CLICK", new String[]{"grade", String.valueOf(this.adapter.grade), "examId", this.examItem.examId});
            // The event is logged before this check, so a click with no activity set is still
            // counted but opens nothing.
            Context context = this.adapter.activity;
            if (context != null) {
                context.startActivity(ExamExplainDetailActivity.createIntent(context, this.examItem.examId));
            }
        }
    }
}
