/*
 * Type-2 result list: shows the practice items of every course in a one-column grid with scrolling
 * turned off, and opens the editor from the edit button. showPracticeList flattens each course's
 * practiceList into practiceItems, clearing the list first unless it is appending, then gives that
 * same list to the adapter. practiceItems is also read by the click listener and by onBackPressed
 * to get the userMark sent with statistics events.
 */
package com.baidu.homework.activity.discover.plan.result_list;

import com.baidu.homework.R;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;

import app.grade.GradeIdHelper;

import com.baidu.homework.activity.discover.plan.adapter.PlanAutoResultAdapter;
import com.baidu.homework.activity.discover.widget.FullyGridLayoutManager;
import com.baidu.homework.activity.papers.widget.CanTouchEnableScrollRecyclerView;
import com.baidu.homework.common.net.NetException;
import com.baidu.homework.common.net.model.v1.Studyplan_practicelist;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

import app.stat2.StatisticsLogger;

public class PaperAutoResultListFragment extends ObriZoResultBaseFragment {
    public static ChangeQuickRedirect changeQuickRedirect;
    
    public CanTouchEnableScrollRecyclerView recyclerView;

    
    public PlanAutoResultAdapter adapter;
    
    /**
     * Owned by this fragment; the adapter is given this same list object, so it is changed only
     * here and then announced with notifyDataSetChanged.
     */
    public final ArrayList<Studyplan_practicelist.CourseListItem.PracticeListItem> practiceItems = new ArrayList<>();


    @Override
    public final int getLayoutId() {
        return R.layout.course_paperauto_result_list_page;
    }

    @Override
    public final void initViews() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2226, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // rootView is already inflated by the base class, which calls initViews right after
        // inflating.
        this.recyclerView = this.rootView.findViewById(R.id.recyclerView);
        // Scrolling of this list is turned off through setEnableScroll(false).
        this.recyclerView.setEnableScroll(false);
        this.adapter = new PlanAutoResultAdapter();
        // The adapter receives the host activity before it is attached to the list.
        this.adapter.activity = getActivity();
        this.recyclerView.setItemAnimator(new DefaultItemAnimator());
        this.recyclerView.setLayoutManager(new FullyGridLayoutManager(getActivity(), 1));
        this.recyclerView.setAdapter(this.adapter);
        ((TextView) this.rootView.findViewById(R.id.tv_edit)).setOnClickListener(new PaperAutoResultListClickListener(this));
    }

    @Override
    public final void showPracticeList(Studyplan_practicelist studyplan_practicelist, boolean z) {
            // A null response or one with no courses returns before clearing, so a reload that
            // brings nothing back leaves the old items on screen.
            if (PatchProxy.proxy(new Object[]{studyplan_practicelist, new Byte(z ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 2227, new Class[]{Studyplan_practicelist.class, Boolean.TYPE}, Void.TYPE).isSupported || studyplan_practicelist == null || studyplan_practicelist.courseList.size() == 0) {
            return;
        }
        // Reload replaces and append extends: page 1 with courses of 2 and 3 items gives 5
        // entries, and appending a page with one course of 1 item gives 6.
        if (!z) {
            this.practiceItems.clear();
        }
        for (int i = 0; i < studyplan_practicelist.courseList.size(); i++) {
            Studyplan_practicelist.CourseListItem courseListItem = studyplan_practicelist.courseList.get(i);
            // Null courses and courses with a null or empty practiceList add nothing.
            if (!(courseListItem == null || courseListItem.practiceList == null || courseListItem.practiceList.size() <= 0)) {
                this.practiceItems.addAll(courseListItem.practiceList);
            }
        }
        PlanAutoResultAdapter planAutoResultAdapter = this.adapter;
        // The adapter update sits behind the adapter's own patch index (2116). When it runs, the
        // adapter gets the same list reference and then redraws every row.
        if (!PatchProxy.proxy(new Object[]{this.practiceItems}, planAutoResultAdapter, PlanAutoResultAdapter.changeQuickRedirect, false, 2116, new Class[]{List.class}, Void.TYPE).isSupported) {
            planAutoResultAdapter.items = this.practiceItems;
            planAutoResultAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void onNetError(NetException netException) {
    }

    @Override
    public int getType() {
        // Must match planResultType 2 in ObriZoResultPageActivity. loadData also sends it as
        // the request type.
        return 2;
    }

    @Override
    public final void onBackPressed() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2228, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Logs the back event with the first item's userMark, or "" when nothing is loaded, the
        // same rule the edit click uses.
        StatisticsLogger.logEvent("LX_N5_2_2", "gradeId", GradeIdHelper.appendGradeId("", new StringBuilder()), "userStatus", "2", "userType", this.practiceItems.isEmpty() ? "" : this.practiceItems.get(0).userMark);
    }
}
