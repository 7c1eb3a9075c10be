/*
 * Sets up the activity's scroll layout to use contentLayout as its title view, with the view's
 * current height, and supplies a top check that defers to the fragment on the visible page. After
 * installing that listener it gives the current page's fragment a CircleTitleCallback that points
 * back to this runnable. getHeight returns the laid-out height, so a run before layout passes 0.
 */
package com.baidu.homework.activity.composition.circle;

import android.view.View;

import com.baidu.homework.activity.composition.RecycleScrollRelativeLayout;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class CompositionCircleTitleRunnable implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final CompositionCircleNewActivity activity;

    public CompositionCircleTitleRunnable(CompositionCircleNewActivity compositionCircleNewActivity) {
        this.activity = compositionCircleNewActivity;
    }

    @Override
    public final void run() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1282, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        CompositionCircleNewActivity compositionCircleNewActivity = this.activity;
        RecycleScrollRelativeLayout recycleScrollRelativeLayout = compositionCircleNewActivity.scrollLayout;
        View view = compositionCircleNewActivity.contentLayout;
        recycleScrollRelativeLayout.setMyTitleView(view, 0, view.getHeight(), new RecycleScrollRelativeLayout.TopListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final boolean checkAtTop() {
                CompositionCircleNewActivity compositionCircleNewActivity2 = CompositionCircleTitleRunnable.this.activity;
                // A patch may return its own boolean for the top check.
                PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1283, new Class[0], Boolean.TYPE);
                if (proxy.isSupported) {
                    return (Boolean) proxy.result;
                }
                int currentItem = compositionCircleNewActivity2.viewPager.getCurrentItem();
                // A page whose fragment is not cached yet counts as at the top; otherwise the
                // fragment's isHeaderShown decides. The cast expects every cached fragment to be a
                // CircleBaseTitleFragment.
                return compositionCircleNewActivity2.pagerAdapter.getCachedFragment(currentItem) == null || ((CircleBaseTitleFragment) compositionCircleNewActivity2.pagerAdapter.getCachedFragment(currentItem)).isHeaderShown();
            }
        });
        // Only the fragment that is current when run executes gets the callback; pages cached
        // later are not updated here.
        int currentItem = this.activity.viewPager.getCurrentItem();
        if (this.activity.pagerAdapter.getCachedFragment(currentItem) != null) {
            ((CircleBaseTitleFragment) this.activity.pagerAdapter.getCachedFragment(currentItem)).emptyListNotifier = new CircleTitleCallback(this);
        }
    }
}
