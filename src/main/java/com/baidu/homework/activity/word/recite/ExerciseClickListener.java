/*
 * Click listener that hands the clicked view and its bound exercise activity to that activity's
 * static right-button handler, so the button's behaviour lives in the activity.
 */
package com.baidu.homework.activity.word.recite;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ExerciseClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final RecitationWordExerciseActivity activity;

    public ExerciseClickListener(RecitationWordExerciseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // When a hot-patch redirect claims the click, it never reaches the activity.
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 14917, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        RecitationWordExerciseActivity.forwardRightButtonClick(this.activity, view);
    }
}
