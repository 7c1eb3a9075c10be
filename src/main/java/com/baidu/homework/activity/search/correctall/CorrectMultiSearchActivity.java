/*
 * Shows the correction results for a batch of photographed homework pages. A horizontal ViewPager
 * holds one MultiCorrectItemView per photo, supplied by MultiCorrectAdapter from the shared
 * MultiPhotoSearchManager, and a bottom sheet below it holds the inherited result pager with
 * per-question details. Page selection, adapter callbacks and bottom-sheet callbacks all feed into
 * showFuseResult, updatePageState and applySheetState. These share mutable fields such as
 * currentIndex2, pendingBubbleIndex, lastPageIndex, needScrollToBubble and sheetState. Tapping an
 * error bubble opens the sheet at state 6 on that bubble's question, while collapsing to state 4
 * clears the bubbles and arms a scroll for the next opening. initViews3 must run in onCreate
 * before these paths, because they dereference the views and the bottomSheetBehavior it creates.
 */
package com.baidu.homework.activity.search.correctall;

import app.display2.DisplayUtils;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.RectF;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.Html;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager.widget.ViewPager;

import com.baidu.android.db.model.SearchRecordModel;
import com.baidu.homework.activity.feedback.FeedbackNpsController;
import com.baidu.homework.activity.search.bubble.ImgDataModel;
import com.baidu.homework.activity.search.bubble.SearchHelper;
import app.search.cache.SearchRecordCache;
import com.baidu.homework.activity.search.bubble.SearchResultHelper;
import com.baidu.homework.activity.search.core.AbstractSearchActivity;
import com.baidu.homework.activity.search.core.AntiCheatingPage;
import com.baidu.homework.activity.search.core.FeSearchActivity;
import com.baidu.homework.activity.search.core.FuseResult;
import com.baidu.homework.activity.search.core.SearchPreference;
import com.baidu.homework.activity.search.core.SearchResult;
import com.baidu.homework.activity.search.core.SearchUrls;
import com.baidu.homework.activity.search.correct.CorrectBubble;
import com.baidu.homework.activity.search.correct.ImageDecorFuseContainer;
import com.baidu.homework.activity.search.correct.ViewPagerBottomSheetBehaviorCorrect;
import com.baidu.homework.activity.search.correctall.dialog.ShowCorrectImageDialog;
import com.brivolix.framework.view.behavior.BottomSheetUtils;
import com.brivolix.framework.view.touch.TouchImageView;
import com.baidu.homework.activity.search.singlequestion.CorrectNumberIndicator;
import com.baidu.homework.activity.search.singlequestion.DraroLioActivity;
import com.baidu.homework.activity.search.slide.animation.CustomCoordinatorLayout;
import com.baidu.homework.base.BaseApplication;
import com.baidu.homework.base.AppContextHolder;
import com.baidu.homework.common.CommonPreference;
import com.baidu.homework.common.camera.CameraStatistics;
import com.baidu.homework.common.camera.builder.CameraIntentBuilder;
import com.baidu.homework.common.camera.timing.TimingStatistics;
import com.baidu.homework.common.net.model.v1.Search__submit_wholecorrectsearch;
import com.baidu.homework.common.photo.core.IntentBytesHelper;
import com.baidu.homework.common.photo.core.PhotoCaptureUtils;
import com.baidu.homework.common.photo.core.PhotoConstants;
import com.baidu.homework.common.stat.StatsManager;
import com.baidu.homework.common.utils.DirectoryManager;
import com.baidu.homework.common.utils.HashUtils;
import com.baidu.homework.common.utils.NetworkUtils;
import com.baidu.homework.common.utils.PreferenceUtils2;
import com.baidu.homework.common.utils.StatusBarUtils;
import com.baidu.homework.common.utils.StringUtils;
import com.baidu.homework.common.utils.ViewHelper;
import com.baidu.homework.activity.papers.paper_list.GradeUtils;
import com.bytedance.apm.agent.v2.instrumentation.ActivityAgent;
import com.syronix.design.dialog.DialogBuilder;
import com.syronix.knowledge.R;
import com.dradenor.camera.entity.PhotoId;

import java.io.File;
import java.util.ArrayList;

/**
 * Every cast of the inherited result field to FuseResult relies on the constructor storing a
 * FuseResult there, and on showFuseResult being the only path that replaces it.
 */
