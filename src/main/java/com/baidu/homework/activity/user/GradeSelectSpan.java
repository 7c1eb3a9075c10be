/*
 * A clickable span in the school chooser that is drawn blue and underlined. A click logs the
 * current search query and then opens a grade picker for the activity. After the first event,
 * onClick runs a second proxy check that belongs to UserSchoolChooseActivity. If that check is
 * supported, the grade event and the picker are skipped.
 */
package com.baidu.homework.activity.user;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.baidu.homework.activity.user.util.SelectGradeHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.grade.GradeIdHelper;
import app.stat2.StatisticsLogger;
import stats.LoginManager;

public final class GradeSelectSpan extends ClickableSpan {
    public final UserSchoolChooseActivity activity;
    public static ChangeQuickRedirect changeQuickRedirect;

    public GradeSelectSpan(UserSchoolChooseActivity userSchoolChooseActivity) {
        this.activity = userSchoolChooseActivity;
    }

    @Override // android.text.style.ClickableSpan
    public final void onClick(@NonNull View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 10956, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        UserSchoolChooseActivity userSchoolChooseActivity = this.activity;
        // This event is logged before the activity-level proxy check, so it is sent even when that
        // check takes over.
        StatisticsLogger.logEvent("JC_N38_5_2", "schoolSearchQuery", userSchoolChooseActivity.searchEditText.getText().toString());
        if (PatchProxy.proxy(new Object[0], userSchoolChooseActivity, UserSchoolChooseActivity.changeQuickRedirect, false, 10931, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The gradeId value is built by GradeIdHelper.appendGradeId from an empty string. The
        // login flag is "1" or "0" depending on the login state at click time.
        StatisticsLogger.logEvent("JC_N15_0_1", "gradeSource", "9", "gradeId", GradeIdHelper.appendGradeId("", new StringBuilder()), "login", LoginManager.getInstance().isLoggedIn() ? "1" : "0");
        SelectGradeHelper selectGradeHelper = SelectGradeHelper.getInstance(userSchoolChooseActivity);
        // Seeds the picker with the current grade. The callback receives both the activity and the
        // helper.
        selectGradeHelper.setGradeListener(new GradeSelectListener(userSchoolChooseActivity, selectGradeHelper));
        selectGradeHelper.showGradeDialogFor(true);
    }

    @Override // android.text.style.CharacterStyle
    public final void updateDrawState(@NonNull TextPaint textPaint) {
        if (PatchProxy.proxy(new Object[]{textPaint}, this, changeQuickRedirect, false, 10957, new Class[]{TextPaint.class}, Void.TYPE).isSupported) {
            return;
        }
        // The color is parsed on each draw. Underlining makes the text look like a link.
        textPaint.setColor(Color.parseColor("#0F8FFF"));
        textPaint.setUnderlineText(true);
    }
}
