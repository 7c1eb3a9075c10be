/*
 * Tracks a scroll offset for a ListView, which does not report one itself. It records each visible
 * row's height by adapter position on every scroll, sums the heights above the first visible row,
 * and subtracts that row's top. A down event starts a gesture (first scroll, dragging), scroll
 * changes report the offset with those flags, and up or cancel ends the gesture with the last
 * direction.
 */
package com.baidu.homework.common.ui.widget.observable;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseIntArray;
import android.view.MotionEvent;
import android.view.View;

import com.baidu.homework.common.ui.list.SecureListView;

/**
 * A ListView that reports its scroll offset to ObservableScrollViewCallbacks. The offset is the
 * sum of the heights of the rows above the first visible one (as last seen) less that row's top.
 */
public class ObservableListView extends SecureListView {
    /**
     * Last seen height of each row by adapter position; rows never shown count as 0, so the offset
     * is too small after jumping past unseen rows.
     */
    private final SparseIntArray rowHeights = new SparseIntArray();
    private ObservableScrollViewCallbacks callbacks;
    private int scrollY;
    private int prevScrollY;
    private boolean firstScroll;
    private boolean dragging;
    private ScrollState scrollState = ScrollState.STOP;

    public ObservableListView(Context context) {
        super(context);
    }

    public ObservableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollViewCallbacks(ObservableScrollViewCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    public int getCurrentScrollY() {
        return scrollY;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Without callbacks or rows nothing is tracked, and scrollY keeps its last value.
        if (callbacks == null || getChildCount() == 0) {
            return;
        }
        int first = getFirstVisiblePosition();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            rowHeights.put(first + i, child.getHeight());
        }
        int above = 0;
        // With first = 3, recorded heights 100, 100 and 80, and the first child's top at -30,
        // scrollY is 280 + 30 = 310.
        for (int position = 0; position < first; position++) {
            above += rowHeights.get(position, 0);
        }
        scrollY = above - getChildAt(0).getTop();
        // Only a change is reported; layout passes that leave the offset unchanged are skipped.
        if (scrollY == prevScrollY) {
            return;
        }
        // UP means the offset grew, that is, the content moved up.
        scrollState = scrollY > prevScrollY ? ScrollState.UP : ScrollState.DOWN;
        prevScrollY = scrollY;
        callbacks.onScrollChanged(scrollY, firstScroll, dragging);
        // Only the first change after a down event is reported with firstScroll true.
        firstScroll = false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The down event is caught at intercept time, so a gesture starts even when a child row
        // takes the touch.
        if (callbacks != null && ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            firstScroll = true;
            dragging = true;
            scrollState = ScrollState.STOP;
            callbacks.onDownMotionEvent();
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (callbacks != null) {
            int action = ev.getActionMasked();
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                // Ends the gesture and reports the direction of the last change, or STOP if it did
                // not move.
                dragging = false;
                firstScroll = false;
                callbacks.onUpOrCancelMotionEvent(scrollState);
            }
        }
        return super.onTouchEvent(ev);
    }
}
