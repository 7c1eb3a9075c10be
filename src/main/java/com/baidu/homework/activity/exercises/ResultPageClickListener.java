/*
 * Forwards a click on its view to ExerciseResultPageActivity.finishWithResult, which decides what
 * result to return and closes the screen.
 */
package com.baidu.homework.activity.exercises;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ResultPageClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final ExerciseResultPageActivity activity;

    public ResultPageClickListener(ExerciseResultPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // If a hot patch takes over the click, finishWithResult is not called.
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 2334, new Class[]{View.class}, Void.TYPE).isSupported)
            return;
        activity.finishWithResult();
    }
}
