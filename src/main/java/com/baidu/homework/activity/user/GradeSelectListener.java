/*
 * Reacts to the grade picker shown over the school chooser. Closing the picker only logs an event.
 * Picking a grade logs it, marks the chooser's result as OK and asks the chooser to search for
 * schools again. Both events report whether a user is logged in as "1" or "0".
 */
package com.baidu.homework.activity.user;

import com.baidu.homework.activity.user.util.SelectGradeHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.jetbrains.annotations.NotNull;

import app.stat2.StatisticsLogger;
import stats.LoginManager;

public final class GradeSelectListener implements SelectGradeHelper.GradeChangeListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final UserSchoolChooseActivity activity;
    public final SelectGradeHelper helper;

    public GradeSelectListener(UserSchoolChooseActivity activity, SelectGradeHelper selectGradeHelper) {
        this.activity = activity;
        this.helper = selectGradeHelper;
    }

    @Override // com.baidu.homework.activity.user.util.SelectGradeHelper.GradeChangeListener
    public final void onDismiss() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10955, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        StringBuilder builder = new StringBuilder();
        // gradeSource is fixed at "7" for a close, and gradeCloseType is built from the helper's
        // sourceType.
        StatisticsLogger.logEvent("JC_N15_2_2", "gradeSource", "7", "gradeCloseType", android.support.v4.media.RouterAndAppendHelper.c(this.helper.sourceType, builder, ""), "login", LoginManager.getInstance().isLoggedIn() ? "1" : "0");
    }

    @Override // com.baidu.homework.activity.user.util.SelectGradeHelper.GradeChangeListener
    public final void onGradeChange(int i, @NotNull String str) {
        if (PatchProxy.proxy(new Object[]{new Integer(i), str}, this, changeQuickRedirect, false, 10954, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // A pick logs gradeSource "9" together with the chosen grade id.
        StatisticsLogger.logEvent("JC_N15_1_2", "gradeSource", "9", "gradeId", androidx.collection.ValueSuffixText.b(i, ""), "login", LoginManager.getInstance().isLoggedIn() ? "1" : "0");
        UserSchoolChooseActivity userSchoolChooseActivity = this.activity;
        // -1 is Activity.RESULT_OK, set before the new school search starts.
        userSchoolChooseActivity.setResult(-1);
        userSchoolChooseActivity.requestSchoolSearch();
    }
}
