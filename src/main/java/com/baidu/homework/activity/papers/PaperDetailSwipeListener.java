/*
 * Watches touches on the paper screen and turns a leftward swipe into a jump to the answer sheet,
 * outside lookUp mode only. Down and move events record where the gesture began. Up or cancel
 * measures the horizontal travel and, past the touch slop, asks the current page whether it has
 * reached its end. Every path of its own returns false, so the view's own touch handling still
 * runs.
 */
package com.baidu.homework.activity.papers;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.viewpager.widget.ViewPager;

import app.state.ArrayState;
import app.state.BaseState;
import com.baidu.homework.common.net.model.v1.PaperFormat;
import com.baidu.homework.common.ui.widget.ErrorTipHybridWebView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

public final class PaperDetailSwipeListener implements View.OnTouchListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final PaperDetailActivity activity;
    /**
     * Minimum leftward travel in pixels, taken from the system's scaled touch slop so that it
     * follows screen density.
     */
    public final float touchSlop;
    /**
     * startX and startY hold where the current gesture began, and -1 means no start has been
     * recorded since the last reset.
     */
    public float startX;
    public float startY;

    public PaperDetailSwipeListener(PaperDetailActivity activity) {
        this.activity = activity;
        this.startX = -1.0F;
        this.startY = -1.0F;
        this.touchSlop = (float) ViewConfiguration.get(activity).getScaledTouchSlop();
    }

    // A left swipe on the last question opens the answer sheet.
    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view, event}, this, changeQuickRedirect, false, 5415,
                new Class[]{View.class, MotionEvent.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        PaperDetailActivity activity = this.activity;
        // On earlier pages or in lookUp mode, events are ignored entirely: no start is recorded
        // and nothing is reset.
        if (!activity.lookUp && activity.currentIndex ==
                activity.adapter.getCount() - 1) {
            // Actions 0 and 2 are MotionEvent.ACTION_DOWN and ACTION_MOVE, and 1 and 3 are
            // ACTION_UP and ACTION_CANCEL.
            switch (event.getAction()) {
                case 0:
                case 2:
                    // Only the first down or move after a reset sets the start, so later moves
                    // don't shift it.
                    if (this.startX < 0.0F) {
                        this.startX = event.getX();
                    }

                    if (this.startY < 0.0F) {
                        this.startY = event.getY();
                    }
                    break;
                case 1:
                case 3:
                    float currX = event.getX();
                    // With a slop of 24 px, a start at 300 and an end at 250 gives 50 > 24 and the
                    // check goes on. Ending at 290 gives 10, and a rightward swipe gives a
                    // negative value, so neither does anything.
                    if (this.startX - currX > touchSlop) {
                        PaperDetailAdapter adapter = activity.adapter;
                        if (adapter != null) {
                            float downY = this.startY;
                            PaperDetailActivity adapterActivity = adapter.activity;
                            // The adapter's own patch check wraps the page-end test, and when a
                            // patch handles it the listener only resets its start.
                            if (!PatchProxy.proxy(new Object[]{Float.valueOf(downY)}, adapter,
                                    PaperDetailAdapter.changeQuickRedirect, false, 5420, new Class[]{float.class},
                                    Void.TYPE).isSupported) {
                                // pageViews keeps weak references by position, so a missing entry
                                // or a collected view ends the check quietly.
                                Reference reference = (WeakReference<View>) adapter.pageViews.get(adapter.currentPosition);
                                if (reference != null) {
                                    View pageView = (View) reference.get();
                                    if (pageView != null) {
                                        BaseState state = (BaseState) pageView.getTag(2131300101);
                                        if (state != null) {
                                            int type = state.size;
                                            // state.size picks the page kind: 1 or 2 takes the web
                                            // view branch, and any other value is treated as an
                                            // ArrayState page with an inner ViewPager.
                                            if (type != 2 && type != 1) {
                                                ViewPager pager = pageView.findViewById(2131300175);
                                                if (pager != null && pager.getAdapter() != null) {
                                                    ArrayState arrayState = (ArrayState) state;
                                                    // The sheet opens when the inner pager shows its
                                                    // last item, such as item 2 of 3, or when the
                                                    // state's selected value exceeds the recorded start
                                                    // Y.
                                                    if (pager.getAdapter().getCount() - 1 == pager.getCurrentItem()
                                                            || arrayState.selected > downY) {
                                                        adapterActivity.goAnswerSheet();
                                                    }
                                                }
                                            } else {
                                                ErrorTipHybridWebView webView = pageView.findViewById(2131300178);
                                                // The sheet opens only once the page has finished
                                                // loading and the item tagged on its web view has
                                                // qType 2.
                                                if (webView.pageLoadCompleted()) {
                                                    PaperFormat.TListItem item = (PaperFormat.TListItem) webView.getWebView()
                                                            .getTag(2131300101);
                                                    if (item != null && item.qType == 2) {
                                                        adapterActivity.goAnswerSheet();
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }

                    // Clearing startX and startY lets the next down or move record a new start.
                    this.startX = -1.0F;
                    this.startY = -1.0F;
                    return false;
                default:
                    return false;
            }
        }

        return false;
    }
}
