/*
 * Holds the translation feedback choices and records the one the user picks. Unless the patch
 * proxy handles the call, sendFeedback logs the PS_N10_2_2 event with the choice, the current
 * grade and the query. FeedbackOptionList builds a fixed list of five labelled options, and
 * FeedbackOptionItem presents each label through the TreeItem interface used by the popup.
 */
package com.baidu.homework.activity.word;

import com.baidu.homework.activity.papers.paper_list.GradeHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

import app.stat2.StatisticsLogger;
import popup.item.TreeItem;

public final class WordSearchTranslateFeedback {
    public static ChangeQuickRedirect changeQuickRedirect;
    public FeedbackOptionList feedbackOptions;

    /**
     * The choice arrives as a string. WordSearchTranslateFeedbackListener passes the clicked
     * position, for example "2", or "6" when the dialog is dismissed.
     */
    public static void sendFeedback(WordSearchTranslateFeedback item, String i, String query) {
        if (!PatchProxy.proxy(new Object[]{i, query}, item, changeQuickRedirect, false, 14822, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            StatisticsLogger.logEvent("PS_N10_2_2", "trans_feedback", i, "grade", String.valueOf(GradeHelper.getCurrentGrade()), "query", query);
        }
    }

    /**
     * Being an inner class, each list needs an enclosing WordSearchTranslateFeedback instance, and
     * so does each item it creates.
     */
    public class FeedbackOptionList extends ArrayList<FeedbackOptionItem> {

        /**
         * Items are added in a fixed order, taking indices 0 to 4.
         */
        public FeedbackOptionList() {
            super();
            FeedbackOptionItem item1 = new FeedbackOptionItem();
            item1.text = "翻译质量低";
            add(item1);
            FeedbackOptionItem item22 = new FeedbackOptionItem();
            item22.text = "词组/搭配有误";
            add(item22);
            FeedbackOptionItem item3 = new FeedbackOptionItem();
            item3.text = "翻译有误";
            add(item3);
            FeedbackOptionItem item4 = new FeedbackOptionItem();
            item4.text = "语法有误";
            add(item4);
            FeedbackOptionItem item5 = new FeedbackOptionItem();
            item5.text = "其他";
            add(item5);
        }
    }

    /**
     * Each option is a flat leaf. Its id is 0, it never reports itself as selected, it ignores
     * selection changes, and it returns null for child data.
     */
    public final class FeedbackOptionItem implements TreeItem {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String text;

        @Override // popup.item.TreeItem
        public final int getItemId() {
            return 0;
        }

        @Override // popup.item.TreeItem
        public final String getItemText() {
            return this.text;
        }

        @Override // popup.item.TreeItem
        public final boolean getItemSelected() {
            return false;
        }

        @Override // popup.item.TreeItem
        public final void setItemSelected(boolean selected) {
        }

        @Override // popup.item.TreeItem
        public final List<? extends TreeItem> getIItemData() {
            return null;
        }
    }
}
