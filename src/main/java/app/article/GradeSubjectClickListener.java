/*
 * Reads the shared ChooseState at click time, so the grade and course applied are whatever the
 * chooser holds when the button is pressed, not when the listener was made.
 */
package app.article;

import android.view.View;

import com.baidu.homework.activity.user.ugc.VipQuestionArticleEditFragment;
import com.baidu.homework.activity.user.ugc.vip_question.ChooseState;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.dradenor.parent.R;

import ui.ToastUtil;

/**
 * Closes the chooser and applies the grade and subject picked in it to the edit fragment, reloads
 * point info, or asks the user to pick both.
 */
public final class GradeSubjectClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    public final ChooseState selection;

    public final VipQuestionArticleEditFragment fragment;

    public GradeSubjectClickListener(VipQuestionArticleEditFragment fragment, ChooseState selection) {
        this.fragment = fragment;
        this.selection = selection;
    }

    @Override
    public final void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 12740, new Class[]{View.class},
                Void.TYPE).isSupported) {
            return;
        }

        ChooseState selection = this.selection;
        VipQuestionArticleEditFragment fragment = this.fragment;

        // A pick is accepted only when the grade is neither -1 nor 0 and the course is not -1;
        // course 0 passes. Grade 20 with course -1 gets the toast and the chooser stays open,
        // since only this branch dismisses it.
        if (selection.gradeId != -1 && selection.gradeId != 0 && selection.courseId != -1) {
            fragment.loadingHelper.dismissDialog();

            fragment.selectedGrade = selection.gradeId;
            fragment.selectedSubject = selection.courseId;
            fragment.chooseLabel.setText(fragment.itemPicker.getGradeName(fragment.selectedGrade) + " " + fragment.itemPicker.getCourseName(fragment.selectedSubject));
            // Runs after both ids and the label are updated, so any read of them inside sees the
            // new pick.
            fragment.loadPointInfo();
        } else {
            ToastUtil.showToast(fragment.getActivity(), R.string.please_select_grade_and_subject);
        }
    }
}
