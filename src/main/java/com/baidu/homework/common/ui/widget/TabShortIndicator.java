/*
 * Draws a coloured bar under a row of three tabs and slides it sideways to the selected tab. init
 * creates the bar as a child view, and each tab slot is mWidth pixels wide, so slot i sits at
 * translationX leftMargin + i * mWidth. setLeftMargin and setRightMargin must be called before
 * init, because init reads both to size the bar; the two-argument constructor is the one that sets
 * mWidth. startAnimation moves the bar between any two of the three slots, while
 * startToRightAnimation and startToLeftAnimation replay cached moves between slots 0 and 1. Each
 * method runs its own body only when PatchProxy.proxy does not report the call as supported.
 */
package com.baidu.homework.common.ui.widget;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;

import app.display2.DisplayUtils;

import com.baidu.homework.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class TabShortIndicator extends LinearLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Cached move from slot 0 to slot 1, built on the first startToRightAnimation call and
     * replayed after that.
     */
    AnimatorSet mToRight;
    private AnimatorSet mToLeft;
    private View mMoveView;
    /**
     * Width in pixels of one tab slot, which is also the distance the bar travels for each slot it
     * moves.
     */
    private float mWidth;
    /**
     * Gap in pixels kept before the bar inside its slot; it is added to every translationX target
     * and taken off the bar width.
     */
    int leftMargin = 0;
    int rightMargin = 0;

    public TabShortIndicator(Context context) {
        super(context);
        setOrientation(LinearLayout.HORIZONTAL);
    }

    /**
     * Creates the bar with the slot width minus both margins, adds it, then places it by animating
     * from slot 0 to the given slot. Any position other than 0 or 1 is treated as slot 2.
     */
    public void init(int position) {
        if (!PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 20549, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            this.mMoveView = new View(getContext());
            // For example, mWidth 360 with margins 30 and 30 gives a 300 px wide bar of full
            // height.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) ((this.mWidth - this.leftMargin) - this.rightMargin), -1);
            this.mMoveView.setLayoutParams(params);
            this.mMoveView.setBackgroundColor(getResources().getColor(R.color.text_blue));
            addView(this.mMoveView);
            // Position 0 still animates, from translationX 0 to leftMargin, so the bar ends up
            // inset by the margin.
            if (position == 0) {
                startAnimation(0, 0);
            } else if (position == 1) {
                startAnimation(0, 1);
            } else {
                startAnimation(0, 2);
            }
        }
    }

    public void setLeftMargin(int leftMargin) {
        this.leftMargin = leftMargin;
    }

    public void setRightMargin(int rightMargin) {
        this.rightMargin = rightMargin;
    }

    /**
     * Builds a 200 ms decelerating slide from slot 0 to slot 1: for mWidth 360 and leftMargin 30,
     * translationX goes from 30 to 390. Returns an empty set when init has not created the bar
     * yet.
     */
    private AnimatorSet initToRightAnimation() {
        ObjectAnimator animSource;
        AnimatorSet animSet;
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20544, new Class[0], AnimatorSet.class);
        if (result.isSupported) {
            return (AnimatorSet) result.result;
        }
        if (this.mMoveView == null) {
            animSet = new AnimatorSet();
        } else {
            int left = this.leftMargin;
            animSource = ObjectAnimator.ofFloat(this.mMoveView, "translationX", left, left + this.mWidth);
            animSource.setDuration(200L);
            animSource.setInterpolator(new DecelerateInterpolator());
            animSet = new AnimatorSet();
            animSet.play(animSource);
        }
        return animSet;
    }

    /**
     * Mirror of initToRightAnimation: slides from slot 1 back to slot 0, for example 390 down to
     * 30 with the same numbers.
     */
    private AnimatorSet initToLeftAnimation() {
        ObjectAnimator animSource;
        AnimatorSet animSet;
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20545, new Class[0], AnimatorSet.class);
        if (result.isSupported) {
            return (AnimatorSet) result.result;
        }
        if (this.mMoveView == null) {
            animSet = new AnimatorSet();
        } else {
            float width = this.mWidth;
            int left = this.leftMargin;
            animSource = ObjectAnimator.ofFloat(this.mMoveView, "translationX", width + left, left);
            animSource.setDuration(200L);
            animSource.setInterpolator(new DecelerateInterpolator());
            animSet = new AnimatorSet();
            animSet.play(animSource);
        }
        return animSet;
    }

    /**
     * Builds the animator on first use and restarts that same instance on later calls, so the move
     * keeps the mWidth and leftMargin it was built with.
     */
    public void startToRightAnimation() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20546, new Class[0], Void.TYPE).isSupported) {
            if (this.mToRight == null) {
                this.mToRight = initToRightAnimation();
            }
            this.mToRight.start();
        }
    }

    public void startToLeftAnimation() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20547, new Class[0], Void.TYPE).isSupported) {
            if (this.mToLeft == null) {
                this.mToLeft = initToLeftAnimation();
            }
            this.mToLeft.start();
        }
    }

    /**
     * Slides the bar from slot src to slot dst, both in 0..2; values outside that range return
     * without moving. Start and end are leftMargin + slot * mWidth, except for src 0 to dst 0,
     * which starts from 0 so the first placement is animated. The pairs 1 to 1 and 2 to 2 return
     * early, and every other pair builds its own animator.
     */
    public void startAnimation(int src, int dst) {
        if (PatchProxy.proxy(new Object[]{new Integer(src), new Integer(dst)}, this, changeQuickRedirect, false, 20548, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported || src < 0 || src > 2 || dst < 0 || dst > 2) {
            return;
        }
        ObjectAnimator animSource = null;
        if (src != 0) {
            if (src != 1) {
                if (src == 2) {
                    if (dst != 0) {
                        if (dst != 1) {
                            if (dst == 2) {
                                return;
                            }
                        } else {
                            int left = this.leftMargin;
                            // Slot 2 to slot 1: with width 360 and left 30, from 750 down to 390.
                            animSource = ObjectAnimator.ofFloat(this.mMoveView, "translationX", (this.mWidth * 2.0f) + left, this.mWidth + left);
                        }
                    } else {
                        float width = this.mWidth;
                        int left = this.leftMargin;
                        animSource = ObjectAnimator.ofFloat(this.mMoveView, "translationX", (2.0f * width) + left, left);
                    }
                }
            } else if (dst != 0) {
                if (dst != 1) {
                    if (dst == 2) {
                        int left = this.leftMargin;
                        // Slot 1 to slot 2: from 390 up to 750 for width 360 and left 30.
                        animSource = ObjectAnimator.ofFloat(this.mMoveView, "translationX", this.mWidth + left, (this.mWidth * 2.0f) + left);
                    }
                } else {
                    return;
                }
            } else {
                float width = this.mWidth;
                int left = this.leftMargin;
                animSource = ObjectAnimator.ofFloat(this.mMoveView, "translationX", width + left, left);
            }
        } else if (dst == 0) {
            animSource = ObjectAnimator.ofFloat(this.mMoveView, "translationX", 0.0f, this.leftMargin);
        } else if (dst == 1) {
            int left = this.leftMargin;
            animSource = ObjectAnimator.ofFloat(this.mMoveView, "translationX", left, this.mWidth + left);
        } else if (dst == 2) {
            int left = this.leftMargin;
            // For example, width 360 and left 30 animates from 30 to 750.
            animSource = ObjectAnimator.ofFloat(this.mMoveView, "translationX", left, left + (this.mWidth * 2.0f));
        }
        // Every path that reaches here has set animSource, because the same-slot and out-of-range
        // cases returned earlier.
        animSource.setDuration(200L);
        animSource.setInterpolator(new DecelerateInterpolator());
        AnimatorSet animSet = new AnimatorSet();
        // The set's duration also applies to its child, so both stay at 200 ms.
        animSet.setDuration(200L);
        animSet.play(animSource);
        animSet.start();
    }

    public TabShortIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(LinearLayout.HORIZONTAL);
        // A third of the screen width in whole pixels: 1080 gives 360.
        this.mWidth = DisplayUtils.getScreenMetrics().widthPixels / 3;
    }
}
