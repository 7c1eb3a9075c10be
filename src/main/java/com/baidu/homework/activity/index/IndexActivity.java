/*
 * The app's main screen, which hosts three fragment tabs (the knowledge home feed, practice and
 * the user page) in a ModifiedFragmentTabHost under a custom tab bar run by TabBarController.
 * onCreate builds the tabs, applies the tab named in the launch intent, creates the reward banner
 * manager and starts a queue of background launch tasks. onStart posts the startup dialog queue so
 * it runs after the current lifecycle work. The static factories put the target tab in
 * INPUT_TAB_INDEX and a follow-up action in INPUT_SECOND_TARGET, which onCreate and onNewIntent
 * pass to IndexIntentHelper. Most methods first ask Robust's PatchProxy whether a loaded patch
 * replaces them, and if so they return the patch's result.
 */
package com.baidu.homework.activity.index;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;

import com.baidu.homework.activity.base.CompatTitleActivity;
import com.baidu.homework.activity.base.TitleFragment;
import com.baidu.homework.activity.discover.newdiscover.PracticeTabFragment;
import com.baidu.homework.feature.home.pages.knowledge.Knowledge2Fragment;
import com.baidu.homework.activity.index.startup.AdxCacheRefreshTask;
import com.baidu.homework.activity.index.startup.BridaNoTemplateUpdateTask;
import com.baidu.homework.activity.index.startup.CheckAdConfigTask;
import com.baidu.homework.activity.index.startup.CheckAppInfoTask;
import com.baidu.homework.activity.index.startup.CompositionTimeTask;
import com.baidu.homework.activity.index.startup.DnsPrefetchTask;
import com.baidu.homework.activity.index.startup.DpSdkInitTask;
import com.baidu.homework.activity.index.startup.FontManagerTask;
import com.baidu.homework.activity.index.startup.GetOaidTask;
import com.baidu.homework.activity.index.startup.GradeHintDialogTask;
import com.baidu.homework.activity.index.startup.MessageSyncTask;
import com.baidu.homework.activity.index.startup.SetEvaluationParamTask;
import com.baidu.homework.activity.index.startup.SendUserInfoTask;
import com.baidu.homework.activity.index.startup.StatYongsterTask;
import com.baidu.homework.activity.index.startup.ZpmDownloadTask;
import com.baidu.homework.activity.index.tasks.InitEssayCorrectTask;
import com.baidu.homework.activity.index.dialog.AdDialogTask;
import com.baidu.homework.activity.index.dialog.AnswerTimestampDialog;
import com.baidu.homework.activity.index.dialog.AppUpdateDialog;
import com.baidu.homework.activity.index.dialog.PriorityDialogTask;
import com.baidu.homework.activity.index.dialog.RatingDialog;
import com.baidu.homework.activity.index.dialog.VipPresentDialog;
import com.baidu.homework.feature.home.pages.knowledge.guide.HomeGuideTask;
import app.brivadex.SchemeLaunchDialog;
import app.index.recent.FenvivoGuideDialogTask;
import com.baidu.homework.activity.index.dialog.ZybDialogTaskManager;
import com.baidu.homework.activity.init.InitState;
import com.baidu.homework.activity.message.MessagePointType;
import com.baidu.homework.activity.message.MessageUnreadManager;
import com.baidu.homework.activity.message.RedPointStore;
import com.baidu.homework.activity.newhomepage.utils.PhoneBindPromptHelper;
import com.baidu.homework.activity.papers.paper_list.GradeUtils;
import com.baidu.homework.activity.user.BindPhoneHelper;
import com.baidu.homework.activity.user.UserCommon;
import com.baidu.homework.activity.user.login.LoginDialogView;
import com.baidu.homework.activity.user.login.SuyanLoginHelper;
import com.baidu.homework.activity.user.newpassport.ChoiceLoginModeNewActivity;
import com.baidu.homework.activity.user.user_tab.TabUserNewFragment;
import com.baidu.homework.activity.user.util.SearchLauncher;
import com.baidu.homework.activity.web.ZybWebActivity;
import com.baidu.homework.base.AsyncViewLoader;
import com.baidu.homework.base.BaseApplication;
import com.baidu.homework.base.EyeProtectionHelper;
import com.baidu.homework.base.ResultCallback;
import com.baidu.homework.common.AskTimeRecord;
import com.baidu.homework.common.CommonPreference;
import com.baidu.homework.common.ZybUrl;
import com.baidu.homework.common.camera.CameraNavigator;
import com.baidu.homework.common.camera.CameraPreference;
import camera.preview.CameraOpener;
import com.baidu.homework.common.login.LoginManager;
import com.baidu.homework.common.net.NetException;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.model.v1.Practice_badge_read;
import com.baidu.homework.common.stat.StatsManager;
import com.baidu.homework.common.utils.AppUpdateHelper;
import com.baidu.homework.common.utils.DeviceUtils;
import com.baidu.homework.common.utils.DirectoryManager;
import com.baidu.homework.common.utils.GrayscaleViewHelper;
import com.baidu.homework.common.utils.NumberParser;
import com.baidu.homework.common.utils.PreferenceUtils2;
import com.baidu.homework.common.utils.ServerTimeUtils;
import com.baidu.homework.common.utils.StatusBarUtils;
import com.baidu.homework.hotfix.HotFixManager2;
import com.bytedance.apm.agent.v2.instrumentation.ActivityAgent;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.design.badge.BadgeTextView;
import com.syronix.design.base.CompatTitleFragment;
import com.syronix.design.dialog.DialogBuilder;
import com.syronix.knowledge.R;
import com.syronix.rlog.logger.AppEventLogger;
import com.syronix.rlog.logger.AppPerformanceEvent;
import com.syronix.timing.Timing;
import com.dradenor.base.annotation.AppMainPage;
import app.index.intent.IndexIntentHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * As ZybDialogTaskManager.DialogHost, this activity gives the dialog managers itself, one shared
 * DialogBuilder and a fixed show count limit. Through isShowAllowed, it allows dialogs only while
 * tab 0 (home) is current.
 */
@AppMainPage
public class IndexActivity extends CompatTitleActivity implements com.baidu.homework.activity.index.dialog.ZybDialogTaskManager.DialogHost {
    /**
     * Static patch hook passed to the PatchProxy.proxy calls of this class. The nested and
     * anonymous classes declare their own hook of the same name.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set to true in onCreate once a non-null intent is seen, and back to false in onDestroy.
     * Because it is static, it is one flag for all instances.
     */
    public static boolean isActive = false;

