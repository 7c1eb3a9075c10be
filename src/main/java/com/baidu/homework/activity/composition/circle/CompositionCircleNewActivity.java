/*
 * Hosts the composition circle screen: a header with entry links, a three-tab pager of feed
 * fragments below it, and a home-page link in the title bar. onCreate builds the views, selects
 * the starting tab from the launching intent, and then requests banner info through a callback
 * that holds this activity. The URL fields start null, and the click handler returns early while
 * they are empty, so those entries do nothing until the fields are set. Taps on the upload button
 * pass phone and login checks before a submission-status request is sent. The pager adapter keeps
 * weak references to its fragments so they can be looked up by position.
 */
package com.baidu.homework.activity.composition.circle;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.grade.GradeIdHelper;
import app.grade.UserIdHelper;
import app.stat2.StatisticsLogger;
import app.composition.listener.CircleScrollListener;
import app.composition.listener.CompositionCircleBannerCallback;
import app.composition.listener.CompositionCircleErrorCallback;
import app.composition.listener.CompositionSubmissionCheckCallback;
import app.composition.listener.ShowGuideDialogTask;
import stats.LoginManager;
import ui.ToastUtil;

import com.baidu.homework.R;
import com.baidu.homework.activity.ask.AskPreference;
import com.baidu.homework.activity.ask_feed.CompCircleSGTGGuideDialog;
import com.baidu.homework.activity.ask_feed.RefreshGuideDialog;
import com.baidu.homework.activity.base.CompatTitleActivity;
import com.baidu.homework.activity.composition.CircleRequestParams;
import com.baidu.homework.activity.composition.RecycleScrollRelativeLayout;
import com.baidu.homework.activity.message.widget.MessageTabLineView;
import com.baidu.homework.activity.more.StateLinearLayout;
import com.baidu.homework.activity.user.widget.PagerSlidingTabStrip;
import com.baidu.homework.activity.web.ZybWebActivity;
import com.baidu.homework.base.LoginCallback;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.model.v1.Compcirclebannerinfo;
import com.baidu.homework.common.net.model.v1.Compcirclesubmissionchecknew;
import com.baidu.homework.common.ui.widget.SecureViewPager;
import com.baidu.homework.common.utils.LocationUtils;
import com.baidu.homework.common.utils.LoginPhoneChecker;
import com.baidu.homework.common.utils.PreferenceHelper;
import com.google.android.exoplayer2.w0_2;
import com.syronix.design.badge.BadgeTextView;

import java.lang.ref.WeakReference;

public class CompositionCircleNewActivity extends CompatTitleActivity implements View.OnClickListener {

    /**
     * Titles in pager order; the array's length sets the adapter's page count and the upper bound
     * in handleIntent, and index 2 (关注) is the tab that setTabUnread marks.
     */
    public static final String[] TAB_TITLES = {"全部", "精选", "关注"};
    public RecycleScrollRelativeLayout scrollLayout;
    public StateLinearLayout homePageLayout;
    public RelativeLayout contentLayout;
    public View shengaotuanView;
    public View literatureView;
    public ImageView uploadButton;
    public BadgeTextView homePageBadge;
    public BadgeTextView shengaotuanBadge;
    public SecureViewPager viewPager;
    public MessageTabLineView tabLineView;
    public CircleClassAdapter pagerAdapter;
    public RefreshGuideDialog refreshGuideDialog;
    public CompCircleSGTGGuideDialog sgtgGuideDialog;
    public String shengaotuanUrl;
    public String literatureUrl;
    public String homePageUrl;

    /**
     * Overwritten in onCreate before initView passes it to handleIntent.
     */
    public int tabIndex = 0;

    public Compcirclebannerinfo bannerInfo = new Compcirclebannerinfo();

    public CompositionCircleNewActivity() {
        new ToastUtil();
    }

    /**
     * Puts tabId under the INPUT_TAB_ID key, which onCreate reads back.
     */
    public static Intent createIntent(Context context, int tabId) {
        return w0_2.b(context, CompositionCircleNewActivity.class, "INPUT_TAB_ID", tabId);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131493301);
        setTitleText("作文圈");

        // Defaults to 1, the second tab, when the extra is absent; this must be set before
        // initView runs.
        tabIndex = getIntent().getIntExtra("INPUT_TAB_ID", 1);

        initView();

        getBankerInfo();

