package com.baidu.homework.activity.search.newsearchv3.correct;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.baidu.homework.activity.search.correct.CorrectBubble;
import com.baidu.homework.activity.search.correct.ViewPagerBottomSheetBehaviorCorrect;
import com.baidu.homework.activity.search.newsearchv3.ai.AISearchBottomInputView;
import com.baidu.homework.activity.search.newsearchv3.core.AbstractSearchV2Activity;
import com.baidu.homework.activity.search.newsearchv3.correct.result.CorrectResult;
import com.baidu.homework.activity.search.newsearchv3.correct.result.FuseResultV2;
import com.baidu.homework.activity.search.newsearchv3.model.SearchRecord;
import com.baidu.homework.activity.search.newsearchv3.whole.widget.FingerBubbleGuideView;
import com.baidu.homework.activity.search.newsearchv3.widget.SearchResultV2TouchImageView;
import com.baidu.homework.common.utils.nps.NPSReportNewUtil;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.ArrayList;

import app.pager.PageStateMachine;

import kotlin.Pair;

/**
 * Result page of a whole-page correction. CorrectV2CorrectionLoadingActivity submits the photo and
 * leaves the answer in CorrectResult; this page turns it into a FuseResultV2 and shows it.
 */
public class NewV2CorrectSearchActivity extends AbstractSearchV2Activity<FuseResultV2> {
    public static ChangeQuickRedirect changeQuickRedirect;

    /** The photo that was corrected, as sent to the server. */
    public byte[] imageData;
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
    /** Answer bubbles on the photo that open an answer when tapped. */
    public ArrayList<CorrectBubble> bubbles = new ArrayList<>();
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
        setSearchResult(FuseResultV2.fromModel(record, tids, record.picture.pid, areas, false));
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
        touchImageView = new SearchResultV2TouchImageView(this);
        header.addView(touchImageView, new FrameLayout.LayoutParams(-1, -1));
        imageDecorContainer = new ImageDecorV2FuseContainer(this);
        header.addView(imageDecorContainer, new FrameLayout.LayoutParams(-1, -1));
        touchImageView.setImageDectorContainer(imageDecorContainer);
        return header;
    }

    @Override
    public View createFooterView(FrameLayout.LayoutParams params) {
        bottomInputView = new AISearchBottomInputView(this);
        return bottomInputView;
    }
}
