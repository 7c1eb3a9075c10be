/*
 * Shows the user's own plan as one list of course header rows, each followed by its practice rows,
 * that loads further pages when pulled up. initViews builds the list with a single-column layout
 * and PlanOwnResultAdapter. showPracticeList flattens each received page into PracticeItem rows
 * and adds them to dataList, which holds every page loaded so far, then copies the whole list into
 * the adapter. Both network errors and page results report to the pull view whether the list is
 * empty. When needRefresh is set, the next onResume reloads the list once.
 */
package com.baidu.homework.activity.discover.plan.result_list;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;

import app.grade.GradeIdHelper;
import app.plan.PlanListPullListener;
import app.plan.PracticeItem;
import app.plan.StartEditOnClickListener;
import app.stat2.StatisticsLogger;
import app.display2.DisplayUtils;

import app.obrizo.result.PlanResultHelper;

import com.baidu.homework.activity.discover.plan.adapter.PlanOwnResultAdapter;
import com.baidu.homework.activity.discover.widget.FullyGridLayoutManager;
import com.baidu.homework.activity.papers.paper_list.GradeHelper;
import com.baidu.homework.common.net.model.v1.Studyplan_practicelist;
import com.baidu.homework.common.net.NetException;
import com.baidu.homework.common.ui.list.CustomRecyclerView;
import com.baidu.homework.common.ui.list.RecyclerPullView;
import com.baidu.homework.common.utils.NumberParseUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

public class MyPlanResultFragment extends ObriZoResultBaseFragment {
    public static ChangeQuickRedirect changeQuickRedirect;
    public PlanOwnResultAdapter planAdapter;
    public RecyclerPullView refreshView;
    public CustomRecyclerView recyclerView;
    public TextView subTitleView;
    public TextView titleView;
    /**
     * Holds every row loaded so far across pages. The adapter receives a copy on each update, so
     * this is the list to change.
     */
    public final ArrayList dataList = new ArrayList();
    public boolean needRefresh = false;

    @Override // com.baidu.homework.activity.discover.plan.result_list.ObriZoResultBaseFragment
    public int getType() {
        // Returns 3, the same value sent as userStatus in onBackPressed.
        return 3;
    }

    @Override // com.baidu.homework.activity.discover.plan.result_list.ObriZoResultBaseFragment
    public final int getLayoutId() {
        return 2131494131;
    }

