/*
 * Turns a view 0 to 180 degrees when isUp is true, or 180 back to 0 otherwise, over 200 ms about
 * its center, and holds the final angle; a null view is ignored.
 */
package com.baidu.homework.activity.exercises.ui;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class RotateArrowUtil {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void rotateArrow(View view, boolean isUp) {
        Animation animation;
        if (PatchProxy.proxy(new Object[]{view, new Byte(isUp ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 2681, new Class[]{View.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (view != null) {
            if (isUp) {
                // Pivot type 1 is Animation.RELATIVE_TO_SELF, so 0.5f on both axes puts the pivot
                // at the view's center.
                animation = new RotateAnimation(0f, 180f, 1, 0.5f, 1, 0.5f);
                animation.setDuration(200);
            } else {
                animation = new RotateAnimation(180f, 0f, 1, 0.5f, 1, 0.5f);
                animation.setDuration(200);
            }
            // Without fill-after, the view would snap back to its unrotated state when the
            // animation ends.
            animation.setFillAfter(true);
            view.startAnimation(animation);
        }
    }
}
