/*
 * Startup task, ranked 3000, that updates the preferences behind the app-evaluation prompt. run
 * only schedules the work on the TaskExecutor; the anonymous task then calls the static
 * callSetEvaluationParam, which reaches the private setEvaluationParam. Each of the three steps
 * has its own patch check, and a patch handling any step stops the steps after it.
 */
package com.baidu.homework.activity.index.tasks;

import com.baidu.homework.activity.index.IndexPreference;
import com.baidu.homework.common.StartUpPrefs;
import com.baidu.homework.common.utils.PreferenceHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.baidu.homework.common.task.Task;
import com.baidu.homework.common.task.TaskExecutor;
import app.ranking.RankedItem;

public final class EvaluateParamTask extends RankedItem {
    public static ChangeQuickRedirect changeQuickRedirect;

    public EvaluateParamTask() {
        super("setEvaluationParam");
        setRank(3000);
    }

    @Override
    public void run() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3902, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        TaskExecutor.submit(new Task() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void work() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3905, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                EvaluateParamTask.callSetEvaluationParam(EvaluateParamTask.this);
            }
        });
    }

    public static final void callSetEvaluationParam(EvaluateParamTask evaluateParamTask) {
        if (PatchProxy.proxy(new Object[]{evaluateParamTask}, null, changeQuickRedirect, true, 3904, new Class[]{EvaluateParamTask.class}, Void.TYPE).isSupported) {
            return;
        }
        evaluateParamTask.setEvaluationParam();
    }

    private final void setEvaluationParam() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3903, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        int lastShowVersion = PreferenceHelper.getInt(IndexPreference.KEY_EVALUATE_LASTSHOW_VERSION);
        // The installed version code comes from the startup preferences, while the last-shown
        // version is written only by this method.
        int versionCode = StartUpPrefs.INSTANCE.getInt("version_code");
        // a new even version code resets the evaluation prompt state
        if (versionCode != lastShowVersion && versionCode % 2 == 0) {
            // Example: last shown 100 and current 102 resets the start count to 0, sets the
            // show-first flag and stores 102; an odd current 103 leaves all three untouched.
            PreferenceHelper.setInt(IndexPreference.KEY_CURRENT_START_COUNT, 0);
            PreferenceHelper.setBoolean(IndexPreference.KEY_IS_SHOW_EVALUATE_FIRST, true);
            PreferenceHelper.setInt(IndexPreference.KEY_EVALUATE_LASTSHOW_VERSION, versionCode);
        }
        IndexPreference indexPreference = IndexPreference.KEY_CURRENT_START_COUNT;
        // Runs on every call, so right after a reset the count ends at 1; without a reset it grows
        // by one per run with no upper limit.
        PreferenceHelper.setInt(indexPreference, PreferenceHelper.getInt(indexPreference) + 1);
    }
}
