/*
 * Completes the card switch begun in NextWordFlipListener. When the old card's rotate-out ends, it
 * removes that card from the stack and refreshes the progress text. For an index inside the
 * records, it also updates the remember state and clears isAnimating and hasShownHint.
 */
package com.baidu.homework.activity.word.recite;

import android.animation.Animator;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class RemoveOldCardListener implements Animator.AnimatorListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final RecitationWordExerciseActivity activity;

    public RemoveOldCardListener(RecitationWordExerciseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animator animator) {

    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // Skipped when a patch handles this; while the activity is stopped it waits for onStart.
        if (PatchProxy.proxy(new Object[]{animator}, this, changeQuickRedirect, false, 14920, new Class[]{Animator.class}, Void.TYPE).isSupported) {
            return;
        }
        if (activity.deferEndWhileStopped(this, animator)) {
            return;
        }
        // Child 1 is the card animated out, since the next card was inserted at index 0.
        activity.cardStack.removeViewAt(1);
        // 更新进度文本
        activity.updateProgressText();
        // The accepted range is 1 to records.size() - 1: with 5 records, index 3 resets the flags,
        // while index 0 or 5 leaves them as they were.
        if (activity.currentIndex > 0 && activity.currentIndex < activity.records.size()) {
            activity.updateRememberState();
            activity.hasShownHint = false;
            activity.isAnimating = false;
        }
    }

    @Override
    public void onAnimationCancel(Animator animator) {

    }

    @Override
    public void onAnimationRepeat(Animator animator) {

    }
}
