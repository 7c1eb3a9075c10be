/*
 * Sets one view's alpha to one minus a float animator's current value on each frame, so an
 * animator running from 0 to 1 takes the view from opaque to transparent.
 */
package com.baidu.homework.activity.user.classical.recite;

import android.animation.ValueAnimator;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

// An update listener that sets alpha to 1 - value
public final class InverseAlphaUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final View target;

    public InverseAlphaUpdateListener(View target) {
        this.target = target;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 11506, new Class[]{ValueAnimator.class}, Void.TYPE).isSupported) {
            return;
        }
        // For an animated value of 0.3 the view gets alpha 0.7.
        float value = 1f - (Float) animation.getAnimatedValue();
        target.setAlpha(value);
    }
}
