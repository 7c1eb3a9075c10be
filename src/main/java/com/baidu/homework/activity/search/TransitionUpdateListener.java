/*
 * Per-frame step of the header transition. As the animation fraction goes from 0 to 1, it moves
 * the rotated photo copy from its start translation to the origin just below the title bar and
 * turns it back from 90 to 0 degrees. Start values are read once in the constructor, after
 * TransitionStarter has placed and added the view, so every frame works from the same start. Width
 * and height are recomputed from the header layout params and the scan rectangle, and then a
 * layout is requested.
 */
package com.baidu.homework.activity.search;

import android.animation.ValueAnimator;
import android.view.ViewGroup;

import com.baidu.homework.activity.search.core.SearchImage;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class TransitionUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final TransitionStarter starter;
    public final SearchImage image;
    public final float targetWidth;
    public final float targetHeight;
    public final float startTranslationX;
    public final int titleBarHeight;
    public final float startTranslationY;
    public final ViewGroup.LayoutParams imageLayoutParams;

    public TransitionUpdateListener(TransitionStarter starter, SearchImage image) {
        this.starter = starter;
        this.image = image;
        targetWidth = starter.rect.width();
        targetHeight = starter.rect.height();
        startTranslationX = image.getTranslationX();
        titleBarHeight = starter.activity.getTitleBar().getHeight();
        // y is stored relative to the title bar so the last frame lands at titleBarHeight. For
        // example, a start y of 20 with a 150px bar is stored as -130, and fraction 1 yields 150.
        startTranslationY = image.getTranslationY() - titleBarHeight;
        imageLayoutParams = image.getLayoutParams();
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        if (PatchProxy.proxy(new Object[]{valueAnimator}, this, changeQuickRedirect, false, 6109, new Class[]{ValueAnimator.class}, Void.TYPE).isSupported) {
            return;
        }
        float fraction = valueAnimator.getAnimatedFraction();
        // At fraction 0.5, a start x of 500 becomes 250 and the rotation becomes 45 degrees.
        image.setTranslationX(startTranslationX * (1 - fraction));
        image.setTranslationY(titleBarHeight + startTranslationY * (1 - fraction));
        image.setRotation(90f * (1 - fraction));
        // The params object is changed in place, so requestLayout below is what applies the new
        // size.
        imageLayoutParams.width = (int) androidx.appcompat.graphics.drawable.LinearInterpolation.b(starter.layoutParams.width, targetWidth, fraction, targetWidth);
        imageLayoutParams.height = (int) androidx.appcompat.graphics.drawable.LinearInterpolation.b(starter.layoutParams.height, targetHeight, fraction, targetHeight);
        image.requestLayout();
    }
}
