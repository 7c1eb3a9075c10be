/*
 * Shows a list dialog of five translation complaints and logs the chosen one as a stats event,
 * together with the searched query and the grade resolved at submit time. showFeedbackDialog
 * builds the dialog from the options list. Tapping a row logs that row's index, shows a thank-you
 * toast and closes the dialog. The listener's dismiss callback instead logs 6 and closes the
 * dialog without a toast. Both paths go through submitFeedback and the same DialogBuilder.
 */
package com.baidu.homework.activity.word;

import android.app.Activity;
import android.view.View;

import com.baidu.homework.activity.papers.paper_list.GradeUtils;
import com.baidu.homework.common.stat.StatsManager;
import com.baidu.homework.common.utils.LogUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.design.dialog.DialogBuilder;
import com.syronix.design.dialog.template.listener.ListItemClickListener;
import com.syronix.design.menu.model.MenuItem;

import java.util.ArrayList;
import java.util.List;

public class TranslateFeedbackHelper {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The order of this list is what gets logged. The index passed to onItemClick is sent as the
     * feedback value, so tapping 语法有误 at position 3 logs "3". Reordering or inserting entries
     * changes what each logged number means.
     */
    private List<FeedbackOption> options = new ArrayList<FeedbackOption>() {
        {
            FeedbackOption feedbackOption = new FeedbackOption();
            feedbackOption.itemText = "翻译质量低";
            add(feedbackOption);

            FeedbackOption feedbackOption1 = new FeedbackOption();
            feedbackOption1.itemText = "词组/搭配有误";
            add(feedbackOption1);

            FeedbackOption feedbackOption2 = new FeedbackOption();
            feedbackOption2.itemText = "翻译有误";
            add(feedbackOption2);

            FeedbackOption feedbackOption3 = new FeedbackOption();
            feedbackOption3.itemText = "语法有误";
            add(feedbackOption3);

            FeedbackOption feedbackOption4 = new FeedbackOption();
            feedbackOption4.itemText = "其他";
            add(feedbackOption4);

        }
    };

    /**
     * Wraps a text label in the MenuItem shape the list dialog takes. Only itemText carries data;
     * selection calls are ignored, getItemSelected is always false, and getIItemData returns null.
     */
    public class FeedbackOption implements MenuItem {
        public static ChangeQuickRedirect changeQuickRedirect;

        public String itemText;

        public int itemId;

        @Override
        public int getItemId() {
            return itemId;
        }

        @Override
        public String getItemText() {
            return itemText;
        }

        @Override
        public void setItemSelected(boolean z) {

        }

        @Override
        public boolean getItemSelected() {
            return false;
        }

        @Override
        public List<? extends MenuItem> getIItemData() {
            return null;
        }
    }

    public void showFeedbackDialog(final Activity activity, final DialogBuilder dialog, final String query) {
        // Skips the rest of the method when a patch handles the call.
        if (PatchProxy.proxy(new Object[]{activity, dialog, query}, this, changeQuickRedirect, false, 12554, new Class[]{Activity.class, DialogBuilder.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Without an activity or a builder no dialog can be shown, so the method silently does
        // nothing.
        if (activity == null || dialog == null)
            return;
        dialog.listDialog(activity).itemClickListener(new ListItemClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void dismiss() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12558, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // The value 6 lies outside the option positions 0 to 4, so a logged 6 cannot be
                // mistaken for a chosen row.
                submitFeedback(String.valueOf(6), query);
                dialog.dismissDialog();
            }

            @Override
            public void onItemClick(View view, int i) {
                if (PatchProxy.proxy(new Object[]{view, Integer.valueOf(i)}, this, changeQuickRedirect, false, 12557, new Class[]{View.class, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                // Debug trace of the tapped position.
                LogUtils2.logDebug("WordSearchTranslateRepo", "i:" + i);
                // 提交反馈
                submitFeedback(String.valueOf(i), query);
                // Closes the dialog before the toast, so the toast appears over the screen
                // underneath.
                dialog.dismissDialog();
                DialogBuilder.showToast("感谢你的反馈~");
            }
        }).items(options)
                .cancelText("取消").show();
    }


    /**
     * Sends one stats event whose params alternate key and value: trans_feedback, then grade, then
     * query.
     */
    private void submitFeedback(String feedback, String query) {
        if (PatchProxy.proxy(new Object[]{feedback, query}, this, changeQuickRedirect, false, 12555, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // The grade is resolved at submit time, so it reflects the setting current when the user
        // answers, not when the dialog opened.
        StatsManager.logParamsEvent("PS_N10_2_2", new String[]{"trans_feedback", feedback,
                "grade", String.valueOf(GradeUtils.resolveGrade()), "query", query});
    }
}
