package com.baidu.homework.activity.search.newsearchv3.whole;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.baidu.homework.R;
import com.baidu.homework.activity.search.core.SearchAntiCheatingHelper;
import com.baidu.homework.activity.search.newsearchv3.ai.AISearchBottomInputView;
import com.baidu.homework.activity.search.newsearchv3.core.AbstractSearchV2Activity;
import com.baidu.homework.activity.search.newsearchv3.common.CorrectRetryPanel;
import com.baidu.homework.activity.search.newsearchv3.core.SearchResultV2;
import com.baidu.homework.activity.search.newsearchv3.widget.SearchResultV2TouchImageView;
import com.baidu.homework.activity.search.whole.ManyBubble;
import com.brivolix.framework.view.SimplePhotoCropView;
import com.baidu.homework.activity.search.newsearchv3.whole.widget.FingerBubbleGuideView;
import com.baidu.homework.common.net.model.v1.SearchSubmitWhole;
import com.baidu.homework.activity.user.widget.PopupWindowHelper;
import com.baidu.homework.base.AppContext;
import com.baidu.homework.common.net.NetException;
import com.baidu.homework.common.net.UploadRequest;
import com.baidu.homework.common.net.model.v1.SearchSubmitSingle;
import com.baidu.homework.common.utils.ActivityUtils;
import com.baidu.homework.common.utils.StatusBarHelper;
import com.baidu.homework.common.utils.ViewUtils;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.ArrayList;

import app.display2.DisplayUtils;
import app.image4.BitmapUtils2;
import app.pager.PageStateMachine;
import app.share.FeShareParamsData;
import kotlin.Unit;
import logger.LoggerTagProxy;

/**
 * Result page of a whole-page photo search. NewV2SearchCorrectionLoadingActivity submits the photo
 * and leaves the answer (or the error) in SearchSubmitState; this page shows one question a page.
 */
public class NewV2PicManySearchActivity extends AbstractSearchV2Activity<SearchResultV2> {
    public static ChangeQuickRedirect changeQuickRedirect;

    /** Log id of the submit request that opened the latest page. */
    public static long logId;
    public static long requestLogId;
    /** The photo travels here, not in the intent; the intent only carries INPUT_IMG_DATA. */
    public static final int statusBarHeight = StatusBarHelper.getStatusBarHeight(AppContext.context);
    /** Height of the title area (44dp bar under the status bar), in px. */
    public static final int topAreaHeight = DisplayUtils.dpToPx(44f) + statusBarHeight;
    /** Height above the sheet that the title area takes, in px. */
    public static final int totalTopHeight = topAreaHeight;
    /** Height of the bar under the results, in px. */
    public static final int BOTTOM_BAR_HEIGHT = DisplayUtils.dpToPx(60f);
    /**
     * How far the results' bottom margin drops while the keyboard is up: the height of the input
     * or of the bar.
     */
    public static final int LARGE_KEYBOARD_OFFSET = DisplayUtils.dpToPx(100f);
    public static final int SMALL_KEYBOARD_OFFSET = BOTTOM_BAR_HEIGHT;
    public static byte[] pendingImageData;
    public static byte[] pendingExtraImageData;

    public byte[] imageData;
    public byte[] extraImageData;
    public int cameraSource;
    public String referer = "";
    public int[] searchModes;
    public boolean closeErrorQuestion;
    public String cameraTab1 = "";
    public String cameraTab2 = "";
    public String refererSid = "";
    public boolean isGuide;
    public String sid;
    public String pid = "";
    public String picId;
    public String bookTid = "";
    public int pageIndex;
    public int searchMode;
    public boolean hasImageResult;
    public SearchResultV2 searchResultV2;
    public final LoggerTagProxy logger = new LoggerTagProxy("NewV2PicManySearchActivity");
    /** Sheet state last applied to the page (see SearchBottomSheetCallback). */
    public int pageType;
    /** In search mode 1, the whole answer kept for the page instead of SearchSubmitState. */
    public SearchSubmitWhole pendingSubmitWhole;
    /** The whole-page search while it runs. */
    public UploadRequest<SearchSubmitWhole> searchCall;
    /** Clicks on the photo's bubbles since the page opened. */
    public final ClickCounter statsCounter = new ClickCounter();
    /** The soft keyboard over the page, as SearchLayoutUpdater last heard of it (height in px). */
    public int keyboardHeight;
    public boolean keyboardShown;
    /** True while the taller input sits under the results (see LARGE_KEYBOARD_OFFSET). */
    public boolean useLargeOffset;
    /** Bottom padding of the results while the keyboard is down, in px. */
    public int bottomPadding;

