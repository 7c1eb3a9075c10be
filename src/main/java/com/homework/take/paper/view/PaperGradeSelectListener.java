package com.homework.take.paper.view;

import android.view.View;

import app.callback2.DateChoiceCallback;
import com.homework.take.paper.model.GradleSelInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Date;

/**
 * Commits the grade, course and semester picked on the wheels into the picker's GradleSelInfo,
 * then hands it to the callback.
 */
public final class PaperGradeSelectListener implements DateChoiceCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final GradeSubjectPicker picker;
    public final PaperDetailsView.GradeSelectCallback callback;

    public PaperGradeSelectListener(GradeSubjectPicker picker, PaperDetailsView.GradeSelectCallback callback) {
        this.picker = picker;
        this.callback = callback;
    }

    @Override // app.callback2.DateChoiceCallback
    public final void onDateChosen(Date date) {
        // The chosen Date is never read; only the wheel positions matter.
        if (PatchProxy.proxy(new Object[]{date, null}, this, changeQuickRedirect, false, 32209, new Class[]{Date.class, View.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            GradeSubjectPicker picker = this.picker;
            GradleSelInfo selInfo = picker.selInfo;
            // commit the pending wheel positions as the selection
            picker.gradeIndex = picker.pendingGradeIndex;
            picker.courseIndex = picker.pendingCourseIndex;
            picker.semesterIndex = picker.pendingSemesterIndex;
            selInfo.gradeId = GradeSubjectPicker.gradeList.get(picker.gradeIndex).getId();
            selInfo.courseId = picker.courseList.get(picker.courseIndex).getId();
            // Semester index 0 maps to id 1; any other index maps to 2.
            selInfo.semesterId = picker.semesterIndex == 0 ? 1 : 2;
            selInfo.gradeIdName = GradeSubjectPicker.gradeList.get(picker.gradeIndex).getName();
            selInfo.courseIdName = picker.courseList.get(picker.courseIndex).getName();
            selInfo.semesterIdName = picker.semesterIndex == 0 ? "上学期" : "下学期";
            // Course comes first: course "A", grade "B" and semester index 0 give "A/B/上学期".
            selInfo.idNames = selInfo.courseIdName + "/" + selInfo.gradeIdName + "/" + selInfo.semesterIdName;
            this.callback.callback(selInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
