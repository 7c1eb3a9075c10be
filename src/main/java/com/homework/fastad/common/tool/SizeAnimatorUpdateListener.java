/*
 * Applies each frame of a pulse animation to one view. It reads the animator's current PulseState,
 * resizes the view to it and redraws the stroke of the view's GradientDrawable background.
 */
package com.homework.fastad.common.tool;

import android.animation.ValueAnimator;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.robust.PatchProxy;

public final class SizeAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final GradientDrawable background;
    public final View view;

    public SizeAnimatorUpdateListener(View view, GradientDrawable background) {
        this.view = view;
        this.background = background;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        View view = this.view;
        GradientDrawable background = this.background;
        if (PatchProxy.proxy(new Object[]{view, background, valueAnimator}, null, PulseAnimatorFactory.changeQuickRedirect, true, 28911, new Class[]{View.class, GradientDrawable.class, ValueAnimator.class}, Void.TYPE).isSupported) {
            return;
        }
        // The animator must produce PulseState values, as PulseAnimatorFactory's do; other values
        // fail the cast.
        PulseAnimatorFactory.PulseState animatedValue = (PulseAnimatorFactory.PulseState) valueAnimator.getAnimatedValue();
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.width = animatedValue.width;
        layoutParams.height = animatedValue.height;
        // Setting the params back makes the view lay out again at the new size.
        view.setLayoutParams(layoutParams);
        // Half the height as corner radius keeps the ends fully round; a height of 125 gives a
        // radius of 62.5.
        background.setCornerRadius(animatedValue.height / 2.0F);
        // The stroke is white with the frame's alpha, so it fades as alpha falls toward 0.
        int argb = Color.argb(animatedValue.alpha, 255, 255, 255);
        background.setStroke(animatedValue.strokeWidth, argb);
    }
}
