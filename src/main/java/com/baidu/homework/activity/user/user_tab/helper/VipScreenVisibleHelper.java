/*
 * Reports a VIP card's exposure through its view holder once enough of the tracked view is on
 * screen. visibilityChecker runs on the main looper and measures the view directly. If too little
 * is showing, it registers one threshold listener with the shared VipCardScrollObserver so that
 * later scrolling can trigger the report. While the view has no parent, it re-posts itself every
 * second. stopTracking cancels the pending check, unregisters that listener and clears cardHolder
 * and targetView.
 */
package com.baidu.homework.activity.user.user_tab.helper;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.homework.activity.ask_feed.listitem.VScrollSelfListener;
import com.baidu.homework.activity.user.user_tab.holder.VipAbCardViewHolder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class VipScreenVisibleHelper {

    public static ChangeQuickRedirect changeQuickRedirect;
    public VipAbCardViewHolder cardHolder;
    public final VipCardScrollObserver scrollObserver;
    public VScrollSelfListener scrollListener;
    public View targetView;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Runnable visibilityChecker = new Runnable() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public final void run() {
            if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13091, new Class[0], Void.TYPE).isSupported) {
                // When targetView is missing or detached but the card is still unexposed, the else
                // branch below polls; with no cardHolder, nothing is reported or re-posted.
                if ((targetView != null && targetView.getParent() != null) && cardHolder != null) {
                    if (!cardHolder.isExposed()) {
                        // More than 10 percent of the view's height on screen.
                        if (VScrollSelfListener.getVisibleHeight(targetView) * 100 > targetView.getHeight() * 10) {
                            // For a 300 px tall view, 31 visible px passes the test above (3100 >
                            // 3000), while 30 px fails it.
                            cardHolder.reportExposure();
                            // Tracking stops only if the report left the card marked exposed;
                            // otherwise the card stays tracked.
                            if (cardHolder != null && cardHolder.isExposed()) {
                                stopTracking();
                            }
                        } else if (scrollListener == null) {
                            // Wait for scrolling to bring the card into view
                            if (scrollObserver != null) {
                                // The cast requires targetView to be a ViewGroup; the
                                // scrollListener null check above keeps this to one registered
                                // listener at a time.
                                scrollListener = new VScrollSelfListener((ViewGroup) targetView) {
                                    public static ChangeQuickRedirect changeQuickRedirect;

                                    @Override
                                    public final void onThresholdReached(int threshold) {
                                        if (!PatchProxy.proxy(new Object[]{new Integer(threshold)}, this, changeQuickRedirect, false, 13092, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                                            // This runs inside the observer's scroll dispatch, and
                                            // unregistering here relies on that observer's
                                            // copy-on-write list.
                                            if (cardHolder == null) {
                                                stopTracking();
                                            } else {
                                                cardHolder.reportExposure();
                                                if (cardHolder != null && cardHolder.isExposed()) {
                                                    stopTracking();
                                                }
                                            }
                                        }
                                    }
                                };
                                // Same 10 percent as the direct check above, in pixels of the view's height.
                                scrollListener.threshold = targetView.getHeight() / 10;
                                // Integer division gives a 25 px tall view a threshold of 2 px.
                                scrollObserver.addScrollListener(scrollListener);
                            }
                        }
                    }
                } else if (cardHolder != null && !cardHolder.isExposed()) {
                    // Re-checks every 1000 ms until the view is attached or stopTracking removes
                    // this callback.
                    handler.postDelayed(this, 1000L);
                }
            }
        }
    };

    public interface VisibleStateListener {

    }

    public VipScreenVisibleHelper(VipCardScrollObserver scrollObserver) {
        this.scrollObserver = scrollObserver;
    }

    public final void stopTracking() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13090, new Class[0], Void.TYPE).isSupported) {
            handler.removeCallbacks(visibilityChecker);
            if (scrollListener != null && scrollObserver != null) {
                scrollObserver.removeScrollListener(scrollListener);
                scrollListener = null;
            }
            // With cardHolder null, any later checker run falls through both branches and neither
            // reports nor re-posts.
            cardHolder = null;
            targetView = null;
        }
    }
}
