/*
 * On each animation frame, moves a LinearLayout bottom margin and a row's arrow rotation linearly
 * from their start values to their end values by the animator's fraction.
 */
package com.baidu.homework.activity.user;

import android.animation.ValueAnimator;
import android.view.View;
import android.widget.LinearLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ToggleAnimatorUpdateListener
    implements ValueAnimator.AnimatorUpdateListener
{

    public static ChangeQuickRedirect changeQuickRedirect;
    public final float endRotation;
    public final int endMargin;
    public final LinearLayout.LayoutParams layoutParams;
    public final UserTitleFragment.ViewHolder holder;
    public final float startRotation;
    public final int startMargin;
    public final View view;

    public ToggleAnimatorUpdateListener(LinearLayout.LayoutParams layoutparams, int i, int j, View view1, UserTitleFragment.ViewHolder viewholder, float f, float f1)
    {
        layoutParams = layoutparams;
        startMargin = i;
        endMargin = j;
        view = view1;
        holder = viewholder;
        startRotation = f;
        endRotation = f1;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueanimator)
    {
        if (!PatchProxy.proxy(new Object[] {
    valueanimator
}, this, changeQuickRedirect, false, 11071, new Class[] {
    ValueAnimator.class
}, Void.TYPE).isSupported)
        {
            // The animator must produce Float values; animateToggle builds it with ofFloat from 0
            // to 1.
            float f = ((Float)valueanimator.getAnimatedValue()).floatValue();
            // Example: start 0, end -240 and fraction 0.25 give 0 + (int)(-60.0) = -60. The int
            // cast truncates toward zero.
            layoutParams.bottomMargin = startMargin + (int)((float)(endMargin - startMargin) * f);
            // Changing the params fields does not relayout the view by itself, so a layout pass is
            // requested here.
            view.requestLayout();
            holder.arrowIcon.setRotation(startRotation + (endRotation - startRotation) * f);
        }
    }
}
