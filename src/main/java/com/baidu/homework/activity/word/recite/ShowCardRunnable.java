/*
 * Brings the activity's incomingCard into view with a 400 ms animation that reverses the exit
 * flip: it fades in, slides from 30 dp to the left, and rotates from -90° to 0 about its bottom
 * centre. When the animation ends, it removes the stack's child 0 and refreshes the progress text.
 * For an index within the records, it also updates the remember state and clears isTaskRunning and
 * isAnimating.
 */
package com.baidu.homework.activity.word.recite;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.display2.DisplayUtils;

public final class ShowCardRunnable implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final RecitationWordExerciseActivity activity;

    public ShowCardRunnable(RecitationWordExerciseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // While the activity is stopped, the card stays hidden and no animation starts.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14931, new Class[0], Void.TYPE).isSupported || activity.isStopped) {
            return;
        }
        activity.incomingCard.setVisibility(View.VISIBLE);
        activity.incomingCard.setPivotX(activity.incomingCard.getWidth() / 2);
        activity.incomingCard.setPivotY(activity.incomingCard.getHeight());

        ObjectAnimator alphaAnim2 = ObjectAnimator.ofFloat(activity.incomingCard, "alpha", 0f, 1f);
        ObjectAnimator transAnim2 = ObjectAnimator.ofFloat(activity.incomingCard, "translationX", -DisplayUtils.dpToPx(30.0f), 0f);
        ObjectAnimator rotationAnim2 = ObjectAnimator.ofFloat(activity.incomingCard, "rotation", -90f, 0f);

        AnimatorSet set2 = new AnimatorSet();
        set2.play(alphaAnim2).with(transAnim2).with(rotationAnim2);
        set2.setDuration(400L);
        set2.addListener(new Animator.AnimatorListener() {
            // This anonymous listener carries its own patch redirect field, separate from the
            // runnable's.
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                if (PatchProxy.proxy(new Object[]{animator}, this, changeQuickRedirect, false, 14932, new Class[]{Animator.class}, Void.TYPE).isSupported) {
                    return;
                }
                // When deferEndWhileStopped returns true, it has held this end step back and
                // nothing else here runs.
                if (activity.deferEndWhileStopped(this, animator)) {
                    return;
                }

                activity.cardStack.removeViewAt(0);
                // 更新进度文本
                activity.updateProgressText();

                // Unlike RemoveOldCardListener, this accepts index 0: with 5 records, indexes 0 to
                // 4 clear the flags and 5 does not.
                if (activity.currentIndex >= 0 &&
                        activity.currentIndex < activity.records.size()) {
                    activity.updateRememberState();
                    activity.isTaskRunning = false;
                    activity.isAnimating = false;
                }
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });

        set2.start();
    }
}
