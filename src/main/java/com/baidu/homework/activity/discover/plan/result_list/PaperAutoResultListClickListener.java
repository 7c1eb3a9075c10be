/*
 * Click handler for the edit button of the paper-auto list. Inside the login check's callback it
 * sends a user with current grade 0 to the grade chooser; otherwise it logs an event and opens the
 * edit activity. The first loaded item's userMark goes into both the log and the intent. It reads
 * the fragment's practiceItems directly at click time.
 */
package com.baidu.homework.activity.discover.plan.result_list;

import android.view.View;

import app.grade.GradeIdHelper;
import app.stat2.StatisticsLogger;

import com.baidu.homework.activity.base.BaseActivity;
import com.baidu.homework.activity.discover.plan.edit.ObriZoEditActivity;
import com.baidu.homework.activity.papers.paper_list.GradeHelper;
import com.baidu.homework.activity.user.UserGradeChooseActivity;
import com.baidu.homework.base.LoginCallback;
import com.baidu.homework.common.net.model.v1.Studyplan_practicelist;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PaperAutoResultListClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    
    /**
     * Source of the activity used for navigation and of the item list read for userMark.
     */
    public final PaperAutoResultListFragment fragment;

    public PaperAutoResultListClickListener(PaperAutoResultListFragment paperAutoResultListFragment) {
        this.fragment = paperAutoResultListFragment;
    }

    @Override
    public final void onClick(View view) {
            if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 2229, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        BaseActivity.checkLogin(this.fragment.getActivity(), new LoginCallback() {
            
            public static ChangeQuickRedirect changeQuickRedirect;


            @Override
            public void call() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2230, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // A current grade of 0 leads to the grade picker instead of the editor, and
                // nothing is logged.
                if (GradeHelper.getCurrentGrade() == 0) {
                    fragment.startActivity(UserGradeChooseActivity.createIntent(fragment.getActivity()));
                    return;
                }
                // The first item's userMark, or "" while the list is empty (for example, before
                // the first page arrives). The same value is used for the statistics event and the
                // edit intent.
                String str = fragment.practiceItems.isEmpty() ? "" : ((Studyplan_practicelist.CourseListItem.PracticeListItem) fragment.practiceItems.get(0)).userMark;
                StatisticsLogger.logEvent("LX_N3_2_2", "gradeId", GradeIdHelper.appendGradeId("", new StringBuilder()), "userStatus", "2", "pageType", "2", "userType", str);
                fragment.getActivity().startActivity(ObriZoEditActivity.createIntent(fragment.getActivity(), true, "2", false, str));
            }
        });
    }
}
