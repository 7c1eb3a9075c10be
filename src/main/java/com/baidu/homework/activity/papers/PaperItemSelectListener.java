/*
 * Click handler for one of a pair of toggle views attached to one question in the paper detail
 * list. A click flips the clicked view, and if the view becomes selected, it clears the partner
 * view. A selected view records an answer for that position, carrying the time spent. A deselected
 * view empties the stored choice and marks the answer wrong. The selected branch runs
 * PaperDetailActivity's proxy check for method 5362 and then works on that activity's dataManager
 * directly.
 */
package com.baidu.homework.activity.papers;

import android.os.SystemClock;
import android.view.View;

import com.baidu.homework.R;
import com.baidu.homework.common.net.model.v1.PaperFormat;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PaperItemSelectListener implements android.view.View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final String itemId;
    public final HybridWebView webView;
    public final PaperDetailAdapter adapter;
    public final int position;
    public final View otherView;
    public final View selectedView;

    public PaperItemSelectListener(PaperDetailAdapter adapter, View selected, View other, int position, HybridWebView webView, String ID) {
        this.adapter = adapter;
        this.selectedView = selected;
        this.otherView = other;
        this.position = position;
        this.webView = webView;
        this.itemId = ID;
    }

    @Override
    public final void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 5442, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        View checked = this.selectedView;
        boolean wasSelected = checked.isSelected();
        checked.setSelected(!wasSelected);
        // The partner is cleared only when the clicked view becomes selected; deselecting leaves
        // the partner as it was.
        if (!wasSelected && this.otherView.isSelected()) {
            this.otherView.setSelected(false);
        }
        if (checked.isSelected()) {
            PaperDetailActivity paperDetailActivity = this.adapter.activity;
            int i = this.position;
            HybridWebView hybridWebView = this.webView;
            // If a hot patch handles this step, the click ends here and nothing is recorded.
            if (PatchProxy.proxy(new Object[]{new Integer(i), hybridWebView}, paperDetailActivity, PaperDetailActivity.changeQuickRedirect, false, 5362, new Class[]{Integer.TYPE, HybridWebView.class}, Void.TYPE).isSupported) {
                return;
            }
            PaperFormat.TListItem item = paperDetailActivity.dataManager.getListItem(i);
            if (item != null) {
                long duartion = 0;
                try {
                    // The web view's tag is read as a start time in elapsedRealtime milliseconds.
                    // A missing tag or unparsable text is caught and leaves the start time at 0.
                    String lastcheckString = hybridWebView.getTag(R.id.tag_paper_img).toString();
                    duartion = Long.decode(lastcheckString).longValue();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Whole elapsed seconds; for example, now 125000 ms and a tag of 5000 give 120.
                long duartion2 = (long) ((SystemClock.elapsedRealtime() - duartion) / 1000.0f);
                PaperAnswerData.AnswerRecord answerRecord = paperDetailActivity.dataManager.findAnswer(item.tid);
                if (answerRecord != null) {
                    // Time already stored for the same tid is added, so repeated visits
                    // accumulate.
                    duartion2 += answerRecord.duration;
                }
                paperDetailActivity.dataManager.updateAnswer(paperDetailActivity.dataManager.createAnswer(i, item.tid, false, duartion2));
                return;
            }
            return;
        }
        // Deselection goes through the adapter's paperStore and the item id, and a missing record
        // is ignored. The record's isRight "0" makes isAllFinished report not finished.
        PaperAnswerData.AnswerRecord answerRecord2 = this.adapter.paperStore.findAnswer(this.itemId);
        if (answerRecord2 != null) {
            answerRecord2.choice = "";
            answerRecord2.isRight = "0";
            this.adapter.paperStore.updateAnswer(answerRecord2);
        }
    }
}
