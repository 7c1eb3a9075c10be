/*
 * Toggles a selectable view on a question page and records the result in the paper's answer data.
 * Selecting it clears the paired otherView and saves an answer for the question at position, with
 * the time spent on it. Deselecting blanks the stored choice for tid and marks it not right.
 */
package com.baidu.homework.activity.papers;

import android.os.SystemClock;
import android.view.View;

import com.baidu.homework.common.net.model.v1.PaperFormat;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PaperDetailToggleClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final PaperDetailAdapter adapter;
    public final View toggleView;
    public final View otherView;
    public final int position;
    public final HybridWebView webView;
    public final String tid;

    public PaperDetailToggleClickListener(PaperDetailAdapter adapter,
                                   View toggleView, View otherView, int position, HybridWebView webView, String tid) {
        this.adapter = adapter;
        this.toggleView = toggleView;
        this.otherView = otherView;
        this.position = position;
        this.webView = webView;
        this.tid = tid;
    }

    @Override
    public final void onClick(View view) {
        if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 5441, new Class[]{View.class}, Void.TYPE).isSupported) {
            boolean isSelected = this.toggleView.isSelected();
            this.toggleView.setSelected(!isSelected);
            // otherView is cleared only when this click selects, so the pair can end up with both
            // unselected but never both selected.
            if (!isSelected && this.otherView.isSelected()) {
                this.otherView.setSelected(false);
            }

            if (this.toggleView.isSelected()) {
                PaperDetailActivity activity = this.adapter.activity;
                int position = this.position;
                HybridWebView webView = this.webView;
                // This block is PaperDetailActivity's own answer-saving step, guarded by that
                // activity's patch check.
                if (!PatchProxy.proxy(new Object[]{Integer.valueOf(position), webView}, activity, PaperDetailActivity.changeQuickRedirect, false, 5361,
                        new Class[]{int.class, HybridWebView.class}, Void.TYPE).isSupported) {
                    PaperFormat.TListItem item = activity.dataManager.getListItem(position);
                    if (item != null) {
                        long startTime;
                        try {
                            // The web view's tag holds the page's start time on the
                            // elapsedRealtime clock. If the tag is missing or not a number, the
                            // exception is printed and the start falls back to 0, so the time
                            // since boot is counted.
                            startTime = Long.decode(webView.getTag(2131300103).toString());
                        } catch (Exception e) {
                            e.printStackTrace();
                            startTime = 0L;
                        }
                        // seconds spent on the question, added to the time already recorded
                        long seconds = (long) ((SystemClock.elapsedRealtime() - startTime) / 1000.0F);
                        PaperAnswerData.AnswerRecord record = activity.dataManager.findAnswer(item.tid);
                        // The new time adds to any earlier record: 40 s now plus a stored 25 s
                        // saves 65 s, and with no record only the 40 s is saved.
                        long duration = record != null ? seconds + record.duration : seconds;
                        PaperAnswerData dataManager = activity.dataManager;
                        dataManager.updateAnswer(dataManager.createAnswer(position, item.tid, true, duration));
                    }
                }
            } else {
                // Deselecting uses the adapter's paperStore and the tid given at construction.
                // When no stored answer exists, nothing changes.
                PaperAnswerData.AnswerRecord record = this.adapter.paperStore.findAnswer(this.tid);
                if (record != null) {
                    record.choice = "";
                    record.isRight = "0";
                    this.adapter.paperStore.updateAnswer(record);
                }
            }
        }
    }
}
