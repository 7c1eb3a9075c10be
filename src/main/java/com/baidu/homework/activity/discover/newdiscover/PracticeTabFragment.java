/*
 * Hosts the practice tab and picks its child page from the current grade: grades treated as young
 * get YoungPracticeFragment with a subject switch in the title bar, and others get
 * PracticeFragment. onCreateView builds the title bar, grade label, search icon and grade helper
 * once and returns the same root view on later calls. onStart posts updateTabsForGrade when no
 * child page exists or the grade differs from lastGrade, refreshes the label, and registers the
 * tiny-course unread listener that onStop removes. Grade picks from the selector dialog come back
 * through onGradeChange, and switchFragment adds, reattaches or shows child pages by class-name
 * tag while keeping currentFragment in step.
 */
package com.baidu.homework.activity.discover.newdiscover;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.baidu.homework.activity.discover.newdiscover.prac.PracticeFragment;
import com.baidu.homework.activity.discover.newdiscover.prac.YoungPracticeFragment;
import com.baidu.homework.activity.feedback.FeedbackHelper;
import com.baidu.homework.activity.live.base.BaseFragment;
import com.baidu.homework.activity.message.MessageUnreadManager;
import com.baidu.homework.activity.more.StateImageView;
import com.baidu.homework.activity.papers.paper_list.GradeHelper;
import com.baidu.homework.activity.user.UserCommon;
import com.baidu.homework.activity.user.util.SelectGradeHelper;
import com.baidu.homework.common.utils.PreferenceUtils2;
import com.baidu.homework.common.utils.StatusBarHelper;
import com.baidu.homework.common.utils.ViewUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.design.title.CommonTitleBar;
import com.syronix.design.title.template.CenterDoubleTabView;
import com.syronix.knowledge.R;

