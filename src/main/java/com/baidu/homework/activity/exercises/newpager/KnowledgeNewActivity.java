/*
 * Shows practice courses for the user's current grade as a tab bar over a pager of course
 * fragments. onCreate reads the grade and intent extras, builds the loading and error switcher,
 * the title buttons and the pager, then calls loadCourses; onStart reloads only when the stored
 * grade has changed. A successful response refills the adapter and tabs, jumps to the page of the
 * requested subject and shows the main view. When the response carries a url it also shows the
 * help button and a one-time tip popup. Selecting a page logs a show event for fragments that
 * already have a book.
 */
package com.baidu.homework.activity.exercises.newpager;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.grade.GradeIdHelper;
import app.knowledge.response.CollectClickListener;
import app.knowledge.response.DismissDialogTask;
import app.knowledge.response.KnowledgeItemViews;
import app.knowledge.response.KnowledgeWebClickListener;
import app.knowledge.response.ReloadClickListener;
import app.knowledge.response.RetryClickListener;
import app.knowledge.response.TabReselectListener;
import app.stat2.StatisticsLogger;

import com.baidu.homework.R;
import com.baidu.homework.activity.base.CompatTitleActivity;
import com.baidu.homework.activity.exercises.newpager.adapter.KnowledgeFragmentPagerAdapter;
import com.baidu.homework.activity.exercises.newpager.fragment.KnowledgeNewFragment;
import com.baidu.homework.activity.papers.paper_list.GradeHelper;
import com.baidu.homework.activity.user.widget.PopupWindowHelper;
import com.baidu.homework.common.CommonPreference;
import com.baidu.homework.common.net.NetException;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.model.v1.TextbookCoursev1;
import com.baidu.homework.common.ui.list.core.ListStateSwitcher;
import com.baidu.homework.common.ui.widget.SecureViewPager;
import com.baidu.homework.common.utils.NetworkUtils;
import com.baidu.homework.common.utils.PreferenceUtils2;
import com.google.android.exoplayer2.w0_2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.design.tabbar.TabBarView;
import com.syronix.design.title.template.MultipleIconButtonView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import pager.ImageTextItemImpl;
import ui.DialogUtil;

public class KnowledgeNewActivity extends CompatTitleActivity {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final DialogUtil helper = new DialogUtil();
    public TabBarView tabBar;
    public SecureViewPager viewPager;
    /**
     * Latest course list from the server; it is null until the first response, and the page
     * listener checks for that before using it.
     */
    public List<TextbookCoursev1.CoursesItem> courses;
    /**
     * Grade the last course request was built for; onStart compares it with the current grade to
     * decide whether to reload.
     */
    public int paperListKey;
    public KnowledgeFragmentPagerAdapter pagerAdapter;
    public KnowledgeItemViews requestHelper;
    /**
     * Course id whose page is selected after loading; 0 when the intent has no INPUT_SUBJECT_ID.
     */
    public int subjectId;
    public String showNode;
    /**
     * Tip popup set by KnowledgePopupRunnable; null until that runnable has shown it.
     */
    public PopupWindowHelper tipPopup;
    /**
     * Last non-empty url from a course response; an empty url in a later response keeps the
     * earlier value.
     */
    public String courseUrl;
    public ListStateSwitcher statusViewManager;
    public String comeFrom;
    /**
     * First title-bar button; its visibility follows whether a course url is known.
     */
    public ImageButton helpButton;

