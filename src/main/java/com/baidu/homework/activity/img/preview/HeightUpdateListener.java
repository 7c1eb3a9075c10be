/*
 * Animates a view's height from zero up to a fixed target, one frame at a time. On each animator
 * frame it sets the layout height to the target scaled by the animated fraction. It makes the view
 * visible on the first frame whose fraction is past zero.
 */
package com.baidu.homework.activity.img.preview;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class HeightUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final int targetHeight;
    public final View targetView;

    public HeightUpdateListener(int targetHeight2, View targetView2) {
        this.targetHeight = targetHeight2;
        this.targetView = targetView2;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        ChangeQuickRedirect patchRedirect = changeQuickRedirect;
        if (!PatchProxy.proxy(new Object[]{animator}, this, patchRedirect, false, 3201, new Class[]{ValueAnimator.class}, Void.TYPE).isSupported) {
            // The height comes from the fraction, not from the animator's int value, and the cast
            // truncates: a target of 300 at fraction 0.333 gives 99, and at 0.5 gives 150.
            int newHeight = (int) (((float) this.targetHeight) * animator.getAnimatedFraction());
            View updateView = this.targetView;
            ViewGroup.LayoutParams layoutParams = updateView.getLayoutParams();
            layoutParams.height = newHeight;
            // The changed params are written back with setLayoutParams so the view lays out again;
            // changing the height field alone would not redraw it.
            updateView.setLayoutParams(layoutParams);
            // The view is shown only once its height is above zero,
            // so no full-height frame appears first.
            if (updateView.getVisibility() != View.VISIBLE && animator.getAnimatedFraction() > 0.0f) {
                updateView.setVisibility(View.VISIBLE);
            }
        }
    }
}
