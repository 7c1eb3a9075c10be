/*
 * Runnable that holds a target object, a position and a type code. For type 0 it treats the target
 * as NewV2PicManySearchActivity, switches its result pager to the position without animation and
 * scrolls the number indicator to it. Every other type returns without doing anything.
 */
package com.baidu.homework.activity.search.newsearchv3.whole;

import com.baidu.homework.activity.search.newsearchv3.widget.TopicV2NumberIndicator;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Deferred action that jumps a pager (type 0); any other type does nothing.
 */
public final class DeferredViewAction implements Runnable {
    public final Object target;
    public final int position;
    public final int type;

    /**
     * Argument order differs from field order: the first int is the position, the second is the
     * type, then the target.
     */
    public DeferredViewAction(int i, int i2, Object obj) {
        this.type = i2;
        this.target = obj;
        this.position = i;
    }

    @Override
    public final void run() {
        int i = this.type;
        int i2 = this.position;
        Object obj = this.target;
        switch (i) {
            case 0:
                // The cast throws ClassCastException if a type-0 action is created with a
                // different target.
                NewV2PicManySearchActivity activity = (NewV2PicManySearchActivity) obj;
                ChangeQuickRedirect changeQuickRedirect = NewV2PicManySearchActivity.changeQuickRedirect;
                // When PatchProxy reports the static call as supported, the pager is left alone.
                if (PatchProxy.proxy(new Object[]{activity, Integer.valueOf(i2)}, null, NewV2PicManySearchActivity.changeQuickRedirect, true, 8859, new Class[]{NewV2PicManySearchActivity.class, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                // Passing false jumps straight to the page without a smooth scroll. The indicator
                // is optional and is skipped when null.
                activity.resultPager.setCurrentItem(i2, false);
                TopicV2NumberIndicator topicV2NumberIndicator = activity.numberIndicator;
                if (topicV2NumberIndicator != null) {
                    topicV2NumberIndicator.scrollToMiddle(i2, 0.0f);
                    return;
                }
                return;
            // Every other type was the short-video fragment's keyboard-height lambda, a
            // compiler-generated class that source can't name; nothing posts it.
            default:
                return;
        }
    }
}
