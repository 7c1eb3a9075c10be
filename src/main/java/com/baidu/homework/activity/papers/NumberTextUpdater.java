/*
 * Mirrors an animating integer into a TextView: on each animator frame, the current value is
 * written as text.
 */
package com.baidu.homework.activity.papers;

import android.animation.ValueAnimator;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class NumberTextUpdater implements ValueAnimator.AnimatorUpdateListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    public final TextView textView;

    public NumberTextUpdater(TextView textView) {
        this.textView = textView;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        if (PatchProxy.proxy(new Object[]{animator}, this, changeQuickRedirect, false, 5487, new Class[]{ValueAnimator.class}, Void.TYPE).isSupported) return;

       TextView textView =  this.textView;
       // The animated value must be an Integer, as produced by ValueAnimator.ofInt, or the cast
       // throws. Concatenating it with an empty string gives its decimal text, so 42 shows as
       // "42".
       String text = "" + ((Integer) animator.getAnimatedValue()).intValue();
       textView.setText(text);
    }
}
