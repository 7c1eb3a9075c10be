/*
 * Reacts to a tap in the course grid. It stores the course in the shared state only for grade ids
 * 1, 20 and 30, then reports the grade and course to the callback and re-marks the course view.
 */
package com.baidu.homework.activity.user.ugc.vip_question;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class CourseSelectListener implements VipChooseItemView.OnChooseListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final VipChooseItemView courseView;
    public final ChooseState state;

    public CourseSelectListener(ChooseState chooseState, VipChooseItemView courseView2) {
        this.state = chooseState;
        this.courseView = courseView2;
    }

    public final void onChoose(int id) {
        if (!PatchProxy.proxy(new Object[]{Integer.valueOf(id)}, this, changeQuickRedirect, false, 12796, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            ChooseState chooseState = this.state;
            int gradeId = chooseState.gradeId;
            // For any other grade the tapped id is dropped, so the view is reset to the previous
            // course; e.g. with grade 5 and course 3, tapping 7 reports (5, 3) and re-selects 3.
            if (gradeId == 1 || gradeId == 20 || gradeId == 30) {
                chooseState.courseId = id;
            }
            this.state.callback.onGradeSelected(this.state.gradeId, this.state.courseId);
            this.courseView.setSelectId(this.state.courseId);
        }
    }
}
