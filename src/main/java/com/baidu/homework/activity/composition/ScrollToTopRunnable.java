/*
 * Runnable that scrolls a list back to its first item. The list belongs to either
 * CompositionWriteTopicListActivity or CompositionChineseSearchActivity, depending on which
 * constructor built the runnable.
 */
package com.baidu.homework.activity.composition;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ScrollToTopRunnable implements Runnable {

    public static ChangeQuickRedirect changeQuickRedirect;
    public final CompositionWriteTopicListActivity activity;
    /** The Chinese search page whose list is moved instead, when built for it. */
    public final CompositionChineseSearchActivity searchActivity;

    /**
     * Each constructor sets exactly one of the two targets and leaves the other null.
     */
    public ScrollToTopRunnable(CompositionWriteTopicListActivity activity) {
        this.activity = activity;
        this.searchActivity = null;
    }

    public ScrollToTopRunnable(CompositionChineseSearchActivity compositionChineseSearchActivity) {
        this.activity = null;
        this.searchActivity = compositionChineseSearchActivity;
    }

    @Override
    public final void run() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1049, new Class[0], void.class).isSupported) {
            return;
        }
        // The write topic activity is used when set; otherwise the search activity's list is used,
        // which the constructors guarantee is non-null.
        if (activity != null) {
            activity.recyclerView.scrollToPosition(0);
        } else {
            searchActivity.recyclerView.scrollToPosition(0);
        }
    }
}
