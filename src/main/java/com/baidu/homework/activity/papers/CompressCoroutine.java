/*
 * Handles a click on an exam row. When a callback was supplied, it forwards the bound item and
 * position to it, without logging any event. PageTracker.ExamItemHolder attaches one for each
 * bind.
 */
package com.baidu.homework.activity.papers;

import android.view.View;

import com.baidu.homework.common.net.model.v1.EvaluationPaperList;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class CompressCoroutine implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final PageTracker.ItemClickListener callback;
    public final EvaluationPaperList.ListItem item;
    public final int position;

    public CompressCoroutine(PageTracker.ItemClickListener itemClickListener, EvaluationPaperList.ListItem listItem, int i) {
        this.callback = itemClickListener;
        this.item = listItem;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 5628, new Class[]{View.class}, Void.TYPE).isSupported) {
            PageTracker.ItemClickListener itemClickListener = this.callback;
            // A null callback leaves the click ignored.
            if (itemClickListener != null) {
                // The position is the one captured when the row was bound, not recomputed at click
                // time.
                itemClickListener.onItemClick(this.item, this.position);
            }
        }
    }
}