    public static final class ClickCounter {
        public int count;
    }

    /** Moves the first-use guide on from its "more results" step. */
    public final GuideManager guideManager = new GuideManager();

    public final class GuideManager {
        /** Set once the page has answered where the guide points next. */
        public boolean consumed;

        /** The guide's next step: the finger moves on to the question numbers. */
        public void showNext() {
            if (pageStateMachine != null) {
                pageStateMachine.resume();
            }
        }
    }
    public AISearchBottomInputView bottomInputView;
    /** The result sheet's behavior once a sheet layout hosts the results; null while there is none. */
    public ViewPagerBottomSheetBehaviorNew<View> bottomSheetBehavior;
    /** Steps of the first-use guide (finger bubble) over the results; null while no guide runs. */
    public PageStateMachine pageStateMachine;
    /** The finger guide inflated from its stub by the first-use guide. */
    public FingerBubbleGuideView fingerBubbleGuideView;
    /** The short tip shown over the top area; DismissDialogTask closes it. */
    public PopupWindowHelper loadingDialog;
    /** True while the photo's translate animation runs (see AnimationFlagListener). */
    public boolean isImageTranslating;
    /** Result page shown, set before the pager is moved to it. */
    public int currentPosition;
    /** The zoomable photo above the results and the bubble layer that follows its matrix. */
    public SearchResultV2TouchImageView imageView;
    public ImageDecorV2Container imageDecorContainer;
    /** One bubble per question on the photo; the bubble pass runs on the first draw after they change. */
    public ArrayList<ManyBubble> bubbles = new ArrayList<>();
    public boolean firstPageFlag = true;
    /** The crop frame over the photo while a region is being chosen; null otherwise. */
    public SimplePhotoCropView photoCropView;
    /** Builds the no-network, reach-limit and no-result panels shown in overlayLayout. */
    public final CorrectRetryPanel activityHelper = new CorrectRetryPanel(this);
    /** Views of the result sheet; each is null while the page has no such view. */
    public View headerView;
    public View resultListLayout;
    public ViewGroup placeholderLayout;
    public View scrollContainer;
    public View previewView;
    public ViewGroup overlayLayout;
    public View emptyView;
    /** Shows the anti-cheating notice in placeholderLayout when a result is withheld. */
    public final SearchAntiCheatingHelper antiCheatingHelper = new SearchAntiCheatingHelper();
    /** False while a state panel is up, so the photo is not animated under it. */
    public boolean allowAnimation = true;
    /** True while the pager's page-change animation runs (see PageChangeAnimatorListener). */
    public boolean isPageAnimating;
    /** State last reported by the result sheet (see SearchBottomSheetCallback). */
    public int bottomSheetState;
    /** The full photo, decoded once downloaded; crops are cut from it. */
    public Bitmap sourceBitmap;
    /** Height of the photo as laid out above the sheet, in px (0 until it is known). */
    public int imageHeight;
    /** Sheet top of the anchored state, in px. */
    public int anchorTopValue;
    /** True while the photo must not follow the sheet's slide. */
    public boolean imageTransformLocked;
    /** The last crop: its outline, the id of the bubble it replaced and the style counter of new bubbles. */
    public Path currentPath;
    public int currentBubbleId;
    public int bubbleCounter;
    /** Set when a page switch waits for the photo to be drawn. */
    public boolean pendingPageSwitch;
    /** The search of a cropped region, while it runs. */
    public UploadRequest<SearchSubmitSingle> singleSearchCall;
    /** The guide's sample photo, kept compressed once downloaded. */
    public static byte[] savedGuideImageData;

    public static Intent createIntent(Context context, byte[] imgData, int cameraSource, String referer, int[] searchModes,
            boolean closeErrorQuestion, byte[] extraImageData, String cameraTab1, String cameraTab2, String sessionId,
            String extraInfo, String refererSid, boolean isGuide) {
        if (context == null) {
            return null;
        }
        Intent intent = new Intent(context, NewV2PicManySearchActivity.class);
        intent.putExtra("INPUT_IMG_DATA", true);
        pendingImageData = imgData;
        pendingExtraImageData = extraImageData;
        intent.putExtra("INPUT_SEARCH_TYPE", cameraSource);
        intent.putExtra("INPUT_REFERER", referer);
        intent.putExtra("INPUT_SEARCH_MODES", searchModes);
        intent.putExtra("ERROR_QUESTION_CLOSE_MODE", closeErrorQuestion);
        intent.putExtra("CAMERA_TAB1", cameraTab1);
        intent.putExtra("CAMERA_TAB2", cameraTab2);
        intent.putExtra("sessionID", sessionId);
        intent.putExtra("INPUT_EXTRA_INFO", extraInfo);
        intent.putExtra("key_referer_sid", refererSid);
        intent.putExtra("INPUT_IS_GUIDE", isGuide);
        return intent;
    }

