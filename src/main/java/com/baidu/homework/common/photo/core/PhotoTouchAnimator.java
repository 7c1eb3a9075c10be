/*
 * Animation update listener that brings a view from a start offset and start scale back to its
 * resting place at full size. At the same time it fades that view in and darkens a separate
 * background view toward opaque black. All positions come from one progress fraction derived from
 * the animator's int value, and the shared PhotoShowAnimator does the interpolation.
 */
package com.baidu.homework.common.photo.core;

import android.animation.ValueAnimator;
import android.view.View;

import com.baidu.homework.common.utils.LogUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PhotoTouchAnimator implements ValueAnimator.AnimatorUpdateListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final PhotoShowAnimator helper;
    public final View view;
    public final int startX;
    public final int startY;
    public final float scaleX;
    public final float scaleY;
    public final View backgroundView;

    /**
     * startX and startY are the starting translations; scaleX and scaleY are the starting scales
     * the view animates back from.
     */
    public PhotoTouchAnimator(PhotoShowAnimator helper, View view, int startX, int startY, float scaleX, float scaleY, View backgroundView) {
        this.helper = helper;
        this.view = view;
        this.startX = startX;
        this.startY = startY;
        this.scaleX = scaleX;
        this.scaleY = scaleY;
        this.backgroundView = backgroundView;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        if (!PatchProxy.proxy(new Object[]{valueAnimator}, this, changeQuickRedirect, false, 19150, new Class[]{ValueAnimator.class}, Void.TYPE).isSupported) {
            // The animated value is an int scaled by 10000, so 2500 gives 0.25. Values above 10000
            // are clamped to 1 just below.
            float fraction = ((float) ((Integer) valueAnimator.getAnimatedValue()).intValue()) / 10000.0f;
            LogUtil.log("PhotoTouchAnim", "fraction:" + fraction);
            if (fraction > 1.0f) {
                fraction = 1.0f;
            }
            // The offsets move from the start values toward 0, and the scales toward 1, as the
            // fraction grows.
            this.view.setTranslationX((float) this.helper.interpolateInt(fraction, Integer.valueOf(this.startX), 0).intValue());
            this.view.setTranslationY((float) this.helper.interpolateInt(fraction, Integer.valueOf(this.startY), 0).intValue());
            this.view.setScaleX(this.helper.interpolateFloat(fraction, this.scaleX, 1));
            this.view.setScaleY(this.helper.interpolateFloat(fraction, this.scaleY, 1));
            View view = this.view;
            // The view's opacity equals the fraction. The background color set next has alpha
            // (int)(255*fraction) and zero RGB, so 0.5 gives 0x7F000000.
            view.setAlpha(fraction);
            // Black background whose alpha follows the fraction
            this.backgroundView.setBackgroundColor(((int) (fraction * 0.0f)) | ((((int) (255.0f * fraction)) << 24) | (((int) (0.0f * fraction)) << 16) | (((int) (0.0f * fraction)) << 8)));
        }
    }
}
