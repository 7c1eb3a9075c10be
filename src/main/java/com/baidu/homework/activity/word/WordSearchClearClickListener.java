/*
 * Click handler that clears the word search history after the user confirms in a two-button
 * dialog. The left button only dismisses the dialog. The right button empties the fragment's
 * in-memory history list, calls updateVisibility(false) and notifies the adapter. It then empties
 * the activity's history list and calls saveHistory on the activity. Each step sits behind a
 * Robust patch check, and a patch on the activity-side step replaces only that part.
 */
package com.baidu.homework.activity.word;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import ui.ToastUtil;
import talmenia.WordHistoricalRecord;

import java.util.List;

public final class WordSearchClearClickListener implements View.OnClickListener {

    public static ChangeQuickRedirect changeQuickRedirect;
    public final WordSearchQueryRecordFragment fragment;

    public WordSearchClearClickListener(final WordSearchQueryRecordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(final View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 14806,
                new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        this.fragment.toastUtil.showDialog(this.fragment.activity, "确认清除所有查询历史?", "取消", "清空",
                new ToastUtil.DialogButtonListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void OnLeftButtonClick() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14807,
                        new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                WordSearchClearClickListener.this.fragment.toastUtil.dismissDialog();
            }

            @Override
            public final void OnRightButtonClick() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14808,
                        new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // The list is emptied before notifyDataSetChanged, so the notification sees the
                // cleared list.
                WordSearchClearClickListener.this.fragment.historyItems.clear();
                WordSearchClearClickListener.this.fragment.updateVisibility(false);
                WordSearchClearClickListener.this.fragment.adapter.notifyDataSetChanged();
                WordSearchNewActivity searchActivity = WordSearchClearClickListener.this.fragment.activity;
                // If a patch claims this activity hook, the method returns here, after the
                // fragment side is already cleared but before the activity list and saveHistory
                // are touched.
                if (PatchProxy.proxy(new Object[0], searchActivity, WordSearchNewActivity.changeQuickRedirect,
                        false, 14771, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                List<WordHistoricalRecord.WordItem> records = searchActivity.historyItems;
                // The activity list is cleared only when it is non-null and non-empty, but
                // saveHistory is called in every case that reaches this point.
                if (records != null && records.size() > 0) {
                    searchActivity.historyItems.clear();
                }
                searchActivity.saveHistory();
            }
        }, null, true);
    }
}
