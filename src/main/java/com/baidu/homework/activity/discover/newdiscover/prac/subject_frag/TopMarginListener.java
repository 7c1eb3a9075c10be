/*
 * Writes each integer value from a ValueAnimator into one view's top margin; the target's layout
 * params must be FrameLayout.LayoutParams, or the cast throws.
 */
package com.baidu.homework.activity.discover.newdiscover.prac.subject_frag;

import android.animation.ValueAnimator;
import android.view.View;
import android.widget.FrameLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class TopMarginListener implements ValueAnimator.AnimatorUpdateListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final View target;
    public TopMarginListener(View targetView) {
        this.target = targetView;
    }
    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        ChangeQuickRedirect patchRedirect = changeQuickRedirect;
        if (PatchProxy.proxy(new Object[]{valueAnimator}, this, patchRedirect, false, 1957, new Class[]{ValueAnimator.class}, Void.TYPE).isSupported) {
            return;
        }
        // The cast assumes an integer animation, such as the one built with ValueAnimator.ofInt.
        int val = (Integer) valueAnimator.getAnimatedValue();
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) this.target.getLayoutParams();
        layoutParams.topMargin = val;
        // Reassigning the params is needed for the changed margin to trigger a new layout on every
        // frame.
        this.target.setLayoutParams(layoutParams);
    }
}
