/*
 * Moves a view from the area it currently shows on screen toward a target rect by setting its
 * bounds on every frame, and meanwhile grows its corner radius, then fades it out. start takes the
 * view's global visible rect as the starting point. It runs a 600 ms bounds animation followed by
 * a 200 ms alpha fade inside one AnimatorSet, plus a separate 600 ms corner ramp from 0 to 8. The
 * optional animator listener hears only the bounds-then-fade set. setUpdateListener needs to be
 * called before start, because every bounds frame calls that listener.
 */
package com.syronix.imp.splash.widget.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.RectEvaluator;
import android.animation.ValueAnimator;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.design.widget.RoundRecyclingImageView;

/**
 * Moves a view from its visible bounds to a target rect, rounding its corners, then fades it out.
 */
public class ViewRectAnimator {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The animated view; the bounds, corner and alpha animators all act on it.
     */
    private View view;
    private Rect targetRect;
    /**
     * Latest interpolated bounds, written by the bounds animator on each frame.
     */
    private Rect animatedRect;

    /**
     * Attached to the sequential set only, so its end callback fires after the fade, not after the
     * corner animator.
     */
    private AnimatorListenerAdapter animatorListener;
    private ViewRectAnimator.RectUpdateListener updateListener;

    public ViewRectAnimator(View view, Rect targetRect) {
        this.view = view;
        this.targetRect = targetRect;
    }

    public void setAnimatorListener(AnimatorListenerAdapter listener) {
        this.animatorListener = listener;
    }

    public void setUpdateListener(ViewRectAnimator.RectUpdateListener listener) {
        this.updateListener = listener;
    }

    public void start() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 27554, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 27554, new Class[0], Void.TYPE);
            return;
        }
        Rect startRect = new Rect();
        // The start rect is the view's visible area in global coordinates.
        this.view.getGlobalVisibleRect(startRect);
        Animator rectAnimator = this.createRectAnimator(startRect, this.targetRect);
        rectAnimator.setDuration(600L);
        Animator cornerAnimator = this.createCornerAnimator();
        cornerAnimator.setDuration(600L);
        // Started on its own rather than in the set, so it runs alongside the bounds move; both
        // last 600 ms, so the radius reaches 8 before the fade begins.
        cornerAnimator.start();
        Animator alphaAnimator = this.createAlphaAnimator(this.view);
        alphaAnimator.setDuration(200L);
        // The fade starts only once the bounds animation ends, so the whole sequence lasts 600 +
        // 200 = 800 ms.
        this.playSequentially(rectAnimator, alphaAnimator);
    }

    private void playSequentially(Animator... animators) {
        if (PatchProxy.isSupport(new Object[]{animators}, this, changeQuickRedirect, false, 27555, new Class[]{Animator[].class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{animators}, this, changeQuickRedirect, false, 27555, new Class[]{Animator[].class}, Void.TYPE);
        } else {
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playSequentially(animators);
            // No listener is required; without one the set simply runs.
            if (null != this.animatorListener) {
                animatorSet.addListener(this.animatorListener);
            }
            animatorSet.start();
        }
    }

    private ValueAnimator createRectAnimator(Rect startRect, Rect endRect) {
        if (PatchProxy.isSupport(new Object[]{startRect, endRect}, this, changeQuickRedirect, false, 27556, new Class[]{Rect.class, Rect.class}, ValueAnimator.class)) {
            return (ValueAnimator) PatchProxy.accessDispatch(new Object[]{startRect, endRect}, this, changeQuickRedirect, false, 27556, new Class[]{Rect.class, Rect.class}, ValueAnimator.class);
        }
        ValueAnimator animator;
        // The framework RectEvaluator exists from API 18 (JELLY_BEAN_MR2), so older releases fall
        // back to the local RectTypeEvaluator.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            animator = ValueAnimator.ofObject(new RectEvaluator(), startRect, endRect);
        } else {
            animator = ValueAnimator.ofObject(new RectTypeEvaluator(), startRect, endRect);
        }
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (PatchProxy.isSupport(new Object[]{animation}, this, changeQuickRedirect, false, 27559, new Class[]{ValueAnimator.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{animation}, this, changeQuickRedirect, false, 27559, new Class[]{ValueAnimator.class}, Void.TYPE);
                } else {
                    animatedRect = (Rect) animation.getAnimatedValue();
                    // Bounds are set directly rather than through layout params, so a later layout
                    // pass can replace them.
                    view.setLeft(animatedRect.left);
                    view.setTop(animatedRect.top);
                    view.setRight(animatedRect.right);
                    view.setBottom(animatedRect.bottom);
                    // Called on every frame after the bounds are applied, so the listener sees the
                    // view already moved.
                    updateListener.onUpdate(animation);
                }
            }
        });
        return animator;
    }

    private Animator createAlphaAnimator(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 27557, new Class[]{View.class}, Animator.class)) {
            return (Animator) PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 27557, new Class[]{View.class}, Animator.class);
        }
        // Animates the view's alpha property from fully opaque to fully transparent; the view is
        // not removed or hidden afterwards.
        return ObjectAnimator.ofFloat(view, "alpha", new float[]{1.0F, 0.0F});
    }

    private Animator createCornerAnimator() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 27558, new Class[0], Animator.class)) {
            return (Animator) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 27558, new Class[0], Animator.class);
        }
        // Integer ramp 0 to 8, passed unchanged to setCornerRadius on each frame.
        ValueAnimator valueAnimator = ValueAnimator.ofInt(0, 8);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (PatchProxy.isSupport(new Object[]{animation}, this, changeQuickRedirect, false, 27560, new Class[]{ValueAnimator.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{animation}, this, changeQuickRedirect, false, 27560, new Class[]{ValueAnimator.class}, Void.TYPE);
                } else {
                    int corner = (Integer) animation.getAnimatedValue();
                    // For any other view type the animator still runs but changes nothing.
                    if (view instanceof RoundRecyclingImageView) {
                        ((RoundRecyclingImageView) view).setCornerRadius(corner);
                    }
                }
            }
        });
        return valueAnimator;
    }

    /**
     * Per-frame callback for the bounds animation, given the running ValueAnimator.
     */
    public interface RectUpdateListener {
        void onUpdate(ValueAnimator animation);
    }
}
