/*
 * Clears the exercise fragment's resetPending flag when an animation finishes, whether it ends
 * normally or is cancelled. Start and repeat events are ignored, so the flag keeps whatever value
 * it had while the animation runs.
 */
package app.classical;

import android.animation.Animator;

import com.baidu.homework.activity.user.classical.NewClassicalExerciseFragment;
import com.meituan.robust.ChangeQuickRedirect;

/**
 *  动画监听器
 * */
public final class ExerciseAnimatorListener implements Animator.AnimatorListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final NewClassicalExerciseFragment fragment;

    public ExerciseAnimatorListener(NewClassicalExerciseFragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationCancel(Animator animator) {
        // Cancel clears the flag too; without this, a cancelled animation would leave resetPending
        // unchanged.
        fragment.resetPending = false;
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animator) {
        fragment.resetPending = false;
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationRepeat(Animator animator) {
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationStart(Animator animator) {
    }
}