    @Override // com.baidu.homework.activity.discover.plan.result_list.ObriZoResultBaseFragment
    public final void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2219, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.titleView = rootView.findViewById(2131300362);
        this.subTitleView = rootView.findViewById(2131300364);
        ((TextView) rootView.findViewById(2131300364)).setOnClickListener(new StartEditOnClickListener(this));
        RecyclerPullView recyclerPullView = rootView.findViewById(2131300259);
        this.refreshView = recyclerPullView;
        recyclerPullView.setFootViewNoMoreHint("木有更多了唉~");
        // Only pulling up is used; pull-down refreshing is turned off.
        this.refreshView.setCanPullDown(false);
        this.refreshView.prepareLoad(NumberParseUtils.parseInt("3"));
        CustomRecyclerView recyclerView = this.refreshView.getRecyclerView();
        this.recyclerView = recyclerView;
        // 2 is View.OVER_SCROLL_NEVER, so the list shows no overscroll effect.
        recyclerView.setOverScrollMode(2);
        FragmentActivity activity = getActivity();
        // The adapter gets an empty list before it is attached, so the clear and addAll in
        // showPracticeList act on a list that exists.
        PlanOwnResultAdapter planOwnResultAdapter = new PlanOwnResultAdapter();
        planOwnResultAdapter.items = new ArrayList();
        planOwnResultAdapter.activity = activity;
        this.planAdapter = planOwnResultAdapter;
        this.recyclerView.setItemAnimator(new DefaultItemAnimator());
        // A grid with one span lays the rows out as a single column.
        this.recyclerView.setLayoutManager(new FullyGridLayoutManager(getActivity(), 1));
        this.recyclerView.setAdapter(this.planAdapter);
        // An empty footer at least 3 dp tall leaves space after the last row.
        View view = new View(getActivity());
        view.setMinimumHeight(DisplayUtils.dpToPx(3.0f));
        this.recyclerView.addFooterView(view);
        // Pull events go to PlanListPullListener with this fragment.
        this.refreshView.setOnUpdateListener(new PlanListPullListener(this));
    }

    @Override // com.baidu.homework.activity.discover.plan.result_list.ObriZoResultBaseFragment
    public final void onNetError(NetException netException) {
        if (PatchProxy.proxy(new Object[]{netException}, this, changeQuickRedirect, false, 2221, new Class[]{NetException.class}, Void.TYPE).isSupported) {
            return;
        }
        // Keeps the rows already loaded. The second argument is true here but false on the success
        // path, and the third, which carries hasMore on success, is false.
        this.refreshView.refresh(this.dataList.isEmpty(), true, false);
    }

    @Override // com.baidu.homework.activity.discover.plan.result_list.ObriZoResultBaseFragment
    public final void showPracticeList(Studyplan_practicelist studyplan_practicelist, boolean z) {
        if (PatchProxy.proxy(new Object[]{studyplan_practicelist, new Byte(z ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 2220, new Class[]{Studyplan_practicelist.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Empty titles keep the text already shown instead of blanking it.
        if (!TextUtils.isEmpty(studyplan_practicelist.cTitle)) {
            this.titleView.setText(studyplan_practicelist.cTitle);
        }
        if (!TextUtils.isEmpty(studyplan_practicelist.cSubTitle)) {
            this.subTitleView.setText(studyplan_practicelist.cSubTitle);
        }
        // z true appends this page to the rows already shown; false clears them first and starts
        // over.
        if (!z) {
            this.dataList.clear();
        }
        List<Studyplan_practicelist.CourseListItem> courseList = studyplan_practicelist.courseList;
        // The block that ends by assigning practiceItems is PlanResultHelper's conversion, run
        // inline behind its own patch hook.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{courseList}, null, PlanResultHelper.changeQuickRedirect, true, 2110, new Class[]{List.class}, List.class);
        List practiceItems;
        if (proxy.isSupported) {
            practiceItems = (List) proxy.result;
        } else {
            // flatten the courses into a course row followed by its practice rows
            ArrayList arrayList = new ArrayList();
            // A null or empty course list adds no rows, so an empty first page still clears the
            // list on screen.
            if (courseList != null && courseList.size() != 0) {
                for (int i = 0; i < courseList.size(); i++) {
                    Studyplan_practicelist.CourseListItem courseListItem = courseList.get(i);
                    PracticeItem courseItem = new PracticeItem();
                    // Type 0 marks a course header and type 1 a practice row. Example: courses
                    // with two and zero practices give header, practice, practice, header.
                    courseItem.type = 0;
                    courseItem.timestamp = courseListItem.courseId;
                    courseItem.title = courseListItem.courseText;
                    courseItem.subtitle = courseListItem.showNode;
                    courseItem.coverUrl = courseListItem.titleMore;
                    List<Studyplan_practicelist.CourseListItem.PracticeListItem> practiceList = courseListItem.practiceList;
                    if (practiceList != null && practiceList.size() > 0 && practiceList.get(0) != null) {
                        // A header takes comeFrom and userMark from its course's first practice.
                        courseItem.subject = courseListItem.practiceList.get(0).comeFrom;
                        courseItem.userMark = courseListItem.practiceList.get(0).userMark;
                    }
                    arrayList.add(courseItem);
                    List<Studyplan_practicelist.CourseListItem.PracticeListItem> practiceList2 = courseListItem.practiceList;
                    if (practiceList2 != null && practiceList2.size() != 0) {
                        for (int i2 = 0; i2 < courseListItem.practiceList.size(); i2++) {
                            Studyplan_practicelist.CourseListItem.PracticeListItem practiceListItem = courseListItem.practiceList.get(i2);
                            // Null practices are skipped, so a course can have fewer rows than
                            // list entries.
                            if (practiceListItem != null) {
                                PracticeItem practiceItem = new PracticeItem();
                                // Each practice field is copied into a fixed PracticeItem field
                                // with a different name, for instance paperId into authorAvatar.
                                // Any code that reads these rows must use the same mapping.
                                practiceItem.type = 1;
                                practiceItem.description = practiceListItem.title;
                                practiceItem.tags = practiceListItem.tags;
                                practiceItem.duration = practiceListItem.type;
                                practiceItem.author = practiceListItem.pointId;
                                practiceItem.authorAvatar = practiceListItem.paperId;
                                practiceItem.level = practiceListItem.bookId;
                                practiceItem.updatedTime = practiceListItem.tidCount;
                                practiceItem.createdTime = practiceListItem.course;
                                practiceItem.remark = practiceListItem.flagId;
                                practiceItem.status = practiceListItem.jumpUrl;
                                practiceItem.viewCount = practiceListItem.source;
                                practiceItem.summary = practiceListItem.extra;
                                practiceItem.startTime = practiceListItem.useTypePaper;
                                practiceItem.subject = practiceListItem.comeFrom;
                                practiceItem.endTime = practiceListItem.paperType;
                                practiceItem.userMark = practiceListItem.userMark;
                                arrayList.add(practiceItem);
                            }
                        }
                    }
                }
            }
            practiceItems = arrayList;
        }
        this.dataList.addAll(practiceItems);
        // hasMore is passed as true only when it equals 1.
        this.refreshView.refresh(this.dataList.isEmpty(), false, studyplan_practicelist.hasMore == 1);
        // The rest is the adapter's data setter run inline; if its patch hook handles the call,
        // this method returns before the copy below.
        PlanOwnResultAdapter planOwnResultAdapter = this.planAdapter;
        if (PatchProxy.proxy(new Object[]{this.dataList}, planOwnResultAdapter, PlanOwnResultAdapter.changeQuickRedirect, false, 2126, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        planOwnResultAdapter.items.clear();
        planOwnResultAdapter.items.addAll(this.dataList);
        // gradeId is static, so the current grade is shared by every PlanOwnResultAdapter
        // instance.
        PlanOwnResultAdapter.gradeId = GradeHelper.getCurrentGrade();
        planOwnResultAdapter.notifyDataSetChanged();
    }

    @Override // com.baidu.homework.activity.discover.plan.result_list.ObriZoResultBaseFragment
    public final void onBackPressed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2222, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ArrayList arrayList = this.dataList;
        // The first row is a course header, whose userMark came from its course's first practice;
        // an empty list sends "".
        StatisticsLogger.logEvent("LX_N5_2_2", "gradeId", GradeIdHelper.appendGradeId("", new StringBuilder()), "userStatus", "3", "userType", !arrayList.isEmpty() ? ((PracticeItem) arrayList.get(0)).userMark : "");
    }

    @Override // com.baidu.homework.activity.discover.plan.result_list.ObriZoResultBaseFragment
    public final void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2223, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onResume();
        // needRefresh is cleared after loadData(false), so each time it is set it causes a single
        // reload.
        if (this.needRefresh) {
            loadData(false);
            this.needRefresh = false;
        }
    }
}