    /**
     * Builds the same intent as the five-argument overload and adds the node to show under
     * INPUT_SHOW_NODE.
     */
    public static Intent createIntent(Context context, int subjectId, String subjectName, int stageFilter, String showNode, String from) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, new Integer(subjectId), subjectName, new Integer(stageFilter), showNode, from}, null, changeQuickRedirect, true, 2482, new Class[]{Context.class, Integer.TYPE, String.class, Integer.TYPE, String.class, String.class}, Intent.class);
        if (result.isSupported) {
            return (Intent) result.result;
        }
        Intent intent = createIntent(context, subjectId, subjectName, stageFilter, from);
        intent.putExtra("INPUT_SHOW_NODE", showNode);
        return intent;
    }

    public static Intent createIntent(Context context, int subjectId, String subjectName, int stageFilter, String from) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, new Integer(subjectId), subjectName, new Integer(stageFilter), from}, null, changeQuickRedirect, true, 2483, new Class[]{Context.class, Integer.TYPE, String.class, Integer.TYPE, String.class}, Intent.class);
        if (result.isSupported) {
            return (Intent) result.result;
        }
        Intent intent = w0_2.b(context, KnowledgeNewActivity.class, "INPUT_SUBJECT_ID", subjectId);
        // The name, stage filter and source travel as extras that initData reads back under the
        // same keys.
        intent.putExtra("INPUT_SUBJECT_NAME", subjectName);
        intent.putExtra("INPUT_STAGE_FILTER", stageFilter);
        intent.putExtra("INPUT_COME_FROM", from);
        return intent;
    }

    public static Intent createIntent(Context context, String subject) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, subject}, null, changeQuickRedirect, true, 2484, new Class[]{Context.class, String.class}, Intent.class);
        if (result.isSupported) {
            return (Intent) result.result;
        }
        return androidx.documentfile.provider.ExtraIntentBuilder.a(context, KnowledgeNewActivity.class, "INPUT_COME_FROM", subject);
    }

    /**
     * Returns the source from the intent, with null or empty normalized to "".
     */
    public final String getComeFrom() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2489, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        if (TextUtils.isEmpty(comeFrom)) {
            return "";
        }
        return comeFrom;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 2485, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.exercise_knowledge_list_activity);
        // The grade must be stored before loadCourses, because the request is built from it.
        this.paperListKey = GradeHelper.getCurrentGrade();
        this.requestHelper = new KnowledgeItemViews();
        // The order below matters: loadCourses shows the loading view through statusViewManager,
        // and its response uses the pager, tab bar, helpButton and subjectId, so all of these are
        // set up first.
        initLoadingView();
        initTitle();
        initData();
        initViews();
        loadCourses();
    }

    @Override
    public final void onStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2486, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onStart();
        int grade = GradeHelper.getCurrentGrade();
        // Right after onCreate the grade matches, so the first start does not load twice; a later
        // start with a different grade reloads once.
        if (grade != this.paperListKey) {
            this.paperListKey = grade;
            loadCourses();
        }
    }

    /**
     * Wraps the main content in a state switcher and gives its error and no-network views their
     * own click listeners.
     */
    private void initLoadingView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2487, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        View mainContent = findViewById(R.id.fl_main);
        this.statusViewManager = new ListStateSwitcher(this, mainContent);
        this.statusViewManager.setViewOnClickListener(ListStateSwitcher.StateViewType.ERROR_VIEW, new ReloadClickListener(this));
        this.statusViewManager.setViewOnClickListener(ListStateSwitcher.StateViewType.NO_NETWORK_VIEW, new RetryClickListener(this));
    }

    /**
     * Sets the title, hides its divider line and adds two icon buttons; the first becomes
     * helpButton and the second gets CollectClickListener.
     */
    private void initTitle() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2488, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        setTitleText("同步练习");
        setTitleLineVisible(false);
        MultipleIconButtonView rightArrayButton = this.getTitleBar().setRightArrayButton(new int[]{R.drawable.question_new_icon, R.drawable.question_fav_night});
        this.helpButton = rightArrayButton.getFirstButton();
        View bookmarkImage = rightArrayButton.getSecondButton();
        bookmarkImage.setOnClickListener(new CollectClickListener(this));
        this.helpButton.setOnClickListener(new KnowledgeWebClickListener(this));
    }

    private void initData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2490, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Intent intent = this.getIntent();
        this.comeFrom = intent.getStringExtra("INPUT_COME_FROM");
        // Defaults to 0 when absent, so no course is matched unless one has id 0.
        this.subjectId = intent.getIntExtra("INPUT_SUBJECT_ID", 0);
        intent.getStringExtra("INPUT_SUBJECT_NAME");
        this.showNode = intent.getStringExtra("INPUT_SHOW_NODE");
        intent.getIntExtra("INPUT_STAGE_FILTER", 1);
    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2491, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.tabBar = findViewById(R.id.tab_bar);
        this.viewPager = this.findViewById(R.id.vp_course_list_pager);
        // Keeps up to nine pages on each side of the current one alive, so switching between
        // nearby tabs reuses existing fragments instead of recreating them.
        viewPager.setOffscreenPageLimit(9);
        this.pagerAdapter = new KnowledgeFragmentPagerAdapter(getSupportFragmentManager());
        this.viewPager.setAdapter(this.pagerAdapter);
        // On page selection, logs a course show event for the fragment at that position when it
        // already has a book.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                if (PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 2503, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                List<TextbookCoursev1.CoursesItem> courses = KnowledgeNewActivity.this.courses;
                // Before the first response courses is null, and positions past its end have no
                // course, so nothing is logged in either case.
                if (courses == null || position >= courses.size()) {
                    return;
                }
                KnowledgeFragmentPagerAdapter adapter = KnowledgeNewActivity.this.pagerAdapter;
                // The adapter keeps weak references by position; a fragment that was never created
                // or has been collected yields null here.
                SparseArray<WeakReference<Fragment>> fragments = adapter.fragmentRefs;
                // If the adapter's redirect handles the lookup its result is used; otherwise the
                // cached reference is read.
                PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, adapter, KnowledgeFragmentPagerAdapter.changeQuickRedirect, false, 2518, new Class[]{Integer.TYPE}, Fragment.class);
                Fragment fragment;
                if (result.isSupported) {
                    fragment = (Fragment) result.result;
                } else if (fragments.get(position) != null && position < fragments.size()) {
                    fragment = fragments.get(position).get();
                } else {
                    fragment = null;
                }
                if (fragment != null && fragment instanceof KnowledgeNewFragment) {
                    KnowledgeNewFragment knowledgeFragment = (KnowledgeNewFragment) fragment;
                    // A handled redirect on the fragment skips both the log and the flag change.
                    if (PatchProxy.proxy(new Object[0], knowledgeFragment, KnowledgeNewFragment.changeQuickRedirect, false, 2555, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    // With a cached book id, the show event is logged now with gradeId, subjectId
                    // and bookName, and isDataLoaded is cleared.
                    if (!TextUtils.isEmpty(knowledgeFragment.cachedBookId)) {
                        knowledgeFragment.isDataLoaded = false;
                        String[] params = new String[6];
                        params[0] = "gradeId";
                        params[1] = android.support.v4.media.RouterAndAppendHelper.c(knowledgeFragment.gradeId, new StringBuilder(), "");
                        params[2] = "subjectId";
                        params[3] = android.support.v4.media.RouterAndAppendHelper.c(knowledgeFragment.subjectId, new StringBuilder(), "");
                        params[4] = "bookName";
                        params[5] = android.support.v4.media.StringConcat.d(knowledgeFragment.cachedTitle, "", new StringBuilder());
                        StatisticsLogger.logEvent("SYNC_PRACTICE_COURSE_SHOW", params);
                        return;
                    }
                    // No book yet: the show event is logged later
                    knowledgeFragment.isDataLoaded = true;
                }
            }
        });
    }

    /**
     * Shows the loading view, then requests the course list for paperListKey; the response or
     * error listener replaces the loading view.
     */
    public final void loadCourses() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2492, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        statusViewManager.showView(ListStateSwitcher.StateViewType.LOADING_VIEW);
        NetRequest.request(this, TextbookCoursev1.Input.buildInput(this.paperListKey), new NetRequest.ResponseListener<TextbookCoursev1>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onResponse(TextbookCoursev1 response) {
                if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 2504, new Class[]{TextbookCoursev1.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The list is stored on the activity so the page listener can check positions
                // against it.
                final List<TextbookCoursev1.CoursesItem> courses = response.courses;
                KnowledgeNewActivity.this.courses = courses;
                KnowledgeFragmentPagerAdapter adapter = KnowledgeNewActivity.this.pagerAdapter;
                ArrayList items = adapter.items;
                // Unless the adapter's redirect handles it, the items are replaced and the
                // position-keyed fragment references are dropped before notifyDataSetChanged,
                // since they would point at fragments for the old list.
                if (!PatchProxy.proxy(new Object[]{courses}, adapter, KnowledgeFragmentPagerAdapter.changeQuickRedirect, false, 2514, new Class[]{List.class}, Void.TYPE).isSupported) {
                    items.clear();
                    items.addAll(courses);
                    adapter.fragmentRefs.clear();
                    adapter.notifyDataSetChanged();
                }
                // Tabs are built after the adapter is refilled, so both reflect the same response.
                KnowledgeNewActivity.this.initTabBarType(response);
                if (response.courses.size() > 0) {
                    // Selects the page of the first course whose id equals subjectId. For example,
                    // ids [5, 9, 12] with subjectId 9 select page 1. The loop stops at the first
                    // match even if its index is beyond the adapter count, and with no match the
                    // current page stays.
                    for (int i = 0; i < response.courses.size(); i++) {
                        TextbookCoursev1.CoursesItem coursesItem = response.courses.get(i);
                        if (coursesItem != null && coursesItem.id == KnowledgeNewActivity.this.subjectId) {
                            if (i < KnowledgeNewActivity.this.pagerAdapter.getCount()) {
                                KnowledgeNewActivity.this.viewPager.setCurrentItem(i);
                            }
                            break;
                        }
                    }
                }
                // The main view replaces the loading view whether or not any course matched.
                if (KnowledgeNewActivity.this.statusViewManager != null) {
                    KnowledgeNewActivity.this.statusViewManager.showView(ListStateSwitcher.StateViewType.MAIN_VIEW);
                }
                // An empty url leaves courseUrl unchanged, so the help button keeps the url of an
                // earlier response.
                if (!TextUtils.isEmpty(response.url)) {
                    KnowledgeNewActivity.this.courseUrl = response.url;
                }
                // Runs on every response, so the button's visibility is updated after each reload.
                KnowledgeNewActivity.this.playPopRunnable(KnowledgeNewActivity.this.courseUrl);
            }
        }, new NetRequest.ErrorListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onErrorResponse(NetException exception) {
                // Returns early if the redirect handles the call or the switcher was never
                // created.
                if (PatchProxy.proxy(new Object[]{exception}, this, changeQuickRedirect, false, 2506, new Class[]{NetException.class}, Void.TYPE).isSupported || KnowledgeNewActivity.this.statusViewManager == null) {
                    return;
                }
                // With no connection the no-network view is shown, otherwise the generic error
                // view; each has its own click listener from initLoadingView.
                if (!NetworkUtils.isNetworkConnected2()) {
                    KnowledgeNewActivity.this.statusViewManager.showView(ListStateSwitcher.StateViewType.NO_NETWORK_VIEW);
                } else {
                    KnowledgeNewActivity.this.statusViewManager.showView(ListStateSwitcher.StateViewType.ERROR_VIEW);
                }
            }
        });
    }

    private void playPopRunnable(String url) {
        if (PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 2495, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // With an empty url the button is made INVISIBLE, which keeps its space in the title bar;
        // with no button nothing happens.
        if (TextUtils.isEmpty(url) || helpButton == null) {
            if (helpButton != null) {
                helpButton.setVisibility(View.INVISIBLE);
                return;
            }
            return;
        }
        helpButton.setVisibility(View.VISIBLE);
        // The flag is set right after the popup is requested. So the tip and its
        // STUDY_ITEM_RECOND_ICON_SHOW event appear at most once while the preference is kept, even
        // if the posted popup never gets shown.
        boolean b = PreferenceUtils2.getBoolean(CommonPreference.KEY_KNOWLEDGE_POP_HAS_SHOW);
        if (!b) {
            showPopupWindow();
            StatisticsLogger.logEvent("STUDY_ITEM_RECOND_ICON_SHOW", "grade", GradeIdHelper.appendGradeId("", new StringBuilder()));
            PreferenceUtils2.setBoolean(CommonPreference.KEY_KNOWLEDGE_POP_HAS_SHOW, true);
        }
    }

    private void showPopupWindow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2496, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Inflated without a parent because it becomes the content view of the popup.
        View mPopContainer = LayoutInflater.from(this).inflate(R.layout.pop_new_practice_tips_layout, null);
        TextView mPopText = mPopContainer.findViewById(R.id.pop_practice_text);
        mPopText.setText("练习记录在这哦");
        // Posted to the help button so the popup is built on a later pass of the UI thread;
        // KnowledgePopupRunnable then checks that the button is still attached.
        helpButton.post(new KnowledgePopupRunnable(this, mPopContainer));
    }

    void dismissTipPopup() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2497, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (helpButton == null && tipPopup != null && !isFinishing()) {
            this.tipPopup.dismissPopup();
        }
        // Schedules DismissDialogTask on the help button 2000 ms later; KnowledgePopupRunnable
        // calls this right after showing the tip.
        helpButton.postDelayed(new DismissDialogTask(this), 2000L);
    }

    private void initTabBarType(TextbookCoursev1 response) {
        if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 2493, new Class[]{TextbookCoursev1.class}, Void.TYPE).isSupported) {
            return;
        }
        // The tab list is passed to refreshNormalBar while still empty, and again once it holds
        // one text item per non-null course name.
        ArrayList paramsList = new ArrayList();
        tabBar.refreshNormalBar(paramsList);
        if (response.courses.size() > 0) {
            for (int i = 0; i < response.courses.size(); i++) {
                TextbookCoursev1.CoursesItem coursesItem = response.courses.get(i);
                if (coursesItem != null) {
                    String title = coursesItem.name;
                    ImageTextItemImpl bottomTextBar = new ImageTextItemImpl();
                    bottomTextBar.text = title;
                    paramsList.add(bottomTextBar);
                }
            }
        }
        tabBar.refreshNormalBar(paramsList);
        // Removing before adding keeps the tab bar registered once on the pager even when courses
        // are reloaded.
        viewPager.removeOnPageChangeListener(tabBar);
        viewPager.addOnPageChangeListener(tabBar);
        tabBar.setOnTabReselectedListener(new TabReselectListener(this));
    }
}
