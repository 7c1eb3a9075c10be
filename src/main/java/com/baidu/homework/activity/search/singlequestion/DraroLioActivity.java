/*
 * Runs a photo search for one question and shows the answer below the captured picture, which sits
 * in a resizable header above a bottom sheet. The image reaches the activity as bytes through a
 * static slot (createIntent, createResultIntent) or as a file path (createNoahIntent), and
 * onCreate copies every extra into fields before the base class sets up the page. loadData leads
 * to showLoading, which shows a loading view and calls doSearch. doSearch picks one of three
 * requests: the shared static draroLioRequest for in-memory bytes, a stored-result lookup when a
 * search id was given, or a file upload. Replies pass through handleSearchResult or handleError
 * into the base class's showResult, whose hooks here (onResultBound, showEmptyState,
 * showStateResult) swap the error container for the result pager. logId, screenWidth,
 * pendingImageData and draroLioRequest are static, so every instance shares them.
 */
package com.baidu.homework.activity.search.singlequestion;

import app.display2.DisplayUtils;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.RequestError;
import com.android.volley.Request;
import com.baidu.android.db.model.SearchRecordModel;
import com.baidu.homework.activity.ask.AskPreference;
import com.baidu.homework.activity.base.ZybBaseActivity;
import com.baidu.homework.activity.evaluate.EvaluateDialogUtils;
import com.baidu.homework.activity.feedback.FeedbackNpsController;
import com.baidu.homework.activity.fudao.guessnext.GuessNextHelper;
import com.baidu.homework.activity.fudao.guessnext.SearchAutoBottomHelper;
import com.baidu.homework.activity.papers.paper_list.GradeUtils;
import com.baidu.homework.activity.printer.util.PrinterConfig;
import com.baidu.homework.activity.search.bubble.Md5Helper;
import com.baidu.homework.activity.search.bubble.PreferenceCounter;
import com.baidu.homework.activity.search.bubble.SearchHelper;
import app.search.cache.SearchRecordCache;
import com.baidu.homework.activity.search.core.AbstractSearchActivity;
import com.baidu.homework.activity.search.core.AntiCheatingPage;
import com.baidu.homework.activity.search.core.NestedHybridWebView;
import com.baidu.homework.activity.search.core.SearchImage;
import com.baidu.homework.activity.search.core.SearchPreference;
import com.baidu.homework.activity.search.core.SearchResult;
import com.baidu.homework.activity.search.core.LoadingAnimator;
import com.baidu.homework.activity.search.core.SearchUrls;
import com.baidu.homework.activity.search.feedback.SearchUsageTracker;
import com.brivolix.framework.view.behavior.BottomSheetUtils;
import com.baidu.homework.ads.AdConfigManager;
import com.baidu.homework.base.BaseApplication;
import com.baidu.homework.base.ResultCallback;
import com.baidu.homework.common.CommonPreference;
import com.baidu.homework.common.camera.CameraNavigator;
import com.baidu.homework.common.camera.CameraStatistics;
import com.baidu.homework.common.camera2.CameraIntents;
import com.baidu.homework.common.camera2.CameraLauncher;
import com.baidu.homework.common.login.LoginManager;
import com.baidu.homework.common.net.ErrorCode;
import com.baidu.homework.common.net.NetException;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.ResultDispatcher;
import com.baidu.homework.common.net.model.v1.Picsearchnew;
import com.baidu.homework.common.net.model.v1.Picture;
import com.baidu.homework.common.net.model.v1.Searchsearchresult;
import com.baidu.homework.common.photo.PhotoPicker;
import com.baidu.homework.common.photo.PhotoShowActivity;
import com.baidu.homework.common.photo.core.PhotoCaptureUtils;
import com.baidu.homework.common.photo.core.PhotoShowIntentBuilder;
import com.baidu.homework.common.stat.StatsManager;
import com.baidu.homework.common.ui.dialog.DialogUtils;
import com.baidu.homework.common.utils.BitmapUtils2;
import com.baidu.homework.common.utils.DirectoryManager;
import com.baidu.homework.common.utils.FileUtils;
import com.baidu.homework.common.utils.HashUtils;
import com.baidu.homework.common.utils.PreferenceUtils2;
import com.baidu.homework.common.utils.SearchAnalytics;
import com.baidu.homework.common.utils.StringUtils;
import com.baidu.homework.common.utils.share.ShareStatistics;
import com.baidu.homework.mall.util.BitmapRotateUtils;
import com.syronix.knowledge.R;
import com.dradenor.ad.AdConfig;
import com.dradenor.ad.AdInteractionAdapter;
import com.dradenor.ad.ZybAdManager;
import com.dradenor.camera.entity.CustomConfigEntity;
import com.dradenor.camera.entity.PhotoId;
import com.dradenor.nlog.statistics.StatTracker;
import com.dradenor.parent.utils.SmAntiUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.List;

