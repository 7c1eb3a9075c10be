/*
 * Carries the subject, grade and semester option lists for a mistake filter picker, together with
 * the selection listener and host activity, in final fields set once by the constructor. The lists
 * are stored as given, so later changes the caller makes to them show through here.
 */
package app.pathanim;

import android.app.Activity;

import com.homework.record.errors.model.MistakeFilterConfig;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

public final class MistakeFilterState {
    public final Activity activity;
    public final List<MistakeFilterConfig.GradeListItem> grades;
    public final MistakeFilterPicker.SelectionListener listener;

    public final List<MistakeFilterConfig.SemesterListItem> semesters;
    public final List<MistakeFilterConfig.SubjectListItem> subjects;
    public static ChangeQuickRedirect changeQuickRedirect;

    public MistakeFilterState(List<MistakeFilterConfig.SubjectListItem> subjects, List<MistakeFilterConfig.GradeListItem> grades, List<MistakeFilterConfig.SemesterListItem> semesters, MistakeFilterPicker.SelectionListener listener, Activity activity) {
        this.subjects = subjects;
        this.grades = grades;
        this.semesters = semesters;
        this.listener = listener;
        this.activity = activity;
    }
}
