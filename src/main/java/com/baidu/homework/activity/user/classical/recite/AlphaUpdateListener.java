/*
 * Copies a float animator's current value into one view's alpha on every frame, so the animator's
 * value range becomes the view's alpha range; an animator running from 0 to 1 fades the view in.
 */
package com.baidu.homework.activity.user.classical.recite;

import android.animation.ValueAnimator;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class AlphaUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final View target;

    public AlphaUpdateListener(View target) {
        this.target = target;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 11503, new Class[]{ValueAnimator.class}, Void.TYPE).isSupported) {
            return;
        }
        // The cast assumes a float-valued animator such as one from ValueAnimator.ofFloat; an
        // int-valued animator would throw ClassCastException here.
        float value = (Float) animation.getAnimatedValue();
        target.setAlpha(value);
    }
}