    /**
     * Set up in onCreate. selectTab and confirmExit check it for null, but getCurrentTab and
     * getCurrentTabTag do not, so those two must only run after onCreate.
     */
    ModifiedFragmentTabHost tabHost;
    /**
     * True during the 2000 ms window after the first exit request. A second request inside that
     * window finishes the activity.
     */
    boolean exitPending = false;
    /**
     * Cleared while handleTabIntent selects a tab from an intent and restored afterwards.
     * TabBarController.onClick passes it to selectTabWithAnim as the animate flag.
     */
    boolean tabSwitching = true;
    /**
     * Created on first use by getDownloadManager. onDestroy cancels its network check only if it
     * was ever created.
     */
    private com.baidu.homework.activity.index.okdownload.DownloadScheduler downloadManager;
    /**
     * Created lazily by handleTabIntent or registerListener. Its field initializers read
     * tabHost.getTabCount() and its constructor looks up tab views, so it must not be created
     * before onCreate has added the tabs.
     */
    TabBarController tabController;
    RelativeLayout tabMyLayout;
    TextView myTabText;
    /**
     * The array order fixes the tab index: 0 Knowledge2Fragment, 1 PracticeTabFragment, 2
     * TabUserNewFragment. Each fragment is registered under getTabTag(index).
     */
    Class[] fragmentClasses;
    /**
     * Filled and started in registerLaunchTasks, and released in onDestroy.
     */
    private com.homework.launchmanager.task.TaskQueue launchManager =
            new com.homework.launchmanager.task.TaskQueue(this);
    /**
     * elapsedRealtime taken at the very start of onCreate. reportColdBootTime measures from it.
     */
    private long launchStartTime = 0;
    /**
     * Created on the first getDialogBuilder call and reused afterwards.
     */
    private DialogBuilder dialogBuilder;

    /**
     * Runs the startup dialogs that enqueueStartupDialogs builds on each onStart.
     */
    public final ZybDialogTaskManager dialogTaskManager = new ZybDialogTaskManager(this);
    /** The priority dialogs that the app config brings (account safety, student mode). */
    public final com.baidu.homework.activity.index.dialog.PriorityDialogQueue dialogQueue =
            new com.baidu.homework.activity.index.dialog.PriorityDialogQueue(this);
    /** Reward popup and banner of the home screen; its dialogs go through dialogTaskManager. */
    public app.home.MotivateBannerManager homeController;
    /** The float view of the home feed, when one is shown. */
    public homepage.feed.FeedListCallback floatController;
    /**
     * Starts as true and is set to false in onCreate when the KEY_HOMEPAGE_BACKTOOLD preference is
     * true. Nothing here sets it back to true.
     */
    public static boolean newHomepageEnabled = true;
    /** The home feed header's last state that IndexActionHandler saw: 1 collapsed, 0 open. */
    public int feedScrollState = 0;
    /** Told when the home feed header collapses or opens again (the tab bar). */
    public TabBarController scrollObserver;

