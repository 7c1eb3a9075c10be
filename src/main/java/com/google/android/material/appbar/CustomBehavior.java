package com.google.android.material.appbar;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

/**
 * App bar behaviour of the home feed: the bar folds at most maxFoldOffset pixels (no limit while
 * negative), and it can be animated to an offset over a given time. It sits in the app bar's
 * package to reach the header offset of the material behaviour.
 */
public class CustomBehavior extends AppBarLayout.Behavior {
    private int maxFoldOffset = -1;
    private ValueAnimator offsetAnimator;

    public CustomBehavior() {
    }

    public CustomBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getMaxFoldOffset() {
        return maxFoldOffset;
    }

    public void setMaxFoldOffset(int maxFoldOffset) {
        this.maxFoldOffset = maxFoldOffset;
    }

    @Override
    int setHeaderTopBottomOffset(CoordinatorLayout parent, AppBarLayout header, int newOffset, int minOffset,
                                 int maxOffset) {
        if (maxFoldOffset >= 0) {
            minOffset = Math.max(minOffset, -maxFoldOffset);
        }
        return super.setHeaderTopBottomOffset(parent, header, newOffset, minOffset, maxOffset);
    }

    /** Moves the bar from currentOffset to targetOffset over duration milliseconds. */
    public void animateOffsetWithDuration(final CoordinatorLayout parent, final AppBarLayout child,
                                          int currentOffset, int targetOffset, int duration) {
        if (offsetAnimator != null) {
            offsetAnimator.cancel();
        }
        if (currentOffset == targetOffset) {
            return;
        }
        offsetAnimator = ValueAnimator.ofInt(currentOffset, targetOffset);
        offsetAnimator.setDuration(duration);
        offsetAnimator.addUpdateListener(animator ->
                setHeaderTopBottomOffset(parent, child, (Integer) animator.getAnimatedValue()));
        offsetAnimator.start();
    }
}
