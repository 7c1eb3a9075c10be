/*
 * Shows practice courses as a tab bar over a ViewPager of subject pages and keeps that list
 * current. loadCourses records the login state and grade, shows the loading view and queues a
 * network request whose callback objects receive this fragment. refreshTabs pushes the courses
 * into StudySubjectPagerAdapter, rebuilds the tab items, wires the page listeners and selects a
 * tab. onStart reloads when the login state or grade has changed, onResume rebuilds the tabs when
 * the day of year changes, and refreshWithSubject lets the parent ask for a reload. Most method
 * bodies first call PatchProxy.proxy and, when its result reports isSupported, use that result
 * instead of running their own code.
 */
package com.baidu.homework.activity.discover.newdiscover.prac;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.homework.R;
import com.baidu.homework.activity.discover.newdiscover.PracticeTabFragment;
import com.baidu.homework.activity.discover.newdiscover.PracticeTabFragment.GradeRequestCallback;
import com.baidu.homework.activity.live.base.BaseFragment;
import com.baidu.homework.activity.midario.fragment.BookDetailCallbackHandler;
import com.baidu.homework.activity.papers.paper_list.GradeHelper;
import com.baidu.homework.common.CommonPreference;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.model.v1.Practice_found_tabv2;
import com.baidu.homework.common.ui.list.core.ListStateSwitcher;
import com.baidu.homework.common.ui.widget.SecureViewPager;
import com.baidu.homework.common.utils.PreferenceHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.design.tabbar.TabBarView;

