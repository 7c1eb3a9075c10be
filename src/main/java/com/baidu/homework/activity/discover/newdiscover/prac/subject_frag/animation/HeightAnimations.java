/*
 * Builds a ValueAnimator that moves a view's layout height from one pixel value to another over
 * SubjectSelector.longDuration. On each frame it writes the integer value into the view's
 * LayoutParams and reapplies them, so the view is laid out again.
 */
package com.baidu.homework.activity.discover.newdiscover.prac.subject_frag.animation;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

public class HeightAnimations {


    @NonNull
    public static Animator createHeightAnimator(@NonNull View view, int start, int end) {
        ValueAnimator animator = ValueAnimator.ofInt(start, end);
        animator.setDuration(SubjectSelector.longDuration);
        animator.addUpdateListener(new HeightUpdateListener(view));
        return animator;
    }

    public static class HeightUpdateListener implements ValueAnimator.AnimatorUpdateListener {

        private final View view;
        ViewGroup.LayoutParams layoutParams ;

        private HeightUpdateListener(View view) {
            this.view = view;
            // The params object is fetched once here and changed on every frame, so the view must
            // already have LayoutParams when the listener is built.
            layoutParams = view.getLayoutParams();
        }

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            layoutParams.height = (int) animation.getAnimatedValue();
            view.setLayoutParams(layoutParams);

        }
    }
}
