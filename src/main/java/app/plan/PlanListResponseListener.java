/*
 * Handles a successful plan-list response. It switches the fragment's state view to the main
 * layout and logs an LX_N3_0_1 event tagged with grade, user status, page type and the first
 * practice's userMark. It then passes the response to the fragment for display. The
 * refreshFirstPage flag given at construction travels with the request and is handed back to
 * showPracticeList unchanged.
 */
package app.plan;

import app.grade.GradeIdHelper;

import com.baidu.homework.activity.discover.plan.result_list.ObriZoResultBaseFragment;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.model.v1.Studyplan_practicelist;
import com.baidu.homework.common.ui.list.core.ListStateSwitcher;
import app.display2.ListStateView;
import app.stat2.StatisticsLogger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public final class PlanListResponseListener extends NetRequest.ResponseListener<Studyplan_practicelist> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final ObriZoResultBaseFragment fragment;
    /**
     * Captured when the request is made, so the response is shown with the same refresh choice
     * that started it.
     */
    public final boolean refreshFirstPage;

    public PlanListResponseListener(ObriZoResultBaseFragment fragment, boolean refreshFirstPage) {
        this.fragment = fragment;
        this.refreshFirstPage = refreshFirstPage;
    }

    @Override
    public final void onResponse(Studyplan_practicelist response) {
        // Two patch checks run in turn; if either reports a supported patch, nothing below runs.
        if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 2235, new Class[]{Object.class}, Void.TYPE).isSupported)
            return;
        if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 2234, new Class[]{Studyplan_practicelist.class}, Void.TYPE).isSupported)
            return;
        ListStateView stateView = fragment.stateView;
        if (stateView != null)
            stateView.showView(ListStateSwitcher.StateViewType.MAIN_VIEW);
        List<Studyplan_practicelist.CourseListItem> courseList;
        String userMark;
        // Each level is checked before indexing, so a null response, an empty courseList or a
        // first course with no practices all fall back to an empty userMark. For example, a
        // courseList of size 0 stops at the size test and userMark becomes "".
        if (response != null && (courseList = response.courseList) != null
                && courseList.size() > 0 && response.courseList.get(0) != null
                && response.courseList.get(0).practiceList != null
                && response.courseList.get(0).practiceList.size() > 0
                && response.courseList.get(0).practiceList.get(0) != null) {
            userMark = response.courseList.get(0).practiceList.get(0).userMark;
        } else {
            userMark = "";
        }
        StatisticsLogger.logEvent(
                "LX_N3_0_1", new String[] {
                    "gradeId", GradeIdHelper.appendGradeId("", new StringBuilder()),
                    "userStatus", android.support.v4.media.RouterAndAppendHelper.c(fragment.type, new StringBuilder(), ""),
                    "pageType", "2",
                    "userType", userMark
                });
        // Called even when response is null; the guards above only protect the log.
        fragment.showPracticeList(response, refreshFirstPage);
    }
}