import callbacks.ActionProvider;
import callbacks.ErrorClickListener;
import callbacks.NoNetworkClickListener;
import callbacks.RequestErrorListener;
import callbacks.TabBarListener;
import app.display2.DisplayUtils;
import app.tips.IndexListener;
import pager.ImageTextItemImpl;
import stats.LoginManager;
import app.stat2.StatisticsLogger;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class PracticeFragment extends BaseFragment implements PracticeTabFragment.PracticeRecordPage {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Static, so every instance shares them; refreshWithSubject sets the flag for a non-empty tab
     * id and clears both for an empty one.
     */
    public static boolean hasPendingTab;
    public static String pendingTabId;

    /**
     * Grade used for the last course request; onStart compares it with
     * GradeHelper.getCurrentGrade() to decide on a reload, then overwrites it.
     */
    public int gradeId;
    public View rootView;
    /**
     * Set after the first inflation so onCreateView can return the cached rootView instead of
     * inflating again.
     */
    public boolean rootViewCreated = false;
    public TabBarView tabBar;
    public SecureViewPager viewPager;
    public StudySubjectPagerAdapter pagerAdapter;
    /**
     * Id of the subject on the selected page, kept by refreshTabs and SubjectPageChangeListener;
     * onResume passes it back to refreshTabs to reselect the same tab.
     */
    public int currentSubjectId;
    /**
     * Course list shown as tabs; refreshTabs copies it into the adapter, and page index i always
     * refers to courses.get(i).
     */
    public List<Practice_found_tabv2.CoursesItem> courses;
    public String recordUrl = "";
    /**
     * Login state captured by the last loadCourses call; onStart compares the current state
     * against it.
     */
    public boolean lastLoginState;
    /**
     * Set by loadCourses; the last fallback in onStart sends a request only while this is false.
     */
    public boolean loadPending = false;
    /**
     * Set by onStart when the login state differs from lastLoginState, and cleared there before
     * the reload.
     */
    public boolean needsReload = false;
    public GradeRequestCallback tabCallback;
    public ListStateSwitcher stateView;

    /**
     * Keeps the callback for later adapter refreshes and records the requested tab id in the
     * static pending fields (an empty id clears them). In every case it then starts a new course
     * request.
     */
    @Override
    public void refreshWithSubject(String tabId, GradeRequestCallback callback) {
        if (!PatchProxy.proxy(new Object[]{tabId, callback}, this, changeQuickRedirect, false, 1707, new Class[]{String.class, GradeRequestCallback.class}, Void.TYPE).isSupported) {
            tabCallback = callback;
            if (!TextUtils.isEmpty(tabId)) {
                hasPendingTab = true;
                pendingTabId = tabId;
            } else {
                hasPendingTab = false;
                pendingTabId = "";
            }
            loadCourses();
        }
    }

    @Override
    public String getRecordUrl() {
        return recordUrl;
    }

    /**
     * Marks a load as pending and captures the login state and grade before the request, so
     * onStart can later detect changes against these values. The request goes to addRequest, with
     * this fragment handed to both the success and the error callback objects.
     */
    public void loadCourses() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1708, new Class[0], Void.TYPE).isSupported) {
            loadPending = true;
            lastLoginState = LoginManager.getInstance().isLoggedIn();
            gradeId = GradeHelper.getCurrentGrade();
            showLoadingState();
            Practice_found_tabv2.Input in = Practice_found_tabv2.Input.buildInput("1", gradeId);
            addRequest(NetRequest.request(getActivity(), in,
                    new ActionProvider(this),
                    new RequestErrorListener(this)));
        }
    }

    private void showLoadingState() {
        ListStateSwitcher switcher;
        // Does nothing until initView has created stateView.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1710, new Class[0], Void.TYPE).isSupported && (switcher = stateView) != null) {
            switcher.showView(ListStateSwitcher.StateViewType.LOADING_VIEW);
        }
    }

    /**
     * 复制课程列表，只保留每项的 id 和名称；列表为空时返回 null
     */
    private List<Practice_found_tabv2.CoursesItem> localSortCourses(List<Practice_found_tabv2.CoursesItem> coursesItems) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{coursesItems}, this, changeQuickRedirect, false, 1713, new Class[]{List.class}, List.class);
        if (result.isSupported) {
            return (List) result.result;
        }
        // Items keep their order; fields other than id and name, such as inactive_icon and
        // showType, are not copied from the source items.
        if (coursesItems != null && coursesItems.size() != 0) {
            List<Practice_found_tabv2.CoursesItem> sortList2 = new ArrayList<>();
            for (int i = 0; i < coursesItems.size(); i++) {
                Practice_found_tabv2.CoursesItem item = coursesItems.get(i);
                Practice_found_tabv2.CoursesItem sortItem = new Practice_found_tabv2.CoursesItem();
                sortItem.id = item.id;
                sortItem.name = item.name;
                sortList2.add(sortItem);
            }
            return sortList2;
        }
        return null;
    }

    /**
     * Selects the tab whose course id, as a string, equals tab, and otherwise the first course.
     * For example, with course ids 999, 2, 5 and tab "5", page 2 is shown and currentSubjectId
     * becomes 5; an empty or unmatched tab selects page 0.
     */
    public void refreshTabs(String tab) {
        if (!PatchProxy.proxy(new Object[]{tab}, this, changeQuickRedirect, false, 1714, new Class[]{String.class}, Void.TYPE).isSupported) {
            if (pagerAdapter != null) {
                // Adapter update step, behind the adapter's own patch check. It replaces the
                // adapter's courses with this list, so courses must be non-null here. It clears
                // fragmentRefs so that getItem cannot return a fragment cached for the old list
                // once notifyDataSetChanged rebuilds the pages.
                if (!PatchProxy.proxy(new Object[]{courses, new Integer(gradeId), tabCallback, subjectSelectListener}, pagerAdapter, StudySubjectPagerAdapter.changeQuickRedirect, false, 1725,
                        new Class[]{List.class, Integer.TYPE, GradeRequestCallback.class, IndexListener.class}, Void.TYPE).isSupported) {
                    pagerAdapter.gradeId = gradeId;
                    pagerAdapter.tabCallback = tabCallback;
                    pagerAdapter.subjectSelectListener = subjectSelectListener;
                    pagerAdapter.courses.clear();
                    pagerAdapter.courses.addAll(courses);
                    pagerAdapter.fragmentRefs.clear();
                    pagerAdapter.notifyDataSetChanged();
                }
            }
            // Needs courses, tabBar and viewPager; without them the tab items and listeners stay
            // as they were.
            if ((!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1715, new Class[0], Void.TYPE).isSupported)
                    && courses != null
                    && tabBar != null
                    && viewPager != null) {
                ArrayList tabNames = new ArrayList<>();
                if (courses.size() > 0) {
                    int courSize = courses.size();
                    for (int i = 0; i < courSize; i++) {
                        Practice_found_tabv2.CoursesItem item = courses.get(i);
                        String name = item.name;
                        String Url = courses.get(i).inactive_icon;

                        ImageTextItemImpl impl = new ImageTextItemImpl();
                        // A course with an inactive_icon URL gets a 44×20 dp image tab (metaType
                        // 1); any other course gets a text tab with its name (metaType 0).
                        if (!TextUtils.isEmpty(Url)) {
                            impl.picUrl = Url;
                            impl.metaType = 1;
                            impl.imgWidth = DisplayUtils.dpToPx(44.0F);
                            impl.imgHeight = DisplayUtils.dpToPx(20.0F);
                        } else {
                            impl.metaType = 0;
                            impl.text = name;
                        }
                        tabNames.add(impl);
                    }
                }
                tabBar.refreshNormalBar(tabNames, new TabBarListener(this));
                // Removing the listener before adding it keeps tabBar registered once even when
                // refreshTabs runs repeatedly.
                viewPager.removeOnPageChangeListener(tabBar);
                viewPager.addOnPageChangeListener(tabBar);
                // setOnPageChangeListener fills a single slot separate from the listeners added
                // above, so each new SubjectPageChangeListener replaces the previous one.
                viewPager.setOnPageChangeListener(new SubjectPageChangeListener(this));
                tabBar.setOnTabReselectedListener(new BookDetailCallbackHandler(this));
            }
            // Relies on pagerAdapter having been created by initView.
            if (courses != null && courses.size() != 0 && tabBar != null) {
                if (pagerAdapter.getCount() > 0) {
                    if (!TextUtils.isEmpty(tab)) {
                        for (int i = 0; i < courses.size(); i++) {
                            Practice_found_tabv2.CoursesItem item = courses.get(i);
                            // Compares as strings, so tab must be the plain decimal id, as
                            // onResume builds it from currentSubjectId.
                            if (item != null && tab.equals(item.id + "")) {
                                viewPager.setCurrentItem(i);
                                tabBar.setRefreshIndicator(i);
                                currentSubjectId = (int) item.id;
                                StatisticsLogger.logEvent("LX_N11_2_2", new String[]{"subjectID", currentSubjectId + "", "tabContent", "1", "gradeId", gradeId + "", "subjectIndex", i + ""});
                                // The refresh day is saved here too, since returning skips the save below.
                                PreferenceHelper.setInt(CommonPreference.KEY_PRACTICE_TAB_REFRESH_DATE, Calendar.getInstance().get(6));
                                return;
                            }
                        }
                    }
                    // No requested tab or no match: the first course is selected and logged with
                    // index 0, and setRefreshIndicator is not called on this path.
                    viewPager.setCurrentItem(0);
                    currentSubjectId = (int) courses.get(0).id;
                    StatisticsLogger.logEvent("LX_N11_2_2", new String[]{"subjectID", ((int) courses.get(0).id) + "", "tabContent", "1", "gradeId", gradeId + "", "subjectIndex", "0"});
                }
                // Calendar field 6 is DAY_OF_YEAR; onResume compares this stored value with
                // today's to decide when to rebuild the tabs.
                int day = Calendar.getInstance().get(6);
                PreferenceHelper.setInt(CommonPreference.KEY_PRACTICE_TAB_REFRESH_DATE, day);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 1700, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        // A View can have only one parent, so the cached rootView is detached from its previous
        // container before it is returned again.
        if (rootView != null && !isDetached() && rootViewCreated) {
            if (rootView.getParent() != null) {
                ((ViewGroup) rootView.getParent()).removeView(rootView);
            }
            return rootView;
        }
        rootView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_study, container, false);
        initView(inflater, container, savedInstanceState);

        rootViewCreated = true;
        return rootView;
    }

    private void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (!PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 1701, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, Void.TYPE).isSupported) {
            tabBar = rootView.findViewById(R.id.study_fragment_qbank_tab);
            viewPager = rootView.findViewById(R.id.study_fragment_pager);
            viewPager.setOffscreenPageLimit(0);

            // Uses the child fragment manager, so the subject page fragments belong to this
            // fragment.
            pagerAdapter = new StudySubjectPagerAdapter(getChildFragmentManager());
            viewPager.setAdapter(pagerAdapter);

            // Courses loaded before this view existed are applied to the new tab bar and pager
            // right away.
            if (courses != null) {
                refreshTabs("");
            }
            if (stateView == null) {
                // Precondition: this fragment is nested in a parent fragment whose view already
                // exists and contains study_fragment_state_view. The switcher is created once and
                // kept when the view is recreated.
                stateView = new ListStateSwitcher(getActivity(), getParentFragment().getView().findViewById(R.id.study_fragment_state_view));
            }
            stateView.setViewOnClickListener(ListStateSwitcher.StateViewType.ERROR_VIEW, new ErrorClickListener(this));
            stateView.setViewOnClickListener(ListStateSwitcher.StateViewType.NO_NETWORK_VIEW, new NoNetworkClickListener(this));
        }
    }

    @Override
    public void onResume() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1702, new Class[0], Void.TYPE).isSupported) {
            super.onResume();
            // Only the day number is compared, so the same day of year in a later year counts as
            // unchanged and triggers no rebuild.
            int day = Calendar.getInstance().get(6);
            if (day != PreferenceHelper.getInt(CommonPreference.KEY_PRACTICE_TAB_REFRESH_DATE)) {
                if (courses != null) {
                    // 日期变化后，用课程列表的副本重新刷新 Tab
                    List<Practice_found_tabv2.CoursesItem> sortList = localSortCourses(courses);
                    if (sortList != null && sortList.size() != 0) {
                        courses = sortList;
                        // Passing currentSubjectId keeps the user's subject selected after the
                        // rebuild.
                        refreshTabs("" + currentSubjectId);
                    }
                }
            }
        }
    }

    @Override
    public void onStart() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1703, new Class[0], Void.TYPE).isSupported) {
            super.onStart();
            // These guarded steps decide whether a request has been started (isLoadedCourses):
            // first on a login change, then on a grade change, and last as a fallback when nothing
            // is pending.
            if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1704, new Class[0], Void.TYPE).isSupported) {
                int currentGrade = GradeHelper.getCurrentGrade();
                boolean isLoadedCourses = false;
                PatchProxyResult loginResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1705, new Class[0], Boolean.TYPE);
                if (loginResult.isSupported) {
                    isLoadedCourses = (Boolean) loginResult.result;
                } else {
                    // A login change in either direction since the last loadCourses call triggers
                    // a reload; for example, lastLoginState false and now logged in sets
                    // needsReload.
                    boolean isLoginState = LoginManager.getInstance().isLoggedIn();
                    if (isLoginState) {
                        if (!lastLoginState) {
                            needsReload = true;
                        }
                    } else {
                        if (lastLoginState) {
                            needsReload = true;
                        }
                    }
                    if (needsReload) {
                        needsReload = false;
                        loadPending = false;
                        loadCourses();
                        isLoadedCourses = true;
                    }
                }
                if (!isLoadedCourses) {
                    // Reached only when no login-driven load ran: a grade that differs from the
                    // last loaded one reloads, for example gradeId 3 with current grade 4.
                    PatchProxyResult gradeResult = PatchProxy.proxy(new Object[]{new Integer(currentGrade)}, this, changeQuickRedirect, false, 1706, new Class[]{Integer.TYPE}, Boolean.TYPE);
                    if (gradeResult.isSupported) {
                        isLoadedCourses = (Boolean) gradeResult.result;
                    } else if (gradeId != currentGrade) {
                        loadPending = false;
                        loadCourses();
                        isLoadedCourses = true;
                    }
                }
                // gradeId is moved to the current grade even when no request was sent.
                gradeId = currentGrade;
                if (!isLoadedCourses) {
                    // Final fallback: with neither change, a request is sent only while no earlier
                    // loadCourses call has set loadPending.
                    if (!loadPending) {
                        loadCourses();
                    }
                }
            }
        }
    }

    /**
     * Handed to the adapter, which gives it to the StudyRecommend2Fragment page so that page can
     * switch the pager to a subject by id.
     */
    public final IndexListener subjectSelectListener = new IndexListener() {

        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onIndexChanged(int subjectId) {
            if (!PatchProxy.proxy(new Object[]{new Integer(subjectId)}, this, changeQuickRedirect, false, 1722, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                if (courses != null) {
                    for (int i = 0; i < courses.size(); i++) {
                        // Moves to the first course with that id, and only when its index exists
                        // in the adapter; an unknown id leaves the page unchanged.
                        if (courses.get(i).id == subjectId && viewPager.getAdapter() != null && i < viewPager.getAdapter().getCount()) {
                            viewPager.setCurrentItem(i);
                            break;
                        }
                    }
                }
            }
        }
    };
}
