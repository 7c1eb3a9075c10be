/*
 * Reacts to a difficulty choice in the recite-mode dialog. It logs the chosen level and, only when
 * that differs from the saved mode, stores it, closes the exercise screen and opens the plan page.
 * The dismiss callback closes the activity's dialog.
 */
package com.baidu.homework.activity.word.recite;

import android.content.Intent;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.stat2.StatisticsLogger;

public final class PlanLevelListener implements WordReciteModeDialogView.ModeSelectListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final RecitationWordExerciseActivity.ExerciseActivityHolder holder;

    public PlanLevelListener(RecitationWordExerciseActivity.ExerciseActivityHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onModeSelected(int mode) {
        RecitationWordExerciseActivity activity = this.holder.activity;
        if (PatchProxy.proxy(new Object[]{new Integer(mode)}, this, changeQuickRedirect, false, 14922, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Every choice is logged; picking the saved mode then returns with nothing saved, finished
        // or opened.
        StatisticsLogger.logEvent("WORD_RECITE_PLAN_LEVEL_CLICK", "level", String.valueOf(mode));
        // 难度变化时保存新的难度
        if (mode != WordReciteUtils.getWordReciteModeValue()) {
            WordReciteUtils.saveReciteMode(mode);
        } else {
            return;
        }
        // 退出当前页面, 进入计划页面
        activity.finish();
        // finish() only schedules the teardown, so the activity can still start the plan page
        // right after it.
        Intent intent = PlanReciteWordActivity.createIntent(activity);
        activity.startActivity(intent);
    }

    @Override
    public void dismiss() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14923, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.holder.activity.dialogHelper.dismissDialog();
    }

}
