package com.baidu.homework.activity.composition;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Moves the recycler list back to its first item when run.
 */
public final class ScrollToTopRunnable implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;

    public final CompositionChineseSearchActivity activity;

    public ScrollToTopRunnable(CompositionChineseSearchActivity compositionChineseSearchActivity) {
        this.activity = compositionChineseSearchActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 685, new Class[0], Void.TYPE).isSupported) {
            // scrollToPosition jumps without a smooth scroll. The layout manager decides where
            // item 0 ends up.
            this.activity.recyclerView.scrollToPosition(0);
        }
    }
}
