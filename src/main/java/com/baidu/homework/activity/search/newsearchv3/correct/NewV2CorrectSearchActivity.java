package com.baidu.homework.activity.search.newsearchv3.correct;

import android.graphics.Bitmap;
import android.graphics.RectF;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.baidu.homework.activity.search.core.SearchAntiCheatingHelper;
import com.baidu.homework.activity.search.correct.CorrectBubble;
import com.baidu.homework.activity.search.correct.ViewPagerBottomSheetBehaviorCorrect;
import com.baidu.homework.activity.search.newsearchv3.ai.AISearchBottomInputView;
import com.baidu.homework.activity.search.newsearchv3.core.AbstractSearchV2Activity;
import com.baidu.homework.activity.search.newsearchv3.correct.controller.ExplainLabelController;
import com.baidu.homework.activity.search.newsearchv3.correct.result.CorrectResult;
import com.baidu.homework.activity.search.newsearchv3.correct.result.FuseResultV2;
import com.baidu.homework.activity.search.newsearchv3.model.SearchRecord;
import com.baidu.homework.activity.search.newsearchv3.utils.BitmapDecoder;
import com.baidu.homework.activity.search.newsearchv3.utils.SearchImageLauncher;
import com.baidu.homework.activity.search.newsearchv3.whole.widget.FingerBubbleGuideView;
import com.baidu.homework.activity.search.newsearchv3.widget.SearchResultV2TouchImageView;
import com.baidu.homework.base.AppContext;
import com.baidu.homework.common.net.NetException;
import com.baidu.homework.common.utils.StatusBarHelper;
import com.baidu.homework.common.utils.nps.NPSReportNewUtil;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.ArrayList;
import java.util.HashMap;

import app.display2.DisplayUtils;
import app.share.FeShareParamsData;
import app.pager.PageStateMachine;

import kotlin.Pair;
import kotlin.Unit;

/**
 * Result page of a whole-page correction. CorrectV2CorrectionLoadingActivity submits the photo and
 * leaves the answer in CorrectResult; this page turns it into a FuseResultV2 and shows it.
 */
