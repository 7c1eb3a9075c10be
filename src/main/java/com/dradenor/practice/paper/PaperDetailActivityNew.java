/*
 * Runs a paper-practice screen. It reads a PaperDataBean from the launching Intent into a
 * PaperParamManager, and that one param manager is shared by the PaperDetailDataManager,
 * ViewPresenter and PaperStrategyManager built after it. It then requests the paper and moves the
 * pager to the starting question. onCreate must run initData before init and init before
 * loadProfile, because each step uses objects the previous one creates. A look-up flag held in the
 * param manager changes how back, result-page release and the loading view behave. Every method
 * first asks PatchProxy whether a redirect registered through changeQuickRedirect handles the
 * call, and if isSupported it returns that outcome without running its own body.
 */
package com.dradenor.practice.paper;

import com.dradenor.practice.R;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.core.util.Pair;
import androidx.viewpager.widget.ViewPager;

import com.baidu.homework.activity.base.BaseActivity;
import com.baidu.homework.base.LoginCallback;
import com.baidu.homework.common.net.NetException;
import com.baidu.homework.common.ui.list.core.ListStateSwitcher;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dradenor.practice.paper.adapter.PaperDetailAdapter;
import com.dradenor.practice.paper.interfaces.OnFirstRefreshCallBack;
import com.dradenor.practice.paper.manager.NLogManager;
import com.dradenor.practice.paper.manager.PaperDetailDataManager;
import com.dradenor.practice.paper.manager.PaperParamManager;
import com.dradenor.practice.paper.manager.PaperStrategyManager;
import com.dradenor.practice.paper.paper_result.ResultWebFrameLayout;
import com.dradenor.practice.paper.presenter.ViewPresenter;
import com.dradenor.practice.paper.util.PapersUtil;
import com.dradenor.practice.paper.widget.ScrollControllViewPager;
import com.dradenor.practice.wrapper.bean.PaperDataBean;
import com.dradenor.practice.wrapper.bean.TestPaper;

import java.io.Serializable;

import app.display2.ListStateView;

public class PaperDetailActivityNew extends BaseActivity {
    /**
     * Read by PatchProxy at the start of each method; nothing in this class assigns it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private ScrollControllViewPager mWebPager;
    private PaperDetailDataManager mDataManager;
    private ViewPresenter mViewPresenter;
    private ListStateView mSwitchViewUtil;
    private PaperParamManager mParamManager;
    /**
     * Assigned only after init passes its exam-id check, so it is still null when init finishes
     * the activity early.
     */
    private PaperStrategyManager mCustomStrategy;

