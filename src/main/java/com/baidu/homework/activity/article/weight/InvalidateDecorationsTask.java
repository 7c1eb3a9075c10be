/*
 * A Runnable that asks the header holder's RecyclerView to redraw its item decorations. Because it
 * is a Runnable, it can be posted to run after the current pass. If the list is still computing
 * layout when it runs, it does nothing, and the decorations are not redrawn until something else
 * invalidates them.
 */
package com.baidu.homework.activity.article.weight;

import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class InvalidateDecorationsTask implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Supplies the RecyclerView; set once at construction.
     */
    public final RecyclerViewMultiHeader.HeaderHolder headerHolder;

    public InvalidateDecorationsTask(RecyclerViewMultiHeader.HeaderHolder headerHolder) {
        this.headerHolder = headerHolder;
    }

    @Override // java.lang.Runnable
    public final void run() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 92, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        RecyclerViewMultiHeader.HeaderHolder headerHolder = this.headerHolder;
        RecyclerView recyclerView = headerHolder.recyclerView;
        // Invalidating decorations during a layout pass is not allowed
        if (!PatchProxy.proxy(new Object[0], headerHolder, RecyclerViewMultiHeader.HeaderHolder.changeQuickRedirect, false, 79, new Class[0], Void.TYPE).isSupported && !recyclerView.isComputingLayout()) {
            recyclerView.invalidateItemDecorations();
        }
    }
}
