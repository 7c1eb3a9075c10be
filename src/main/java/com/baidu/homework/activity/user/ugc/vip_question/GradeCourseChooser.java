/*
 * Builds a grade picker and a subject picker inside a container and keeps the chosen grade and
 * course ids in step with them. The constructor works out the starting ids from the caller's
 * values and the calledPaper mode, then adds both views and wires their choose callbacks. Picking
 * a grade reloads the subject list for that grade and clears the course when the new list lacks
 * it. Each change is reported through the listener, and the getters return the current ids.
 */
package com.baidu.homework.activity.user.ugc.vip_question;

import android.content.Context;
import android.view.ViewGroup;

import com.baidu.homework.base.Pair2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public class GradeCourseChooser {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Both ids start at -1, which init treats as "not given", so a caller's -1 keeps this default.
     */
    int courseId = -1;
    int gradeId = -1;
    GradeCourseChooser.OnSelectionChangeListener listener;

    public interface OnSelectionChangeListener {
        void onSelectionChanged(int gradeId, int courseId);
    }

    public GradeCourseChooser(ViewGroup rootContainer, int talkGradeId, int talkCourseId, Context context, int visibleLocation, int calledPaper, GradeCourseChooser.OnSelectionChangeListener listener) {
        this.listener = listener;
        init(rootContainer, context, talkGradeId, talkCourseId, new GradeCourseData(context), visibleLocation, calledPaper);
    }

    private void init(ViewGroup rootContainer, Context context, int talkGradeId, int talkCourseId, final GradeCourseData dataSource, int visibleLocation, int calledPaper) {
        // When the redirect reports the call as handled, init returns before any view is built or
        // added.
        if (PatchProxy.proxy(new Object[]{rootContainer, context, Integer.valueOf(talkGradeId), Integer.valueOf(talkCourseId), dataSource, Integer.valueOf(visibleLocation), Integer.valueOf(calledPaper)}, this, changeQuickRedirect, false, 10443, new Class[]{ViewGroup.class, Context.class, Integer.TYPE, Integer.TYPE, GradeCourseData.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        this.gradeId = talkGradeId == -1 ? this.gradeId : talkGradeId;
        this.courseId = talkCourseId == -1 ? this.courseId : talkCourseId;
        // An unknown or unset grade falls back to grade 1 with no course
        if (this.gradeId == 255 || this.gradeId == -1) {
            this.gradeId = 1;
            this.courseId = -1;
        }
        // These calledPaper overrides run after the grade-1 rule, so they win. With mode 99 and
        // talkGradeId -1 the grade ends as 0, not 1. With talkGradeId 255 it ends as 255 and the
        // course stays -1.
        if (calledPaper == 100) {
            // Mode 100 forces grade 0 but keeps whatever course id was resolved above.
            this.gradeId = 0;
        }
        if (calledPaper == 99) {
            this.gradeId = (talkGradeId <= 0 || talkGradeId == -1) ? 0 : talkGradeId;
        }
        VipChooseItemFactory factory = new VipChooseItemFactory();
        factory.setDataSource(dataSource);
        final VipChooseItemView gradeView = factory.createView(context, false, "年级", 102);
        // The subject view is built for the resolved grade, so its first list matches the starting
        // selection.
        final VipChooseItemView subjectView = factory.createViewForGrade(context, this.gradeId, false, "学科", 103);
        rootContainer.addView(gradeView);
        rootContainer.addView(subjectView);
        gradeView.setOnChooseListener(new VipChooseItemView.OnChooseListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onChoose(int id) {
                boolean courseFound = true;
                if (PatchProxy.proxy(new Object[]{Integer.valueOf(id)}, this, changeQuickRedirect, false, 10444, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                GradeCourseChooser.this.gradeId = id;
                gradeView.setSelectId(GradeCourseChooser.this.gradeId);
                // The new grade's courses come from the shared data source, and a leading entry
                // with id 0 is removed before the search and before display.
                List<Pair2<Integer, String>> courses = dataSource.getCourses(GradeCourseChooser.this.gradeId);
                if (courses.get(0).getFirst().intValue() == 0) {
                    courses.remove(0);
                }
                // Keep the current course only if the new grade offers it
                int i = 0;
                // This is a linear search for the current course. For example, course 5 against a
                // new list of ids 2 and 3 ends with courseFound false and the course reset to -1,
                // while course 3 would be kept.
                while (true) {
                    if (i >= courses.size()) {
                        courseFound = false;
                        break;
                    } else if (courses.get(i).getFirst().intValue() == GradeCourseChooser.this.courseId) {
                        break;
                    } else {
                        i++;
                    }
                }
                if (!courseFound) {
                    GradeCourseChooser.this.courseId = -1;
                }
                // The subject view gets the new grade and list first and then the kept or cleared
                // course, so the selection is applied against the refreshed list.
                subjectView.setGradeId(GradeCourseChooser.this.gradeId);
                subjectView.updateValues(courses);
                subjectView.setSelectId(GradeCourseChooser.this.courseId);
                if (GradeCourseChooser.this.listener != null) {
                    GradeCourseChooser.this.listener.onSelectionChanged(GradeCourseChooser.this.gradeId, GradeCourseChooser.this.courseId);
                }
            }
        });
        subjectView.setOnChooseListener(new VipChooseItemView.OnChooseListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onChoose(int id) {
                if (PatchProxy.proxy(new Object[]{Integer.valueOf(id)}, this, changeQuickRedirect, false, 10445, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                // A subject pick changes the course only while the grade is 1, 20 or 30. For any
                // other grade the listener is still called, but with the previous course id.
                if (GradeCourseChooser.this.gradeId == 1 || GradeCourseChooser.this.gradeId == 20 || GradeCourseChooser.this.gradeId == 30) {
                    GradeCourseChooser.this.courseId = id;
                }
                if (GradeCourseChooser.this.listener != null) {
                    GradeCourseChooser.this.listener.onSelectionChanged(GradeCourseChooser.this.gradeId, GradeCourseChooser.this.courseId);
                    // Re-selecting the stored course puts the view back on it when the pick was
                    // not taken for this grade. This only happens when a listener is set.
                    subjectView.setSelectId(GradeCourseChooser.this.courseId);
                }
            }
        });
        // Seeds both views with the resolved ids once both callbacks are in place.
        gradeView.setSelectId(this.gradeId);
        subjectView.setSelectId(this.courseId);
    }

    /**
     * Returns the current ids, which each pick updates; a course of -1 means none is chosen.
     */
    public int getGradeId() {
        return this.gradeId;
    }

    public int getCourseId() {
        return this.courseId;
    }
}
