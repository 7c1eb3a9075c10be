/*
 * Handles a tap on an exam item in the paper list. It first logs a statistics event with the
 * item's ids, its position and the fragment's source, then opens the item. Items with examType 3
 * go to a paper preview through the fragment's PaperEntryHelper when one exists. Every other item,
 * and a type 3 item when that helper is null, opens through PaperEntryHelper.openPaper.
 */
package com.baidu.homework.activity.papers.paper_list;

import app.stat2.StatisticsLogger;

import com.baidu.homework.activity.papers.PaperEntryHelper;
import com.baidu.homework.activity.papers.PageTracker;
import com.baidu.homework.common.net.model.v1.EvaluationPaperList;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ExamItemClickListener implements PageTracker.ItemClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    public final PaperGradeFragment fragment;

    public ExamItemClickListener(PaperGradeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(EvaluationPaperList.ListItem item, int index) {
        if (PatchProxy.proxy(new Object[]{item, new Integer(index)}, this, changeQuickRedirect, false, 5701, new Class[]{EvaluationPaperList.ListItem.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        final PaperGradeFragment fragment = this.fragment;
        if (PatchProxy.proxy(new Object[]{item, new Integer(index)}, fragment, PaperGradeFragment.changeQuickRedirect, false, 5698, new Class[]{EvaluationPaperList.ListItem.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The fragment's from value maps to the logged source: 1 logs as "1", and any other value
        // logs as "2".
        String from = fragment.from == 1 ? "1" : "2";
        StatisticsLogger.logEvent("LX_N8_1_2", new String[]{
                "from", from,
                "examID", item.examId + "",
                "examIndex", index + "",
                "examType", item.examType + "",
                "strategy", item.rsstragety});
        if (item.examType == 3) {
            PaperEntryHelper entryHelper = fragment.entryHelper;
            if (entryHelper != null) {
                entryHelper.loadPaperPreview(fragment.getActivity(), item.examId, item.courseId);
                // Returning here stops openPaper below from opening the same item a second time.
                return;
            }
        }
        // The last argument follows examType: 112 for type 2 and 104 for any other type. That
        // includes a type 3 item that reached this line because entryHelper was null.
        PaperEntryHelper.openPaper(fragment.getActivity(), item.isFinish, item.displayUrl, item.examId, item.useTestPaper,
                item.decode, item.paperType, item.paperId, item.extra, 25, item.examType == 2 ? 112 : 104);
    }
}
