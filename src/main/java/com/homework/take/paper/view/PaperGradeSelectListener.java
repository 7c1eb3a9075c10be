/*
 * Commits the grade/subject picker's pending wheel choices when the dialog's confirm callback
 * fires, ignoring the date it receives. It copies the pending indexes into the picker's saved
 * positions and fills the picker's selection object with ids and names. It then passes that object
 * to the result callback.
 */
package com.homework.take.paper.view;

import android.view.View;

import animation.ResultCallback;
import app.callback2.DateChoiceCallback;
import com.homework.take.paper.model.GradleSelInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Date;

public final class PaperGradeSelectListener implements DateChoiceCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final GradeSubjectPicker picker;
    public final ResultCallback<GradleSelInfo> callback;

    public PaperGradeSelectListener(GradeSubjectPicker picker, ResultCallback<GradleSelInfo> callback) {
        this.picker = picker;
        this.callback = callback;
    }

    @Override // app.callback2.DateChoiceCallback
    public final void onDateChosen(Date date) {
        if (PatchProxy.proxy(new Object[]{date, null}, this, changeQuickRedirect, false, 32209, new Class[]{Date.class, View.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            GradeSubjectPicker picker = this.picker;
            GradleSelInfo selInfo = picker.selectInfo;
            // commit the pending wheel positions as the selection
            picker.gradeScanCount = picker.gradeIndex;
            picker.courseScanCount = picker.courseIndex;
            picker.semesterPosition = picker.semesterWheelIndex;
            // Ids and names are looked up by the committed positions. An index outside the grade
            // or subject list throws, and the catch below prints it and skips the callback.
            selInfo.gradeId = GradeSubjectPicker.gradeList.get(picker.gradeScanCount).getId();
            selInfo.courseId = picker.courses.get(picker.courseScanCount).getId();
            // Semester position 0 maps to id 1, and any other position maps to 2.
            selInfo.semesterId = picker.semesterPosition == 0 ? 1 : 2;
            selInfo.gradeIdName = GradeSubjectPicker.gradeList.get(picker.gradeScanCount).getName();
            selInfo.courseIdName = picker.courses.get(picker.courseScanCount).getName();
            selInfo.semesterIdName = picker.semesterPosition == 0 ? "上学期" : "下学期";
            // The display string joins subject, grade and semester with slashes, for example
            // "Math/Grade 7/" followed by the semester label.
            selInfo.idNames = selInfo.courseIdName + "/" + selInfo.gradeIdName + "/" + selInfo.semesterIdName;
            // The picker's selectInfo object is updated in place and handed over, not a fresh
            // copy.
            this.callback.callback(selInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
