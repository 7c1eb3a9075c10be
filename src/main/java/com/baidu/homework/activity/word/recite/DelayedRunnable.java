/*
 * Moves a word test on to its next question after a short pause. When run, it posts a second task
 * on the holder's result icon, and that task calls showNextQuestion 400 ms later, so the result
 * icon stays on screen for a moment.
 */
package com.baidu.homework.activity.word.recite;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class DelayedRunnable implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final WordTestActivity activity;
    public final WordTestActivity.QuestionViewHolder holder;

    public DelayedRunnable(WordTestActivity activity, WordTestActivity.QuestionViewHolder holder) {
        this.activity = activity;
        this.holder = holder;
    }

    @Override
    public final void run() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15074, new Class[0], Void.TYPE).isSupported) {
            // The 400 ms is counted from when run is called, not from when this object was built.
            holder.resultIcon.postDelayed(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void run() {
                    // The inner task has its own PatchProxy guard; when that guard reports the
                    // call supported, the move to the next question is skipped.
                    if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15075, new Class[0], Void.TYPE).isSupported) {
                        activity.showNextQuestion();
                    }
                }
            }, 400L);
        }
    }
}
