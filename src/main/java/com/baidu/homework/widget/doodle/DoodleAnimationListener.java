/*
 * Animator listener that drives a doodle's scale and translation on every animation tick. The
 * animator's float value becomes the scale about the host's pivot, and the host's stored
 * translation is scaled down toward zero. Every input is read from the DoodleHost on each tick, so
 * its fields must be set before the animation starts.
 */
package com.baidu.homework.widget.doodle;

import android.animation.ValueAnimator;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class DoodleAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final DoodleHost doodleHost;

    public DoodleAnimationListener(DoodleHost doodleHost2) {
        this.doodleHost = doodleHost2;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        if (!PatchProxy.proxy(new Object[]{valueAnimator}, this, changeQuickRedirect, false, 25406, new Class[]{ValueAnimator.class}, Void.TYPE).isSupported) {
            DoodleView doodleViewWrapper = this.doodleHost.doodle;
            // The animator must produce Float values; any other value type makes this cast throw.
            float floatValue = ((Float) valueAnimator.getAnimatedValue()).floatValue();
            float animatedFraction = valueAnimator.getAnimatedFraction();
            doodleViewWrapper.setDoodleScale(floatValue, doodleViewWrapper.toX(this.doodleHost.pivotX), doodleViewWrapper.toY(this.doodleHost.pivotY));
            // Translation shrinks to zero as the animation completes
            doodleViewWrapper.setDoodleTranslation((1.0f - animatedFraction) * this.doodleHost.translateX, (1.0f - animatedFraction) * this.doodleHost.translateY);
        }
    }
}
