/*
 * Fills the difficulty chooser when its request returns an Entryv2. It stores the entry and its
 * fields on PaperDifficultyChooseActivity, builds a fresh DifficultyAdapter for the pager and
 * selects the recommended page. It then switches the loading view to the main content and logs a
 * show event. The response passes two patch checks, one for the raw Object and one for the cast
 * entry.
 */
package com.baidu.homework.activity.papers;

import app.stat2.StatisticsLogger;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.model.v1.Entryv2;
import com.baidu.homework.common.ui.list.core.ListStateSwitcher;
import com.baidu.homework.common.utils.CollectionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PaperDifficultyResponseListener extends NetRequest.ResponseListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final PaperDifficultyChooseActivity activity;

    public PaperDifficultyResponseListener(PaperDifficultyChooseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(Object data) {
        if (!PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 5543, new Class[]{Object.class}, Void.TYPE).isSupported) {
            Entryv2 entry = (Entryv2) data;
            if (!PatchProxy.proxy(new Object[]{entry}, this, changeQuickRedirect, false, 5542, new Class[]{Entryv2.class}, Void.TYPE).isSupported) {
                // Null items are removed first, so the adapter and the click listener's lookup by
                // currentPage only see real items.
                CollectionUtils.removeNulls(entry.items);
                this.activity.entry = entry;
                this.activity.titleView.setText(entry.title);
                // useTestPaper is stored in requestEndTime, which later decides which screen a
                // click opens.
                this.activity.requestStartTime = entry.paperType;
                this.activity.requestEndTime = entry.useTestPaper;
                this.activity.extraRate = entry.extra;
                this.activity.subDefineItems = entry.items;
                this.activity.adapter = this.activity.new DifficultyAdapter();
                this.activity.pager.setAdapter(this.activity.adapter);
                this.activity.adapter.notifyDataSetChanged();
                // With two or more pages, the pager's second child gets the transform for position
                // 1.0 before any scroll happens. With a single page, nothing is transformed.
                if (this.activity.adapter.getCount() > 1) {
                    this.activity.scaleTransformer.transformPage(this.activity.pager.getChildAt(1), 1.0F);
                }

                // entry.selected is the zero-based recommended page, and the log below adds 1, so
                // selected 2 is reported as recommendDifficulty 3.
                this.activity.pager.setCurrentItem((int) entry.selected);
                if (entry.selected == 0L && this.activity.mOnPageChangeListener != null) {
                    this.activity.currentPage = 0;
                }

                this.activity.loadingController.showView(ListStateSwitcher.StateViewType.MAIN_VIEW);
                StatisticsLogger.logEvent("ANSWER_SYN_DIFFICULTEVIEW_SHOW", new String[]{"subjectId", entry.subjectId + "", "grade", this.activity.bookCategory + "", "bookId", this.activity.bookId + "", "title", entry.title, "pointId", entry.examId, "recommendDifficulty", (entry.selected + 1L) + "", "comeFrom", this.activity.fromSource + ""});
            }
        }
    }
}