public class DraroLioActivity extends AbstractSearchActivity<SearchResult> implements View.OnClickListener,
        LoadingAnimator.OnFinishListener {
    /**
     * Id of the current picture search, hashed in startDraroLio and sent in stats events. It is -1
     * when no search is running and is reset to -1 in onDestroy.
     */
    public static long logId = -1;

    // 由 createIntent / createResultIntent 设置，onCreate 中取出
    private static byte[] pendingImageData;
    /**
     * Shared by all instances and used to lay out the header image. onCreate lowers it to the
     * current width when that is smaller, and onConfigurationChanged resets it when the width
     * changes.
     */
    private static int screenWidth = DisplayUtils.getScreenMetrics().widthPixels;

    private static final int backButtonSize = DisplayUtils.dpToPx(72);
    /**
     * Tallest height a tall or square picture is given in layoutImage. It is also the starting
     * anchor offset before any bitmap is measured.
     */
    private static final int maxImageHeight = DisplayUtils.dpToPx(240);
    private static final int peekHeight = DisplayUtils.dpToPx(114);
    private static final float backButtonSizeF = DisplayUtils.dpToPx(72);
    /**
     * Subtracted from the screen height to size the loading view that showLoading2 adds.
     */
    public static int topOffset = DisplayUtils.dpToPx(72);

    private String picPid = "";

    /**
     * Distance from the top at which the bottom sheet anchors. layoutImage sets it to the laid-out
     * image height, and onSlide uses it as the base for scaling the image.
     */
    private int anchorOffset = maxImageHeight;
    /**
     * Request shared across instances. startDraroLio can build it before this activity exists,
     * doSearch reuses it when present, and ensureWebViewDialog, saveSearchRecord and onDestroy
     * clear it.
     */
    public static ResultDispatcher<Picsearchnew> draroLioRequest;

    private String recSid;
    private String guideInfo;
    private String pictureId;
    private String searchId;

    private Bitmap bitmap;
    private boolean imageBlur;
    private boolean imageNotImage;
    private boolean recrop;

    private int cameraType;
    private byte[] imageData;
    private File imageFile;
    private SearchAutoBottomHelper shareHelper;

    private ImageView backButton;
    private ImageView slideArrow;
    private SearchImage headerImage;
    private RelativeLayout contentContainer;
    private RelativeLayout errorContainer;
    public int currentPage;
    private String picChannel;

    private Request searchRequest;
    private FrameLayout.LayoutParams imageLayoutParams;
    private int screenWidthCurrent = DisplayUtils.getScreenMetrics().widthPixels, screenHeight = DisplayUtils.getScreenMetrics().heightPixels;

    private ViewPagerBottomSheetBehaviorSingleQuestion bottomSheetBehavior;
    /**
     * Last state number reported by the sheet callback. getResultPageState reads it.
     */
    private int sheetState;
    private View shareView;
    private int[] searchModes;

    /**
     * Shows the validated-info page in saveSearchRecord and receives activity results forwarded
     * from onActivityResult.
     */
    protected AntiCheatingPage resultViewHelper = new AntiCheatingPage();

    /**
     * Cancels any earlier shared request, then builds a new one tagged with a fresh logId. The id
     * is a hash of the device cuid joined with the elapsed realtime, so two calls at different
     * moments get different ids. The image bytes are attached under the part name "image", and
     * their MD5 goes into the input. The recrop value is passed through as given.
     */
    public static void startDraroLio(Context context, byte[] imageData, int cameraType, int recrop) {
        initViews();
        long result = (HashUtils.hash(BaseApplication.getCuid() + SystemClock.elapsedRealtime()));
        logId = result;

        draroLioRequest = new ResultDispatcher<Picsearchnew>(context,
                Picsearchnew.Input.buildInput(cameraType, result, 0, 0, Md5Helper.toMd5(imageData, true), "",
                        "", SearchUsageTracker.isFeedbackOpen() ? 1 : 0, SmAntiUtils.getDeviceId(),
                        SearchHelper.getSearchExt(), recrop, SearchHelper.getExpFlags(),
                        SearchHelper.getSearchScene(), SearchHelper.getChannelInfo(), "",
                        GradeUtils.getGrade()), "image", imageData);
    }

    /**
     * Only cancels the shared request and keeps the reference. ensureWebViewDialog also sets it to
     * null, which makes doSearch build a new one.
     */
    public static void initViews() {
        if (draroLioRequest != null) {
            draroLioRequest.cancel();
        }
    }

    /**
     * Setting the field to null after cancelling makes the next doSearch call startDraroLio again
     * instead of adding a listener to a dead request.
     */
    public static void ensureWebViewDialog() {
        // 结束后，取消请求
        if (draroLioRequest != null) {
            draroLioRequest.cancel();
            draroLioRequest = null;
        }
    }

    /**
     * No INPUT_IMG_DATA flag is set, so onCreate takes the image from the given file path.
     * doSearch then reaches the upload branch unless a search id is also present.
     */
    public static Intent createNoahIntent(Context context, String inputFrom, String picChannel) {
        Intent intent = new Intent(context, DraroLioActivity.class);
        intent.putExtra("INPUT_IMG_FILE", inputFrom);
        intent.putExtra("INPUT_PIC_CHANNEL", picChannel);
        intent.putExtra("INPUT_IS_CAMERA", 2);
        return intent;
    }

    /**
     * The bytes go into the static slot, not the intent; only the INPUT_IMG_DATA flag tells
     * onCreate to pick them up. Blur and not-image later choose the empty-result flag in
     * showSearchResult.
     */
    public static Intent createIntent(Context context, byte[] imageData, boolean blur, boolean notImage, int cameraType,
                                      boolean fromRecrop, int[] searchModes) {
        Intent intent = new Intent(context, DraroLioActivity.class);
        intent.putExtra("INPUT_IMG_DATA", true);
        pendingImageData = imageData;
        intent.putExtra("INPUT_IMG_BLUR", blur);
        intent.putExtra("INPUT_IMG_NOT_IMAGE", notImage);
        intent.putExtra("INPUT_RECROP", fromRecrop);
        intent.putExtra("INPUT_SEARCH_MODES", searchModes);
        intent.putExtra("INPUT_IS_CAMERA", cameraType);

        return intent;
    }


    @Override
    public void onCreate(final Bundle savedInstanceState) {
        // Sets fullscreen before super.onCreate so the window flag is in place before the content
        // is set up.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        //记录搜索计时开始
        StatTracker.getTracker("OCR_SEARCH_TIME").timeBegin("total");

        // Takes the handed-over bytes and empties the static slot at once. A later intent
        // therefore cannot be given the same bytes by mistake.
        if (getIntent().getBooleanExtra("INPUT_IMG_DATA", false)) {
            imageData = pendingImageData;
            pendingImageData = null;
        }
        // screenWidth only shrinks here, so a narrower current width wins. For example, a stored
        // 1080 with a current 720 becomes 720.
        if (screenWidthCurrent < screenWidth) {
            screenWidth = screenWidthCurrent;
        }
        imageBlur = getIntent().getBooleanExtra("INPUT_IMG_BLUR", false);
        imageNotImage = getIntent().getBooleanExtra("INPUT_IMG_NOT_IMAGE", false);
        searchId = getIntent().getStringExtra("INPUT_SID");
        pictureId = getIntent().getStringExtra("INPUT_PID");
        recrop = getIntent().getBooleanExtra("INPUT_RECROP", false);
        cameraType = getIntent().getIntExtra("INPUT_IS_CAMERA", 0);
        searchModes = getIntent().getIntArrayExtra("INPUT_SEARCH_MODES");

        // A file path and in-memory bytes can both be absent. The check after initViews4 finishes
        // the activity in that case.
        String fileName = getIntent().getStringExtra("INPUT_IMG_FILE");
        picChannel = getIntent().getStringExtra("INPUT_PIC_CHANNEL");
        if (fileName != null) {
            imageFile = new File(fileName);
        }

        // The extras are read before super.onCreate, so the fields are already set if the base
        // class calls this class's overrides during its own onCreate.
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate because it looks up views and resultPager, which the base
        // setup provides.
        initViews4();

        // 没有图片信息，不能上传
        if (imageData == null && imageFile == null) {
            finish();
            return;
        }

        FeedbackNpsController.instance.checkNpsSwitch("knowledge_nps_switch_fenvivo", this);
    }

    @Override
    public void initContentContainer(FrameLayout container) {
        // Inflates the single-question container into the frame the base class passes in. It then
        // drops the ABOVE rule so the content is not pinned above another view. removeRule exists
        // only from API 17, hence the version check.
        View.inflate(this, R.layout.abs_def_single_content_container, container);

        View contentView = findViewById(R.id.search_content_container);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) contentView.getLayoutParams();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            params.removeRule(RelativeLayout.ABOVE);
        }
        contentView.setLayoutParams(params);
    }

    /**
     * Wires the back button, looks up the header image and containers, and sets up the bottom
     * sheet around resultPager's sheet parent with the fixed peek height and the current anchor
     * offset. It starts the sheet in state 5, then decodes the bitmap from bytes or from the file
     * and lays it out. Decoding from the file is bounded by the screen width and the anchor
     * offset.
     */
    private void initViews4() {
        backButton = findViewById(R.id.adscc_back);
        backButton.setOnClickListener(v -> onBackClicked(v));
        singleImage = findViewById(R.id.search_single_image);
        contentContainer = findViewById(R.id.adscc_container);
        errorContainer = findViewById(R.id.adscc_error_container);
        slideArrow = findViewById(R.id.slide_arrow);

        bottomSheetBehavior = ViewPagerBottomSheetBehaviorSingleQuestion.from(
                BottomSheetUtils.findBottomSheetParentCorrect(resultPager));
        bottomSheetBehavior.setPeekHeight(peekHeight);
        bottomSheetBehavior.setAnchorOffset(anchorOffset);
        bottomSheetBehavior.setState(5);
        bottomSheetBehavior.setBottomSheetCallback(new ViewPagerBottomSheetBehaviorSingleQuestion.BottomSheetCallback() {

            @Override
            public void onStateChanged(View bottomSheet, int newState) {
                sheetState = newState;
                if (newState == 3) {
                    // 阻止再次触发
                    if (null != bottomSheetBehavior) {
                        bottomSheetBehavior.setHideable(false);
                    }
                    slideArrow.setImageResource(R.drawable.camera_result_slide_down);
                } else if (newState == 6) {
                    if (null != bottomSheetBehavior) {
                        bottomSheetBehavior.setHideable(false);
                    }
                    slideArrow.setImageResource(R.drawable.camera_result_slide_normal);
                } else if (newState == 4) {
                    couldCollapsed = false;
                    bottomSheetBehavior.setCouldCollapsed(couldCollapsed);
                }
                if (newState == 3) {
                    SearchAnalytics.searchType = 2;
                    SearchAnalytics.sourceType = -1;
                    SearchAnalytics.recordScrollInfo(currentPage, resultPager);
                } else if (newState == 6) {
                    SearchAnalytics.searchType = 4;
                    SearchAnalytics.sourceType = -1;
                    SearchAnalytics.recordScrollInfo(currentPage, resultPager);
                }
            }


            @Override
            public void onSlide(View bottomSheet, int top, float slideOffset) {
                float scale = 0;
                if (top >= anchorOffset && top < screenHeight) {
                    scale = (float) top / anchorOffset;
                    singleImage.setScaleX(scale);
                    if (imageLayoutParams != null) {
                        imageLayoutParams.height = top;
                        singleImage.setLayoutParams(imageLayoutParams);
                    }
                }
            }

            @Override
            public void onHidden() {

            }
        });
        if (imageData != null) {
            bitmap = BitmapFactory.decodeByteArray(imageData, 0, imageData.length);
        } else {
            bitmap = BitmapUtils2.decodeFile(imageFile, DisplayUtils.getScreenMetrics().widthPixels, anchorOffset);
        }
        layoutImage();
    }

    private ImageView singleImage;

    /**
     * If the research dialog is enabled it is shown and the page stays open, since the dismiss
     * listener does nothing. Otherwise the back click is logged with the result's logExt, or an
     * empty string before any result, and onExit runs.
     */
    private void onBackClicked(View v) {
        if (EvaluateDialogUtils.researchDialogEnabled) {
            EvaluateDialogUtils.showResearchDialog(this, new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                }
            });
        } else {

            ShareStatistics.logClickWithExtra(1, result == null ? "" : result.logExt, feLogId);
            onExit();
        }
    }

    @Override
    public String getSearchTypeName() {
        return SearchUrls.indexUrl;
    }

    /**
     * Fits the bitmap into the header and moves the sheet anchor to match. Suppose dpToPx
     * multiplies by 3, so the screen is 1080 wide and the height cap is 720. A 1000x2000 bitmap
     * has aspect 0.5, which is at most 1.5, so it is drawn 360 wide, 720 high and centred with a
     * 360 left margin, and the anchor becomes 720. A 2000x500 bitmap is wider than 1.5, so it
     * fills 1080 wide at 270 high, and the anchor becomes max(216, 270) = 270. FIT_XY stretches
     * the bitmap into exactly these sizes.
     */
    private void layoutImage() {
        if (bitmap == null) {
            return;
        }
        int bitmapWidth = bitmap.getWidth();
        int bitmapHeight = bitmap.getHeight();
        int width, height, leftMargin = 0;
        if (1.0 * bitmapWidth / bitmapHeight <= 1.0 * screenWidth / maxImageHeight) {
            width = (int) (1.0 * maxImageHeight / bitmapHeight * bitmapWidth);
            leftMargin = (screenWidth - width) / 2;
            height = maxImageHeight;
            anchorOffset = height;


        } else {
            width = screenWidth;
            height = (int) (1.0 * screenWidth / bitmapWidth * bitmapHeight);
            // The anchor never drops below the back button size, so a very flat image still leaves
            // room for the button above the sheet.
            anchorOffset = Math.max(backButtonSize, height);


        }
        bottomSheetBehavior.setAnchorOffset(anchorOffset);
        imageLayoutParams = (FrameLayout.LayoutParams) singleImage.getLayoutParams();
        singleImage.setX(leftMargin);
        singleImage.setScaleType(ImageView.ScaleType.FIT_XY);
        imageLayoutParams.width = width;
        imageLayoutParams.height = height;
        singleImage.setLayoutParams(imageLayoutParams);
        singleImage.setImageBitmap(bitmap);
    }

    @Override
    public void onConfigurationChanged(android.content.res.Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (screenWidth != DisplayUtils.getScreenMetrics().widthPixels) {
            if (imageLayoutParams != null) {
                screenWidth = DisplayUtils.getScreenMetrics().widthPixels;
                imageLayoutParams.width = screenWidth;
                singleImage.setLayoutParams(imageLayoutParams);
                layoutImage();
            }
        }
    }

    /**
     * Despite its name, this only schedules the camera relaunch through postAskCamera.
     */
    public void createShareItems() {
        postAskCamera();
    }

    /**
     * 再次拍照
     */
    private void postAskCamera() {
        // Posting to the image view delays the camera launch until the view's next message-queue
        // turn, after the current click or callback has returned.
        singleImage.post(() -> launchCamera());
    }

    /**
     * 启动拍照页
     */
    private void launchCamera() {
        couldCollapsed = false;
        bottomSheetBehavior.setCouldCollapsed(couldCollapsed);
        if (CameraIntents.isEnabled()) {
            CustomConfigEntity customConfigEntity = new CustomConfigEntity();
            customConfigEntity.draroLioIntentSetType = 2;
            CameraNavigator.startCameraWithIntent(this, CameraIntents.createCameraIntentWith(
                    this,
                    10,
                    "",
                    customConfigEntity));
        } else {
            CameraNavigator.startCameraWithIntent(this, CameraLauncher.builder(this)
                    .photoId(PhotoId.ASK)
                    .searchType(2)
                    .searchModes(searchModes).build());
        }
        SearchAnalytics.searchType = 1;
        SearchAnalytics.sourceType = 8;
        SearchAnalytics.recordScrollInfo(currentPage, resultPager);
        SearchAnalytics.submitInfo();
        finish();
    }

    /**
     * Each call rotates whatever bitmap is current, so two calls with 90 give a 180-degree turn
     * overall. The layout is redone because width and height swap for quarter turns.
     */
    private void rotateImage(int rotateAngle) {
        bitmap = BitmapRotateUtils.rotateBitmap(bitmap, rotateAngle);
        layoutImage();
    }

    private boolean couldCollapsed = false;

    @Override
    public void onResultReady() {
        if (null != bottomSheetBehavior) {
            bottomSheetBehavior.setState(3);
        }
    }

    @Override
    public void showLoading() {
        emptyStub.setVisibility(View.GONE);
        resultView.setVisibility(View.GONE);
        noNetworkStub.setVisibility(View.GONE);
        optionContainer.setVisibility(View.GONE);
        loadingContainer.setVisibility(View.GONE);
        showLoading2();
        doSearch();
    }

    /**
     * Shows the error container with a loading animation that fills the screen below topOffset,
     * and hides the pager and app bar until onResultBound. The move to sheet state 6 is posted so
     * that it runs after the new view has been laid out.
     */
    private void showLoading2() {
        contentContainer.setVisibility(View.VISIBLE);
        appBarLayout.setVisibility(View.GONE);
        resultPager.setVisibility(View.GONE);
        errorContainer.setVisibility(View.VISIBLE);

        if (null != bottomSheetBehavior) {
            final View loading = View.inflate(this, R.layout.search_load_anim, null);
            final RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams
                    .MATCH_PARENT, screenHeight - topOffset);
            errorContainer.addView(loading, params);

            singleImage.post(() -> setLoadingState());
        }
    }

    private void setLoadingState() {
        bottomSheetBehavior.setState(6);
    }


    @Override
    public void setupTitleButtons() {
        super.setupTitleButtons();
        getTitleBar().setVisibility(View.GONE);
    }

    @Override
    public void setupTopicIndicator() {
        topicIndicator = findViewById(R.id.adscc_indicator);
        topicIndicator.setTopicNumberString(R.string.pic_search_topic_number_style);
        loadAd();
    }

    private void loadAd() {
        // Loads an ad only when ads are enabled. The stats event tells a fresh search from a
        // history view using isFromSearchResult.
        if (AdConfigManager.isAdEnabled()) {
            ViewGroup adContainer = findViewById(com.meishu.sdk.R.id.ad_container);
            AdConfig adConfig = AdConfigManager.getAdConfig(this);
            ZybAdManager.loadNativeExpressAd(this,
                    getLifecycle(),
                    adContainer,
                    adConfig,
                    null,
                    new AdExposureAdapter());

            StatsManager.logNoParamEvent(isFromSearchResult() ?
                    "LOAD_SINGLE_SEARCH_NATIVE_AD" :
                    "LOAD_SINGLE_SEARCH_HISTORY_NATIVE_AD");
        }
    }

    /**
     * 搜索结果页广告的曝光回调。
     */
    public static class AdExposureAdapter extends AdInteractionAdapter {
        private AdExposureAdapter() {
        }

        @Override
        public void onADExposure(String parent, String child, Object source, boolean isCache) {
            StatsManager.logNoParamEvent("");
        }
    }

    @Override
    public void addHeaderView() {
        if (singleImage == null) {
            finish();
            return;
        }
        singleImage.setOnClickListener(v -> openPhotoPreview(v));
    }

    /**
     * Picks the preview source in this order: the original file, then the decoded bitmap, then the
     * ASK camera photo file. For the bitmap the original bytes are used when present; otherwise it
     * is recompressed as JPEG at quality 70. The result's rotate angle is passed along, or 0
     * before any result. The opening animation and analytics with source type 5 follow.
     */
    private void openPhotoPreview(View v) {

        if (imageFile == null) {
            if (bitmap != null) {
                byte[] data = imageData;
                if (data == null) {
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 70, baos);
                    data = baos.toByteArray();
                }
                Intent intent = PhotoShowActivity.createShowIntent(DraroLioActivity.this, data,
                        result != null ? result.rotateAngle : 0);
                startActivity(intent);
            } else {
                Intent intent = new PhotoShowIntentBuilder(DraroLioActivity.this)
                        .setImagePath(PhotoCaptureUtils.getPhotoFile(PhotoId.ASK).getAbsolutePath())
                        .setImageRateAngle(result != null ? result.rotateAngle : 0).getIntent();
                startActivity(intent);
            }
        } else {
            Intent intent = new PhotoShowIntentBuilder(DraroLioActivity.this)
                    .setImagePath(imageFile.getAbsolutePath())
                    .setImageRateAngle(result != null ? result.rotateAngle : 0).getIntent();
            startActivity(intent);
        }
        overridePendingTransition(R.anim.photo_activity_in, 0);

        SearchAnalytics.searchType = 1;
        SearchAnalytics.sourceType = 5;
        SearchAnalytics.recordScrollInfo(currentPage, resultPager);
    }

    @Override
    public void fillRecordSize(SearchRecordModel record) {
        record.width = singleImage.getMeasuredWidth();
        record.height = singleImage.getMeasuredHeight();
    }

    @Override
    public View createHeaderView(FrameLayout.LayoutParams params) {
        if (imageData == null && imageFile == null) {
            finish();
            return new View(this);
        }
        headerImage = (SearchImage) LayoutInflater.from(this).inflate(R.layout.search_image_header, null);
        if (imageData != null) {
            bitmap = BitmapUtils2.decodeBitmapSized(imageData, screenWidth, Integer.MAX_VALUE);
        } else {
            bitmap = BitmapUtils2.decodeFile(imageFile, screenWidth, Integer.MAX_VALUE);
        }
        if (bitmap != null) {
            headerImage.setImageBitmap(bitmap);
        }
        headerImage.setOnClickListener(v -> openHeaderPhotoPreview(v));
        return headerImage;
    }

    /**
     * Same source order as openPhotoPreview, but the camera-photo fallback passes no rotate angle,
     * and only the source type is set in analytics.
     */
    private void openHeaderPhotoPreview(View v) {
        if (imageFile == null) {
            if (bitmap != null) {
                byte[] data = imageData;
                if (data == null) {
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 70, baos);
                    data = baos.toByteArray();
                }
                Intent intent = PhotoShowActivity.createShowIntent(DraroLioActivity.this, data,
                        result != null ? result.rotateAngle : 0);
                startActivity(intent);

            } else {
                Intent intent = new PhotoShowIntentBuilder(DraroLioActivity.this)
                        .setImagePath(PhotoCaptureUtils.getPhotoFile(PhotoId.ASK).getAbsolutePath()).getIntent();
                startActivity(intent);
            }
        } else {
            Intent intent = new PhotoShowIntentBuilder(DraroLioActivity.this).setImagePath(imageFile.getAbsolutePath())
                    .setImageRateAngle(result != null ? result.rotateAngle : 0).getIntent();
            startActivity(intent);
        }
        overridePendingTransition(R.anim.photo_activity_in, 0);

        SearchAnalytics.sourceType = 5;
    }

    @Override
    public View createOptionView(FrameLayout.LayoutParams params) {
        final View bottom = LayoutInflater.from(this).inflate(R.layout.search_option_pic, null);
        FrameLayout askAsoon = bottom.findViewById(R.id.search_option_right);
        askAsoon.setVisibility(View.VISIBLE);
        askAsoon.setOnClickListener(this);

        shareView = bottom.findViewById(R.id.search_option_share);
        shareView.setOnClickListener(v -> onShareClicked(v));
        shareHelper = new SearchAutoBottomHelper(this, shareView);
        return bottom;
    }

    private void onShareClicked(View v) {
        shareResult();
    }

    @Override
    public void loadData() {
        showLoading();
    }

    private void doSearch() {
        // In-memory bytes without a search id mean a new search. It reuses the shared request if
        // one already exists, otherwise starts one, then listens for its result. The return keeps
        // the other two branches from also running.
        if (imageData != null && searchId == null) {
            checkTakePictureLimit();

            if (draroLioRequest == null) {
                startDraroLio(this, imageData, cameraType, SearchHelper.getRecropFlag(recrop));
            }
            draroLioRequest.addListener(new ResultDispatcher.ResultListener2<Picsearchnew>() {
                @Override
                public void onSuccess(Picsearchnew output) {
                    handleResult(output);
                }

                // Logs success first. If the server reports several questions, it opens the choice
                // dialog, and picking one there deletes the search record. The single result is
                // handled in either case.
                protected void handleResult(Picsearchnew output) {
                    logSearchSuccess(output.sid, output.answers.count, output.answers.tids);
                    if (output.isMultiquestions == 1) {
                        SearchHelper.showManySearchDialog(DraroLioActivity.this, imageData, cameraType, this::onMultiSelected, searchModes);
                    }
                    handleSearchResult(output);

                }

                private void onMultiSelected(Object result) {
                    // 删除搜索记录
                    deleteSearchRecord();
                }

                @Override
                public void onError(NetException error) {
                    StatsManager.logParamsEvent("PICTURE_ASK_PICTURE_ERROR", new String[]{
                            "info_tag", error.getErrorCode() + "",
                            "logId", String.valueOf(logId)});
                    StatsManager.logParamsEvent("PIC_SEARCH_ERROR", new String[]{
                            "info_tag", error.getErrorCode().toString()});
                    handleError(error);
                }
            });
            return;
        }

        // A search id means a stored search is being reopened. The result is fetched by id, and
        // the INPUT_SOURCE extra is passed along, defaulting to 0.
        if (searchId != null) {
            // show page by searchId
            NetRequest.request(this, Searchsearchresult.Input.buildInput(searchId, "", "", 0,
                    SearchHelper.getResultStyle(), "", getIntent().getIntExtra("INPUT_SOURCE", 0)), new NetRequest
                    .ResponseListener<Searchsearchresult>() {
                @Override
                public void onResponse(Searchsearchresult data) {
                    // With answers, the result is rebuilt from the stored data, the image is
                    // rotated by the stored angle, and follow-up tracking is tagged "history".
                    // Without answers, a text result with flag 1 is shown that keeps the reply's
                    // logExt.
                    if (data.answers.count > 0) {
                        //有搜索结果
                        result = SearchResult.fromSearchResult(data, searchId, pictureId, "");
                        rotateImage(data.rotateAngle);
                        showResult(result);
                        PrinterConfig.getInstance().setSearchResult(result);
                        GuessNextHelper.getInstance().setSearchId("history");
                        GuessNextHelper.getInstance().trackAndShow(DraroLioActivity.this, searchId, pictureId, recSid);
                    } else {
                        result = SearchResult.obtainFromText(
                                pictureId,
                                searchId,
                                null,
                                1,
                                null);
                        result.logExt = data.answers.logExt;
                        showResult(result);
                    }
                }
            }, new NetRequest.ErrorListener() {
                @Override
                public void onErrorResponse(NetException e) {
                    handleError(e);
                }
            });
        } else {

            // This branch runs when there are no in-memory bytes and no search id, so the image
            // comes from imageFile. The MD5 is taken from the file's bytes, or from null when
            // there is no file. The camera type is fixed at 2, the log id at -1 and recrop at 0,
            // and the picture channel comes from the intent. The upload is kept in searchRequest
            // so onFinished can cancel it.
            searchRequest = NetRequest.upload(DraroLioActivity.this,
                    Picsearchnew.Input.buildInput(
                            2,
                            -1,
                            0,
                            0,
                            Md5Helper.toMd5((imageFile != null ? FileUtils.readBytes(imageFile) : null), true),
                            picChannel,
                            "",
                            SearchUsageTracker.isFeedbackOpen() ? 1 : 0,
                            SmAntiUtils.getDeviceId(),
                            SearchHelper.getSearchExt(),
                            0,
                            SearchHelper.getExpFlags(), SearchHelper.getSearchScene(), SearchHelper.getChannelInfo(), "",
                            GradeUtils.getGrade()),
                    "image",
                    imageFile,
                    new NetRequest.ResponseListener<Picsearchnew>() {
                        @Override
                        public void onResponse(Picsearchnew data) {
                            handleSearchResult(data);
                        }
                    }, new NetRequest.ErrorListener() {
                        @Override
                        public void onErrorResponse(NetException e) {
                            handleError(e);
                        }
                    });

        }
    }

    @Override
    public void retryLoad() {
        ensureWebViewDialog();
        super.retryLoad();
    }

    public String showNoteBookTip() {
        return guideInfo;
    }

    /**
     * The info tag is "true" only when at least one answer came back. The timing tracker gets the
     * picture id and search id, plus the first question id when the list is not empty.
     */
    void logSearchSuccess(String sid, long answerCount, List<String> tids) {
        StatsManager.logParamsEvent("PICTURE_ASK_PICTURE_SUCCESS", new String[]{
                "info_tag", String.valueOf(answerCount > 0),
                "logId", String.valueOf(logId),
                "searchId", sid});
        StatsManager.logNoParamEvent("PIC_SEARCH_SUCCESS");

        StatTracker.getTracker("OCR_SEARCH_TIME").put("pid", picPid);
        StatTracker.getTracker("OCR_SEARCH_TIME").put("", sid);
        //如果有tid则记录tid
        if (tids.size() > 0) {
            String tid = tids.get(0);
            StatTracker.getTracker("OCR_SEARCH_TIME").put("", tid);
        }

    }

    /**
     * Stores the reply fields that later steps read, turns the header image by the server's angle,
     * and copies the evaluation status into the dialog counter. truncateQuery may fill in a
     * missing picture id. Replies with answers are shown through a runnable on the main handler,
     * and empty ones at once as a text result.
     */
    void handleSearchResult(Picsearchnew data) {
        guideInfo = data.guideInfo;
        picPid = data.picture.pid;
        recSid = data.recSid;
        extraHeight = data.videoTag;
        rotateImage(data.rotateAngle);
        EvaluateDialogUtils.dialogShowCount = data.pvalStatus;

        //查询图库，尝试获取pid
        truncateQuery(picPid);

        if (data.answers.count > 0) {
            // Only one pending answer runnable is kept: an earlier unrun one is removed before the
            // new one is posted. onStop removes it too, so an answer that comes in as the page
            // stops is not shown.
            if (pendingRunnable != null) {
                mainHandler.removeCallbacks(pendingRunnable);
            }
            pendingRunnable = () -> {
                handleAnswers(data);
            };
            mainHandler.postDelayed(pendingRunnable, 0);
        } else {
            showSearchResult(data);
        }
    }

    /**
     * Reads the first answer weight, which may arrive as Integer or Double. A Double is logged and
     * cut to an int, so 72.9 becomes 72. Any other type, a ClassCastException, or an empty list
     * leaves the weight at 0.
     */
    private void handleAnswers(Picsearchnew data) {
        int weight = 0;
        try {
            if (data.answers.weights != null && data.answers.weights.size() > 0) {
                Number n = data.answers.weights.get(0);
                if (n instanceof Integer) {
                    weight = n.intValue();
                } else if (n instanceof Double) {
                    StatsManager.logParamsEvent("KEY_PIC_ANSWER_WEIGHT", new String[]{
                            "DoubleWeight", n.toString()});
                    weight = ((Double) n).intValue();
                }
            }
        } catch (ClassCastException e) {
        }
        // Only weights strictly above 60 count, so 60 does not raise the stored question counter
        // and 61 does.
        if (weight > 60) {
            // 题目自动+1
            int count = PreferenceUtils2.getInt(AskPreference.KEY_ASK_QUESTION_TIMES);
            PreferenceUtils2.setInt(AskPreference.KEY_ASK_QUESTION_TIMES, count + 1);
        }
        result = SearchResult.fromDraroLio(data);
        showResult();
    }

    /**
     * Shows the current result, then logs it with its picture id, session id and logId, stamps the
     * result time, hands it to the printer config, and starts follow-up tracking tagged "search".
     */
    void showResult() {
        showResult(result);
        StatsManager.logParamsEvent("OCR_RETURN_RESULT", new String[]{
                "pid", result.picId,
                "", result.sessionId,
                "logId", String.valueOf(logId)});
        CameraStatistics.getInstance().setResultTime(System.currentTimeMillis());
        PrinterConfig.getInstance().setSearchResult(result);
        GuessNextHelper.getInstance().setSearchId("search");
        GuessNextHelper.getInstance().trackAndShow(DraroLioActivity.this, result.sessionId, picPid, recSid);
    }


    /**
     * Picks the empty-result flag: 1 by default, 2 for a blurred image, 3 for a not-image. Blur
     * wins when both are set.
     */
    void showSearchResult(Picsearchnew data) {
        int flag = 1;
        if (imageBlur) {
            flag = 2;
        } else if (imageNotImage) {
            flag = 3;
        }
        result = SearchResult.obtainFromText(picPid, data.sid, null, flag, data.validatedInfo);
        result.logExt = data.logExt;
        showResult(result);
    }

    void handleError(NetException error) {
        showResult(SearchResult.fromResponse(error));
    }

    /**
     * Runs only when the server returned no picture id and the shared request still holds the
     * bytes. The lookup sets picPid when it answers and copies it into the result if one already
     * exists.
     */
    private void truncateQuery(String picPid) {
        if (!TextUtils.isEmpty(picPid) || draroLioRequest == null) {
            return;
        }
        PhotoPicker picker = new PhotoPicker();
        picker.fetchPicture(this, draroLioRequest.getImageBytes(), new ResultCallback<Picture>() {
            @Override
            public void callback(Picture picture) {
                if (picture != null) {
                    DraroLioActivity.this.picPid = picture.pid;
                    if (result != null) {
                        result.picId = DraroLioActivity.this.picPid;
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.search_option_right) {
            StatsManager.logTagEventDirect("AUTO_ANSWER_ASK_ANOTHER",
                    getResult().status == 0 ? "hasresult" : "noresult");
            CameraStatistics.getInstance().setRetakeTime(System.currentTimeMillis());
            createShareItems();
        }
    }

    /**
     * Looks for the image first in the temp folder under the picture id, then in the search-record
     * cache. It downloads it into the temp file only when neither exists. The source argument is
     * not forwarded; every call here passes 0.
     */
    public static void startFromRecord(final ZybBaseActivity activity, String sid, String pid, int width, int height,
                                       int source) {
        final File tmpFile = new File(DirectoryManager.getDirectory(DirectoryManager.DirectoryType.TMP), pid);
        if (tmpFile.exists()) {
            showResultFromFile(activity, tmpFile, sid, pid, width, height, 0);
            return;
        }

        final File resultFile = new File(SearchRecordCache.getFilePath(pid));
        if (resultFile.exists()) {
            showResultFromFile(activity, resultFile, sid, pid, width, height, 0);
            return;
        }

        // A one-element array lets the cancel listener and the download callback share a flag that
        // can change. After a cancel, a finished download is ignored, while an error still
        // dismisses the dialog and shows a toast.
        final boolean[] cancel = new boolean[]{false};
        activity.getDialogUtil().showWaitingDialog(activity, "", new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(final DialogInterface dialog) {
                cancel[0] = true;
            }
        });
        NetRequest.getInstance().download(tmpFile.getAbsolutePath(), StringUtils.getImageUrl(pid), new com.android.volley.FileDownloadRequest.Listener() {
            @Override
            public void onResponse(File response) {
                super.onResponse(response);
                if (!cancel[0]) {
                    activity.getDialogUtil().dismissWaitingDialog();
                    showResultFromFile(activity, response, sid, pid, width, height, 0);
                }
            }

            @Override
            public void onError(RequestError error) {
                super.onError(error);
                activity.getDialogUtil().dismissWaitingDialog();
                DialogUtils.showToast("");
            }
        });
    }

    /**
     * Does nothing when the file is missing or cannot be decoded. Otherwise it recompresses the
     * decoded bitmap at quality 100 and opens this activity with the bytes and the given ids.
     */
    private static void showResultFromFile(Activity activity,
                                           File file,
                                           String sid,
                                           String pid,
                                           int width,
                                           int height,
                                           int source) {
        if (file == null || !file.exists()) {
            return;
        }
        Bitmap bmp = BitmapFactory.decodeFile(file.getAbsolutePath());
        if (bmp != null && activity != null) {
            if (activity != null) {
                byte[] data = BitmapUtils2.compressToBytes(bmp, 100);
                Intent intent = createResultIntent(activity, sid, pid, width, height, data, source);
                activity.startActivity(intent);
            }
        }
    }

    /**
     * With a search id set, doSearch takes the stored-result branch. The bytes in the static slot
     * are used only to show the picture.
     */
    public static Intent createResultIntent(Context context, String sid, String pid, int width, int height,
                                            byte[] data, int source) {
        Intent intent = new Intent(context, DraroLioActivity.class);
        intent.putExtra("INPUT_SID", sid);
        intent.putExtra("INPUT_PID", pid);
        intent.putExtra("INPUT_WIDTH", width);
        intent.putExtra("INPUT_HEIGHT", height);
        intent.putExtra("INPUT_IMG_DATA", true);
        intent.putExtra("INPUT_SOURCE", source);
        pendingImageData = data;
        return intent;
    }

    @Override
    public void onResultBound(SearchResult result) {
        super.onResultBound(result);
        bottomSheetBehavior.setDisableExpanded(false);
        errorContainer.setVisibility(View.GONE);
        appBarLayout.setVisibility(View.VISIBLE);
        resultPager.setVisibility(View.VISIBLE);
        if (shareHelper != null) {
            shareHelper.applyResult(result, resultPager.getCurrentItem(), recSid, searchId);
        }

        resultPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(final int position, final float positionOffset, final int positionOffsetPixels) {
                // Runs on every scroll frame while the pager moves between pages, so the sheet
                // behavior is told about the scrolling-child change each time.
                if (null != bottomSheetBehavior) {
                    bottomSheetBehavior.invalidateScrollingChild();
                }
            }

            @Override
            public void onPageSelected(final int position) {
                currentPage = position;
                if (shareHelper != null) {
                    shareHelper.applyResult(result, position, recSid, searchId);
                }
            }

            @Override
            public void onPageScrollStateChanged(final int state) {
            }

        });
    }

    @Override
    public void showEmptyState(final SearchResult result) {
        singleImage.post(() -> showNoResult(result));


    }

    /**
     * A null result or net status 1 shows a network-error view with a retry button, sized to the
     * screen height minus the anchor. Other empty results use the no-result counter. At 2 or more
     * the web report page is loaded with flag 2. Below 2 it shows the illustrated empty page with
     * flag 1 and calls PreferenceCounter.addCount on the counter key with 2 as the second
     * argument.
     */
    private void showNoResult(final SearchResult result) {
        // 监控打点：质量底层数据
        String querytype = SearchHelper.getQueryType(result, 1);
        boolean nFeedbackTitleSwitch = (Boolean) CommonPreference.KEY_N_FEEDBACK_TITLE_SWITCH.getValue();
        if (result == null || result.netStatus == 1) {
            View networkError = View.inflate(DraroLioActivity.this, R.layout.search_result_nonetwork, null);
            RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT
                    , screenHeight - anchorOffset);
            errorContainer.addView(networkError, params1);
            networkError.findViewById(R.id.swn_refresh).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    retryLoad();
                }
            });
        } else {
            if (PreferenceUtils2.getInt(SearchPreference.PIC_SHOW_NO_RESULT_TIME) >= 2) {
                result.flag = 2;
                StatsManager.logParamsEvent("", new String[]{"uid", LoginManager.getInstance().getUid() + "",
                        "grade", GradeUtils.getGrade() + "",
                        "", getSid(), "querytype", querytype,
                        "page type", "new",
                        "cuid", BaseApplication.getCuid(),
                        "serveSet", result.logExt});
                View emptyView = View.inflate(DraroLioActivity.this, R.layout.search_empty_report, errorContainer);
                NestedHybridWebView nestedWebView = emptyView.findViewById(R.id.empty_webview);
                nestedWebView.loadUrl(SearchUrls.notFoundUrl + "?pid=" + this.result.picId + "" + getSid() + "&queryType=" +
                        getQueryType());
            } else {
                result.flag = 1;
                PreferenceCounter.addCount(SearchPreference.PIC_SHOW_NO_RESULT_TIME, 2);
                StatsManager.logParamsEvent("", new String[]{"uid", LoginManager.getInstance().getUid() + "",
                        "grade", GradeUtils.getGrade() + "",
                        "", getSid(), "querytype", querytype,
                        "page type", "old",
                        "cuid", BaseApplication.getCuid(),
                        "serveSet", result.logExt});
                // Sizes the illustrations from the screen width. For 1080 pixels the wide one is
                // 1080/331*108 ≈ 352 high. Assuming dpToPx triples values, each of the four small
                // ones is (1080-123)/2 = 478 wide and 478/161*108 ≈ 320 high.
                View noResultView = View.inflate(this, R.layout.search_single_and_whole_empty, null);
                ImageView fiveImageView = noResultView.findViewById(R.id.pic_five);
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) fiveImageView.getLayoutParams();
                layoutParams.width = screenWidth - DisplayUtils.dpToPx(32);
                layoutParams.height = (int) ((screenWidth) / 331f * 108);
                fiveImageView.setLayoutParams(layoutParams);
                ImageView[] imageViews = new ImageView[]{noResultView.findViewById(R.id.pic_one),
                        noResultView.findViewById(R.id.pic_two),
                        noResultView.findViewById(R.id.pic_three),
                        noResultView.findViewById(R.id.pic_four)};
                for (int i = 0; i < 4; i++) {
                    ImageView imageView = imageViews[i];
                    ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) imageView.getLayoutParams();
                    params.width = (screenWidth - DisplayUtils.dpToPx(41)) / 2;
                    params.height = (int) (params.width / 161f * 108);
                    imageView.setLayoutParams(params);
                }
                RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams
                        .MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                errorContainer.addView(noResultView, params1);
            }

        }

    }

    @Override
    public void showErrorResult(final SearchResult result) {
        super.showErrorResult(result);
        if (result == null || result.netStatus == 1) {
            bottomSheetBehavior.setDisableExpanded(true);
        }
    }

    @Override
    public void setupFavoriteButton() {
        //do nothing
    }

    @Override
    public void showStateResult(final SearchResult result) {
        setTopicIndicatorVisible(false);
        contentContainer.post(() -> saveSearchRecord(result));

    }

    /**
     * Replaces whatever the error container holds with the validated-info page and hides the pager
     * and options. The shared request is then dropped without being cancelled.
     */
    private void saveSearchRecord(SearchResult result) {
        errorContainer.setVisibility(View.VISIBLE);
        resultPager.setVisibility(View.GONE);
        getOptionContainer().setVisibility(View.GONE);
        errorContainer.removeAllViews();
        resultViewHelper.show(this, errorContainer, result.validatedInfo);

        draroLioRequest = null;
    }

    @Override
    public View createContentView(final FrameLayout.LayoutParams params) {
        return null;
    }


    @Override
    public void setTopicIndicatorVisible(final boolean visible) {
        // 不需要 TopicIndicator
    }

    @Override
    public boolean isFromSearchResult() {
        return TextUtils.isEmpty(searchId);
    }

    /**
     * Handler on the main looper that runs the posted answer display. onStop removes whatever
     * runnable it holds.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Runnable pendingRunnable;

    @Override
    public void onStop() {
        super.onStop();
        mainHandler.removeCallbacks(pendingRunnable);
    }

    @Override
    public void onFinished(long totalTime) {
        if (totalTime > 2000) {
            if (searchRequest != null) {
                searchRequest.cancel();
            }
            ensureWebViewDialog();
            StatsManager.logParamsEvent("PHOTO_SEARCH_TIMEOUT", new String[]{
                    "cost", String.valueOf(totalTime),
                    "logId", String.valueOf(logId)});
            showResult(SearchResult.fromResponse(new NetException(ErrorCode.LOCAL_ERROR_D, "")));
        } else {
            StatsManager.logParamsEvent("PIC_SEARCH_TIMEOUT_FIX", new String[]{
                    "cost", String.valueOf(totalTime),
                    "logId", String.valueOf(logId)});
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ensureWebViewDialog();
        if (imageData != null) {
            imageData = null;
        }
        logId = -1;
    }

    @Override
    public int getSearchType() {
        return 0;
    }

    @Override
    public String getResultPageState() {
        return sheetState == 3 ? "0" : "1";
    }

    @Override
    public byte[] getPayload() {
        return imageData;
    }

    @Override
    public void openCamera() {
        createShareItems();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        AntiCheatingPage helper = this.resultViewHelper;
        if (helper != null) {
            helper.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onExit() {
        if (recrop) {
            setResult(2001);
            finish();
        } else {
            if (searchId != null || imageFile != null) {
                finish();
            } else {
                postAskCamera();
            }
        }
        SearchAnalytics.searchType = 1;
        SearchAnalytics.sourceType = 8;
        SearchAnalytics.recordScrollInfo(currentPage, resultPager);
        SearchAnalytics.submitInfo();
    }

    @Override
    public void onRestart() {
        super.onRestart();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    @Override
    public boolean translucentFull() {
        return true;
    }

    @Override
    public boolean translucentStatusBar() {
        return true;
    }

}