    public static Intent createResultIntent(Context context, String sid, byte[] imgData, String pid, String tid) {
        Intent intent = new Intent(context, NewV2PicManySearchActivity.class);
        intent.putExtra("INPUT_SID", sid);
        intent.putExtra("INPUT_PID", pid);
        intent.putExtra("INPUT_BOOK_TID", tid);
        intent.putExtra("INPUT_IMG_DATA", true);
        pendingImageData = imgData;
        return intent;
    }

    private void readIntent() {
        Intent intent = getIntent();
        if (intent.getBooleanExtra("INPUT_IMG_DATA", false)) {
            imageData = pendingImageData;
            extraImageData = pendingExtraImageData;
            pendingImageData = null;
            pendingExtraImageData = null;
        }
        cameraSource = intent.getIntExtra("INPUT_SEARCH_TYPE", 0);
        referer = orEmpty(intent.getStringExtra("INPUT_REFERER"));
        searchModes = intent.getIntArrayExtra("INPUT_SEARCH_MODES");
        closeErrorQuestion = intent.getBooleanExtra("ERROR_QUESTION_CLOSE_MODE", false);
        cameraTab1 = orEmpty(intent.getStringExtra("CAMERA_TAB1"));
        cameraTab2 = orEmpty(intent.getStringExtra("CAMERA_TAB2"));
        sessionId = orEmpty(intent.getStringExtra("sessionID"));
        refererSid = orEmpty(intent.getStringExtra("key_referer_sid"));
        isGuide = intent.getBooleanExtra("INPUT_IS_GUIDE", false);
        sid = intent.getStringExtra("INPUT_SID");
        pid = orEmpty(intent.getStringExtra("INPUT_PID"));
        bookTid = orEmpty(intent.getStringExtra("INPUT_BOOK_TID"));
    }

    private static String orEmpty(String value) {
        return value != null ? value : "";
    }

    /** Folds the result panel away so the photo shows; the page's type is only logged by it. */
    public void collapseBottomSheet(int type) {
        if (appBarLayout != null) {
            appBarLayout.setExpanded(true, true);
        }
    }

    /** Fades the bar under the results in or out; its final visibility is set when the fade ends. */
    public void animateBottomInput(boolean show) {
        if (bottomContainer != null) {
            bottomContainer.animate().alpha(show ? 1f : 0f).setListener(new ActivityAnimatorListener(this, show)).start();
        }
    }

    /** Height of the bar area under the results, in px (0 until it is laid out). */
    public int getBottomHeight() {
        return bottomContainer != null ? bottomContainer.getHeight() : 0;
    }

    /** Pads the bottom of the results; the change is applied at once either way. */
    public void setBottomPadding(int padding, boolean animate) {
        if (resultPager != null) {
            ViewUtils.setPaddingBottom(padding, resultPager);
        }
    }

    /** Cancels the search of a cropped region, if one runs. */
    public void cancelAllRequests() {
        if (singleSearchCall != null) {
            singleSearchCall.cancel();
        }
    }

    /** Height of the photo preview that fades while the sheet covers it, in px. */
    public static int getPreviewHeight() {
        return DisplayUtils.dpToPx(120f);
    }

    /** The sheet's current top, in px (0 while the page has no sheet). */
    public static int getBottomSheetOffset(NewV2PicManySearchActivity activity) {
        return activity.resultListLayout != null ? activity.resultListLayout.getTop() : 0;
    }

    /** The photo may move between the title area and the sheet's top. */
    public static void applyOffset(NewV2PicManySearchActivity activity, int top) {
        if (activity.imageView != null) {
            activity.imageView.setOffTopHeight(topAreaHeight);
            activity.imageView.setOffBottomHeight(Math.max(activity.imageView.getHeight() - top, 0));
        }
    }

    public static void toggleBottomInput(NewV2PicManySearchActivity activity, boolean show) {
        activity.animateBottomInput(show);
    }

    public static float[] computeImageTransform(NewV2PicManySearchActivity activity, int top, int position, String tag) {
        return activity.computeImageTranslation(top, position, tag);
    }