import app.dialog2.DialogFactory;
import app.stat2.StatisticsLogger;
import app.usergrade.GradeCatalog;
import practice.tab.PracticeGradeClickListener;
import stats.LoginManager;
import androidx.core.content.ContextCompat;
import com.baidu.homework.common.task.TaskExecutor;
import com.baidu.homework.common.task.Task;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class PracticeTabFragment extends BaseFragment implements SelectGradeHelper.GradeChangeListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public FragmentActivity activity;
    /**
     * Child page currently shown. Only switchFragment sets it, and it stays null until the first
     * switch, which onStart treats as needing a rebuild.
     */
    public BaseFragment currentFragment;
    /**
     * -1 until a page is chosen, then 1 for PracticeFragment or 2 for YoungPracticeFragment; it is
     * saved in onSaveInstanceState and read back in onViewStateRestored.
     */
    public int currentTab = -1;
    /**
     * Dialog factory handed to the grade helper; onStop dismisses its dialog.
     */
    public DialogFactory gradeTracker;
    public SelectGradeHelper gradeHelper;
    public FragmentManager fragmentManager;
    public CommonTitleBar titleBar;
    public CenterDoubleTabView tabView;
    public TextView gradeLabel;
    public StateImageView iconView;
    /**
     * Grade shown by the label at its last update; onStart rebuilds the page when the current
     * grade differs from it.
     */
    public int lastGrade = 0;
    public View tinyCourseView;
    /**
     * Registered for TINY_COURSE in onStart and removed in onStop, so count changes reach it only
     * while the fragment is started.
     */
    public final MessageUnreadManager.UnreadListener courseListener = new MessageUnreadManager.UnreadListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override // com.baidu.homework.activity.message.MessageUnreadManager.UnreadListener
        public final void onCountChanged(int i2, int i3) {
            if (PatchProxy.proxy(new Object[]{new Integer(i2), new Integer(i3)}, this, changeQuickRedirect, false, 1663, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            PracticeTabFragment practiceTabFragment = PracticeTabFragment.this;
            // A second hook, keyed to the fragment's own redirect, can take over the visibility
            // update.
            if (PatchProxy.proxy(new Object[0], practiceTabFragment, PracticeTabFragment.changeQuickRedirect, false, 1660, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            // shows the tiny course mark only while it has unread items
            View courseView = practiceTabFragment.tinyCourseView;
            // Null until onCreateView has looked the view up.
            if (courseView != null) {
                if (MessageUnreadManager.getUnreadCount(MessageUnreadManager.UnreadType.TINY_COURSE) > 0) {
                    courseView.setVisibility(View.VISIBLE);
                } else {
                    courseView.setVisibility(View.GONE);
                }
            }
        }
    };
    /**
     * Kept across onCreateView calls; while viewCreated is set, this view is returned again
     * instead of a new layout being inflated.
     */
    public View rootView;
    public boolean viewCreated = false;
    /**
     * Passed to child pages through refreshWithSubject so a page can open this fragment's grade
     * selector.
     */
    public final GradeRequestCallback gradeRequestHandler = new GradeRequestCallback() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override // com.baidu.homework.activity.discover.newdiscover.PracticeTabFragment.GradeRequestCallback
        public final void onGradeRequest() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1669, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            PracticeTabFragment.showGradeSelector(PracticeTabFragment.this);
        }
    };

    public interface GradeRequestCallback {
        void onGradeRequest();
    }

    /**
     * Child pages that implement this are refreshed by refreshCurrentFragment; other pages are
     * left alone.
     */
    public interface PracticeRecordPage {
        String getRecordUrl();

        void refreshWithSubject(String str, GradeRequestCallback gradeRequestCallback);
    }

    /**
     * Does nothing before onCreateView has created gradeHelper. Otherwise it opens the grade
     * dialog and logs its display with source "6", the current grade and a login flag of "1" or
     * "0".
     */
    public static void showGradeSelector(PracticeTabFragment practiceTabFragment) {
        if (!PatchProxy.proxy(new Object[0], practiceTabFragment, changeQuickRedirect, false, 1651, new Class[0], Void.TYPE).isSupported && practiceTabFragment.gradeHelper != null) {
            practiceTabFragment.gradeHelper.showGradeDialogFor(true);
            StatisticsLogger.logEvent("JC_N15_0_1", "gradeSource", "6", "gradeId", String.valueOf(GradeHelper.getCurrentGrade()), "login", LoginManager.getInstance().isLoggedIn() ? "1" : "0");
            StatisticsLogger.logEvent("STUDY_CHOOSE_GRADE_SHOW", "from", "newDiscover");
        }
    }

    /**
     * Chooses the child page for the current grade. Young grades set currentTab to 2 and show
     * YoungPracticeFragment: preschool grades with the plain title, the others with a two-tab
     * subject switch. All other grades set currentTab to 1 and show PracticeFragment. For example,
     * grade 12, when the hook does not answer and the grade is not preschool, gets the two tabs
     * with the left one clicked.
     */
    public final void updateTabsForGrade() {
        boolean isYoungGrade = false;
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1657, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        int grade = GradeHelper.getCurrentGrade();
        // A patch hook on GradeHelper can answer the young-grade test itself; its Boolean result
        // then replaces the range check.
        PatchProxyResult gradeProxy = PatchProxy.proxy(new Object[]{new Integer(grade)}, null, GradeHelper.changeQuickRedirect, true, 5687, new Class[]{Integer.TYPE}, Boolean.TYPE);
        if (gradeProxy.isSupported) {
            isYoungGrade = (Boolean) gradeProxy.result;
        } else if (grade <= 13 && grade >= 11 || GradeHelper.isPreschool(grade)) {
            // grades 11 to 13 and preschool grades use the young practice page
            isYoungGrade = true;
        }
        if (isYoungGrade) {
            // Preschool grades get no subject tabs: the plain title goes back in the center and
            // subject "2" is fixed.
            if (GradeHelper.isPreschool(GradeHelper.getCurrentGrade())) {
                // Skipped when the bar has no title view, which leaves the center view as it was.
                if (this.titleBar.getTitleTextView() != null) {
                    CommonTitleBar commonTitleBar = this.titleBar;
                    commonTitleBar.setCenterCustomView(commonTitleBar.getTitleTextView());
                }
                Fragment fragment = this.currentFragment;
                if (fragment instanceof YoungPracticeFragment) {
                    ((YoungPracticeFragment) fragment).switchSubject("2");
                }
                StatisticsLogger.logEvent("LX_N29_1_1", "subjectID", "2", "gradeId", String.valueOf(GradeHelper.getCurrentGrade()));
            } else {
                // The left tab "数学" maps to subject "2" and the right tab "语文" to subject "1" in
                // the callbacks below; each call sets a new tab view and callback.
                this.tabView = this.titleBar.setCenterDoubleTabView("数学", "语文");
                this.tabView.setITabClickCallBack(new CenterDoubleTabView.ITabClickCallBack() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override // com.syronix.design.title.template.CenterDoubleTabView.ITabClickCallBack
                    public final void onLeftTabClick(View view) {
                        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 1667, new Class[]{View.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        Fragment fragment2 = PracticeTabFragment.this.currentFragment;
                        if (fragment2 instanceof YoungPracticeFragment) {
                            ((YoungPracticeFragment) fragment2).switchSubject("2");
                        }
                        StatisticsLogger.logEvent("LX_N29_1_2", "subjectID", "2", "gradeId", String.valueOf(GradeHelper.getCurrentGrade()));
                    }

                    @Override // com.syronix.design.title.template.CenterDoubleTabView.ITabClickCallBack
                    public final void onRightTabClick(View view) {
                        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 1668, new Class[]{View.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        Fragment fragment2 = PracticeTabFragment.this.currentFragment;
                        if (fragment2 instanceof YoungPracticeFragment) {
                            ((YoungPracticeFragment) fragment2).switchSubject("1");
                        }
                        StatisticsLogger.logEvent("LX_N29_1_2", "subjectID", "1", "gradeId", String.valueOf(GradeHelper.getCurrentGrade()));
                    }
                });
                // Selects the left tab so the page starts on subject "2" and its click event is
                // logged. The subject switch reaches the page only if currentFragment is already a
                // YoungPracticeFragment, because switchFragment runs after this.
                this.tabView.getLeftButton().callOnClick();
                // Logs one display event per subject, "2" and then "1".
                StatisticsLogger.logEvent("LX_N29_1_1", "subjectID", "2", "gradeId", String.valueOf(GradeHelper.getCurrentGrade()));
                StatisticsLogger.logEvent("LX_N29_1_1", "subjectID", "1", "gradeId", String.valueOf(GradeHelper.getCurrentGrade()));
            }
            this.currentTab = 2;
            switchFragment(YoungPracticeFragment.class);
            return;
        }
        // Leaving the young page (currentTab not 1, which includes -1 on the first run) puts the
        // plain title back in the center and replaces any subject tabs; staying on the standard
        // page skips this.
        if (this.currentTab != 1 && this.titleBar.getTitleTextView() != null) {
            this.titleBar.setCenterCustomView(this.titleBar.getTitleTextView());
        }
        this.currentTab = 1;
        switchFragment(PracticeFragment.class);
    }

    /**
     * Forwards the subject string and gradeRequestHandler to the current page; onGradeChange
     * passes an empty string.
     */
    public final void refreshCurrentFragment(String str) {
        if (PatchProxy.proxy(new Object[]{str}, this, changeQuickRedirect, false, 1653, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        BaseFragment baseFragment = this.currentFragment;
        if (baseFragment != null && (baseFragment instanceof PracticeRecordPage)) {
            ((PracticeRecordPage) baseFragment).refreshWithSubject(str, this.gradeRequestHandler);
        }
    }

    /**
     * Does nothing before onCreateView assigns gradeLabel. It records lastGrade along with the
     * label so the next onStart sees no grade change.
     */
    public final void updateGradeLabel() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1654, new Class[0], Void.TYPE).isSupported && this.gradeLabel != null) {
            this.gradeLabel.setText(GradeCatalog.getGradeName(getActivity(), GradeHelper.getCurrentGrade()));
            this.lastGrade = GradeHelper.getCurrentGrade();
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{layoutInflater, viewGroup, bundle}, this, changeQuickRedirect, false, 1645, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        if (proxy.isSupported) {
            return (View) proxy.result;
        }
        if (this.rootView != null && !isDetached() && this.viewCreated) {
            // A view can have only one parent, so the cached root is removed from its old
            // container before it is returned.
            if (this.rootView.getParent() != null) {
                ((ViewGroup) this.rootView.getParent()).removeView(this.rootView);
            }
            return this.rootView;
        }
        this.rootView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_practice, viewGroup, false);
        // Setup runs under its own patch hook; viewCreated is still set when the hook takes over.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1650, new Class[0], Void.TYPE).isSupported) {
            this.activity = getActivity();
            this.gradeTracker = new DialogFactory();
            this.fragmentManager = getChildFragmentManager();
            this.gradeHelper = SelectGradeHelper.getInstance(this.activity);
            this.gradeHelper.setDialogUtil(this.gradeTracker);
            // The fragment registers as the helper's grade listener, so dialog picks and closes
            // arrive in onGradeChange and onDismiss.
            this.gradeHelper.setGradeListener(this);
            this.titleBar = this.rootView.findViewById(R.id.title_bar);
            // Pads the title bar down by the status bar height so it sits below the status bar.
            ViewUtils.setPaddingTop(StatusBarHelper.getStatusBarHeight(getContext()), this.titleBar);
            this.gradeLabel = this.titleBar.getLeftTextView();
            // Needs gradeLabel from the line above, or it does nothing.
            updateGradeLabel();
            this.tinyCourseView = this.rootView.findViewById(R.id.tv_tiny_course_ic);
            this.iconView = this.rootView.findViewById(R.id.icon);
            this.iconView.setImageDrawable(ContextCompat.getDrawable(this.activity, R.drawable.discover_search_item));
            this.iconView.setOnClickListener(new PracticeRecordClickListener(this));
            this.gradeLabel.setOnClickListener(new PracticeGradeClickListener(this));
            FragmentActivity fragmentActivity = this.activity;
            if (fragmentActivity != null) {
                FeedbackHelper.Companion.launch("knowledge_nps_switch_lianxi", fragmentActivity, this);
            }
        }
        this.viewCreated = true;
        return this.rootView;
    }

    @Override // com.baidu.homework.activity.user.util.SelectGradeHelper.GradeChangeListener
    public final void onDismiss() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1658, new Class[0], Void.TYPE).isSupported) {
            StatisticsLogger.logEvent("JC_N15_2_2", "gradeSource", "6", "gradeCloseType", this.gradeHelper.sourceType + "", "login", LoginManager.getInstance().isLoggedIn() ? "1" : "0");
        }
    }

    @Override // com.baidu.homework.activity.user.util.SelectGradeHelper.GradeChangeListener
    public final void onGradeChange(int i2, @NotNull String str) {
        if (PatchProxy.proxy(new Object[]{new Integer(i2), str}, this, changeQuickRedirect, false, 1655, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        StatisticsLogger.logEvent("JC_N15_1_2", "gradeSource", "6", "gradeId", i2 + "", "login", LoginManager.getInstance().isLoggedIn() ? "1" : "0");
        updateTabsForGrade();
        updateGradeLabel();
        refreshCurrentFragment("");
        if (!LoginManager.getInstance().isLoggedIn()) {
            PreferenceUtils2.setBoolean(UserCommon.USER_GRADE_SELECTED_LOGOUT_STATE, true);
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final void onSaveInstanceState(Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 1649, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onSaveInstanceState(bundle);
        bundle.putInt("current_fragment", this.currentTab);
    }

    @Override // com.baidu.homework.activity.live.base.BaseFragment, androidx.fragment.app.Fragment
    public final void onStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1646, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onStart();
        // The page is rebuilt through TaskExecutor on the main thread, as it lays out views, on the
        // first start or after the grade changed elsewhere. The label is updated right away.
        if (this.currentFragment == null || this.lastGrade != GradeHelper.getCurrentGrade()) {
            TaskExecutor.post(new Task() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override // task.Task
                public final void work() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1664, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    PracticeTabFragment.this.updateTabsForGrade();
                }
            });
        }
        // Must follow the check above: it sets lastGrade to the current grade, so running it first
        // would hide a grade change from that check.
        updateGradeLabel();
        // This registration pairs with the removal in onStop, which runs under a separate hook.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1661, new Class[0], Void.TYPE).isSupported) {
            MessageUnreadManager.UnreadListener listener = this.courseListener;
            if (listener != null) {
                MessageUnreadManager.addObserver(MessageUnreadManager.UnreadType.TINY_COURSE, listener);
            }
        }
    }

    @Override // com.baidu.homework.activity.live.base.BaseFragment, androidx.fragment.app.Fragment
    public final void onStop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1647, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onStop();
        DialogFactory dialogFactory = this.gradeTracker;
        if (dialogFactory != null) {
            dialogFactory.dismissDialog();
        }
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1662, new Class[0], Void.TYPE).isSupported) {
            MessageUnreadManager.UnreadListener listener = this.courseListener;
            if (listener != null) {
                MessageUnreadManager.removeObserver(MessageUnreadManager.UnreadType.TINY_COURSE, listener);
            }
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final void onViewStateRestored(@Nullable Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 1648, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onViewStateRestored(bundle);
        if (bundle != null) {
            this.currentTab = bundle.getInt("current_fragment");
        }
    }

    /**
     * Shows the child page of the given class, found by its class-name tag. An unknown class is
     * instantiated and added to the inner container while the current page is hidden; a detached
     * page is reattached; an attached page is shown and the current one hidden. For example, going
     * from PracticeFragment to YoungPracticeFragment the first time adds the young page, and going
     * back finds PracticeFragment by tag, hides the young page and shows it.
     */
    public final void switchFragment(Class cls) {
        BaseFragment baseFragment;
        // The hook signature carries a FragmentTransaction slot, which is passed as null here.
        if (PatchProxy.proxy(new Object[]{cls, null}, this, changeQuickRedirect, false, 1659, new Class[]{Class.class, FragmentTransaction.class}, BaseFragment.class).isSupported) {
            return;
        }
        FragmentTransaction beginTransaction = this.fragmentManager.beginTransaction();
        List<Fragment> fragments = this.fragmentManager.getFragments();
        // With no child fragments yet, the tag lookup is skipped and the class is treated as new.
        if (fragments != null && !fragments.isEmpty()) {
            baseFragment = (BaseFragment) this.fragmentManager.findFragmentByTag(cls.getName());
        } else {
            baseFragment = null;
        }
        if (baseFragment == null) {
            Fragment fragment = this.currentFragment;
            if (fragment != null && !fragment.isDetached()) {
                beginTransaction.hide(this.currentFragment);
            }
            BaseFragment baseFragment2 = (BaseFragment) Fragment.instantiate(this.activity, cls.getName());
            beginTransaction.add(R.id.inner_fragment, baseFragment2, cls.getName());
            this.currentFragment = baseFragment2;
        } else if (baseFragment.isDetached()) {
            beginTransaction.attach(baseFragment);
            if (this.currentFragment != baseFragment) {
                Fragment fragment2 = this.currentFragment;
                if (fragment2 != null && !fragment2.isDetached()) {
                    beginTransaction.hide(this.currentFragment);
                }
                this.currentFragment = baseFragment;
            }
        } else {
            BaseFragment baseFragment3 = this.currentFragment;
            // When the page is already current, nothing is hidden or shown and the commit is
            // empty.
            if (baseFragment3 != baseFragment) {
                if (baseFragment3 != null) {
                    beginTransaction.hide(baseFragment3);
                }
                beginTransaction.show(baseFragment);
                this.currentFragment = baseFragment;
            }
        }
        // commitAllowingStateLoss does not throw if the fragment manager's state has already been
        // saved.
        beginTransaction.commitAllowingStateLoss();
    }
}
