/*
 * A fixed tree item labelled with the question-feedback text. Its id is always 0, it never reports
 * selected, setItemSelected ignores its argument, and it returns null instead of child items.
 */
package com.baidu.homework.activity.papers;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

import popup.item.TreeItem;

public final class QuestionFeedbackItem implements TreeItem {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final int getItemId() {
        return 0;
    }

    @Override
    public final boolean getItemSelected() {
        return false;
    }

    @Override
    public final void setItemSelected(boolean z) {
    }

    @Override
    public final String getItemText() {
        return "题目反馈";
    }

    @Override
    public final List<? extends TreeItem> getIItemData() {
        return null;
    }
}
