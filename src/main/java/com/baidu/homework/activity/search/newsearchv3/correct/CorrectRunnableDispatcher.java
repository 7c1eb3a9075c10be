/*
 * Posts small UI actions as Runnables, each branch casting target to the class its code expects.
 * Code 0 is what CorrectStateUpdater posts to the main handler when a search has no result: it
 * sets the activity's bottom sheet behavior to state 3. Code 1 calls onShow on a feed fragment's
 * adapter, and codes 2 and 4 delegate to static members of their targets. Codes 0 and 1 run only
 * when no patch claims the call.
 */
package com.baidu.homework.activity.search.newsearchv3.correct;

import com.baidu.homework.activity.search.correct.ViewPagerBottomSheetBehaviorCorrect;
import com.baidu.homework.feature.home.components.feed.FeedItemAdapter;
import com.baidu.homework.feature.home.pages.feed.list.DHPListFragment;
import com.google.android.exoplayer2.video.spherical.SphericalGLSurfaceView;
import com.meituan.robust.PatchProxy;
import com.dradenor.net.cdn.provider.NetBackHostProvider;

public final class CorrectRunnableDispatcher implements Runnable {
    /**
     * Chooses the branch in run; the cast in that branch then fixes what target must be.
     */
    public final int type;
    public final Object target;

    public CorrectRunnableDispatcher(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0: {
                NewV2CorrectSearchActivity activity = (NewV2CorrectSearchActivity) target;
                // Unpatched, the activity's bottom sheet behavior is read at run time, not when
                // the Runnable is built.
                if (!PatchProxy.proxy(new Object[]{activity}, null, NewV2CorrectSearchActivity.changeQuickRedirect,
                        true, 7591, new Class[]{NewV2CorrectSearchActivity.class}, void.class).isSupported) {
                    ViewPagerBottomSheetBehaviorCorrect bottomSheetBehavior = activity.bottomSheetBehavior;
                    if (bottomSheetBehavior != null) {
                        // A null behavior leaves the sheet untouched.
                        bottomSheetBehavior.setState(3);
                    }
                }
                return;
            }
            case 1: {
                DHPListFragment fragment = (DHPListFragment) target;
                // A patch that claims this call replaces the onShow step entirely.
                if (!PatchProxy.proxy(new Object[]{fragment}, null, DHPListFragment.changeQuickRedirect, true,
                        23246, new Class[]{DHPListFragment.class}, void.class).isSupported) {
                    // A fragment whose list state (its FeedItemAdapter) is still null is left as
                    // is, so onShow is not called.
                    FeedItemAdapter feedAdapter = fragment.refreshStateListener;
                    if (feedAdapter != null) {
                        feedAdapter.onShow();
                    }
                }
                return;
            }
            case 2:
                // No patch check runs before this call.
                SphericalGLSurfaceView.a((SphericalGLSurfaceView) target);
                return;
            // Stands inline in VideoPlayer (its seekBarDefaultRunnable).
            case 3:
                throw new UnsupportedOperationException("VideoPlayer posts its seek bar reset itself");
            case 4:
                // Delegates to the provider's static reloadConfig, with no patch check in this
                // branch.
                NetBackHostProvider.reloadConfig((NetBackHostProvider) target);
                return;
            // Stands inline in SegmentSeekBarView.onTouchEvent (the post on ACTION_UP).
            default:
                throw new UnsupportedOperationException("SegmentSeekBarView posts its stop notice itself");
        }
    }
}