public class NewV2CorrectSearchActivity extends AbstractSearchV2Activity<FuseResultV2> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final int STATUS_BAR_HEIGHT = StatusBarHelper.getStatusBarHeight(AppContext.context);
    /** Height of the photo preview that fades out as the sheet covers it, in px. */
    public static final int defaultSize = DisplayUtils.dpToPx(120f);

    /** The photo that was corrected, as sent to the server. */
    public byte[] imageData;
    /**
     * The sid of a stored result that the page shows again; only then is imageData kept as the ASK
     * photo (DispatchTask kind 1), as the older result pages do with their sid.
     */
    public String photoInfo;
    /** 0 for a plain correction; other values for the other correction kinds. */
    public int correctType;
    /** The photo with the correction marks drawn on it, once drawn. */
    public Bitmap correctBitmap;
    public final NPSReportNewUtil npsReporter = new NPSReportNewUtil();
    public AISearchBottomInputView bottomInputView;
    /** The result sheet's behavior once a sheet layout hosts the results; null while there is none. */
    public ViewPagerBottomSheetBehaviorCorrect<View> bottomSheetBehavior;
    /** The first-use guide, once CorrectStartupTask has inflated it; null again after it ends. */
    public FingerBubbleGuideView fingerGuideView;
    /** Page state kept by the sheet, animator and state callbacks of this page. */
    public boolean isAnimating;
    public boolean isAnimationEnabled = true;
    public boolean pendingPopBack;
    public boolean hasCorrectionImage;
    public boolean hasNoResult;
    public int extraOffset;
    /** The photo, decoded from imageData before handleImageData shows it. */
    public Bitmap decodedBitmap;
    /** The zoomable photo above the results. */
    public SearchResultV2TouchImageView touchImageView;
    /** The bubble layer over the photo, following its matrix. */
    public ImageDecorV2FuseContainer imageDecorContainer;
    /** The answer bubbles on the photo, in the order of their areas. */
    public ArrayList<CorrectBubble> bubbles = new ArrayList<>();
    /** Those of the bubbles whose answer opens on a tap (supportClick); the first-use guide picks among them. */
    public ArrayList<CorrectBubble> clickableBubbles = new ArrayList<>();
    /** The first-use guide's steps, built by CorrectStartupTask on its first run. */
    public PageStateMachine searchHelper;
    /** The loading panel over the results; it fades with the sheet (see BannerLoadListener). */
    public ViewGroup loadingContainer;
    /** Banner height given back when a result shows again (see CorrectStateUpdater). */
    public int lastArrowMargin;
    /** True while the first-use guide runs on this page. */
    public boolean isGuideMode;
    /** A tapped bubble's answer is being opened; firstBubbleId is that bubble. */
    public boolean isBubbleJumping;
    public int firstBubbleId = -1;
    /** State of the result sheet, as last set on the page. */
    public int pageState = 4;
    /** True when the page was opened from another feature's entry rather than the camera. */
    public boolean isDaoliu;
    /** Puts the explanation labels of the result's areas on the bubble layer. */
    public ExplainLabelController decorController;
    /** True while the explanation shows in its own view, so the photo gets no labels. */
    public boolean explainLabelView;
    /** The hint shown over the middle of the page; null while the page has none. */
    public View centerTextView;
    /** The header that holds the photo and its bubble layer; it fades as the sheet covers it. */
    public View imageContainerView;
    /** Shown while the sheet rests at its peek; null while the page has none. */
    public View overlayLayout;
    /** Height of the photo as laid out, in px (0 until it is known). */
    public int imageHeight;
    /** Sheet top above which the photo starts to fade, in px. */
    public int bubbleOffset;
    /** The bubble whose answer is shown. */
    public int currentBubbleIndex;
    /** Whether the bar with the input field is under the results. */
    public boolean hasSearchBar;
    /** Id of the corrected photo, as the answer's picture gives it. */
    public String picPid = "";
    /** Log id of the request that brought the answer. */
    public long requestLogId;
    /** Views of the no-result state: its bar, the mask over the content, the notice's host. */
    public View bottomActionLayout;
    public View contentMaskView;
    public ViewGroup blankStateLayout;
    /** Shows the anti-cheating notice in blankStateLayout when a result is withheld. */
    public final SearchAntiCheatingHelper antiCheatHelper = new SearchAntiCheatingHelper();
    /** Height of the sheet at its peek, in px, as last set. */
    public int peekHeight;
    /** Favor ids of the answers collected on this page. */
    public final HashMap<String, String> mFavorIdMap = new HashMap<>();

    /** Retries a page that failed for want of a network (see NoNetworkRetryClickListener). */
    public static class CorrectSearchCallback {
        public static ChangeQuickRedirect changeQuickRedirect;
        public final AbstractSearchV2Activity activity;

        public CorrectSearchCallback(AbstractSearchV2Activity activity) {
            this.activity = activity;
        }
    }

    @Override
    public void onPostInit() {
        super.onPostInit();
        pagerAdapter.correctSearchCallback = new CorrectSearchCallback(this);
        // The photo as the loading page handed it on; it shows before the answer is read.
        imageData = SearchImageLauncher.imgData;
        if (imageData != null) {
            decodedBitmap = BitmapDecoder.decodeBitmap(imageData);
        }
        handleImageData();
    }

    /** A tap beside the bubbles: no bubble stays selected. */
    public void resetCorrectState() {
        if (imageDecorContainer != null) {
            imageDecorContainer.cleanAllBubble();
        }
    }

    /** Shows the decoded photo. */
    public void handleImageData() {
        if (touchImageView != null && decodedBitmap != null) {
            touchImageView.setImageBitmap(decodedBitmap);
        }
    }

    public boolean getGuideMode() {
        return isGuideMode;
    }

    /** Index of the area (bubble) whose answer is shown. */
    public int getCurrentOcrIndex() {
        return currentBubbleIndex;
    }

    /** Shows a correction answer built from a search record. */
    public void handleFuseResult(FuseResultV2 result, boolean refresh) {
        applySearchResult(result, refresh);
    }

    /**
     * How many times smaller the shown photo is than the picture the answer's areas are measured
     * on.
     */
    public int getImageScale() {
        if (decodedBitmap == null || decodedBitmap.getWidth() == 0 || searchResult == null || searchResult.width <= 0) {
            return 1;
        }
        return Math.max(1, Math.round((float) searchResult.width / decodedBitmap.getWidth()));
    }

    /** The answer's request failed: the page shows that request's error. */
    public void handleRequestError(NetException e) {
        onSearchDataLoadedError(FuseResultV2.fromResponse(e));
    }

    /** Height of the sheet at its peek, in px. */
    public int computePeekHeight() {
        return bottomSheetBehavior != null ? bottomSheetBehavior.getPeekHeight() : 0;
    }

    /**
     * The move (x, y) that centres the bubble's area between the status bar and the sheet's top;
     * no move while there is no such bubble.
     */
    public float[] computeTranslate(int top, int index) {
        float[] offset = new float[2];
        if (touchImageView == null || index < 0 || index >= bubbles.size() || bubbles.get(index) == null) {
            return offset;
        }
        RectF rect = new RectF();
        bubbles.get(index).path.computeBounds(rect, true);
        touchImageView.getCurMatrix().mapRect(rect);
        offset[1] = (STATUS_BAR_HEIGHT + top) / 2f - rect.centerY();
        return offset;
    }

    /** The photo may move between the status bar and the sheet's top. */
    public void updateImageOffset(float sheetTop) {
        if (touchImageView != null) {
            touchImageView.setOffTopHeight(STATUS_BAR_HEIGHT);
            touchImageView.setOffBottomHeight((int) Math.max(touchImageView.getHeight() - sheetTop, 0f));
        }
    }

    /** The sheet rests at peek px; above bubbleOffset px from the top the photo fades. */
    public void setSheetPeekHeight(int peek, int offset) {
        peekHeight = peek;
        bubbleOffset = offset;
        if (bottomSheetBehavior != null) {
            bottomSheetBehavior.setPeekHeight(peek);
        }
    }

    public void setPageState(int state) {
        pageState = state;
    }

    /** The page's share params arrived: shares the answer with them (none: the page's defaults). */
    public static Unit onShareParams(NewV2CorrectSearchActivity activity, FeShareParamsData params) {
        activity.shareAnswer(true, false, params != null ? params.getUrl() : "", null,
                params != null ? params.isAiIcon() : 0, params != null ? params.getProduceId() : "");
        return Unit.INSTANCE;
    }

    /** Shares the correction answer without a scene of the result page. */
    public void shareCorrectResult() {
        shareAnswer(0, "");
    }

    public boolean isGuide() {
        return isGuideMode;
    }

    /** The answer page shown. */
    public int getResultIndex() {
        return selectedPosition;
    }

    public String currentSid() {
        return getSid();
    }

    /** State of the result sheet; 4 (or -1 before any) means folded. */
    public int getFoldState() {
        return pageState;
    }

    /** A tap on the result bar unfolds a folded sheet and folds an open one. */
    public void onResultBarClick() {
        setBottomSheetState(pageState == 4 || pageState == -1 ? 6 : 4);
    }

    /** Logs the figures of the correction shown: right, wrong and doubtful items. */
    public void logResultStats() {
        FuseResultV2 result = searchResult;
        logStat("CORRECT_RESULT_STATS", "sid", result.sid != null ? result.sid : "",
                "correctNum", String.valueOf(result.correctNum), "errorNum", String.valueOf(result.errorNum),
                "doubtNum", String.valueOf(result.doubtNum));
    }

    /** Shows the result again, once its error type has been settled. */
    public void updateResultUi() {
        applySearchResult(searchResult, true);
    }

    /** A refresh that was put off: the answer is read again. */
    public void onDelayedRefresh() {
        loadSearchData();
    }

    /** The compliance check let the tapped bubble through: its answer opens. */
    public void handleSupportShow() {
        restoreBubbleState();
    }

    /** Opens the answer of the tapped bubble (firstBubbleId). */
    public void restoreBubbleState() {
        int index = firstBubbleId;
        if (index >= 0 && resultPager != null && resultPager.getAdapter() != null && index < resultPager.getAdapter().getCount()) {
            resultPager.setCurrentItem(index, false);
        }
    }

    /** The bubble layer over the photo, under the name the result callbacks use. */
    public ImageDecorV2FuseContainer getDecorContainer() {
        return imageDecorContainer;
    }

    /** Moves the result sheet to state (1 dragging, 3 expanded, 4 collapsed, 6 half expanded). */
    public void setBottomSheetState(int state) {
        pageState = state;
        if (bottomSheetBehavior != null) {
            bottomSheetBehavior.setState(state);
        }
    }

    /** Whether the server already holds the photo (its answer names the photo's address). */
    public boolean hasUploadedImage() {
        return searchResult != null && !TextUtils.isEmpty(searchResult.pictureUrl);
    }

    /** The result pager, as the guide places its finger over it. */
    public View getResultView() {
        return resultView;
    }

    /** Height of the question number row under the results; 0 while it is not laid out. */
    public int getIndicatorHeight() {
        return numberIndicator != null ? numberIndicator.getHeight() : 0;
    }

    public FuseResultV2 getSearchResult() {
        return searchResult;
    }

    /** (common page info, page info of the current question), "" where there is none. */
    public Pair<String, String> getPageInfo() {
        int position = selectedPosition;
        String page = position < searchResult.mainPageInfo.size() ? searchResult.mainPageInfo.get(position) : null;
        return new Pair<>(searchResult.commonPageInfo, page != null ? page : "");
    }

    @Override
    public String getPageName() {
        return "NewV2CorrectSearchActivity";
    }

    @Override
    public void loadSearchData() {
        SearchRecord record = CorrectResult.INSTANCE.getPrimaryModel();
        if (record == null) {
            onSearchDataLoadedError(CorrectResult.INSTANCE.getNetResponse() != null
                    ? FuseResultV2.fromResponse(CorrectResult.INSTANCE.getNetResponse()) : FuseResultV2.empty2());
            return;
        }
        // Areas the server marks as not clickable are left out, as on the multi-page screen.
        ArrayList<String> tids = new ArrayList<>();
        ArrayList<SearchRecord.AnswerInfo.AnswerItem> areas = new ArrayList<>();
        for (SearchRecord.AnswerInfo.AnswerItem area : record.answers.locInfo) {
            if (area.supportClick != 0) {
                tids.add(area.tid);
                areas.add(area);
            }
        }
        picPid = record.picture.pid;
        setSearchResult(FuseResultV2.fromModel(record, tids, picPid, areas, false));
        // One bubble (mark) per area of the answer, as the multi-page check builds them.
        bubbles.clear();
        clickableBubbles.clear();
        int side = searchResult.rotateAngle % 180 == 0 ? searchResult.width : searchResult.height;
        for (int i = 0; i < searchResult.locInfoAreas.size(); i++) {
            CorrectBubble bubble = new CorrectBubble(i, searchResult.locInfoAreas.get(i), side, 1.0f);
            bubbles.add(bubble);
            if (bubble.supportClick) {
                clickableBubbles.add(bubble);
            }
        }
        new CorrectImageScaleCallback(this).callback(new int[]{0, 1, 0});
    }

    @Override
    public int getHistorySearchType() {
        return 16;
    }

    @Override
    public int getSearchType() {
        return 5;
    }

    @Override
    public AISearchBottomInputView getBottomInputView() {
        return bottomInputView;
    }

    @Override
    public View createResultView(FrameLayout.LayoutParams params) {
        return null;
    }

    @Override
    public View createHeaderView(FrameLayout.LayoutParams params) {
        FrameLayout header = new FrameLayout(this);
        imageContainerView = header;
        touchImageView = new SearchResultV2TouchImageView(this);
        header.addView(touchImageView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        imageDecorContainer = new ImageDecorV2FuseContainer(this);
        header.addView(imageDecorContainer, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        touchImageView.setImageDectorContainer(imageDecorContainer);
        decorController = new ExplainLabelController(imageDecorContainer);
        return header;
    }

    @Override
    public View createFooterView(FrameLayout.LayoutParams params) {
        bottomInputView = new AISearchBottomInputView(this);
        hasSearchBar = true;
        return bottomInputView;
    }
}
