/*
 * Drives ad exposure for one ScreenVisibleHelper. run() reads the helper's view, holder and
 * contract, and exposes the ad directly when more than 10px of the view are visible. Otherwise it
 * registers a VScrollSelfListener with the host's scroll presenter. When that listener fires and
 * the ad reports shown, it cancels further runs, unregisters itself and nulls the helper's
 * scrollListener.
 */
package com.baidu.homework.activity.ask_feed.listitem;

import android.view.View;
import android.view.ViewGroup;

import com.baidu.homework.activity.newhomepage.a_home.holder.ADNewBaseHolder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

// Retries every second until the ad view is attached; then exposes the ad if it is
// visible enough, or waits for the list to scroll it into view.
public final class CheckTask implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final ScreenVisibleHelper helper;

    public CheckTask(ScreenVisibleHelper helper) {
        this.helper = helper;
    }

    @Override
    public final void run() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 210, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        final ScreenVisibleHelper screenVisibleHelper = this.helper;
        AskFeedItemContract askFeedItemContract = screenVisibleHelper.contract;
        View view = screenVisibleHelper.view;
        if (view != null && view.getParent() != null) {
            ADNewBaseHolder attachedHolder = screenVisibleHelper.holder;
            if (attachedHolder != null) {
                if (!attachedHolder.isAdShowed()) {
                    // Mode 1 caps the height by the space above the 56dp bar. For example, a 300px
                    // view with positive top at screen y 1700, on a 2000px screen at density 3,
                    // counts as min(300 + space below in parent, 2000 - 1700 - 168) = 132, which
                    // is above 10.
                    if (VScrollSelfListener.computeVisibleHeight(1, screenVisibleHelper.view) > 10) {
                        screenVisibleHelper.holder.exposeAd();
                        return;
                    }
                    // The null check keeps one listener per helper across repeated runs. Without a
                    // presenter nothing can watch scrolling, and the task ends here without
                    // retrying.
                    if (screenVisibleHelper.scrollListener == null && askFeedItemContract != null && askFeedItemContract.getScrollPresenter() != null) {
                        screenVisibleHelper.scrollListener = new VScrollSelfListener((ViewGroup) screenVisibleHelper.view) {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public final void onThresholdReached(int threshold) {
                                if (PatchProxy.proxy(new Object[]{new Integer(threshold)}, this, changeQuickRedirect, false, 211, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                                    return;
                                }
                                ScreenVisibleHelper owner = CheckTask.this.helper;
                                owner.holder.exposeAd();
                                if (!owner.holder.isAdShowed()) {
                                    return;
                                }
                                AskFeedItemContract ownerContract = owner.contract;
                                // This early exit and the block below detach the helper from
                                // scrolling. Queued checkTask runs are removed from the view's
                                // handler and the listener is unregistered, so later scrolls no
                                // longer call exposeAd.
                                if (PatchProxy.proxy(new Object[0], owner, ScreenVisibleHelper.changeQuickRedirect, false, 208, new Class[0], Void.TYPE).isSupported) {
                                    return;
                                }
                                View ownerView = owner.view;
                                if (ownerView != null && ownerView.getHandler() != null) {
                                    owner.view.getHandler().removeCallbacks(owner.checkTask);
                                }
                                if (owner.scrollListener == null || ownerContract == null || ownerContract.getScrollPresenter() == null) {
                                    return;
                                }
                                ownerContract.getScrollPresenter().removeScrollListener(owner.scrollListener);
                                owner.scrollListener = null;
                            }
                        };
                        // The listener measures with getVisibleHeight (mode 0), so the 10px test
                        // uses a height capped only when the view is cut off at the top or reaches
                        // past the screen bottom.
                        screenVisibleHelper.scrollListener.threshold = 10;
                        askFeedItemContract.getScrollPresenter().addScrollListener(screenVisibleHelper.scrollListener);
                        return;
                    }
                }
                return;
            }
        }
        // Reached when the view is detached or the holder is null. The task reposts itself every
        // 1000ms only while a holder exists whose ad is not yet shown.
        ADNewBaseHolder pendingHolder = screenVisibleHelper.holder;
        if (pendingHolder != null && !pendingHolder.isAdShowed()) {
            screenVisibleHelper.handler.postDelayed(this, 1000L);
        }
    }
}