        // roleId() yields 0 when no user is logged in, so the event is still logged for guests.
        StatisticsLogger.logEvent("COMPOSITION_CIRCLE_HOME_SHOW",
                "userId", UserIdHelper.buildUid("", new StringBuilder()),
                "gradeId", GradeIdHelper.appendGradeId("", new StringBuilder()),
                "provinceId", LocationUtils.getProvince(),
                "roleId", androidx.collection.ValueSuffixText.b(roleId(), ""));
    }

    /**
     * Returns 0 when LoginManager has no current user.
     */
    private int roleId() {
        return LoginManager.getInstance().getUser() != null ? LoginManager.getInstance().getUser().playRole : 0;
    }

    private void initView() {
        initTitleBar();
        scrollLayout = findViewById(R.id.recycle_scroll_layout);
        tabLineView = findViewById(R.id.compositon_circle_tab);
        viewPager = findViewById(R.id.viewpager);
        contentLayout = findViewById(R.id.circle_head);
        shengaotuanView = findViewById(R.id.ll_shengaotuan);
        shengaotuanBadge = findViewById(R.id.tv_shen_gao_tuan_red_point);
        literatureView = findViewById(R.id.ll_literature);
        uploadButton = findViewById(R.id.ic_upload);
        shengaotuanView.setOnClickListener(this);
        literatureView.setOnClickListener(this);
        uploadButton.setOnClickListener(this);

        pagerAdapter = new CircleClassAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // A limit of 2 with three pages keeps every fragment alive whichever page is shown, so
        // switching tabs does not recreate them.
        viewPager.setOffscreenPageLimit(2);

        tabLineView.setViewPager(viewPager);
        tabLineView.setTabBar(TAB_TITLES);
        tabLineView.setDataPresenter(new CompositionCircleTabListener(this));

        initScrollView();
        // Runs after uploadButton is assigned, because isNeedShowGuideDialog returns false while
        // that field is null.
        handleIntent(tabIndex);
        showGuideDialog();

    }

    private void showGuideDialog() {
        // The flag is stored before the task is posted, so the guide is not queued again on a
        // later visit; posting to uploadButton defers it to a later turn of the UI thread.
        if (isNeedShowGuideDialog() && sgtgGuideDialog == null) {
            PreferenceHelper.setBoolean(AskPreference.KEY_SHENGAOANDTOUGAO_GUIDE_SHOWED, true);
            uploadButton.post(new ShowGuideDialogTask(CompositionCircleNewActivity.this));
        }
    }

    private void initTitleBar() {
        // Inflated without a parent and handed to the title bar; its clicks reach onClick under
        // R.id.ll_rightview.
        View homePageView = LayoutInflater.from(this).inflate(R.layout.layout_rightview, null);

        homePageLayout = homePageView.findViewById(R.id.ll_rightview);
        homePageLayout.setOnClickListener(this);
        homePageBadge = homePageView.findViewById(R.id.middle_red_point);

        getTitleBar().setRightCustomView(homePageView);
    }

    private void handleIntent(int index) {
        // An index of 0 or less returns early, leaving the pager on its current page; with the
        // default of 1, the pager scrolls to the second tab.
        if (index <= 0 || index > TAB_TITLES.length) {
            return;
        }
        viewPager.setCurrentItem(index, true);
    }

    private void getBankerInfo() {
        // Requests data for the current grade category; the reply goes to a banner callback that
        // holds this activity, and no error callback is passed.
        NetRequest.request(this, Compcirclebannerinfo.Input.buildInput(CircleRequestParams.getGradeCategory()),
                new CompositionCircleBannerCallback(this), null);
    }

    private void initScrollView() {
        // The pager becomes the scroll layout's bottom view and the list is flagged non-empty
        // before the offset listener is attached.
        scrollLayout.setBottomView(viewPager);
        scrollLayout.setListEmpty(false);

        // Posted so the runnable runs on a later turn of the UI thread, after this setup pass has
        // finished.
        contentLayout.post(new CompositionCircleTitleRunnable(this));

        scrollLayout.setOnOffsetListener(new CircleScrollListener(this));
    }

    public void setTabUnread(boolean isShow) {
        // INVISIBLE rather than GONE keeps the mark's space in the tab layout when it is hidden.
        tabLineView.updateTabUnread(2, isShow ? View.VISIBLE : View.INVISIBLE);
    }

    public boolean isNeedShowGuideDialog() {
        // 引导已经显示过,则不再显示
        boolean alreadyShow;
        // showGuideDialog writes this flag as true, so the guide is offered at most once per
        // stored preferences.
        alreadyShow = PreferenceHelper.getBoolean(AskPreference.KEY_SHENGAOANDTOUGAO_GUIDE_SHOWED);
        // The guide is also withheld while a splash screen is showing or before uploadButton
        // exists.
        if (!alreadyShow && uploadButton != null && !hasSplash()) {
            return true;
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ic_upload:
                // Stops here when the phone/login check fails; otherwise the submission check runs
                // from the checkLogin callback.
                if (!LoginPhoneChecker.checkLoginAndPhone(this)) {
                    return;
                }
                checkLogin(new LoginCallback() {
                    @Override
                    public void call() {
                        checkSubmissionStatus();
                    }
                });
                break;
            case R.id.ll_rightview:
                // Without a home-page URL, the tap is ignored and the badge stays as it is.
                if (TextUtils.isEmpty(homePageUrl)) {
                    return;
                }
                //点击时隐藏红点
                if(homePageBadge.getVisibility() == View.VISIBLE){
                    homePageBadge.setVisibility(View.INVISIBLE);
                }
                checkLogin(new LoginCallback() {
                    @Override
                    public void call() {
                        // isUnread is "1" only when bannerInfo.homePage.msg equals 1; any other
                        // value logs "0".
                        StatisticsLogger.logEvent("CIRCLE_COMPOSITION_HOMEPAGER", "isUnread",
                                bannerInfo.homePage.msg == 1 ? "1":"0");
                        // Falls back to a single space if the URL is empty by the time the login
                        // callback runs.
                        startActivity(ZybWebActivity.createNoTitleBarIntent(CompositionCircleNewActivity.this,
                                TextUtils.isEmpty(homePageUrl) ?  " ": homePageUrl));
                    }
                });
                break;
            case R.id.ll_shengaotuan:
                if (TextUtils.isEmpty(shengaotuanUrl)) {
                    return;
                }
                checkLogin(new LoginCallback() {
                    @Override
                    public void call() {
                        // Unlike the home-page badge, this badge clears only after login succeeds.
                        if(shengaotuanBadge.getVisibility() == View.VISIBLE){
                            shengaotuanBadge.setVisibility(View.INVISIBLE);
                        }
                        StatisticsLogger.logEvent("COMPOSITION_CIRCLE_SHENGAOTUAN_CLICK");
                        startActivity(ZybWebActivity.createNoTitleBarIntent(CompositionCircleNewActivity.this,
                                TextUtils.isEmpty(shengaotuanUrl) ? " ": shengaotuanUrl));
                    }
                });
                break;
            case R.id.ll_literature:
                if (TextUtils.isEmpty(literatureUrl)){
                    return;
                }
                // The literature link opens without a login check.
                StatisticsLogger.logEvent("COMPOSITION_CIRCLE_LITERATURE_CLICK");
                startActivity(ZybWebActivity.createNoTitleBarIntent(CompositionCircleNewActivity.this,
                        TextUtils.isEmpty(literatureUrl) ? " " : literatureUrl));
                break;
            default:
                break;
        }
    }

    /**
     * 判断是否可以上传作品
     */
    private void checkSubmissionStatus() {
        // A successful response goes to a callback holding this activity; failures go to
        // CompositionCircleErrorCallback.
        NetRequest.request(this, Compcirclesubmissionchecknew.Input.buildInput(),
                new CompositionSubmissionCheckCallback(CompositionCircleNewActivity.this), new CompositionCircleErrorCallback());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only the refresh guide is dismissed here, and only when it is currently showing.
        if (refreshGuideDialog != null && refreshGuideDialog.isShowing()) {
            refreshGuideDialog.dismiss();
        }
    }

    /**
     * Creates one fragment per tab and records each one in fragmentRefs so getCachedFragment can
     * reach the live instance.
     */
    public class CircleClassAdapter extends FragmentPagerAdapter implements PagerSlidingTabStrip.TabViewProvider {

        /**
         * Keyed by page position; the weak references do not keep a fragment alive after the
         * fragment manager releases it.
         */
        public final SparseArray<WeakReference<Fragment>> fragmentRefs = new SparseArray<>();

        public CircleClassAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // getCount limits positions to 0..2; any other position falls through and returns
            // null.
            Fragment fragment = null;
            switch (position) {
                case 0:
                    fragment = new CompoCircleAllFragment();
                    break;
                case 1:
                    fragment = new CompoCircleFeatureFragment();
                    break;
                case 2:
                    fragment = new CompoCircleAttentionFragment();
                    break;
                default:
                    break;
            }
            // Recorded here as well, although instantiateItem overwrites the entry with the
            // instance the manager actually returns.
            WeakReference<Fragment> wf = new WeakReference<>(fragment);
            fragmentRefs.put(position, wf);
            return fragment;
        }

        public Fragment getCachedFragment(int position) {
            // Returns null when the position was never created, was destroyed, or its fragment has
            // been collected.
            return fragmentRefs.get(position) != null ? fragmentRefs.get(position).get() : null;
        }

        @Override
        public int getCount() {
            return TAB_TITLES.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return TAB_TITLES[position];
        }

        @Override
        public View getTabView(int position) {
            // Each tab gets a freshly inflated view with no parent.
            return LayoutInflater.from(CompositionCircleNewActivity.this).inflate(R.layout.page_circle_tab_item, null);
        }

        @SuppressWarnings("UnnecessaryLocalVariable")
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // FragmentPagerAdapter can reuse a fragment already held by the fragment manager
            // instead of calling getItem, so the entry is refreshed with whatever instance it
            // returns.
            Fragment result = (Fragment) super.instantiateItem(container, position);
            WeakReference<Fragment> wf = new WeakReference<>(result);
            fragmentRefs.put(position, wf);
            return result;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
            // Removing the entry stops getCachedFragment from returning a fragment the adapter has
            // destroyed.
            fragmentRefs.remove(position);
        }

    }
}
