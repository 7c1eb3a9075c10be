/*
 * Forwards a shadow-dismiss click from the drag layout to the paper detail activity. The activity
 * is asked to update the analysis state of the one TListItem captured at construction, and the
 * call is skipped when the PatchProxy result reports isSupported.
 */
package com.baidu.homework.activity.papers;

import com.baidu.homework.common.net.model.v1.PaperFormat;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ItemDismissListener implements PaperAnswerDragLinearLayout.DismissClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final PaperDetailActivity activity;
    public final PaperFormat.TListItem item;

    public ItemDismissListener(PaperDetailActivity activity, PaperFormat.TListItem item) {
        this.activity = activity;
        this.item = item;
    }

    @Override
    public final void shadowDismissClick() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5395, new Class[0], Void.TYPE).isSupported) return;
        this.activity.updateAnalysisState(this.item);
    }
}
