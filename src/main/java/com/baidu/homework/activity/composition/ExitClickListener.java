/*
 * Runnable that collapses the Chinese search activity's app bar and brings the list row at the
 * activity's targetPosition into view, 50 dp from the top. It reads appBarLayout, recyclerView,
 * layoutManager and targetPosition when it runs, so all of them must be set before it is posted.
 */
package com.baidu.homework.activity.composition;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.display2.DisplayUtils;

public final class ExitClickListener implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;

    public final CompositionChineseSearchActivity activity;

    public ExitClickListener(CompositionChineseSearchActivity compositionChineseSearchActivity) {
        this.activity = compositionChineseSearchActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 686, new Class[0], Void.TYPE).isSupported) {
            CompositionChineseSearchActivity compositionChineseSearchActivity = this.activity;
            compositionChineseSearchActivity.appBarLayout.setExpanded(false);
            // A plain scroll makes the row visible first; scrollToPositionWithOffset then pins it
            // at the 50 dp offset, which DisplayUtils.dpToPx converts to pixels.
            compositionChineseSearchActivity.recyclerView.scrollToPosition(compositionChineseSearchActivity.targetPosition);
            compositionChineseSearchActivity.layoutManager.scrollToPositionWithOffset(compositionChineseSearchActivity.targetPosition, DisplayUtils.dpToPx(50.0f));
        }
    }
}
