/*
 * Animates a RotateAnimImageView from the angle it last reached to a new one, feeding each
 * ValueAnimator frame into setRotate. The last requested angle is kept in the view's tag, so each
 * call compares against the previous one and skips the animation when nothing changed. Two
 * transitions between 0 and 270 are remapped so the turn stays at 90 degrees.
 */
package com.baidu.homework.common.camera.core;

import android.animation.ValueAnimator;

import com.baidu.homework.common.utils.NumberParser;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ImageRotateHelper {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Drops null views here; animateRotate calls getTag on its view directly, so other callers
     * must pass a non-null view themselves.
     */
    public static void rotate(RotateAnimImageView rotateAnimImageView, float degree) {
        if (PatchProxy.proxy(new Object[]{rotateAnimImageView, new Float(degree)}, null, changeQuickRedirect, true, 13807, new Class[]{RotateAnimImageView.class, Float.TYPE}, Void.TYPE).isSupported || rotateAnimImageView == null) {
            return;
        }
        animateRotate(rotateAnimImageView, degree, 200);
    }

    public static void animateRotate(RotateAnimImageView rotateAnimImageView, float degree, int duration) {
        if (PatchProxy.proxy(new Object[]{rotateAnimImageView, new Float(degree), new Integer(duration)}, null, changeQuickRedirect, true, 13804, new Class[]{RotateAnimImageView.class, Float.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        float currentDegree;
        // With no tag yet, the first animation starts from -1 degrees.
        if (rotateAnimImageView.getTag() == null) {
            currentDegree = -1.0f;
        } else {
            currentDegree = NumberParser.parseFloat(rotateAnimImageView.getTag().toString());
        }
        // A repeated call with the same target leaves any running animation alone instead of
        // starting another.
        if (currentDegree != degree) {
            // The tag stores the requested angle before the remap below, so after 0 to 270 the tag
            // reads 270, not -90.
            rotateAnimImageView.setTag(Float.valueOf(degree));
            // Rotate the short way between 0 and 270 degrees.
            if (currentDegree == 0.0f && degree == 270.0f) {
                degree = -90.0f;
            }
            // From 270 to 0 the end value becomes 360, e.g. 270 to 360 is a 90-degree turn instead
            // of a 270-degree sweep back to 0.
            ValueAnimator animator = ValueAnimator.ofFloat(currentDegree, currentDegree == 270.0f && degree == 0.0f ? 360.0f : degree);
            animator.setDuration(duration);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    if (PatchProxy.proxy(new Object[]{valueAnimator}, this, changeQuickRedirect, false, 13808, new Class[]{ValueAnimator.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    rotateAnimImageView.setRotate((Float) valueAnimator.getAnimatedValue());
                }
            });
            animator.start();
        }
    }
}