    /**
     * The move (x, y) that centres the question's bubble between the title area and the sheet's
     * top; no move while the question has no bubble.
     */
    public float[] computeImageTranslation(int top, int position, String tag) {
        float[] offset = new float[2];
        if (imageView == null || position < 0 || position >= bubbles.size() || bubbles.get(position) == null) {
            return offset;
        }
        RectF rect = new RectF();
        bubbles.get(position).path.computeBounds(rect, true);
        imageView.getCurMatrix().mapRect(rect);
        offset[1] = (topAreaHeight + top) / 2f - rect.centerY();
        logger.i(tag + " translate transY: " + offset[1]);
        return offset;
    }

    /** The sheet top that the photo is fitted above. */
    public int computeTargetTop() {
        return getBottomSheetOffset(this);
    }

    /** The page's share params arrived: shares the answer with them (none: the page's defaults). */
    public static Unit scrollContainer(NewV2PicManySearchActivity activity, FeShareParamsData params) {
        activity.shareAnswer(true, false, params != null ? params.getUrl() : "", null,
                params != null ? params.isAiIcon() : 0, params != null ? params.getProduceId() : "");
        return Unit.INSTANCE;
    }

    /** A bubble was clicked: a fully expanded sheet drops to its anchor so the photo shows. */
    public void hideBottom(int type) {
        if (bottomSheetBehavior != null && bottomSheetBehavior.getState() == 3) {
            bottomSheetBehavior.setState(6);
        }
    }

    public void refreshBottomBar(int state) {
        refreshBottomSheet();
    }

    public void hideSoftInput() {
        ActivityUtils.hideSoftInputFromWindow(this);
    }

    /** The bubbles changed: the next draw of the photo runs the bubble pass again. */
    public void resetBubbleCallbacks() {
        firstPageFlag = true;
        if (imageView != null) {
            imageView.invalidate();
        }
    }

    /**
     * A page opened with the re-encoded photo of a finished submit (see
     * SearchSubmitState.lastSubmitWhole).
     */
    public boolean isSecondaryPage() {
        return extraImageData != null;
    }

    /** Turns the photo by the answer's rotation before it is shown. */
    public void updateBitmapRotation() {
        if (sourceBitmap != null && searchResult != null && searchResult.rotateAngle % 360 != 0) {
            sourceBitmap = BitmapUtils2.rotateBitmap(sourceBitmap, searchResult.rotateAngle);
            updateImageLayout();
        }
    }

    /** Shows the decoded photo. */
    public void updateImageLayout() {
        if (imageView != null && sourceBitmap != null) {
            imageView.setImageBitmap(sourceBitmap);
        }
    }

    /** Keeps room under the pager for the bar, unless the sheet is collapsed. */
    public void refreshBottomSheet() {
        if (bottomSheetBehavior == null || bottomSheetBehavior.getState() != 4) {
            boolean barShown = bottomContainer != null && bottomContainer.getVisibility() == View.VISIBLE;
            ViewUtils.setPaddingBottom(barShown ? bottomContainer.getHeight() : 0, resultPager);
        }
    }

    /** Starts (or picks up) the search of this page's photo. */
    public void startSearchRequest() {
        loadSearchData();
    }

    /** A failed search: the error page of the request's error. */
    public void onSearchError(NetException e) {
        onSearchDataLoadedError(SearchResultV2.fromNetResponse(e));
    }

    /** Shows a submit answer (see TaggedRunnable kind 0). */
    public void handleSubmitResult(SearchSubmitWhole data) {
        new TaggedRunnable(0, this, data).run();
    }

    @Override
    public String getPageName() {
        return "NewV2PicManySearchActivity";
    }

    @Override
    public void loadSearchData() {
        if (imageData == null && sid == null) {
            readIntent();
        }
        SearchSubmitWhole cached = SearchSubmitState.cachedSubmitWhole;
        if (cached != null) {
            SearchSubmitState.cachedSubmitWhole = null;
            requestLogId = logId;
            handleSubmitResult(cached);
        } else if (SearchSubmitState.submitRequest != null) {
            SearchSubmitState.submitRequest = null;
            onSearchDataLoadedError(searchResult);
        }
    }

    @Override
    public int getHistorySearchType() {
        return 8;
    }

    @Override
    public int getSearchType() {
        return 1;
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
        imageView = new SearchResultV2TouchImageView(this);
        header.addView(imageView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        imageDecorContainer = new ImageDecorV2Container(this);
        header.addView(imageDecorContainer, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        imageView.setImageDectorContainer(imageDecorContainer);
        headerView = header;
        return header;
    }

    @Override
    public View createFooterView(FrameLayout.LayoutParams params) {
        View footer = LayoutInflater.from(this).inflate(R.layout.search_layout_whole_footer, null);
        bottomInputView = footer.findViewById(R.id.search_bottom_input_view);
        bottomInputView.setKeyboardStatus(new SearchLayoutUpdater(this));
        return footer;
    }
}