public class CorrectMultiSearchActivity extends AbstractSearchActivity {
    /**
     * 启动方法
     */
    public static Intent createIntent(Context context) {
        Intent intent = new Intent(context, CorrectMultiSearchActivity.class);
        // With SINGLE_TOP, launching while this activity is already on top reuses that instance
        // instead of stacking a second one.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        return intent;
    }
    /**
     * Static, so other classes can read it: loadData sets it to a fresh hash for each load, and
     * onDestroy resets it to -1, meaning no active session.
     */
    public static long searchSessionId = -1;
    private boolean needScrollToBubble;
    /**
     * These sizes are computed once, when the class loads, from the application context and the
     * screen metrics at that moment.
     */
    private static final int statusBarHeight = StatusBarUtils.getStatusBarHeight(AppContextHolder.getContext());
    public static final int screenWidth = DisplayUtils.getScreenMetrics().widthPixels;
    public static final int peekHeight = DisplayUtils.dpToPx(180.0F);
    /**
     * Horizontal offset used as the sheet's anchor. For example, on a 1080px-wide screen where
     * 60dp is 180px, this is 540 - 180 = 360.
     */
    public static final int anchorOffset = screenWidth / 2 - DisplayUtils.dpToPx(60.0F);
    private static final int titleBarHeight = DisplayUtils.dpToPx(48.0F);
    // 默认头部高度,==>状态栏+题目栏;
    public static final int contentTopMargin = statusBarHeight + titleBarHeight;
    /**
     * The bar is 68dp plus 20px; animateButtonVisibility subtracts the 20 again when it sizes the
     * result pager's bottom margin, so the bar overlaps the pager by that amount.
     */
    private static final int correctBarHeight = DisplayUtils.dpToPx(68.0F) + 20;
    private FrameLayout shareContainer;
    private TextView manualMarqueeView;
    private ViewGroup errorBottomView;
    private TextView topicTextView;
    private ConstraintLayout topContentLayout;
    private ImageView slidingPlaceImage;
    private TextView indicatorText;
    private MultiSecureViewPager viewPager;
    private MultiCorrectAdapter correctAdapter;
    /**
     * Draws the content for a state result into errorContainer, and receives every activity result
     * so it can react to pages it launched.
     */
    protected AntiCheatingPage searchDelegate = new AntiCheatingPage();
    private PageRequestManager correctionLoader;
    /**
     * Position in the result pager whose question is currently linked to the image. The matching
     * area seqno is currentIndex2 + 1. It resets to 0 on every photo switch.
     */
    private int currentIndex2;
    private RelativeLayout errorContainer;
    private FrameLayout shareCorrectRoot;
    private CorrectNumberIndicator numberIndicator;
    private View rootDimView;
    private LinearLayout sheetContainer;
    private ViewPagerBottomSheetBehaviorCorrect bottomSheetBehavior;
    private ShowCorrectImageDialog correctImageDialog;
    private CorrectShareDialog correctSubmitter;
    private int tabType;
    private int searchFrom;
    /**
     * Last state passed through applySheetState, or -1 before the first one; getResultPageState
     * reports "0" only while this is 3.
     */
    private int sheetState = -1;
    /**
     * Cleared by showStateResult so the option bar is not animated back over a state page;
     * showLoading sets it again.
     */
    private boolean isShowingResult = true;
    /**
     * Gravity of the bubble to scroll to when the sheet opens; -1 means none chosen, in which case
     * applySheetState falls back to the first bubble.
     */
    private int pendingBubbleIndex = -1;
    /**
     * Result-pager index last reached through a bubble. -1 means no bubble navigation is active,
     * and setCurrentIndex then skips its bubble syncing.
     */
    private int lastPageIndex = -1;
    public CorrectMultiSearchActivity() {
        // The share helper gets a supplier rather than a bitmap, so the screenshot is taken only
        // when sharing actually needs it.
        correctSubmitter = new CorrectShareDialog(this, () -> getCaptureBitmap());
        tabType = 0;
        // Stored here so the casts to FuseResult hold before any search result arrives.
        result = FuseResult.create();
        needScrollToBubble = false;
    }
    @Override
    public boolean translucentStatusBar() {
        return true;
    }
    @Override
    public boolean translucentFull() {
        return true;
    }
    @Override
    public void setupTopicIndicator() {}
    @Override
    public void showSearchResult(SearchResult result, boolean isCaptured, boolean isSafeFace) {
        // Routed through showFuseResult so the subclass's peek-height change and indicator binding
        // also run for results delivered by the base class.
        showFuseResult((FuseResult) result, isCaptured, isSafeFace);
    }
    private Bitmap getCaptureBitmap() {
        return captureResultBitmap();
    }
    @Override
    public void addHeaderView() {}
    @Override
    public void onRestart() {
        ActivityAgent.onTrace("com.baidu.homework.activity.search.correctall.CorrectMultiSearchActivity", "onRestart", true);
        super.onRestart();
        ActivityAgent.onTrace("com.baidu.homework.activity.search.correctall.CorrectMultiSearchActivity", "onRestart", false);
    }
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        ActivityAgent.onTrace("com.baidu.homework.activity.search.correctall.CorrectMultiSearchActivity", "onWindowFocusChanged", true);
        super.onWindowFocusChanged(hasFocus);
    }
    public void initViews() {
        // Initial loading is handled by the same path as a manual retry: it retries the current
        // photo and reloads the result pager.
        retryLoad();
    }
    @Override
    public void initViews2() {}
    @Override
    public void onStart() {
        ActivityAgent.onTrace("com.baidu.homework.activity.search.correctall.CorrectMultiSearchActivity", "onStart", true);
        super.onStart();
        // Registered on every start, so the latest listener replaces any earlier one. The pager
        // asks for page text lazily as pages are needed.
        pagerAdapter.setOnPageRequestListener(currentIndex2 -> {
            loadExtraForPage(currentIndex2);
        });
        ActivityAgent.onTrace("com.baidu.homework.activity.search.correctall.CorrectMultiSearchActivity", "onStart", false);
    }
    private void loadExtraForPage(final int pagerIndex) {
        // Skips the request when the loader is not built yet, when the result has no OCR areas, or
        // when the page already has text. A failed request leaves the text empty, so the page can
        // be requested again later.
        if (correctionLoader == null || ((FuseResult) result).selectedAreas.size() <= 0 || !TextUtils.isEmpty(pagerAdapter.getPageContent(pagerIndex))) {
            return;
        }
        // Area seqnos are 1-based while pager indexes start at 0. For example, pager index 2 is
        // matched against the area whose seqno is 3.
        int seqno = pagerIndex + 1;
        String extra = "";
        for (int i = 0; i < ((FuseResult) result).selectedAreas.size(); i++) {
            Search__submit_wholecorrectsearch.OcrAreasItem item = ((FuseResult) result).selectedAreas.get(i);
            // There is no break, so if several areas share a seqno, the last one's extra is sent.
            // If none match, an empty extra is sent.
            if (seqno == item.seqno) {
                extra = item.extra;
            }
        }
        // The loader is keyed by both the photo position and the question index, and the text is
        // read back with the same pair when the load finishes.
        correctionLoader.loadPage(viewPager.getCurrentItem(), pagerIndex, ((FuseResult) result).sessionId, seqno, extra, new PageRequestManager.PageCallback() {
            @Override
            public void onLoaded(PageRequestManager loader) {
                String name = loader.getPageText(viewPager.getCurrentItem(), pagerIndex);
                if (!TextUtils.isEmpty(name)) {
                    // Only non-empty text is stored, so an empty response leaves the page eligible
                    // for another request.
                    pagerAdapter.setPageContent(name, pagerIndex, false);
                }
            }
            @Override
            public void onFailed(PageRequestManager loader) {}
        });
    }
    @Override
    public String getSearchUrl() {
        return SearchUrls.kousuanUrl;
    }
    @Override
    public void onResume() {
        ActivityAgent.onTrace("com.baidu.homework.activity.search.correctall.CorrectMultiSearchActivity", "onResume", true);
        super.onResume();
        ActivityAgent.onTrace("com.baidu.homework.activity.search.correctall.CorrectMultiSearchActivity", "onResume", false);
    }
    @Override
    public int getExtraPadding() {
        int extraPadding = 0;
        for (int i = 0; i < ((FuseResult) result).selectedAreas.size(); i++) {
            Search__submit_wholecorrectsearch.OcrAreasItem item = ((FuseResult) result).selectedAreas.get(i);
            if (item.seqno == currentIndex2 + 1) {
                extraPadding = item.index;
            }
        }
        return extraPadding;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        ActivityAgent.onTrace("com.baidu.homework.activity.search.correctall.CorrectMultiSearchActivity", "onCreate", true);
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate so the fullscreen flag is applied to the window the base class
        // has already set up.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        dialogUtil = getDialogUtil();
        StatsManager.logParamsEvent("PS_N12_1_1", new String[]{"mode", "9"});
        showNoteBookTip();
        // The views, pager, sheet and loader are all built before the shared manager starts its
        // uploads.
        initViews3();
        MultiPhotoSearchManager.getInstance().startUploads();
        FeedbackNpsController.instance.triggerNps("knowledge_nps_switch_zuoyejc", this);
        ActivityAgent.onTrace("com.baidu.homework.activity.search.correctall.CorrectMultiSearchActivity", "onCreate", false);
    }
    private void showNoteBookTip() {
        // Reads only the first photo's source. The value is later forwarded to the search
        // activities launched after a retake.
        FuseMultiModel item = MultiPhotoSearchManager.getInstance().getItem(0);
        if (item != null) {
            searchFrom = item.getFrom();
        }
    }
    @Override
    public void setTopicIndicatorVisible(boolean isSuccess) {
        getTitleView().setVisibility(View.VISIBLE);
    }
    @Override
    public void inflateContentContainer(FrameLayout superContainer) {
        // The custom container layout is inflated into the base class's super container, then
        // adjusted.
        View.inflate(this, R.layout.abs_def_correct_multi_content_container, superContainer);
        View contentContainer = findViewById(R.id.search_content_container);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) contentContainer.getLayoutParams();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // Removing the ABOVE rule lets the content container reach the bottom of its parent
            // instead of stopping above a sibling. removeRule exists only from API 17, hence the
            // version check.
            layoutParams.removeRule(RelativeLayout.ABOVE);
        }
        contentContainer.setLayoutParams(layoutParams);
    }
    private void setSheetOffsets(int peekHeight2, int anchorOffset2) {
        bottomSheetBehavior.setPeekHeight(peekHeight2);
        bottomSheetBehavior.setAnchorOffset(anchorOffset2);
    }
    /**
     * 获取控件
     */
    private void initViews3() {
        rootDimView = findViewById(R.id.adccc_root);
        // 80% opaque black (alpha 0xCC); showErrorResult later replaces it with a theme colour.
        rootDimView.setBackgroundColor(0xCC000000);
        errorContainer = findViewById(R.id.admcc_error_container);
        sheetContainer = findViewById(R.id.admcc_container);
        shareCorrectRoot = findViewById(R.id.share_correct_root);
        numberIndicator = findViewById(R.id.adscc_indicator);
        numberIndicator.setTopicNumberString(R.string.pic_many_search_topic_number_style);
        // Order matters here: the indicator and photo pager come first, then the sheet behavior,
        // which the top listeners and updatePageState use. updatePageState also needs
        // errorBottomView from initTopListeners and indicatorText from initIndicator.
        initIndicator();
        initViewPager();
        initBottomSheet();
        initTopListeners();
        this.correctionLoader = new PageRequestManager(this);
        updatePageState(0);
        showGuideIfNeeded();
    }
    private void initTopListeners() {
        topContentLayout = findViewById(R.id.appbarLayoutTopContent);
        // Tapping the collapsed header opens the sheet to state 6.
        topContentLayout.setOnClickListener(v -> { bottomSheetBehavior.setState(6); });
        slidingPlaceImage = findViewById(R.id.search_sliding_place_iv);
        slidingPlaceImage.setOnClickListener(v -> {
            // From state 3 or 4 the handle moves the sheet to state 6; at state 6 a tap does
            // nothing.
            if (bottomSheetBehavior.getState() == 3) {
                bottomSheetBehavior.setState(6);
            } else if (bottomSheetBehavior.getState() == 4) {
                bottomSheetBehavior.setState(6);
            }
        });
        topicTextView = this.appBarLayout.findViewById(R.id.appbarLayout_topic);
        errorBottomView = findViewById(R.id.admcc_error_bottom_view);
        // Setting even a null listener makes an Android View clickable, so taps on this bar are
        // consumed instead of reaching the views underneath.
        errorBottomView.setOnClickListener(null);
        errorBottomView.setVisibility(View.GONE);
    }
    private void initBottomSheet() {
        // The behavior is attached to the sheet parent found above the inherited result pager, not
        // to sheetContainer directly.
        bottomSheetBehavior = ViewPagerBottomSheetBehaviorCorrect.from(BottomSheetUtils.findBottomSheetParentCorrect(resultPager));
        bottomSheetBehavior.setPeekHeight(peekHeight);
        bottomSheetBehavior.setAnchorOffset(anchorOffset);
        bottomSheetBehavior.setDisableExpanded(false);
        bottomSheetBehavior.setDisableAnchoreDown(false);
        bottomSheetBehavior.setBottomSheetCallback(new ViewPagerBottomSheetBehaviorCorrect.BottomSheetCallback() {
            @Override
            public void onStateChanged(View bottomSheet, int newState) {
                applySheetState(newState);
            }
            @Override
            public void onSlide(View bottomSheet, int top, float slideOffset) {
                // The header is shown only while the sheet's top is within 5px of the collapsed
                // position. For example, with a parent height of 2000 and a peek height of 540,
                // any top above 1455 shows it.
                if (bottomSheetBehavior.mParentHeight - peekHeight - top < 5) {
                    topContentLayout.setVisibility(View.VISIBLE);
                } else {
                    topContentLayout.setVisibility(View.GONE);
                }
            }
        });
    }
    private void initViewPager() {
        viewPager = findViewById(R.id.fsm_pager);
        correctAdapter = new MultiCorrectAdapter(this);
        correctAdapter.setCorrectListener(new MultiCorrectAdapter.CorrectListener() {
            @Override
            public void onItemDataChanged(int index, FuseMultiModel model) {
                // The search record is saved for every page that finishes, even when it is not the
                // one on screen.
                showCachedResult(model);
                int currentItem = viewPager.getCurrentItem();
                if (currentItem != index) {
                    return;
                }
                MultiCorrectItemView view = getCurrentItemView();
                if (model == null || view == null) {
                    return;
                }
                // Status 2 is the finished state that showCachedResult also checks. The bottom bar
                // is refreshed only while the activity is resumed; otherwise it is left to the
                // next page selection.
                if (model.getStatus() == 2) {
                    showFuseResult(model.getSearchResult(), true, false);
                    if (getLifecycle().getCurrentState() == Lifecycle.State.RESUMED) {
                        updatePageState(currentItem);
                    }
                } else {
                    // For unfinished pages the bubble overlay is hidden, but the partial result is
                    // still handed to the result pager.
                    view.getDecorContainer().setVisibility(View.GONE);
                    showFuseResult(model.getSearchResult(), true, false);
                }
            }
            @Override
            public void onAllDataChanged() {
                final int currentItem = viewPager.getCurrentItem();
                // Re-setting the adapter makes the ViewPager rebuild every page, and that can move
                // it off its page. The current item is therefore saved first and restored
                // afterwards.
                viewPager.setAdapter(correctAdapter);
                correctAdapter.notifyDataSetChanged();
                viewPager.setCurrentItem(currentItem);
                updatePageState(currentItem);
            }
        });
        correctAdapter.setPageListener(new MultiCorrectAdapter.PageEventListener() {
            @Override
            public void onItemSelected(int gravity) {
                // A negative gravity means the tap hit no bubble, so the sheet collapses.
                // Otherwise the bubble is remembered and the sheet opens at its question.
                if (gravity < 0) {
                    setSheetState(4);
                } else {
                    pendingBubbleIndex = gravity;
                    scrollToPendingBubble();
                    CameraStatistics.logResultEvent("PS_N12_4_1", (FuseResult) result, getExtraPadding(), "" + getResultState(), "9");
                }
            }
            @Override
            public void onReset() {}
        });
        viewPager.setAdapter(correctAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // A new photo starts with no bubble navigation and with the first question
                // selected.
                lastPageIndex = -1;
                pendingBubbleIndex = -1;
                currentIndex2 = 0;
                // By now the pager reports the new position, so this clears the bubbles on the
                // newly selected photo's view.
                MultiCorrectItemView view = getCurrentItemView();
                if (view != null) {
                    view.getDecorContainer().cleanAllBubble();
                }
                FuseMultiModel item = MultiPhotoSearchManager.getInstance().getItem(position);
                if (item != null) {
                    // The photo's own result replaces the activity's result before updatePageState
                    // reads it to choose the bottom-bar mode.
                    showFuseResult(item.getSearchResult(), true, false);
                    MultiPhotoSearchManager.getInstance().setCurrentPosition(position);
                    updatePageState(position);
                }
                StatsManager.logParamsEvent(CameraStatistics.pageSwitchEvent, new String[]{"mSid", getSid()});
            }
            @Override
            public void onPageScrollStateChanged(int state) {
                // State 1 is ViewPager's dragging state. The sheet collapses as soon as the user
                // starts swiping between photos.
                if (1 == state) {
                    setSheetState(4);
                }
            }
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}
        });
    }
    private void scrollToPendingBubble() {
        // scrollToBubble may already have opened the sheet; setSheetState(6) does nothing when the
        // sheet is already there.
        scrollToBubble(pendingBubbleIndex);
        setSheetState(6);
    }
    private void scrollToBubble(int index) {
        // Maps a bubble's gravity to a result-pager index and moves there, opening the sheet first
        // if it is not at state 6.
        MultiCorrectItemView view = getCurrentItemView();
        if (view == null) {
            return;
        }
        ArrayList<CorrectBubble> errorBubbles = view.getErrorBubbles();
        for (int i = 0; i < errorBubbles.size(); i++) {
            if (errorBubbles.get(i).gravity == index) {
                // The first bubble with this gravity supplies the target: seqno - 1. For example,
                // a bubble with gravity 2 and seqno 4 leads to index 3. When no bubble matches,
                // the gravity value itself is used as the index.
                index = errorBubbles.get(i).getSeqno() - 1;
                errorBubbles.get(i).setEnabled(true);
                break;
            }
        }
        view.getDecorContainer().invalidate();
        // Out-of-range indexes only redraw the overlay and do not move the pager.
        if (index < resultPager.getAdapter().getCount()) {
            boolean isHalfExpand = bottomSheetBehavior == null ? false : bottomSheetBehavior.getState() == 6;
            if (!isHalfExpand) {
                setContentVisible(true);
                setSheetState(6);
            }
            // Asking the pager for the page it is already on would not change anything, so
            // setCurrentIndex is called directly to refresh the bubble highlight and the image
            // pan.
            if (lastPageIndex == index) {
                setCurrentIndex(index);
            } else {
                lastPageIndex = index;
                // Jumps without animation and records the target so a repeat tap on the same
                // question takes the branch above.
                resultPager.setCurrentItem(index, false);
            }
        }
    }
    private void initIndicator() {
        indicatorText = findViewById(R.id.fsm_indicator);
        // The photo counter opens a grid of all photos; guards stop it opening over a finishing
        // activity or on top of itself.
        indicatorText.setOnClickListener(v -> {
            if (isFinishing()) {
                return;
            }
            if ((correctImageDialog != null) && correctImageDialog.isShowing()) {
                return;
            }
            if (correctImageDialog == null) {
                // Created lazily on the first tap and reused afterwards, with the selected cell
                // synced before each show.
                correctImageDialog = new ShowCorrectImageDialog(CorrectMultiSearchActivity.this, (v1, gridPosition, item) -> {
                    if (viewPager == null) {
                        return;
                    }
                    // Out-of-range or already-current positions are ignored. For any other
                    // position the sheet collapses before the switch, so onPageSelected starts
                    // from a collapsed sheet.
                    if ((gridPosition < 0) || (gridPosition >= correctAdapter.getCount())) {
                        return;
                    }
                    if (viewPager.getCurrentItem() == gridPosition) {
                        return;
                    }
                    setSheetState(4);
                    viewPager.setCurrentItem(gridPosition);
                });
            }
            correctImageDialog.setSelectedIndex(viewPager.getCurrentItem());
            correctImageDialog.show();
            StatsManager.logParamsEvent(CameraStatistics.indicatorClickEvent, new String[]{"mSid", getSid()});
        });
    }
    public void showFuseResult(FuseResult result, boolean createTabs, boolean refreshAll) {
        // When the result status is not 3, the peek height drops to 0 so the collapsed sheet
        // disappears entirely. updatePageState restores the offsets for tab types 3-6 and 9.
        if (result.status != 3) {
            bottomSheetBehavior.setPeekHeight(0);
        }
        super.showSearchResult(result, createTabs, refreshAll);
        MultiCorrectItemView view = getCurrentItemView();
        if ((numberIndicator != null) && (view != null)) {
            ArrayList<CorrectBubble> errorBubbles = view.getErrorBubbles();
            // The question indicator is rebound to the result pager together with the current
            // photo's bubbles, so its numbering follows the newly shown result.
            numberIndicator.setViewPager(resultPager, errorBubbles);
        }
    }
    /**
     * 生成结果页截图card图bitmap
     */
    private Bitmap captureResultBitmap() {
        // The image is reset to minimum zoom and its default position before the cache is built,
        // so the screenshot matches the unzoomed layout regardless of how the user zoomed.
        shareCorrectRoot.destroyDrawingCache();
        MultiCorrectItemView view = getCurrentItemView();
        if (view == null) {
            return null;
        }
        TouchImageView imageView = view.getTouchImageView();
        imageView.resetMinSize();
        imageView.translate(-imageView.getCurrentTransX(), -imageView.getCurrentTransY() + imageView.getDefaultTranslateY());
        shareCorrectRoot.buildDrawingCache();
        Bitmap bitmap = shareCorrectRoot.getDrawingCache();
        try {
            // viewH is the displayed height of the image. For example, an intrinsic height of 1000
            // at scale 0.8 gives 800. If that is shorter than the root, only the image band from
            // the default Y offset is cut out.
            int viewH = (int) (imageView.getDrawable().getIntrinsicHeight() * imageView.getCurrentScale());
            if (viewH < shareCorrectRoot.getHeight() && (bitmap != null) && !bitmap.isRecycled() && viewH <= bitmap.getHeight()) {
                // The height is clamped so the crop stays inside the bitmap. For example, with a
                // bitmap height of 1500 and an offset of 100, at most 1400 rows are taken.
                bitmap = Bitmap.createBitmap(bitmap, 0, (int) imageView.getDefaultTranslateY(), shareCorrectRoot.getWidth(), Math.min(viewH, bitmap.getHeight() - (int) imageView.getDefaultTranslateY()));
                return bitmap;
            } else if ((bitmap != null) && !bitmap.isRecycled()) {
                // When the image fills the root, a bitmap built from the whole cache is returned.
                bitmap = Bitmap.createBitmap(bitmap);
                return bitmap;
            }
        } catch (Throwable e) {
            return null;
        } finally {
            shareCorrectRoot.destroyDrawingCache();
        }
        return null;
    }
    /**
     * To get current view
     */
    private MultiCorrectItemView getCurrentItemView() {
        // Null before the adapter or pager exists, or when the adapter has no view for the current
        // photo; most callers stop on null.
        return correctAdapter != null && viewPager != null ? correctAdapter.getItemView(viewPager.getCurrentItem()) : null;
    }
    /**
     * to initialize titlebar's button.
     */
    @Override
    public void setupTitleButtons() {
        // The base title bar is replaced by this layout's own bar, 48dp tall under the status bar,
        // and the coordinator is pushed down by the combined height.
        getTitleBar().setVisibility(View.GONE);
        RelativeLayout titleLayout = findViewById(R.id.adscc_titlebar);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) titleLayout.getLayoutParams();
        layoutParams.height = titleBarHeight;
        layoutParams.topMargin = statusBarHeight;
        CustomCoordinatorLayout coordinatorLayout = findViewById(R.id.search_fus_ccl);
        FrameLayout.LayoutParams lpCoordinatorLayout = (FrameLayout.LayoutParams) coordinatorLayout.getLayoutParams();
        lpCoordinatorLayout.topMargin = contentTopMargin;
        findViewById(R.id.adscc_back).setOnClickListener(v -> {
            // Logs the exit together with the course id, the result position and the session id
            // before leaving.
            TimingStatistics.logEvent("PS_N16_10_2", "newUser",
                    TimingStatistics.getNewUserFlag(), "isGuide", "2", "subID",
                    result != null ? String.valueOf(((FuseResult) result).courseId) : "", "resultindex",
                    String.valueOf(currentPosition), "mSid", getSid(), "mode", "9");
            onExit();
        });
    }
    @Override
    public void onExit() {
        // The base exit handling runs first, then the activity closes itself.
        super.onExit();
        finish();
    }
    @Override
    public void shareResult() {
        // The share event records the question currently linked to the image, not the photo
        // position.
        trackEvent("PS_N12_15_2", "resultindex", String.valueOf(currentIndex2), "mode", "9");
        ensureWebViewDialog();
    }
    public void ensureWebViewDialog() {
        // The share dialog opens only when the current photo view has non-empty image bytes;
        // otherwise the tap does nothing.
        MultiCorrectItemView view = getCurrentItemView();
        if (view == null) {
            return;
        }
        byte[] imageBytes = view.getImage();
        if ((imageBytes != null) && (imageBytes.length != 0)) {
            correctSubmitter.showShareDialog(false, (FuseResult) result, currentIndex2, 0, imageBytes, "9");
        }
    }
    /**
     * Set BottomSheetBehavior's state
     */
    public void setSheetState(int newState) {
        // Only moves into state 6 or 4, and only when the sheet is not already there; any other
        // requested state is ignored. Nothing happens before initBottomSheet has run.
        if (bottomSheetBehavior != null) {
            MultiCorrectItemView view = getCurrentItemView();
            if ((bottomSheetBehavior.getState() != 6) && (newState == 6)) {
                bottomSheetBehavior.setState(newState);
                trackEvent("PS_N12_12_3", "resultIndex", String.valueOf(currentPosition), "mode", "9");
            } else if ((bottomSheetBehavior.getState() != 4) && (newState == 4)) {
                // Bubbles are cleared before collapsing, so no highlight stays on the image once
                // the sheet is down.
                if (view != null) {
                    view.getDecorContainer().cleanAllBubble();
                }
                bottomSheetBehavior.setState(newState);
            }
        }
    }
    @Override
    public View createOptionView(FrameLayout.LayoutParams lp) {
        View view = LayoutInflater.from(this).inflate(R.layout.search_option_pic_correct, null);
        FrameLayout frameLayout = view.findViewById(R.id.search_option_right);
        frameLayout.setVisibility(View.VISIBLE);
        // The camera button logs and then calls openCamera, which here only exits the activity.
        frameLayout.setOnClickListener(v -> {
            CameraStatistics.logResultEvent("PS_N12_2_2", (FuseResult) result, getExtraPadding(), "" + getResultState(), String.valueOf(getSearchType()), String.valueOf(isFromSearchResult()), String.valueOf(currentPosition), "9");
            openCamera();
        });
        shareContainer = view.findViewById(R.id.search_option_right_share);
        shareContainer.setOnClickListener(v -> {
            shareResult();
        });
        manualMarqueeView = view.findViewById(R.id.search_option_manual_marquee);
        // The marquee text starts a retake of the current page through the camera.
        manualMarqueeView.setOnClickListener(v -> {
            launchCameraRetake();
        });
        // The option bar gets a fixed height and starts hidden; animateButtonVisibility slides it
        // in later.
        lp.height = correctBarHeight;
        optionContainer.setVisibility(View.GONE);
        return view;
    }
    @Override
    public View createHeaderView(FrameLayout.LayoutParams lp) {
        return null;
    }
    private void launchCameraRetake() {
        CameraStatistics.logResultEvent("PS_N12_3_2", (FuseResult) result, getExtraPadding(), "" + getResultState(), "9");
        // When resultType2 is 1, the photo goes to a temp file named by the md5 of the image URL.
        // Otherwise the standard ASK photo file is used.
        String path = ((FuseResult) result).resultType2 == 1 ? new File(DirectoryManager.getDirectory(DirectoryManager.DirectoryType.TMP), StringUtils.md5(((FuseResult) result).imageUrl)).getAbsolutePath() : PhotoCaptureUtils.getPhotoFile(PhotoId.ASK).getAbsolutePath();
        int blur = PreferenceUtils2.getInt(CommonPreference.PHOTO_BLUR);
        int w = PreferenceUtils2.getInt(CommonPreference.PHOTO_WIDTH);
        Intent retakeCameraIntent = new CameraIntentBuilder(this).setImagePath(path).setBlur(blur).setWidth(w).setOption(PhotoConstants.DEFAULT_OPTION).setGalleryEnabled(false).setCropEnabled(true).setQuality(90).setRetake(true).setPhotoId(PhotoId.ASK.name()).setSearchMode(2).setFromResult(true).build();
        // Request code 1001 is handled in onActivityResult, which then starts a new search.
        startActivityForResult(retakeCameraIntent, 1001);
        CameraStatistics.sourceType = "3";
    }
    @Override
    public View createContentView(FrameLayout.LayoutParams lp) {
        return null;
    }
    @Override
    public void showLoading() {
        // Hides every state view and re-enables the option-bar animation for the next result.
        isShowingResult = true;
        emptyStub.setVisibility(View.GONE);
        resultView.setVisibility(View.GONE);
        noNetworkStub.setVisibility(View.GONE);
        errorContainer.setVisibility(View.GONE);
    }
    @Override
    public void onSearchCompleted() {}
    @Override
    public void onResultCleared() {}
    @Override
    public void loadData() {
        // checkTakePictureLimit runs after the loading state is shown.
        showLoading();
        checkTakePictureLimit();
        // The hash mixes the device id with the boot-relative clock, so each load gets a different
        // session id.
        searchSessionId = HashUtils.toLongHash(BaseApplication.getCuid() + SystemClock.elapsedRealtime());
    }
    private void setContentVisible(boolean visible) {
        // Showing or hiding the content always hides the error container; callers that need it
        // visible set it again afterwards.
        sheetContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
        appBarLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        resultPager.setVisibility(visible ? View.VISIBLE : View.GONE);
        errorContainer.setVisibility(View.GONE);
    }
    @Override
    public void setCurrentIndex(int position) {
        // Runs after the base class has moved to a new result-pager position, whether that came
        // from a swipe or from scrollToBubble.
        super.setCurrentIndex(position);
        MultiCorrectItemView view = getCurrentItemView();
        if (view == null) {
            return;
        }
        // The zoom is reset and the behavior is told to find the new page's scrolling child, so
        // sheet dragging follows the visible page.
        view.getTouchImageView().resetMinSize();
        if (bottomSheetBehavior != null) {
            bottomSheetBehavior.invalidateScrollingChild();
        }
        // Logs the grade, the position, the version and count fields as right and wrong counts,
        // and the result type code.
        trackEvent("PS_N12_1_4", "grade", "" + GradeUtils.resolveGrade(), "resultIndex", String.valueOf(position), "searchResultRight", String.valueOf(result != null ? ((FuseResult) result).version : 0), "searchResultWrong", String.valueOf(result != null ? ((FuseResult) result).count : 0), "showType", "" + SearchResultHelper.resolveResultCodeByType((FuseResult) result), "mode", "9");
        // Only while bubble navigation is active: the first bubble whose seqno is position + 1 is
        // enabled and all others are disabled. For example, position 2 enables the first bubble
        // with seqno 3, and its gravity becomes the pending bubble.
        if (lastPageIndex != -1) {
            boolean found = false;
            ArrayList<CorrectBubble> bubbles = view.getErrorBubbles();
            for (CorrectBubble bubble : bubbles) {
                boolean isEnable = bubble.getSeqno() == position + 1;
                if (!found && isEnable) {
                    pendingBubbleIndex = bubble.gravity;
                }
                bubble.setEnabled(!found && isEnable);
                found |= isEnable;
            }
            lastPageIndex = position;
            view.getDecorContainer().postInvalidate();
            currentIndex2 = position;
            // The image is panned to bring the selected question into view.
            view.translateImage(position);
        }
        // An extra pair of events is logged when the position equals the result's count field.
        if (result != null && position == ((FuseResult) result).count) {
            CameraStatistics.logResultEvent("PS_N12_4_1", (FuseResult) result, getExtraPadding(), "" + getResultState(), "9");
            CameraStatistics.logResultEvent("PS_N12_5_2", (FuseResult) result, getExtraPadding(), "" + getResultState(), "9");
        }
    }
    @Override
    public void retryLoad() {
        // Without a network connection only a toast appears. In both cases the sheet collapses.
        if (NetworkUtils.isNetworkConnected()) {
            int currentIndex = viewPager.getCurrentItem();
            MultiPhotoSearchManager.getInstance().retryItem(currentIndex);
            pagerAdapter.reload();
        } else {
            DialogBuilder.showToast((Context) this, R.string.pic_search_net_error, false);
        }
        setSheetState(4);
    }
    @Override
    public void showErrorResult(final SearchResult result) {
        if (rootDimView != null) {
            // The dim background switches to a theme colour for the error layout.
            rootDimView.setBackgroundColor(this.getResources().getColor(com.dradenor.jump.R.color.c1_7));
        }
        MultiCorrectItemView view = getCurrentItemView();
        if (view != null) {
            view.getDecorContainer().setVisibility(View.GONE);
        }
        // Posted so the changes run after the current layout pass.
        sheetContainer.post(() -> {
            setContentVisible(false);
            if ((result != null) && (result.netStatus != 1)) {
                // Any net status other than 1 is replaced with 200 before the bottom bar is
                // rebuilt.
                result.netStatus = 200;
            }
            updatePageState(viewPager.getCurrentItem());
            if (bottomSheetBehavior != null) {
                // Collapses through the behavior directly, skipping setSheetState's bubble cleanup
                // and logging.
                bottomSheetBehavior.setState(4);
            }
        });
    }
    @Override
    public void showStateResult(final SearchResult result) {
        setTopicIndicatorVisible(false);
        MultiCorrectItemView view = getCurrentItemView();
        if (view != null) {
            view.getDecorContainer().setVisibility(View.GONE);
        }
        sheetContainer.setVisibility(View.VISIBLE);
        sheetContainer.post(() -> {
            appBarLayout.setVisibility(View.GONE);
            errorContainer.setVisibility(View.VISIBLE);
            resultPager.setVisibility(View.GONE);
            isShowingResult = false;
            getOptionContainer().setVisibility(View.GONE);
            // Offsets are restored in case showFuseResult set the peek height to 0, then the sheet
            // opens at state 6 to show the content.
            setSheetOffsets(peekHeight, anchorOffset);
            setSheetState(6);
            errorContainer.removeAllViews();
            searchDelegate.show(this, errorContainer, result.validatedInfo);
        });
    }
    @Override
    public void onStop() {
        super.onStop();
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Resetting the static id and clearing the shared manager keeps the next batch from seeing
        // this one's data.
        searchSessionId = -1;
        MultiPhotoSearchManager.getInstance().clearAll();
        // The grid dialog is dismissed so it does not outlive its activity window.
        if ((correctImageDialog != null) && correctImageDialog.isShowing()) {
            correctImageDialog.dismiss();
        }
    }
    @Override
    public void logShareClick() {
        super.logShareClick();
        CameraStatistics.logResultEvent("PS_N12_6_2", (FuseResult) result, getExtraPadding(), "", "9");
    }
    @Override
    public int getSearchType() {
        return 17;
    }
    @Override
    public boolean isFromSearchResult() {
        return true;
    }
    @Override
    public void trackEvent(String eventId, String... params) {
        // Every event gets the subject id and the server log extension appended. If reading them
        // throws, the event is still sent with empty values.
        String logExt = "";
        String subjectId = "";
        if (result != null) {
            try {
                logExt = ((FuseResult) result).logExt;
                subjectId = String.valueOf(((FuseResult) result).courseId);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        super.trackEvent(eventId, TimingStatistics.appendParams(params, "subID", subjectId, "serveSet", logExt));
    }
    @Override
    public String getQueryType() {
        return SearchHelper.getQueryType(result, 0);
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded before this activity's own request codes are checked.
        if (searchDelegate != null) {
            searchDelegate.onActivityResult(requestCode, resultCode, data);
        }
        if (requestCode == 1001) {
            // Result code 100 is treated as success, the same as RESULT_OK.
            if ((resultCode == Activity.RESULT_OK) || (resultCode == 100)) {
                RectF rect = data.getParcelableExtra("RESULT_DATA_IMAGE_RECT");
                boolean isLocalImageBlurry = data.getBooleanExtra("RESULT_DATA_IMAGE_BLUR", false);
                boolean isNotImage = data.getBooleanExtra("RESULT_DATA_IMAGE_NOT_IMAGE", false);
                // The image bytes are read from either of two keys.
                byte[] bytes = IntentBytesHelper.getBytes(data, "RESULT_DATA_IMAGE_DATA", "RESULT_DATA_BUNDLE");
                // The flag chooses which search activity receives the retaken photo; both use
                // request code 1002 and pass searchFrom along.
                if (SearchHelper.draroLioShow) {
                    Intent i = FeSearchActivity.createIntent(this, rect, bytes, searchFrom, true, null);
                    startActivityForResult(i, 1002);
                } else {
                    Intent i = DraroLioActivity.createIntent(this, bytes, isLocalImageBlurry, isNotImage, searchFrom, true, null);
                    startActivityForResult(i, 1002);
                }
            }
        } else if (requestCode == 1002) {
            // Unless the new search returns 2001, this activity closes.
            if (resultCode != 2001) {
                finish();
            }
        }
    }
    @Override
    public void openCamera() {
        // Here the camera button only exits.
        onExit();
    }
    @Override
    public String getResultPageState() {
        // Returns "0" only for sheet state 3, including before any state arrives.
        return (sheetState == 3) ? "0" : "1";
    }
    /**
     * Saves a search record once a page has a finished result.
     */
    private void showCachedResult(FuseMultiModel model) {
        // A record is saved only for a finished page (status 2) whose result has status 0 and a
        // non-empty session id.
        if ((model == null) || (model.getStatus() != 2)) {
            return;
        }
        FuseResult result = model.getSearchResult();
        if ((result == null) || (result.status != 0) || TextUtils.isEmpty(result.sessionId)) {
            return;
        }
        // Posted so the save runs after the current frame rather than inside the adapter callback.
        mRootView.post(() -> {
            saveSearchRecord(result, model);
        });
    }
    private void saveSearchRecord(FuseResult result, FuseMultiModel model) {
        SearchRecordModel recordModel = buildSearchRecord(result);
        // The record's sid is overwritten with the result's session id, and the size fields are
        // filled before the save.
        recordModel.sid = result.sessionId;
        fillRecordSize(recordModel);
        // The image is passed by its file path only; the record is saved asynchronously.
        ImgDataModel imgData = new ImgDataModel(null, model.getPath());
        SearchRecordCache.saveRecordAsync(recordModel, imgData);
    }
    private void showGuideIfNeeded() {
        if (isFinishing()) {
            return;
        }
        // Shown only until it is first dismissed. The flag is written in the dismiss listener, so
        // a guide that is never dismissed shows again next time.
        boolean guideHasShowed = PreferenceUtils2.getBoolean(SearchPreference.HASE_CORRECT_MULTI_RESULT_GUIDE_SHOWED);
        if (!guideHasShowed) {
            View guideView = View.inflate(CorrectMultiSearchActivity.this, R.layout.correct_multi_guide_layout, null);
            Dialog guideDialog = new Dialog(CorrectMultiSearchActivity.this, R.style.correct_multi_guide_dialog);
            guideDialog.setContentView(guideView);
            guideDialog.setOnDismissListener(dialog -> CorrectMultiSearchActivity.onGuideDismissed(dialog));
            guideDialog.show();
        }
    }
    private static void onGuideDismissed(DialogInterface dialog) {
        PreferenceUtils2.setBoolean(SearchPreference.HASE_CORRECT_MULTI_RESULT_GUIDE_SHOWED, true);
    }
    private void updatePageState(int position) {
        TextView errorBottomText = errorBottomView.findViewById(R.id.swn_nonetwork);
        TextView loadingText = errorBottomView.findViewById(R.id.tv_loading_disable_take_another);
        RelativeLayout.LayoutParams errotTextlayoutParams = null;
        if (errorBottomText.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
            errotTextlayoutParams = (RelativeLayout.LayoutParams) errorBottomText.getLayoutParams();
        }
        int totalCount = MultiPhotoSearchManager.getInstance().getItemCount();
        // Builds the photo counter with the current number in white. For example, position 1 of 5
        // gives "2/5" with "2" white; position 9 gives "10/…" and the white span covers two
        // characters.
        SpannableString ss = new SpannableString((position + 1) + "/" + totalCount);
        ss.setSpan(new ForegroundColorSpan(Color.WHITE), 0, String.valueOf(position + 1).length(), SpannableString.SPAN_INCLUSIVE_EXCLUSIVE);
        indicatorText.setText(ss);
        FuseMultiModel model = MultiPhotoSearchManager.getInstance().getItem(position);
        // Status 0 or 1 shows progress text and hides the content. It returns early, before the
        // tab logic and before the option bar slides in.
        if ((model != null) && ((model.getStatus() == 1) || (model.getStatus() == 0))) {
            errorBottomView.setVisibility(View.VISIBLE);
            loadingText.setVisibility(View.VISIBLE);
            loadingText.setText("再批一页");
            setContentVisible(false);
            errorBottomText.setText("智能批改中...");
            if (errotTextlayoutParams != null) {
                errotTextlayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                errotTextlayoutParams.setMargins(0, DisplayUtils.dpToPx(CorrectMultiSearchActivity.this, 28.0F), 0, 0);
            }
            return;
        }
        loadingText.setVisibility(View.GONE);
        if (errotTextlayoutParams != null) {
            errotTextlayoutParams.removeRule(RelativeLayout.CENTER_HORIZONTAL);
            errotTextlayoutParams.setMargins(DisplayUtils.dpToPx(CorrectMultiSearchActivity.this, 16.0F), DisplayUtils.dpToPx(CorrectMultiSearchActivity.this, 30.0F), 0, 0);
        }
        // The tab type is derived from the activity's current result, not from the model at this
        // position; onPageSelected shows that photo's result before calling here.
        tabType = SearchResultHelper.resolveResultCode((FuseResult) result);
        trackEvent("PS_N12_11_3", "tabtype", String.valueOf(tabType), "mode", "9");
        switch (tabType) {
            case 1:
            case 2:
                errorBottomView.setVisibility(View.VISIBLE);
                setContentVisible(false);
                errorBottomText.setText(getString(R.string.photo_topic_all_correct, Integer.valueOf(((FuseResult) result).version)));
                break;
            case 3:
            case 4:
            case 5:
            case 6:
            // Types 3-6 and 9 show the result sheet with restored offsets and unlocked dragging.
            case 9:
                errorBottomView.setVisibility(View.GONE);
                setContentVisible(true);
                setTopicText(tabType);
                setSheetOffsets(peekHeight, anchorOffset);
                if (bottomSheetBehavior != null) {
                    bottomSheetBehavior.setDisableExpanded(false);
                    bottomSheetBehavior.setDisableAnchoreDown(false);
                }
                setSheetState(4);
                // Called directly because setSheetState does nothing when the sheet is already at
                // 4, so the collapsed-state UI would otherwise not be reapplied.
                applySheetState(4);
                break;
            case 7:
                errorBottomView.setVisibility(View.GONE);
                resultPager.setVisibility(View.GONE);
                appBarLayout.setVisibility(View.GONE);
                shareContainer.setVisibility(View.GONE);
                // Type 7 shows a retry layout inside the sheet, which is fixed at state 6 with
                // expanding and collapsing disabled, and with no peek height.
                setSheetOffsets(0, anchorOffset);
                bottomSheetBehavior.setState(6);
                bottomSheetBehavior.setDisableExpanded(true);
                bottomSheetBehavior.setDisableAnchoreDown(true);
                sheetContainer.setVisibility(View.VISIBLE);
                errorContainer.setVisibility(View.VISIBLE);
                errorContainer.removeAllViews();
                final View view = View.inflate(CorrectMultiSearchActivity.this, R.layout.search_result_nonetwork, null);
                // The retry layout is half the screen width tall; its refresh button logs a
                // performance event and retries.
                RelativeLayout.LayoutParams nonetworklayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, screenWidth / 2);
                errorContainer.addView(view, nonetworklayoutParams);
                view.findViewById(R.id.swn_refresh).setOnClickListener(v -> onRetryNetClick(v));
                break;
            case 8:
            // Types 8, 10 and 12 also hide the share button, while types 1, 2 and 11 leave it as
            // it was.
            case 10:
                errorBottomView.setVisibility(View.VISIBLE);
                setContentVisible(false);
                shareContainer.setVisibility(View.GONE);
                errorBottomText.setText("对不起，没有识别到批改内容");
                break;
            case 11:
                errorBottomView.setVisibility(View.VISIBLE);
                setContentVisible(false);
                errorBottomText.setText("请查看批改结果");
                break;
            case 12:
                errorBottomView.setVisibility(View.VISIBLE);
                setContentVisible(false);
                shareContainer.setVisibility(View.GONE);
                errorBottomText.setText("搜索次数已达上限，功能将于次日恢复");
                break;
            default:
                break;
        }
        // Reached for every finished status, including unknown tab types that fall through the
        // default case.
        animateButtonVisibility(true);
    }
    /**
     * Slides the bottom option bar in or out and shifts the result pager with it.
     */
    private void animateButtonVisibility(final boolean isShow) {
        // Skipped while a state page is shown, and when the bar is already in the requested
        // visibility.
        if (!isShowingResult) {
            return;
        }
        if (isShow && (optionContainer.getVisibility() == View.VISIBLE)) {
            return;
        }
        if (!isShow && (optionContainer.getVisibility() == View.GONE)) {
            return;
        }
        optionContainer.setVisibility(View.VISIBLE);
        // Animates 0..10000 over 300ms and divides by 10000 to get a fraction. At 0.5, the bar
        // sits half its height below its place and the pager margin is half of correctBarHeight -
        // 20.
        final ValueAnimator animator = ValueAnimator.ofInt(0, 10000);
        animator.addUpdateListener(animation -> {
            float value = ((int) animation.getAnimatedValue()) / 10000f;
            // Hiding runs the same curve backwards; the bar becomes GONE only once the animation
            // ends.
            if (!isShow) {
                value = 1 - value;
            }
            optionContainer.setTranslationY((1 - value) * correctBarHeight);
            ViewHelper.setBottomMargin(resultPager, (int) ((correctBarHeight - 20) * value));
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                optionContainer.setVisibility(isShow ? View.VISIBLE : View.GONE);
            }
        });
        animator.setDuration(300);
        animator.start();
    }
    private void onRetryNetClick(View view) {
        // Logs a performance event, then runs the same retry as a manual reload.
        StatsManager.logPerformanceEvent("EP0_011", 100);
        retryLoad();
    }
    private void setTopicText(int type) {
        switch (type) {
            case 3:
                // Types 3 and 9 show the version field as the correct count and the total field,
                // in orange-red, as the doubtful count.
                String html = ((FuseResult) result).version + "题正确，<font color='#FE4E33'>" + ((FuseResult) result).total + "</font>" + "题存疑";
                topicTextView.setText(Html.fromHtml(html));
                break;
            case 5:
                topicTextView.setText("批改完成！");
                break;
            case 4:
                topicTextView.setText("请做完习题，再来批改吧");
                break;
            case 9:
                String rightHtml = ((FuseResult) result).version + "题正确，<font color='#FE4E33'>" + ((FuseResult) result).total + "</font>" + "题存疑";
                topicTextView.setText(Html.fromHtml(rightHtml));
                break;
            case 6:
                topicTextView.setText("请做完习题，再来批改吧");
                break;
            // For other types the previous topic text is kept.
            default:
                break;
        }
    }
    private void applySheetState(int newState) {
        // A move away from state 4 is logged first; the new state is recorded before the view
        // check, so it is stored even when no photo view exists.
        if ((sheetState == 4) && (newState != 4)) {
            StatsManager.logPerformanceEvent("EP0_004", 100);
        }
        sheetState = newState;
        StatsManager.logPerformanceEvent("EP0_005", 100);
        MultiCorrectItemView view = getCurrentItemView();
        if (view == null) {
            return;
        }
        ImageDecorFuseContainer decorContainer = view.getDecorContainer();
        TouchImageView imageView = view.getTouchImageView();
        switch (newState) {
            case 3:
            case 6:
                // States 3 and 6 hide the header and the image labels, and set the handle drawable
                // that matches the state.
                if (topContentLayout.getVisibility() == View.VISIBLE) {
                    topContentLayout.setVisibility(View.GONE);
                }
                decorContainer.showOrHideLabel(false);
                if (newState == 3) {
                    if (slidingPlaceImage != null) {
                        slidingPlaceImage.setImageResource(R.drawable.search_sliding_place_expanded);
                    }
                } else if (newState == 6) {
                    if (slidingPlaceImage != null) {
                        slidingPlaceImage.setImageResource(R.drawable.search_sliding_place_anchored);
                    }
                }
                // Armed only by a previous collapse, so opening the sheet scrolls once to the
                // pending bubble, or to the first bubble, then pans the image and disarms.
                if (needScrollToBubble) {
                    if (pendingBubbleIndex == -1) {
                        scrollToFirstBubble();
                    } else {
                        scrollToBubble(pendingBubbleIndex);
                    }
                    view.translateImage(currentIndex2);
                    needScrollToBubble = false;
                }
                break;
            case 4:
                // State 4 brings back the header and labels, clears the bubbles, arms the next
                // scroll and ends bubble navigation.
                if (topContentLayout.getVisibility() == View.GONE) {
                    topContentLayout.setVisibility(View.VISIBLE);
                }
                decorContainer.showOrHideLabel(true);
                if (slidingPlaceImage != null) {
                    slidingPlaceImage.setImageResource(R.drawable.search_sliding_place_collapsed);
                }
                decorContainer.cleanAllBubble();
                needScrollToBubble = true;
                lastPageIndex = -1;
                // The image animates back to its default position only when it is at minimum zoom;
                // a zoomed-in image is left where the user put it.
                if ((imageView != null) && (imageView.getMinScale() == imageView.getCurrentScale())) {
                    imageView.resetMinSize();
                    imageView.translateAnim(-imageView.getCurrentTransX(), -imageView.getCurrentTransY() + imageView.getDefaultTranslateY());
                }
                break;
            default:
                break;
        }
    }
    private void scrollToFirstBubble() {
        // Defaults to gravity 0 when the photo has no bubbles. scrollToBubble then uses 0 as the
        // result-pager index, which opens the first question.
        pendingBubbleIndex = 0;
        MultiCorrectItemView view = getCurrentItemView();
        if (view == null) {
            return;
        }
        ArrayList<CorrectBubble> bubbles = view.getErrorBubbles();
        if (bubbles.size() > 0) {
            pendingBubbleIndex = bubbles.get(0).gravity;
        }
        scrollToBubble(pendingBubbleIndex);
    }
}