    /**
     * Stores the bean under "PAPER_DATA_BEAN", the same key handlePaperIntent looks for when the
     * activity starts.
     */
    public static Intent createIntent(Context context, PaperDataBean paperDataBean) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, paperDataBean}, null, changeQuickRedirect, true, 51323, new Class[]{Context.class, PaperDataBean.class}, Intent.class);
        if (result.isSupported) {
            return (Intent) result.result;
        }
        Intent intent = new Intent(context, PaperDetailActivityNew.class);
        intent.putExtra("PAPER_DATA_BEAN", paperDataBean);
        return intent;
    }

    /**
     * A null intent, a missing key or an extra of another type leaves the param manager without
     * paper data rather than failing.
     */
    private void handlePaperIntent(Intent intent) {
        if (PatchProxy.proxy(new Object[]{intent}, this, changeQuickRedirect, false, 51334, new Class[]{Intent.class}, Void.TYPE).isSupported || intent == null || !intent.hasExtra("PAPER_DATA_BEAN")) {
            return;
        }
        Serializable serializableExtra = intent.getSerializableExtra("PAPER_DATA_BEAN");
        if (serializableExtra instanceof PaperDataBean) {
            this.mParamManager.setData((PaperDataBean) serializableExtra);
        }
    }

    /**
     * In look-up mode the result page is kept; otherwise ResultWebFrameLayout.release runs 200 ms
     * later through the pager's message queue, or at once if there is no pager to post on.
     */
    private void releaseResultPage() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 51330, new Class[0], Void.TYPE).isSupported || this.mParamManager.isLookUp()) {
            return;
        }
        ScrollControllViewPager scrollControllViewPager = this.mWebPager;
        if (scrollControllViewPager != null) {
            scrollControllViewPager.postDelayed(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 51349, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    ResultWebFrameLayout.release();
                }
            }, 200L);
        } else {
            ResultWebFrameLayout.release();
        }
    }

    /**
     * An empty exam id skips every parameter update but still leaves look-up mode, resets the page
     * position to 0 and reloads. A paper type of -1 keeps the current type, and an empty come-from
     * keeps the previous source. The extra is overwritten even when it is null.
     */
    private void reloadExamId(String str, int i, String str2, String str3) {
        if (PatchProxy.proxy(new Object[]{str, Integer.valueOf(i), str2, str3}, this, changeQuickRedirect, false, 51331, new Class[]{String.class, Integer.TYPE, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (!TextUtils.isEmpty(str)) {
            this.mParamManager.setExamId(str);
            this.mDataManager.setmExamId(str);
            if (i != -1) {
                this.mDataManager.setPaperType(i);
                this.mParamManager.setPaperType(i);
            }
            this.mParamManager.setExtra(str3);
            if (!TextUtils.isEmpty(str2)) {
                this.mParamManager.setPageComeFrom(str2);
            }
        }
        setLookUp(false);
        this.mParamManager.setPagePos(0);
        loadProfile();
    }

    /**
     * Delegates to the data manager, which holds the saved answers keyed by the given string.
     */
    public PaperDetailDataManager.UserAnswer getUserAnswer(String str) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{str}, this, changeQuickRedirect, false, 51345, new Class[]{String.class}, PaperDetailDataManager.UserAnswer.class);
        if (result.isSupported) {
            return (PaperDetailDataManager.UserAnswer) result.result;
        }
        return this.mDataManager.getUserAnswer(str);
    }

    /**
     * Ignored while the presenter has not been created yet.
     */
    public void goAnswerSheet() {
        ViewPresenter viewPresenter;
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 51329, new Class[0], Void.TYPE).isSupported || (viewPresenter = this.mViewPresenter) == null) {
            return;
        }
        viewPresenter.goAnswerSheet();
    }

    public boolean isLookUp() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 51340, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        return this.mParamManager.isLookUp();
    }

    /**
     * Resets the current page and shows the loading view before any request is made. With an empty
     * exam id it stops there, so the screen stays on the loading view.
     */
    public void loadProfile() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 51336, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.mParamManager.setmCurrentPage(0);
        ListStateView listStateView = this.mSwitchViewUtil;
        if (listStateView != null) {
            listStateView.showView(ListStateSwitcher.StateViewType.LOADING_VIEW);
        }
        if (TextUtils.isEmpty(this.mParamManager.getExamId())) {
            return;
        }
        // Chooses the page to request first: pagePos if it is at least 0, else subjectPos if it is
        // at least 0, else 0. For example, pagePos -1 and subjectPos 3 request position 3.
        int pagePos = this.mParamManager.getPagePos() >= 0 ? this.mParamManager.getPagePos() : this.mParamManager.getSubjectPos() >= 0 ? this.mParamManager.getSubjectPos() : 0;
        this.mViewPresenter.firstRequest(pagePos, new OnFirstRefreshCallBack() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onResponse(TestPaper testPaper) {
                if (PatchProxy.proxy(new Object[]{testPaper}, this, changeQuickRedirect, false, 51352, new Class[]{TestPaper.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Both callbacks clear the resume intercept that onActivityResult sets when
                // redoing a paper.
                PaperDetailActivityNew.this.mParamManager.setWebResumeIntercept(false);
                if (testPaper != null) {
                    // Positioning uses strict "> 0" tests, unlike the ">= 0" tests above. A stored
                    // pagePos or subjectPos of 0 therefore falls through to the paper profile's
                    // beginIndex, which is used only when it is not negative.
                    if (PaperDetailActivityNew.this.mParamManager.getPagePos() > 0) {
                        PaperDetailActivityNew.this.mViewPresenter.orientPage(PaperDetailActivityNew.this.mParamManager.getPagePos(), false);
                    } else if (PaperDetailActivityNew.this.mParamManager.getSubjectPos() > 0) {
                        PaperDetailActivityNew.this.orientSubject(PaperDetailActivityNew.this.mParamManager.getSubjectPos());
                    } else {
                        int i = testPaper.profile.beginIndex;
                        if (i >= 0) {
                            PaperDetailActivityNew.this.orientSubject(i);
                        }
                    }
                    if (PaperDetailActivityNew.this.mSwitchViewUtil != null) {
                        PaperDetailActivityNew.this.mSwitchViewUtil.showView(ListStateSwitcher.StateViewType.MAIN_VIEW);
                    }
                    // An alwaysBounce value of exactly 1 locks swiping between pages; any other
                    // value allows it.
                    if (PaperDetailActivityNew.this.mParamManager.getAlwaysBounce() == 1) {
                        PaperDetailActivityNew.this.mViewPresenter.getmWebPager().setScrollable(false);
                    } else {
                        PaperDetailActivityNew.this.mViewPresenter.getmWebPager().setScrollable(true);
                    }
                } else if (PaperDetailActivityNew.this.mSwitchViewUtil != null) {
                    PaperDetailActivityNew.this.mSwitchViewUtil.showView(ListStateSwitcher.StateViewType.EMPTY_VIEW);
                }
            }

            @Override
            public void onErrorResponse(NetException netException) {
                if (!PatchProxy.proxy(new Object[]{netException}, this, changeQuickRedirect, false, 51353, new Class[]{NetException.class}, Void.TYPE).isSupported) {
                    PaperDetailActivityNew.this.mParamManager.setWebResumeIntercept(false);
                    // Error code 20001 is shown as the empty view. Every other failure, including
                    // a null exception, shows the error view, whose retry click calls loadProfile
                    // again.
                    if (netException != null && netException.getErrorCode().code == 20001) {
                        if (PaperDetailActivityNew.this.mSwitchViewUtil != null) {
                            PaperDetailActivityNew.this.mSwitchViewUtil.showView(ListStateSwitcher.StateViewType.EMPTY_VIEW);
                        }
                        return;
                    }
                    if (PaperDetailActivityNew.this.mSwitchViewUtil != null) {
                        PaperDetailActivityNew.this.mSwitchViewUtil.showView(ListStateSwitcher.StateViewType.ERROR_VIEW);
                    }
                }
            }
        });
    }

    public void nextPage() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 51344, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.mViewPresenter.nextPage();
    }

    @Override
    public void onActivityResult(int i, int i2, Intent intent) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(i), Integer.valueOf(i2), intent}, this, changeQuickRedirect, false, 51328, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onActivityResult(i, i2, intent);
        getDialogUtil().dismissDialog();
        // Request 2 returns from the subject page. Without a "SUBJECT_PAGE" extra, including a
        // null intent, the activity closes.
        if (i == 2) {
            if (intent == null || !intent.hasExtra("SUBJECT_PAGE")) {
                finish();
                return;
            }
            if (intent.hasExtra("INPUT_RE_DO")) {
                boolean booleanExtra = intent.getBooleanExtra("INPUT_RE_DO", false);
                int intExtra = intent.getIntExtra("INPUT_PAPER_TYPE", -1);
                String stringExtra = intent.getStringExtra("INPUT_EXAM_ID");
                String stringExtra2 = intent.getStringExtra("INPUT_COME_FROM");
                String stringExtra3 = intent.getStringExtra("INPUT_EXTRA");
                if (booleanExtra) {
                    reloadExamId(stringExtra, intExtra, stringExtra2, stringExtra3);
                    // Set after reloadExamId has issued the new first request; the request
                    // callbacks clear it again.
                    this.mParamManager.setWebResumeIntercept(true);
                    return;
                }
            }
            // Any other return from request 2, including INPUT_RE_DO set to false, switches to
            // look-up mode and jumps to the chosen subject, defaulting to 0.
            setLookUp(true);
            orientSubject(intent.getIntExtra("SUBJECT_PAGE", 0));
        } else if (i == 3 && i2 == -1) {
            finish();
        } else {
            this.mCustomStrategy.onActivityResult(i, i2, intent);
        }
    }

    @Override
    public void onBackPressed() {
        // The presenter's recommendation view gets the first chance to consume back.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 51341, new Class[0], Void.TYPE).isSupported || this.mViewPresenter.onRecommendBackPress()) {
            return;
        }
        // In look-up mode the strategy may consume back; otherwise RESULT_OK is returned and the
        // normal back handling runs.
        if (this.mParamManager.isLookUp()) {
            if (this.mCustomStrategy.handleLookUpBack()) {
                return;
            }
            setResult(-1);
            super.onBackPressed();
            return;
        }
        TestPaper.Profile.QuitItems backItem = this.mParamManager.getBackItem();
        // Without a strategy, a back item or its motto, the screen releases the result web layout
        // and calls PapersUtil.closeAllPapers instead of super.onBackPressed.
        if (this.mCustomStrategy == null || backItem == null || backItem.motto == null) {
            setResult(-1);
            ResultWebFrameLayout.release();
            PapersUtil.closeAllPapers();
        } else if (this.mViewPresenter.getAnimBgView() == null || this.mViewPresenter.getAnimBgView().getVisibility() != View.VISIBLE) {
            PaperDetailDataManager paperDetailDataManager = this.mDataManager;
            this.mCustomStrategy.showBackView(backItem.section, paperDetailDataManager == null ? false : paperDetailDataManager.hasAnswer(), this.mParamManager.getComponents().savePaper > 0, this.mDataManager.getUserAnswerTotalCount(), this.mDataManager.getPaperTotalCount());
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 51324, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(bundle);
        setContentView(R.layout.paper_activity_detail);
        // initData must come first because init builds the presenter from the data and param
        // managers it creates.
        initData(getIntent());
        init();
        loadProfile();
        releaseResultPage();
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 51327, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroy();
        this.mViewPresenter.onDestroy();
    }

    public void onLeftButtonClicked(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 51346, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        NLogManager.paperNormalNLog("TEST_PAPER_TOP_BACK_BUTTON_CLICK", this.mParamManager);
        onBackPressed();
    }

    @Override
    public void onPause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 51326, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onPause();
        this.mViewPresenter.onPause();
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 51325, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onResume();
        this.mViewPresenter.onResume();
    }

    public void onWebMusicPause() {
        ViewPresenter viewPresenter;
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 51348, new Class[0], Void.TYPE).isSupported || (viewPresenter = this.mViewPresenter) == null) {
            return;
        }
        viewPresenter.webMusicPause();
    }

    public void onWebMusicPlay() {
        ViewPresenter viewPresenter;
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 51347, new Class[0], Void.TYPE).isSupported || (viewPresenter = this.mViewPresenter) == null) {
            return;
        }
        viewPresenter.webMusicPlay();
    }

    /**
     * getPagePosition maps a subject index to a pair: first is the outer pager page and second is
     * the position inside that page. The outer page is set at once. The inner position is posted
     * to the pager's queue so it runs after orientPage has returned. Without a pager or adapter,
     * only the outer page moves.
     */
    public void orientSubject(int i) {
        if (!PatchProxy.proxy(new Object[]{Integer.valueOf(i)}, this, changeQuickRedirect, false, 51337, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            final Pair<Integer, Integer> pagePosition = this.mDataManager.getPagePosition(i);
            this.mViewPresenter.orientPage(pagePosition.first.intValue(), false);
            ScrollControllViewPager scrollControllViewPager = this.mWebPager;
            if (scrollControllViewPager == null || scrollControllViewPager.getAdapter() == null) {
                return;
            }
            this.mWebPager.post(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 51354, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    ((PaperDetailAdapter) PaperDetailActivityNew.this.mWebPager.getAdapter()).orientInnerPage(((Integer) pagePosition.first).intValue(), ((Integer) pagePosition.second).intValue());
                }
            });
        }
    }

    /**
     * Converts an index inside the current material into a paper index and does nothing when the
     * result is negative. A true flag sets the static PaperDetailAdapter.doNotNotice before
     * moving.
     */
    public void orientSujectInMaterailWithIndexInMaterial(int i, boolean z) {
        int indexOfPaperFromIndexOfCurrentMateiral;
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(i), new Byte(z ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 51338, new Class[]{Integer.TYPE, Boolean.TYPE}, Void.TYPE).isSupported || (indexOfPaperFromIndexOfCurrentMateiral = this.mViewPresenter.getIndexOfPaperFromIndexOfCurrentMateiral(i)) < 0) {
            return;
        }
        if (z) {
            PaperDetailAdapter.doNotNotice = true;
        }
        orientSubject(indexOfPaperFromIndexOfCurrentMateiral);
    }

    public void saveUserAnswer(PaperDetailDataManager.UserAnswer userAnswer) {
        if (PatchProxy.proxy(new Object[]{userAnswer}, this, changeQuickRedirect, false, 51342, new Class[]{PaperDetailDataManager.UserAnswer.class}, Void.TYPE).isSupported) {
            return;
        }
        this.mDataManager.saveUserAnswer(userAnswer);
    }

    public void saveUserCollected(String str, int i, String str2) {
        if (PatchProxy.proxy(new Object[]{str, Integer.valueOf(i), str2}, this, changeQuickRedirect, false, 51343, new Class[]{String.class, Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        this.mDataManager.saveUserCollected(str, i, str2);
    }

    /**
     * The param manager is updated before refreshLookup so the presenter reads the new value.
     */
    public void setLookUp(boolean z) {
        if (PatchProxy.proxy(new Object[]{new Byte(z ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 51332, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        this.mParamManager.setLookUp(z);
        this.mViewPresenter.refreshLookup();
    }

    /**
     * The strategy's submit(true) runs only from the LoginCallback handed to checkLogin.
     */
    public void submit() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 51339, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.checkLogin(new LoginCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void call() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 51355, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                PaperDetailActivityNew.this.mCustomStrategy.submit(true);
            }
        });
    }

    private void init() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 51335, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The presenter is created before the exam-id check, so onPause, onResume and onDestroy
        // still have one to call when the activity finishes here.
        this.mViewPresenter = new ViewPresenter(this, this.mDataManager, this.mParamManager);
        setSwapBackEnabled(false);
        if (this.mParamManager.getExamId() == null) {
            finish();
            return;
        }
        PaperStrategyManager paperStrategyManager = new PaperStrategyManager(this, this.mParamManager, this.mViewPresenter);
        this.mCustomStrategy = paperStrategyManager;
        paperStrategyManager.setDataManager(this.mDataManager);
        ScrollControllViewPager scrollControllViewPager = this.mViewPresenter.getmWebPager();
        this.mWebPager = scrollControllViewPager;
        this.mViewPresenter.setPageChangeListener();
        this.mViewPresenter.setPagerChanger(this.mWebPager);
        // Keeps two pages on each side of the current one attached to the pager.
        this.mWebPager.setOffscreenPageLimit(2);
        this.mSwitchViewUtil = new ListStateView(this, findViewById(R.id.load_failed_ll), new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 51351, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                PaperDetailActivityNew.this.loadProfile();
            }
        });
        this.mViewPresenter.initView();
        // Outside look-up mode the animation background is made visible before the loading
        // animation starts. onBackPressed checks that same visibility.
        if (!this.mParamManager.isLookUp()) {
            this.mViewPresenter.getAnimBgView().setVisibility(View.VISIBLE);
            this.mViewPresenter.handleLoadingAnim(false, null);
        }
        this.mViewPresenter.handleSoft();
    }

    private void initData(Intent intent) {
        if (PatchProxy.proxy(new Object[]{intent}, this, changeQuickRedirect, false, 51333, new Class[]{Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        this.mParamManager = new PaperParamManager();
        handlePaperIntent(intent);
        // The listener may fire before init creates the presenter, so it checks for null before
        // refreshing the top counter and the next button.
        this.mDataManager = new PaperDetailDataManager(this, this.mParamManager, new PaperDetailDataManager.OnAnswerSaveListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onAnswerClick() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 51350, new Class[0], Void.TYPE).isSupported || PaperDetailActivityNew.this.mViewPresenter == null) {
                    return;
                }
                PaperDetailActivityNew.this.mViewPresenter.handleTopCountAndNextBtn();
            }
        });
    }
}
