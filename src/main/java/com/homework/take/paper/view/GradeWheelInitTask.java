/*
 * Fills the three wheels of the grade/subject picker once its dialog view exists: the subjects of
 * one grade entry, the grade names, and two fixed semester labels. It reads the shared static
 * grade list and writes wheel references and pending indexes back into the picker, whose select
 * listener later commits them. Each wheel opens at the picker's saved position, and three other
 * views of the dialog are hidden.
 */
package com.homework.take.paper.view;

import android.view.View;

import com.homework.take.paper.model.GradleInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.design.picker.adapter.ListWheelAdapter;
import com.syronix.design.picker.contrarywind.view.WheelView;
import datepicker.PickerDialog;

import java.util.ArrayList;

public final class GradeWheelInitTask implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final GradeSubjectPicker picker;
    public final PickerDialog viewFinder;

    public GradeWheelInitTask(GradeSubjectPicker picker2, PickerDialog viewFinder2) {
        this.picker = picker2;
        this.viewFinder = viewFinder2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32210, new Class[0], Void.TYPE).isSupported) {
            View view = this.viewFinder.findViewById(2131301652);
            ArrayList<GradleInfo> gradeList = GradeSubjectPicker.gradeList;
            GradeSubjectPicker picker = this.picker;
            // Two patch hooks for the picker's own setup may take over. The wheels are built only
            // when neither does and the grade list is present, so a null list leaves the dialog's
            // wheels untouched.
            if (!PatchProxy.proxy(new Object[]{picker, view, gradeList}, null, GradeSubjectPicker.changeQuickRedirect, true, 32205, new Class[]{GradeSubjectPicker.class, View.class, ArrayList.class}, Void.TYPE).isSupported
                    && !PatchProxy.proxy(new Object[]{view, gradeList}, picker, GradeSubjectPicker.changeQuickRedirect, false, 32200, new Class[]{View.class, ArrayList.class}, Void.TYPE).isSupported
                    && gradeList != null) {
                // The subject list comes from the entry this helper call picks out of the grade
                // list. It is stored on the picker because the select listener indexes it with
                // courseScanCount.
                picker.courses = ((GradleInfo) androidx.constraintlayout.core.widgets.analyzer.OffsetListHelper.b(1, gradeList)).getCourse();
                ArrayList<String> courseNames = new ArrayList<>();
                for (GradleInfo.CourseEntity course : picker.courses) {
                    courseNames.add(course.getName());
                }
                picker.courseWheel = view.findViewById(2131302773);
                picker.courseWheel.setAdapter(new ListWheelAdapter<>(courseNames));
                picker.courseWheel.setLabel("");
                picker.courseWheel.setCurrentItem(picker.courseScanCount);
                // Setting courseIndex equal to the shown item means that confirming without
                // scrolling commits the saved position unchanged.
                picker.courseIndex = picker.courseScanCount;
                picker.courseWheel.setOnItemSelectedListener(new CourseIndexListener(picker));
                ArrayList<String> gradeNames = new ArrayList<>();
                // The loop stops one short of the end, so the last grade entry never appears on
                // the wheel. With 7 entries, only indexes 0 to 5 are shown.
                for (int i = 0; i < gradeList.size() - 1; i++) {
                    gradeNames.add(gradeList.get(i).getName());
                }
                picker.gradeWheel = view.findViewById(2131299820);
                picker.gradeWheel.setAdapter(new ListWheelAdapter<>(gradeNames));
                picker.gradeWheel.setLabel("");
                picker.gradeWheel.setCurrentItem(picker.gradeScanCount);
                picker.gradeIndex = picker.gradeScanCount;
                picker.gradeWheel.setOnItemSelectedListener(new GradeIndexListener(picker));
                ArrayList<String> semesterNames = new ArrayList<>();
                // Wheel position 0 is this first label. The select listener maps position 0 to
                // semester id 1 and any other position to 2.
                semesterNames.add("上学期");
                semesterNames.add("下学期");
                picker.semesterWheel = view.findViewById(2131297442);
                picker.semesterWheel.setAdapter(new ListWheelAdapter<>(semesterNames));
                picker.semesterWheel.setLabel("");
                picker.semesterWheel.setCurrentItem(picker.semesterPosition);
                picker.semesterWheelIndex = picker.semesterPosition;
                picker.semesterWheel.setOnItemSelectedListener(new SemesterIndexListener(picker));
                view.findViewById(2131298068).setVisibility(View.GONE);
                view.findViewById(2131299781).setVisibility(View.GONE);
                view.findViewById(2131301078).setVisibility(View.GONE);
            }
        }
    }
}