    /**
     * Opens the practice tab (index 1). handleTabIntent passes courseId to
     * PracticeTabFragment.refreshCurrentFragment, either at once or 150 ms later if the fragment
     * does not exist yet. CLEAR_TOP removes activities above an existing IndexActivity in the
     * task.
     */
    public static Intent createMoreIntent(Context context, int secondTarget, String courseId) {
        // If a loaded patch supports this method, its result is returned in place of the body
        // below. The same guard opens most methods in this class.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, secondTarget, courseId}, null, changeQuickRedirect, true, 3757, new Class[]{Context.class, Integer.TYPE, String.class}, Intent.class);
        if (result.isSupported) {
            return (Intent)result.result;
        } else {
            Intent intent = new Intent(context, IndexActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("INPUT_TAB_INDEX", 1);
            intent.putExtra("INPUT_MORE_TAB_COURSE_ID", courseId);
            intent.putExtra("INPUT_SECOND_TARGET", secondTarget);
            return intent;
        }
    }

    /**
     * Same as the three-argument form but without a course id, so handleTabIntent passes null to
     * refreshCurrentFragment.
     */
    public static Intent createMoreIntent(Context context, int secondTarget) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, secondTarget}, null, changeQuickRedirect, true, 3756, new Class[]{Context.class, Integer.TYPE}, Intent.class);
        if (result.isSupported) {
            return (Intent)result.result;
        } else {
            Intent intent = new Intent(context, IndexActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("INPUT_TAB_INDEX", 1);
            intent.putExtra("INPUT_SECOND_TARGET", secondTarget);
            return intent;
        }
    }

    /**
     * Opens the user tab (index 2) without a follow-up extra.
     */
    public static Intent createMeIntent(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 3758, new Class[]{Context.class}, Intent.class);
        if (result.isSupported) {
            return (Intent)result.result;
        } else {
            Intent intent = new Intent(context, IndexActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("INPUT_TAB_INDEX", 2);
            return intent;
        }
    }

    /**
     * Splash转场专用Intent
     */
    public static Intent createSplashTransitionIntent(Context context) {
        // Home-tab intent with second target 0, plus a boolean splash_transition extra.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 3759, new Class[]{Context.class}, Intent.class);
        if (result.isSupported) return (Intent) result.result;
        Intent intent = createIntent(context, 0);
        intent.putExtra("splash_transition", true);
        return intent;
    }

    /**
     * Shorthand for the home tab with second target 0.
     */
    public static Intent createIntent(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 3752, new Class[]{Context.class}, Intent.class);
        return result.isSupported ? (Intent)result.result : createIntent(context, 0);
    }

    /**
     * Home tab (index 0) with the given follow-up code for IndexIntentHelper.handleSecondTarget.
     */
    public static Intent createIntent(Context context, int secondTarget) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, secondTarget}, null, changeQuickRedirect, true, 3753, new Class[]{Context.class, Integer.TYPE}, Intent.class);
        if (result.isSupported) {
            return (Intent)result.result;
        } else {
            Intent intent = new Intent(context, IndexActivity.class);
            intent.putExtra("INPUT_TAB_INDEX", 0);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("INPUT_SECOND_TARGET", secondTarget);
            return intent;
        }
    }

    /**
     * liveClass is stored as a string extra, so 3 becomes "3" under jumpLiveClass. The second
     * target is fixed at 0.
     */
    public static Intent createIntent(Context context, int tabIndex, int liveClass) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, tabIndex, liveClass}, null, changeQuickRedirect, true, 3754, new Class[]{Context.class, Integer.TYPE, Integer.TYPE}, Intent.class);
        if (result.isSupported) {
            return (Intent)result.result;
        } else {
            Intent intent = new Intent(context, IndexActivity.class);
            intent.putExtra("INPUT_TAB_INDEX", tabIndex);
            intent.putExtra("jumpLiveClass", "" + liveClass);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("INPUT_SECOND_TARGET", 0);
            return intent;
        }
    }

    /**
     * Home tab with a follow-up that IndexIntentHelper.handleSecondTarget runs: target 8 opens url
     * as a scheme link.
     */
    public static Intent createIntent(Context context, int secondTarget, String url) {
        return IndexIntentHelper.createIndexIntentWithTarget(context, 0, secondTarget).putExtra("INPUT_OPEN_COMMON_URL", url);
    }

    /** As above; retentionType is logged with the opened link. */
    public static Intent createIntent(Context context, int secondTarget, String url, String retentionType) {
        return createIntent(context, secondTarget, url).putExtra("unstall_retention", retentionType);
    }

    /**
     * Home-tab intent without an INPUT_SECOND_TARGET extra. Its flags are given as a raw number,
     * unlike the other factories, which set CLEAR_TOP alone.
     */
    public static Intent createNewTaskIntent(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, (Object)null, changeQuickRedirect, true, 3755, new Class[]{Context.class}, Intent.class);
        if (result.isSupported) {
            return (Intent)result.result;
        } else {
            Intent intent = new Intent(context, IndexActivity.class);
            intent.putExtra("INPUT_TAB_INDEX", 0);
            intent.setFlags(335544320);
            return intent;
        }
    }

    /**
     * Produces "TAB_0", "TAB_1" and "TAB_2". onTabChanged turns a tag back into an index with
     * substring(4), so the four-character prefix must stay in step with that.
     */
    public static String getTabTag(int index) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{index}, null, changeQuickRedirect, true, 3760, new Class[]{Integer.TYPE}, String.class);
        return result.isSupported ? (String)result.result : "TAB_" + index;
    }

    /**
     * For an intent delivered to the running instance, this reapplies the tab choice and then the
     * follow-up action. getIntent() is not replaced here, so later getIntent calls still return
     * the launch intent.
     */
    @Override
    public void onNewIntent(Intent intent) {
        if (!PatchProxy.proxy(new Object[]{intent}, this, changeQuickRedirect, false, 3761, new Class[]{Intent.class}, Void.TYPE).isSupported) {
            super.onNewIntent(intent);
            this.handleTabIntent(intent);
            IndexIntentHelper.handleSecondTarget(this, intent);
        }
    }

    private void handleSecondTarget(Intent intent) {
        if (!PatchProxy.proxy(new Object[]{intent}, this, changeQuickRedirect, false, 3762, new Class[]{Intent.class}, Void.TYPE).isSupported) {
            int secondTarget = intent.getIntExtra("INPUT_SECOND_TARGET", 0);
            if (secondTarget != 0) {
                switch (secondTarget) {
                    case 1:
                        this.startActivity(ZybWebActivity.createIntent(this, ZybUrl.ZYB_TOOLS_CHINESE_HOME.getUrl()));
                        break;
                    case 2:
                        CameraNavigator.startCameraWithPhotoSearch(this, 2);
                        break;
                    case 4:
                        String primaryParam = intent.getStringExtra("");
                        String secondaryParam = intent.getStringExtra("");
                        if (!TextUtils.isEmpty(primaryParam) && !TextUtils.isEmpty(secondaryParam)) {
                            int queryType = intent.getIntExtra("queryType", 1);
                            SearchLauncher.INSTANCE.openSearch(this, primaryParam, secondaryParam, queryType, (String)"", 0, 0, 1);
                            PreferenceUtils2.setBoolean(IndexPreference.KYE_INDEX_USER_FENVIVO_GUIDE_DIALOG, true);
                        }
                }
            }

        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        if (!PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 3763, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            ActivityAgent.onTrace("com.baidu.homework.activity.index.IndexActivity", "onCreate", true);
            // Taken before anything else, so the launch time reported in onResume covers the whole
            // of onCreate.
            this.launchStartTime = SystemClock.elapsedRealtime();
            // A failure in the first-frame report is swallowed so it cannot stop the screen from
            // opening.
            try {
                Timing.reportFirstFrame(this);
            } catch (Exception e) {
            }
            // indexCreateStart and indexCreateEnd, set at the end of the successful path, bracket
            // the work of onCreate.
            AskTimeRecord.indexCreateStart = System.currentTimeMillis();
            // When the FORCE_UPDATE preference is set, AppUpdateHelper.updateInProgress is cleared
            // at each creation of this screen.
            if (PreferenceUtils2.getBoolean(CommonPreference.FORCE_UPDATE)) {
                AppUpdateHelper.updateInProgress = false;
            }

            this.getDialogUtil().setShowEnabled(false);
            Intent intent = this.getIntent();
            // With no launch intent the activity finishes at once and skips all tab setup.
            if (intent == null) {
                this.finish();
                ActivityAgent.onTrace("com.baidu.homework.activity.index.IndexActivity", "onCreate", false);
            } else {
                // The intent's follow-up action is handled before super.onCreate, and before the
                // tab host or any tab exists.
                IndexIntentHelper.handleSecondTarget(this, intent);
                isActive = true;
                super.onCreate(savedInstanceState);
                // Grayscale is applied to the whole decor view, so it covers the tab bar as well
                // as the tab content.
                GrayscaleViewHelper.INSTANCE.applyGrayscale(this.getWindow().getDecorView());
                // The tab layout comes from AsyncViewLoader.obtainView, not from an inflation done
                // here.
                this.setContentViewNoTitle(AsyncViewLoader.obtainView(this, R.layout.index_activity_fragments_tabs));
                this.findViewById(R.id.index_activity_root).setBackground(null);
                this.setSwapBackEnabled(false);
                // Reset so the next onResume posts the first-draw timestamp exactly once for this
                // creation.
                AskTimeRecord.indexDrawPosted = false;
                if (!StatusBarUtils.isTranslucentSupported(this)) {
                    StatusBarUtils.setStatusBarColor(this, Color.parseColor(""));
                }

                // Logs device level (the enum ordinal), manufacturer, model and display build
                // string with the HOME_PAGE event.
                StatsManager.logParamsEvent("HOME_PAGE", new String[]{"type", String.valueOf(DeviceUtils.getDeviceLevel().ordinal()), "os_manufacturer", Build.MANUFACTURER, "os_model", Build.MODEL, "os_display", Build.DISPLAY});
                this.tabMyLayout = this.findViewById(R.id.tab_my_layout);
                this.myTabText = this.tabMyLayout.findViewById(R.id.index_tabs_my_textView);
                // setup must come before addTab, because it gives the host the fragment manager
                // and the container id (realtabcontent) where tab fragments are attached.
                this.tabHost = this.findViewById(android.R.id.tabhost);
                this.tabHost.setup(this, this.getSupportFragmentManager(), R.id.realtabcontent);
                if (PreferenceUtils2.getBoolean(CommonPreference.KEY_HOMEPAGE_BACKTOOLD)) {
                    newHomepageEnabled = false;
                }

                // Paired with HomeTabConfig.clear() in onDestroy.
                HomeTabConfig.initTabs();
                this.fragmentClasses = new Class[]{
                        Knowledge2Fragment.class,
                        PracticeTabFragment.class,
                        TabUserNewFragment.class
                };
                // Each tab gets a hidden placeholder indicator, because the visible tab buttons
                // are the custom views that TabBarController wires up.
                for (int index = 0; index < this.fragmentClasses.length; ++index) {
                    String tag = getTabTag(index);
                    View indicator = new View(this);
                    indicator.setVisibility(View.GONE);
                    Class<?> fragmentClass = this.fragmentClasses[index];
                    this.tabHost.addTab(this.tabHost.newTabSpec(tag).setIndicator(indicator), fragmentClass, null);
                }

                // This runs after all three tabs are added. Creating TabBarController here sizes
                // its arrays from the tab count, and selectTab needs the tabs in place.
                this.handleTabIntent(intent);
                // The reward manager gets the application delegate and forwards its dialogs into
                // dialogTaskManager. Its callback is added to RewardQuota.listeners, and onDestroy
                // calls unregisterCallback.
                this.homeController = new app.home.MotivateBannerManager(this,
                        ((com.baidu.homework.base.ZybApplicationLike) this.getApplication()).getDelegate(),
                        new CallbackForwarder(this.dialogTaskManager));
                reward.motivate.RewardQuota.listeners.add(this.homeController.callback);
                // Launch tasks start only after the tabs and the reward manager are in place.
                this.registerLaunchTasks();
                this.incrementMeetDialogCount();
                AskTimeRecord.indexCreateEnd = System.currentTimeMillis();
                ActivityAgent.onTrace("com.baidu.homework.activity.index.IndexActivity", "onCreate", false);
            }
        }
    }

    /**
     * Tasks are added in four addTasks batches, and start() is called once, after the last batch.
     * How the batches are scheduled is up to TaskQueue.
     */
    private void registerLaunchTasks() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3764, new Class[0], Void.TYPE).isSupported) {
            this.launchManager.addTasks(new CheckAppInfoTask(this), new CheckAdConfigTask(), new SendUserInfoTask(), new MessageSyncTask(this));
            this.launchManager.addTasks(new DnsPrefetchTask(), new SetEvaluationParamTask(), new GetOaidTask(), new ZpmDownloadTask(), new FontManagerTask(), new StatYongsterTask(), new CompositionTimeTask());
            this.launchManager.addTasks(new GradeHintDialogTask(), new DpSdkInitTask(this), new InitEssayCorrectTask());
            this.launchManager.addTasks(new AdxCacheRefreshTask(this), new BridaNoTemplateUpdateTask(this));
            this.launchManager.start();
        }
    }

    /**
     * Counts creations up to a cap of 5. Stored values 0 to 4 are raised by one, and once the
     * value reaches 5 it stays there.
     */
    private void incrementMeetDialogCount() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3765, new Class[0], Void.TYPE).isSupported) {
            Integer showCount = (Integer) CameraPreference.KEY_MEET_DIALOG_SHOW.get();
            if (showCount < 5) {
                CameraPreference.KEY_MEET_DIALOG_SHOW.set(++showCount);
            }

        }
    }

    @Override
    public void setContentView(int layoutResId) {
        if (!PatchProxy.proxy(new Object[]{new Integer(layoutResId)}, this, changeQuickRedirect, false, 3766, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            super.setContentView(layoutResId);
        }
    }

    /**
     * Decides which tab to show from an intent. An INPUT_TAB_INDEX extra takes precedence, and -1
     * means leave the tab as it is. Otherwise a VIEW action's uri query parameter "tab" is used.
     */
    private void handleTabIntent(Intent intent) {
        if (!PatchProxy.proxy(new Object[]{intent}, this, changeQuickRedirect, false, 3767, new Class[]{Intent.class}, Void.TYPE).isSupported) {
            if (this.tabController == null) {
                this.tabController = new TabBarController();
            }

            if (intent.hasExtra("INPUT_TAB_INDEX")) {
                int tabIndex = intent.getIntExtra("INPUT_TAB_INDEX", -1);
                if (tabIndex != -1) {
                    // tabSwitching is false only while this intent-driven selection runs, and is
                    // set back to true afterwards.
                    this.tabSwitching = false;
                    ViewGroup[] tabViews = this.tabController.tabViews;

                    // Tab views are marked selected directly, because selectTab only fires
                    // onTabChanged, which also marks them, when the tab actually changes.
                    for(int index = 0; index < tabViews.length; ++index) {
                        if (index == tabIndex) {
                            tabViews[tabIndex].setSelected(true);
                        } else {
                            tabViews[index].setSelected(false);
                        }
                    }

                    // If the practice fragment already exists it refreshes at once. Otherwise the
                    // runnable is posted before selectTab creates the fragment, so it runs 150 ms
                    // after the switch and finds it by tag.
                    if (tabIndex == 1) {
                        final String courseId = intent.getStringExtra("INPUT_MORE_TAB_COURSE_ID");
                        final String tag = getTabTag(1);
                        if (this.tabHost != null) {
                            Fragment fragment = this.tabHost.mFragmentManager.findFragmentByTag(tag);
                            if (fragment != null) {
                                if (fragment instanceof PracticeTabFragment) {
                                    ((PracticeTabFragment)fragment).refreshCurrentFragment(courseId);
                                }
                            } else {
                                this.tabHost.postDelayed(new Runnable() {
                                    public void run() {
                                        IndexActivity.this.notifyPracticeTab(tag, courseId);
                                    }
                                }, 150L);
                            }
                        }
                    }

                    this.selectTab(tabIndex);
                    this.tabSwitching = true;
                }
            } else if ("android.intent.action.VIEW".equals(intent.getAction())) {
                Uri data = intent.getData();
                if (data != null) {
                    String tabParam = data.getQueryParameter("tab");
                    if (!TextUtils.isEmpty(tabParam) && TextUtils.isDigitsOnly(tabParam)) {
                        this.tabSwitching = false;
                        this.selectTab(Math.abs(NumberParser.parseInt(tabParam)) % 3);
                        this.tabSwitching = true;
                    }
                }
            }

        }
    }

    /**
     * 通知练习Tab更新课程选中状态
     */
    private void notifyPracticeTab(String tag, String courseId) {
        // Runs from the delayed post in handleTabIntent. If the fragment is still missing or has
        // another type, nothing happens and there is no retry.
        if (!PatchProxy.proxy(new Object[]{tag, courseId}, this, changeQuickRedirect, false, 3787, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            Fragment fragment = tabHost.mFragmentManager.findFragmentByTag(tag);
            if (fragment instanceof PracticeTabFragment) {
                ((PracticeTabFragment) fragment).refreshCurrentFragment(courseId);
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (!PatchProxy.proxy(new Object[]{outState}, this, changeQuickRedirect, false, 3768, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            // A failure in the framework's state saving is printed and ignored, so the two entries
            // below are still written.
            try {
                super.onSaveInstanceState(outState);
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }

            // Replaces whatever super stored under android:support:fragments with null, then adds
            // a saveState marker set to true.
            outState.putSerializable("android:support:fragments", null);
            outState.putBoolean("saveState", true);
        }
    }

    @Override
    public void onPause() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3769, new Class[0], Void.TYPE).isSupported) {
            super.onPause();
        }
    }

    @Override
    public void onDestroy() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3770, new Class[0], Void.TYPE).isSupported) {
            // Teardown resets static shared state after super.onDestroy: isActive, the grade in
            // GradeUtils and HomeTabConfig.
            super.onDestroy();
            isActive = false;
            // Releases the launch task queue started in registerLaunchTasks.
            this.launchManager.release();
            GradeUtils.setGrade(0);
            if (this.downloadManager != null) {
                this.downloadManager.cancelNetworkCheck();
            }

            HomeTabConfig.clear();
            // homeController is null only if onCreate finished early for a missing intent.
            if (this.homeController != null) {
                this.homeController.unregisterCallback();
            }
            // The manager asks for a patch at most once in 30 minutes.
            HotFixManager2 hotFixManager = HotFixManager2.Companion.getInstance();
            if (hotFixManager != null) {
                hotFixManager.scheduleHotFix(this);
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        if (!PatchProxy.proxy(new Object[]{configuration}, this, changeQuickRedirect, false, 3771, new Class[]{Configuration.class}, Void.TYPE).isSupported) {
            super.onConfigurationChanged(configuration);
        }
    }

    @Override
    public void onStart() {
        // Runs on every start, not just the first one.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3772, new Class[0], Void.TYPE).isSupported) {
            ActivityAgent.onTrace("com.baidu.homework.activity.index.IndexActivity", "onStart", true);
            super.onStart();
            // The QIANDAO_LOGIN unread count becomes 1 while logged out and 0 while logged in,
            // then observers are told.
            MessageUnreadManager.setCountAndNotify(MessageUnreadManager.UnreadType.QIANDAO_LOGIN, !LoginManager.getInstance().isLoggedIn() ?
                    1 : 0, null);
            MessageUnreadManager.notifyObservers();
            // Because this runs on each onStart, dialogTaskManager receives a new set of startup
            // dialog tasks every time the screen becomes visible again.
            this.scheduleDialogs();
            ActivityAgent.onTrace("com.baidu.homework.activity.index.IndexActivity", "onStart", false);
        }
    }

    /**
     * Logs the launch event with BaseApplication.mColdBootLastTime, InitState.startTime as t2, and
     * t3 as the time since onCreate began. For example, onCreate at 10000 ms and onResume at 10850
     * ms give a t3 of 850.
     */
    private void reportColdBootTime() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3773, new Class[0], Void.TYPE).isSupported) {
            long elapsed = SystemClock.elapsedRealtime() - this.launchStartTime;
            AppPerformanceEvent event = new AppPerformanceEvent("AppPerf_Launch", BaseApplication.mColdBootLastTime);
            event.setT2(InitState.startTime);
            event.setT3(elapsed);
            AppEventLogger.log(event);
        }
    }

    @Override
    public void onResume() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3774, new Class[0], Void.TYPE).isSupported) {
            ActivityAgent.onTrace("com.baidu.homework.activity.index.IndexActivity", "onResume", true);
            super.onResume();
            // -1 marks the report as done. The first onResume after a cold boot reports and then
            // sets the marker, so later resumes skip the report.
            if (BaseApplication.mColdBootLastTime != -1L) {
                this.reportColdBootTime();
                BaseApplication.mColdBootLastTime = -1L;
            }

            // The timestamp is taken when the posted runnable runs from the decor view's queue.
            // indexDrawPosted, reset in onCreate, limits this to once per creation.
            if (!AskTimeRecord.indexDrawPosted) {
                AskTimeRecord.indexDrawPosted = true;
                this.getWindow().getDecorView().post(new Runnable() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    public void run() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3790, new Class[0], Void.TYPE).isSupported) {
                            return;
                        }
                        AskTimeRecord.recordIndexDrawn(System.currentTimeMillis());
                    }
                });
            }
            ActivityAgent.onTrace("com.baidu.homework.activity.index.IndexActivity", "onResume", false);
        }
    }

    /**
     * Posting delays enqueueStartupDialogs until after onStart has returned, on the main thread.
     */
    private void scheduleDialogs() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3775, new Class[0], Void.TYPE).isSupported) {
            this.getWindow().getDecorView().post(() -> this.enqueueStartupDialogs());
        }
    }

    /**
     * Builds a new list of startup dialog tasks each time and hands it to dialogTaskManager, which
     * decides whether and in what order they appear. isShowAllowed limits them to the home tab.
     */
    private void enqueueStartupDialogs() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3786, new Class[0], Void.TYPE).isSupported) {
            ArrayList tasks = new ArrayList<>();
            tasks.add(new AdDialogTask());
            tasks.add(new AnswerTimestampDialog());
            tasks.add(new HomeGuideTask(new FragmentProvider(this, 0)));
            tasks.add(new AppUpdateDialog());
            tasks.add(new FenvivoGuideDialogTask());
            tasks.add(new RatingDialog(10014));
            tasks.add(new VipPresentDialog());
            tasks.add(new SchemeLaunchDialog(10009));
            this.dialogTaskManager.addTasks(tasks);
            this.dialogTaskManager.start();
        }
    }

    /**
     * Used by isShowAllowed and onActivityResult. It calls tabHost without a null check.
     */
    public int getCurrentTab() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3776, new Class[0], Integer.TYPE);
        return result.isSupported ? (Integer)result.result : this.tabHost.getCurrentTab();
    }

    public String getCurrentTabTag() {
        return this.tabHost.getCurrentTabTag();
    }

    /** callback gets the tag of each tab that becomes current. */
    public void registerListener(ResultCallback<String> callback) {
        // Creating the tab bar here has the same requirement as in handleTabIntent: the tabs must
        // already be added.
        if (this.tabController == null) {
            this.tabController = new TabBarController();
        }
        this.tabController.tabCallbacks.add(callback);
    }

    /**
     * Switching through tabHost fires onTabChanged when the tab actually changes. The click event
     * below is logged for every call, including intent-driven selections, with the grade from
     * GradeUtils.resolveGrade.
     */
    public void selectTab(int index) {
        if (!PatchProxy.proxy(new Object[]{new Integer(index)}, this, changeQuickRedirect, false, 3777, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            if (this.tabHost != null) {
                this.tabHost.setCurrentTab(index);
                String[] params = new String[]{"gradeId", "" + GradeUtils.resolveGrade()};
                if (index == 0) {
                    StatsManager.logParamsEvent("INDEX_TAB_ASK_CLICK", params);
                } else if (index == 2) {
                    StatsManager.logParamsEvent("INDEX_TAB_USER_CLICK", params);
                } else if (index == 1) {
                    // For the practice tab, the event also carries the stored user identity and
                    // sets dot to "1" when the recommend-tip red point count is above zero.
                    StatsManager.logParamsEvent("INDEX_TAB_MORE_CLICK", new String[]{"gradeId", "" + GradeUtils.resolveGrade(), "role", "" + PreferenceUtils2.getInt(UserCommon.USER_IDENTITY_ID), "tabVersion", "discover", "from", "exerciseTab", "dot", RedPointStore.getDisplayCount(MessagePointType.SYS_RECOMMEND_TIP) > 0 ? "1" : "0"});
                }

            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(keyCode), event}, this, changeQuickRedirect, false, 3778, new Class[]{Integer.TYPE, KeyEvent.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean)result.result;
        } else if (keyCode == 4) {
            this.confirmExit();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * 退出提示
     */
    public void confirmExit() {
        // The first call shows the "try again to exit" toast and sets exitPending, and a post
        // clears it after 2000 ms. A second call within that window finishes the activity and
        // cleans directories. If tabHost is null the flag is never cleared, so any later call
        // exits.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3779, new Class[0], Void.TYPE).isSupported) {
            if (!this.exitPending) {
                this.exitPending = true;
                DialogBuilder.showToast(this.getString(R.string.try_again_exit_app));
                if (this.tabHost != null) {
                    this.tabHost.postDelayed(new Runnable() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        public void run() {
                            IndexActivity.this.exitPending = false;
                        }
                    }, 2000L);
                }
            } else {
                this.finish();
                DirectoryManager.cleanOnExit();
            }

        }
    }

    @Override
    public void finish() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3780, new Class[0], Void.TYPE).isSupported) {
            // Every finish, including the one in confirmExit, releases the camera cache after
            // super.finish and turns off the exit transition with overridePendingTransition(0, 0).
            super.finish();
            CameraOpener.getInstance().releaseCache();
            this.overridePendingTransition(0, 0);
        }
    }

    /**
     * Creates the DownloadScheduler on first call and returns the same one afterwards.
     */
    public com.baidu.homework.activity.index.okdownload.DownloadScheduler getDownloadManager() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3781, new Class[0], com.baidu.homework.activity.index.okdownload.DownloadScheduler.class);
        if (result.isSupported) {
            return (com.baidu.homework.activity.index.okdownload.DownloadScheduler)result.result;
        } else {
            if (this.downloadManager == null) {
                this.downloadManager = new com.baidu.homework.activity.index.okdownload.DownloadScheduler(this);
            }

            return this.downloadManager;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (!PatchProxy.proxy(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, 3783, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported) {
            super.onActivityResult(requestCode, resultCode, data);
            // Results are forwarded to the home tab's fragment only while the home tab is current
            // and the tab bar exists. A fragment that has not been created yet receives nothing.
            if (this.tabController != null && this.getCurrentTab() == 0) {
                Fragment fragment = this.tabController.getTabFragment(0);
                if (fragment != null) {
                    fragment.onActivityResult(requestCode, resultCode, data);
                }
            }

        }
    }

    @Override
    public boolean isShowAllowed() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3784, new Class[0], Boolean.TYPE);
        // Dialogs from the dialog managers are allowed only while tab 0 is current.
        return result.isSupported ? (Boolean)result.result : this.getCurrentTab() == 0;
    }

    @Override
    public DialogBuilder getDialogBuilder() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3785, new Class[0], DialogBuilder.class);
        if (result.isSupported) {
            return (DialogBuilder)result.result;
        }
        // One DialogBuilder is created on first request and shared with every later caller.
        if (this.dialogBuilder == null) {
            this.dialogBuilder = new DialogBuilder();
        }
        return this.dialogBuilder;
    }

    @Override
    public void onTaskShown(PriorityDialogTask task) {
    }

    @Override
    public void onTaskCompleted(PriorityDialogTask task) {
    }

    @Override
    public ComponentActivity getActivity() {
        return this;
    }

    @Override
    public int getMaxShowCount() {
        // Fixed value that this host reports to the dialog managers as its show count limit.
        return 6;
    }

    @Override
    public boolean translucentFull() {
        return true;
    }

    @Override
    public boolean translucentStatusBar() {
        return true;
    }

    public int getSwapBackFirstChildBackground() {
        return 0;
    }

    @Override
    public void onRestart() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3788, new Class[0], Void.TYPE).isSupported) {
            ActivityAgent.onTrace("com.baidu.homework.activity.index.IndexActivity", "onRestart", true);
            super.onRestart();
            ActivityAgent.onTrace("com.baidu.homework.activity.index.IndexActivity", "onRestart", false);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (!PatchProxy.proxy(new Object[]{new Byte(hasFocus ? (byte)1 : (byte)0)}, this, changeQuickRedirect, false, 3789, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            ActivityAgent.onTrace("com.baidu.homework.activity.index.IndexActivity", "onWindowFocusChanged", true);
            super.onWindowFocusChanged(hasFocus);
        }
    }

    /**
     * Owns the custom tab bar. For each tab index it keeps the clickable view, a number badge, a
     * dot and a lottie icon, plus the home tab's stick animation. It listens for tab changes to
     * sync the selection and run per-tab prompts.
     */
    public class TabBarController implements View.OnClickListener, TabHost.OnTabChangeListener {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Read from tabHost at construction, which is 3 once onCreate has added the tabs. All the
         * arrays below use this size.
         */
        private final int tabCount = IndexActivity.this.tabHost.getTabCount();
        ViewGroup[] tabViews = new ViewGroup[tabCount];
        private BadgeTextView[] badgeViews = new BadgeTextView[tabCount];
        private View[] dotViews = new View[tabCount];
        private LottieRelativeLayout[] lottieTabs = new LottieRelativeLayout[tabCount];
        /**
         * Each callback receives the new tab's tag in onTabChanged, before the selected state of
         * the views is updated.
         */
        private List<ResultCallback<String>> tabCallbacks = new ArrayList<>();
        /**
         * Registered for MALL_ENTRY red points in the constructor. It drives the dot on tab 2.
         */
        private MallBadgeListener badgePointListener = new MallBadgeListener();
        private RedPointStore.PointListener recommendPointListener = new RedPointStore.PointListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onNewPoint(int type) {
                if (!PatchProxy.proxy(new Object[]{new Integer(type)}, this, changeQuickRedirect, false, 3806, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                    TabBarController.this.updateTabBadge(1, 0, RedPointStore.getDisplayCount(MessagePointType.SYS_RECOMMEND_TIP));
                }
            }
        };
        /**
         * The home tab's stick animation view. It is shown by setScrolling and hidden again by
         * resetTabAnimation.
         */
        HPTabStickLottieRelativeLayout stickLottieView;
        /** Set once the home tab's stick animation has been started (IndexStartupRunnable kind 0). */
        boolean stickAnimShown;

        /**
         * Maps index 0 to tab_ask, 1 to tab_more and 2 to tab_my_layout. Any other index finds no
         * view and its array slots stay null. Each found tab gets its dot, badge and lottie icon
         * wired up, and this object as its click listener.
         */
        public TabBarController() {
            LinearLayout container = IndexActivity.this.findViewById(R.id.index_ll_tab_container);

            for(int index = 0; index < this.tabCount; ++index) {
                View tabView = null;
                if (index == 0) {
                    tabView = container.findViewById(R.id.tab_ask);
                } else if (index == 1) {
                    tabView = container.findViewById(R.id.tab_more);
                } else if (index == 2) {
                    tabView = container.findViewById(R.id.tab_my_layout);
                }

                if (tabView != null) {
                    this.tabViews[index] = (ViewGroup)tabView;
                    this.dotViews[index] = this.tabViews[index].findViewById(R.id.index_tabs_dot);
                    this.badgeViews[index] = (BadgeTextView)this.tabViews[index].findViewById(R.id.index_tabs_num);
                    this.lottieTabs[index] = (LottieRelativeLayout)this.tabViews[index].findViewById(R.id.index_tabs_icon);
                    this.lottieTabs[index].setPosition(index);
                    this.tabViews[index].setOnClickListener(this);
                }
            }

            this.stickLottieView = IndexActivity.this.findViewById(R.id.index_tabs_lottie);
            // When the stick animation ends, onTabAnimationEnd restores the normal home icon, but
            // only if home is still the current tab.
            this.stickLottieView.setAnimatorListener(() -> onTabAnimationEnd());
            // Registers this tab bar with the activity as the observer of the feed header's
            // collapse state.
            IndexActivity.this.scrollObserver = this;
            // The touch listener on tab 2 only logs and returns false, so the click still reaches
            // onClick.
            this.tabViews[2].setOnTouchListener((view, event) -> logToolTypeTouch(view, event));
            // The home tab starts out selected, matching the default current tab.
            this.tabViews[0].setSelected(true);
            IndexActivity.this.tabHost.setOnTabChangedListener(this);
            // 订阅商城红点变化
            RedPointStore.addListener(MessagePointType.MALL_ENTRY, this.badgePointListener);
        }

        /**
         * Shows the home tab's own icon again, then stops and hides the stick animation.
         * onTabChanged calls this for every tab except home.
         */
        private void resetTabAnimation() {
            if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3791, new Class[0], Void.TYPE).isSupported) {
                this.lottieTabs[0].setVisibility(View.VISIBLE);
                this.stickLottieView.cancelAnimation();
                this.stickLottieView.setVisibility(View.GONE);
            }
        }

        private void onTabAnimationEnd() {
            if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3805, new Class[0], Void.TYPE).isSupported) {
                if (IndexActivity.this.tabHost.getCurrentTab() == 0) {
                    this.resetTabAnimation();
                }

            }
        }

        /**
         * Logs TOOL_TYPE_MORE when the first pointer's tool type is 0 on API 14 and later. Any
         * exception is swallowed, and it always returns false, so the touch is never consumed.
         */
        private static boolean logToolTypeTouch(View view, MotionEvent event) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{view, event}, null, changeQuickRedirect, true, 3804, new Class[]{View.class, MotionEvent.class}, Boolean.TYPE);
            if (result.isSupported) {
                return (Boolean)result.result;
            } else {
                try {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH && event.getToolType(0) == 0) {
                        StatsManager.logNoParamEvent("TOOL_TYPE_MORE");
                    }
                } catch (Throwable throwable) {
                }

                return false;
            }
        }

        @Override
        public void onClick(View view) {
            if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 3794, new Class[]{View.class}, Void.TYPE).isSupported) {
                int index = 0;

                // Finds the tapped tab's index by view identity. A view that is not one of the tab
                // views ends the method with no effect.
                while(true) {
                    if (index >= this.tabViews.length) {
                        return;
                    }

                    if (this.tabViews[index] == view) {
                        break;
                    }

                    ++index;
                }

                // Tapping the tab that is already selected tells its fragment, if it implements
                // TabReselectListener, and does not switch tabs.
                if (view.isSelected()) {
                    Fragment fragment = IndexActivity.this.getSupportFragmentManager().findFragmentByTag(getTabTag(index));
                    if (fragment instanceof TabReselectListener) {
                        ((TabReselectListener)fragment).onTabReselected();
                    }
                } else {
                    // The icon animation and selection state are updated first, then selectTab
                    // switches the fragment and logs the click.
                    this.selectTabWithAnim(IndexActivity.this.tabSwitching, index);
                    IndexActivity.this.selectTab(index);
                }

            }
        }

        /**
         * Looks up the fragment by its "TAB_n" tag. It returns null if the tab host has not
         * created that fragment yet.
         */
        public Fragment getTabFragment(int index) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(index)}, this, changeQuickRedirect, false, 3795, new Class[]{Integer.TYPE}, Fragment.class);
            return result.isSupported ? (Fragment)result.result : IndexActivity.this.getSupportFragmentManager().findFragmentByTag(getTabTag(index));
        }

        @Override
        public void onTabChanged(String tabId) {
            if (!PatchProxy.proxy(new Object[]{tabId}, this, changeQuickRedirect, false, 3798, new Class[]{String.class}, Void.TYPE).isSupported) {
                if (this.tabCallbacks != null && !this.tabCallbacks.isEmpty()) {
                    for (ResultCallback<String> tabCallback : this.tabCallbacks) {
                        tabCallback.callback(tabId);
                    }
                }

                // Reverses getTabTag: "TAB_2".substring(4) is "2", which parses to 2.
                int tabIndex = NumberParser.parseInt(tabId.substring(4));

                for(int index = 0; index < this.tabViews.length; ++index) {
                    if (index == tabIndex) {
                        this.tabViews[tabIndex].setSelected(true);
                    } else {
                        this.tabViews[index].setSelected(false);
                    }
                }

                // The eye-protection rest dialog and mode are applied on every tab change.
                EyeProtectionHelper.showRestDialog(IndexActivity.this, IndexActivity.this.getDialogUtils());
                EyeProtectionHelper.applyEyeProtectionMode(IndexActivity.this);
                // Each tab has its own follow-up: 2 runs the login or phone-binding prompt, 1
                // marks the recommend tip read, and 0 runs onHomeTabSelected. Any tab other than 0
                // resets the home stick animation.
                if (tabIndex == 2) {
                    this.checkLoginPrompt();
                }

                if (tabIndex == 1) {
                    this.markRecommendTipRead();
                }

                if (tabIndex == 0) {
                    this.onHomeTabSelected();
                } else {
                    this.resetTabAnimation();
                }

            }
        }

        /**
         * Only when the recommend tip has a count, this clears it through
         * RedPointStore.refreshPoint and reports it read to the server with the tip's key. The
         * response and any error are both ignored.
         */
        private void markRecommendTipRead() {
            if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3799, new Class[0], Void.TYPE).isSupported) {
                if (RedPointStore.getDisplayCount(MessagePointType.SYS_RECOMMEND_TIP) > 0) {
                    RedPointStore.refreshPoint(MessagePointType.SYS_RECOMMEND_TIP);
                    NetRequest.request(IndexActivity.this, com.baidu.homework.common.net.model.v1.Practice_badge_read.Input.buildInput(MessagePointType.SYS_RECOMMEND_TIP.key), new NetRequest.ResponseListener() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        public void onBadgeRead(Practice_badge_read practiceBadgeRead) {
                        }

                        @Override
                        public void onResponse(Object response) {
                            if (!PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 3807, new Class[]{Object.class}, Void.TYPE).isSupported) {
                                this.onBadgeRead((Practice_badge_read)response);
                            }
                        }
                    }, new NetRequest.ErrorListener() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onErrorResponse(NetException error) {
                        }
                    });
                }
            }
        }

        /**
         * Refreshes the RADIOLIVE red point first. If logged out and
         * PhoneBindPromptHelper.isNotLoginDialogDue() is false, it stores the time and shows the
         * login dialog with source "2". Otherwise, if isMyTabDialogDue() is false and
         * isPhoneBindRequired() is true, it stores the time and starts phone binding with source
         * "5". Because this is an else-if, a logged-out user can reach the binding branch when the
         * first check fails.
         */
        private void checkLoginPrompt() {
            if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3800, new Class[0], Void.TYPE).isSupported) {
                RedPointStore.refreshPoint(MessagePointType.RADIOLIVE);
                if (!LoginManager.getInstance().isLoggedIn() && !PhoneBindPromptHelper.INSTANCE.isNotLoginDialogDue()) {
                    PreferenceUtils2.setLong(CommonPreference.KEY_MYTAB_NOT_LOGIN_PHONE_DIALOG_SHOW, System.currentTimeMillis());
                    ChoiceLoginModeNewActivity.lastLoginSource = "2";
                    SuyanLoginHelper.showLoginDialog(IndexActivity.this, "", new LoginDialogView.LoginDialogListener() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onCancel() {
                        }

                        @Override
                        public void onChange(String from, int currentType) {
                        }

                        @Override
                        public void onLoginFailure(String message) {
                        }

                        @Override
                        public void onLoginSuccess(String message) {
                            if (!PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 3808, new Class[]{String.class}, Void.TYPE).isSupported) {
                                // After a successful login, the user tab fragment's onStart is
                                // called directly so it reloads with the logged-in state.
                                if (LoginManager.getInstance().isLoggedIn()) {
                                    Fragment fragment = TabBarController.this.getTabFragment(2);
                                    if (fragment instanceof TabUserNewFragment) {
                                        ((TabUserNewFragment)fragment).onStart();
                                    }
                                }

                            }
                        }
                    });
                } else if (!PhoneBindPromptHelper.INSTANCE.isMyTabDialogDue() && PhoneBindPromptHelper.INSTANCE.isPhoneBindRequired()) {
                    ChoiceLoginModeNewActivity.lastLoginSource = "5";
                    PreferenceUtils2.setLong(CommonPreference.KEY_MYTAB_PHONE_DIALOG_SHOW, System.currentTimeMillis());
                    (new BindPhoneHelper(IndexActivity.this)).start("5", null);
                }

            }
        }

        /**
         * Marks the chosen tab selected, then plays its icon animation. A requested animation is
         * turned off for a CompatTitleFragment or TitleFragment whose view is not created yet, or
         * a Knowledge2Fragment that is not ready. A fragment that does not exist yet keeps the
         * animation on.
         */
        public void selectTabWithAnim(boolean animate, int tabIndex) {
            if (!PatchProxy.proxy(new Object[]{new Byte(animate ? (byte)1 : (byte)0), new Integer(tabIndex)}, this, changeQuickRedirect, false, 3801, new Class[]{Boolean.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                for(int index = 0; index < this.tabViews.length; ++index) {
                    if (tabIndex == index) {
                        this.tabViews[tabIndex].setSelected(true);
                    } else {
                        this.tabViews[index].setSelected(false);
                    }
                }

                if (animate) {
                    Fragment fragment = this.getTabFragment(tabIndex);
                    // 仅在已知类型的页面视图未创建时关闭动画
                    if (fragment instanceof CompatTitleFragment) {
                        animate = ((CompatTitleFragment)fragment).viewCreated;
                    } else if (fragment instanceof TitleFragment) {
                        animate = ((TitleFragment)fragment).viewCreated;
                    } else if (fragment instanceof Knowledge2Fragment) {
                        animate = ((Knowledge2Fragment)fragment).isReady();
                    }
                }

                this.lottieTabs[tabIndex].showTabAnim(animate, tabIndex);
            }
        }

        /**
         * The badge is shown only for count > 0, and counts above 99 read "99+": 150 shows "99+",
         * 42 shows 42. The dot shows independently for dotCount > 0. Callers that only want a dot
         * pass count 0, which hides the badge.
         */
        void updateTabBadge(int tabIndex, int count, int dotCount) {
            if (!PatchProxy.proxy(new Object[]{new Integer(tabIndex), new Integer(count), new Integer(dotCount)}, this, changeQuickRedirect, false, 3802, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                this.badgeViews[tabIndex].setVisibility(count > 0 ? View.VISIBLE : View.GONE);
                if (count > 99) {
                    this.badgeViews[tabIndex].bindTextView("99+");
                } else {
                    this.badgeViews[tabIndex].bindNumView(count);
                }

                this.dotViews[tabIndex].setVisibility(dotCount > 0 ? View.VISIBLE : View.GONE);
            }
        }

        private void onHomeTabSelected() {
        }

        /** The activity this tab bar belongs to. */
        IndexActivity getActivity() {
            return IndexActivity.this;
        }

        /** While the feed header is collapsed, the home tab shows the stick icon in place of its own. */
        public void setScrolling(boolean scrolling) {
            this.setHomeTabVisibility(4);
            this.stickLottieView.setVisibility(View.VISIBLE);
            this.stickLottieView.showTabStick(scrolling);
        }

        /** Shows or hides (keeping its space with INVISIBLE) the home tab's own icon. */
        void setHomeTabVisibility(int visibility) {
            // Changes only the home tab's lottie icon, not the tab's clickable view.
            this.lottieTabs[0].setVisibility(visibility);
        }

        /**
         * Implements both the unread-count and red-point listener interfaces, and both paths
         * recompute the dot on tab 2. In this class it is registered with RedPointStore only.
         */
        public class MallBadgeListener implements MessageUnreadManager.UnreadListener, RedPointStore.PointListener {
            public static ChangeQuickRedirect changeQuickRedirect;

            private MallBadgeListener() {
            }

            @Override
            public void onCountChanged(int type, int count) {
                if (!PatchProxy.proxy(new Object[]{new Integer(type), new Integer(count)}, this, changeQuickRedirect, false, 3809, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                    this.update();
                }
            }

            @Override
            public void onNewPoint(int type) {
                if (!PatchProxy.proxy(new Object[]{new Integer(type)}, this, changeQuickRedirect, false, 3810, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                    this.update();
                }
            }

            private void update() {
                if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3811, new Class[0], Void.TYPE).isSupported) {
                    TabBarController.this.updateTabBadge(2, 0, this.computeMallBadgeCount());
                }
            }

            /**
             * Returns 1 only when the mall has red points and the last mall entry was on an
             * earlier day. For example, entered yesterday with 2 points gives 1, while entered
             * earlier today gives 0. A stored entry time later than now also gives 0, because now
             * > lastEntryTime fails.
             */
            private int computeMallBadgeCount() {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3812, new Class[0], Integer.TYPE);
                if (result.isSupported) {
                    return (Integer)result.result;
                } else {
                    long lastEntryTime = PreferenceUtils2.getLong(CommonPreference.KEY_USER_MALL_ENTRY_TIME);
                    long now = System.currentTimeMillis();
                    boolean newDay = now > lastEntryTime && !ServerTimeUtils.isSameDay(lastEntryTime, now);
                    int mallCount = RedPointStore.getDisplayCount(MessagePointType.MALL_ENTRY);
                    return newDay && mallCount > 0 ? 1 : 0;
                }
            }
        }
    }

    /**
     * Implemented by tab fragments that want to know when their tab is tapped while it is already
     * selected. TabBarController.onClick checks for it with instanceof.
     */
    public interface TabReselectListener {
        void onTabReselected();
    }

}
