/*
 * Handles a tap in the grade grid. It stores the new grade, fetches that grade's courses from the
 * repository, and clears the chosen course if the grade doesn't offer it. It then refreshes the
 * course grid and reports the grade and course to the callback.
 */
package com.baidu.homework.activity.user.ugc.vip_question;

import com.baidu.homework.base.KeyValuePair;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Iterator;
import java.util.List;

public final class GradeSelectListener implements VipChooseItemView.OnChooseListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final VipChooseItemView courseView;
    public final GradeCourseRepository repository;
    public final VipChooseItemView gradeView;
    public final ChooseState state;

    public GradeSelectListener(ChooseState chooseState, VipChooseItemView gradsView, GradeCourseRepository gradeCourseRepository, VipChooseItemView courseView2) {
        this.state = chooseState;
        this.gradeView = gradsView;
        this.repository = gradeCourseRepository;
        this.courseView = courseView2;
    }

    public final void onChoose(int id) {
        if (!PatchProxy.proxy(new Object[]{Integer.valueOf(id)}, this, changeQuickRedirect, false, 12795, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            this.state.gradeId = id;
            this.gradeView.setSelectId(id);
            List<KeyValuePair<Integer, String>> list = this.repository.getCourses(this.state.gradeId);
            // The list must be non-empty here; an entry with id 0 at the front is removed from the
            // repository's own list, so the removal also holds for later lookups of this grade.
            if (list.get(0).key.intValue() == 0) {
                list.remove(0);
            }
            // Clear the course when the chosen grade does not offer it
            Iterator<KeyValuePair<Integer, String>> it = list.iterator();
            // Example: with course 3 chosen, it is kept if the new grade's list holds id 3;
            // otherwise courseId becomes -1 before the grid is refreshed.
            while (true) {
                if (!it.hasNext()) {
                    this.state.courseId = -1;
                    break;
                } else if (it.next().key.intValue() == this.state.courseId) {
                    break;
                }
            }
            // The grade id is set before updateValues so that the rows redrawn afterwards style
            // themselves by the new grade.
            this.courseView.setGradeId(this.state.gradeId);
            this.courseView.updateValues(list);
            this.courseView.setSelectId(this.state.courseId);
            this.state.callback.onGradeSelected(this.state.gradeId, this.state.courseId);
        }
    }
}
