/*
 * Applies each interpolated ARGB value from the enter animation's text-color animator to the
 * phone-number field, reached through the EnterPreDrawListener that created it.
 */
package com.baidu.homework.activity.user.passport;

import android.animation.ValueAnimator;

public final class TextColorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final EnterPreDrawListener listener;

    public TextColorUpdateListener(EnterPreDrawListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        int value = (int) animator.getAnimatedValue();
        listener.inputView.input.setTextColor(value);
    }
}
