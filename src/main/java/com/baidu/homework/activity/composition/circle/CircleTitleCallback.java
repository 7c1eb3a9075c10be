/*
 * Holds the title runnable so that a circle fragment can reach it; CompositionCircleTitleRunnable
 * gives one to the current page's fragment as its emptyListNotifier.
 */
package com.baidu.homework.activity.composition.circle;

import com.meituan.robust.ChangeQuickRedirect;

public final class CircleTitleCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final CompositionCircleTitleRunnable runnable;

    public CircleTitleCallback(CompositionCircleTitleRunnable runnable) {
        this.runnable = runnable;
    }
}
