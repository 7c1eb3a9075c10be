/*
 * Runs a whole-page, many-question photo search. JPEG bytes passed through a static field are
 * either uploaded as a new search or paired with a stored sid to fetch an earlier result. Each
 * question found becomes a coloured bubble over a zoomable image, index-aligned with a ViewPager
 * page inside a bottom sheet. Bubble taps, page swipes and sheet state changes all steer
 * currentIndex, currentPath and currentColor, which select, scroll and redraw. A crop frame lets
 * the user redraw one question's region; it replaces that bubble and is searched again in the
 * background, while cropSearchSeq discards replies from superseded crops.
 */
package com.baidu.homework.activity.search.whole;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.RequestError;
import com.android.volley.FileDownloadRequest;
import com.baidu.android.db.model.SearchRecordModel;
import com.baidu.homework.activity.ask.AskPreference;
import com.baidu.homework.activity.base.ZybBaseActivity;
import com.baidu.homework.activity.feedback.FeedbackHelper;
import com.baidu.homework.activity.papers.paper_list.GradeHelper;
import com.baidu.homework.activity.search.core.AbstractSearchActivity;
import com.dradenor.camera.view.OutLineScanView;
import com.baidu.homework.activity.search.core.SearchAntiCheatingHelper;
import com.baidu.homework.activity.search.core.SearchPreference;
import com.baidu.homework.activity.search.core.SearchRecordHelper;
import com.baidu.homework.activity.search.core.SearchResult;
import com.baidu.homework.activity.search.correct.CorrectTitleView;
import com.brivolix.framework.view.CountDownLoadingView;
import com.brivolix.framework.view.behavior.BottomSheetUtils;
import com.brivolix.framework.view.touch.TouchImageView;
import com.brivolix.framework.view.behavior.ViewPagerBottomSheetBehavior;
import com.baidu.homework.activity.search.newsearchv3.widget.TopicV2NumberIndicator;
import com.baidu.homework.activity.search.singlequestion.model.LocInfoItem;
import com.baidu.homework.activity.user.ugc.BitmapUtils2;
import com.baidu.homework.activity.user.widget.PopupTip;
import com.baidu.homework.base.BaseApplication;
import com.baidu.homework.base.Callback;
import com.baidu.homework.common.camera.CameraLauncher;
import com.baidu.homework.common.camera.SearchTimeRecorder;
import com.baidu.homework.common.camera.video.GuideVideo;
import com.baidu.homework.common.camera.video.GuideVideoPlayer;
import com.baidu.homework.common.camerasdk.CameraIntentFactory;
import com.baidu.homework.common.net.ErrorCode;
import com.baidu.homework.common.net.ImageUploadRequest;
import com.baidu.homework.common.net.NetError;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.model.v1.Picsearchnew;
import com.baidu.homework.common.net.model.v1.Searchsearchresult;
import com.baidu.homework.common.net.model.v1.WholeSearch;
import com.baidu.homework.common.net.model.v1.Wholemap;
import com.baidu.homework.common.photo.core.ExifHelper;
import com.baidu.homework.common.photo.core.PhotoFileHelper;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.baidu.homework.common.utils.BitmapUtils;
import com.baidu.homework.common.utils.DateUtils;
import com.baidu.homework.common.utils.DirectoryManager;
import com.baidu.homework.common.utils.FileUtils;
import com.baidu.homework.common.utils.HashUtils;
import com.baidu.homework.common.utils.PrefUtil;
import com.baidu.homework.common.utils.SheetStatReporter;
import com.baidu.homework.common.utils.TimeUtils;
import com.baidu.homework.common.utils.UrlUtils;
import com.baidu.homework.common.utils.ViewUtils;
import com.baidu.homework.common.work.AsyncWork;
import com.baidu.homework.common.work.Work;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.design.toast.ToastUtils;
import com.dradenor.base.ExceptionReporter;
import com.dradenor.camera.entity.CustomConfigEntity;
import com.dradenor.camera.entity.PhotoId;
import com.dradenor.nlog.statistics.StatTracker;
import com.dradenor.parent.utils.SafeScreenUtil;
import com.dradenor.permission.CallBack;

import abtest.ExperimentFlags;
import com.baidu.homework.common.login.LoginManager;
import adconfig.AdSwitch;
import exitguide.ExitGuide;
import nativead.AdLoadListener;
import nativead.AdPosition;
import nativead.NativeAdLoader;
import recommend.RecommendManager;
import recommend.RecommendTipHelper;
import resultcache.SearchResultCache;
import app.display2.DisplayUtils;
import searchkit.BitmapCropper;
import searchkit.BubbleUtils;
import searchkit.ImageCache;
import searchkit.ImageEncoder;
import searchkit.PreferenceCounter;
import searchkit.SearchUtil;
import app.stat2.StatisticsLogger;
import ui.ToastUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Also serves as a SearchRecordHelper.RecordSource: fillRecordModel copies imageWidth and
 * imageHeight into each stored record. What the base search activity drives (startSearch, the
 * empty, success and anti-cheating callbacks, the bottom view) is shaped here for several
 * questions on one page.
 */
public class PicManySearchActivity extends AbstractSearchActivity<SearchResult> implements
        View.OnClickListener, SearchRecordHelper.RecordSource {

    /**
     * Every method of this class and of its anonymous classes first hands its arguments to
     * PatchProxy.proxy together with this field. When the returned result reports isSupported, the
     * method returns at once, with proxy.result as its value if it has one. The body below runs
     * only otherwise.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Height of the bottom bar. createBottomView and onShowSuccess use it as the bar height, and
     * setBottomBarVisible slides the bar over exactly this distance while growing the pager's
     * bottom margin by the same amount.
     */
    private static final int BUBBLE_HEIGHT = DisplayUtils.dpToPx(68.0F);

    /**
     * Top band reserved for the title bar. The image layout is padded by it, and getScrollOffset
     * subtracts it from the visible area above the sheet.
     */
    private static final int TITLE_BAR_HEIGHT = DisplayUtils.dpToPx(72.0F);
    /**
     * Visible height of the sheet while collapsed (state 4).
     */
    private static final int SHEET_PEEK_HEIGHT = DisplayUtils.dpToPx(134.0F);
    /**
     * Gap kept between the sheet's top edge and the crop guide; onSlide and the anchored state
     * place the guide this far above the sheet.
     */
    private static final int LABEL_OFFSET = DisplayUtils.dpToPx(44.0F);
    /**
     * Static and shared by all instances. onCreate lowers it to the device width whenever it is
     * larger, and showImage and getScrollOffset take their horizontal extent from it.
     */
    public static int screenWidth = DisplayUtils.getScreenMetrics().widthPixels;
    /**
     * Hash of the device cuid and elapsed realtime. sendWholeSearch and each crop search make a
     * new one and attach it to their statistics; onDestroy puts it back to -1.
     */
    public static long logId = -1L;
    /**
     * Height of the band below bubbleHeightBase over which onSlide cross-fades the top mask and
     * the crop guide.
     */
    static final float CROP_MARGIN = DisplayUtils.dpToPx(72.0F);
    /**
     * Sheet top position at which onSlide makes the top mask fully opaque and the crop guide fully
     * transparent.
     */
    public static int bubbleHeightBase = TITLE_BAR_HEIGHT;
    /**
     * Carries the JPEG from createIntent or createResultIntent to onCreate instead of putting it
     * in the Intent. The INPUT_IMG_DATA extra tells onCreate to take it, and onCreate clears it
     * right away, so only the next created instance receives the bytes.
     */
    private static byte[] sharedImageBytes;
    /**
     * Main-thread handler that runs pendingResultRunnable; onStop and onStart remove and repost
     * through it.
     */
    final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Sheet height in the anchored state, 60% of the screen. With a 2000 px screen it is 1200 px,
     * so anchorOffset (the sheet's top in that state) is 800 px.
     */
    static final int SCROLL_HEIGHT = (int) (DisplayUtils.getScreenMetrics().heightPixels * 0.6);
    private final int deviceWidth = DisplayUtils.getScreenMetrics().widthPixels;
    private final int deviceHeight = DisplayUtils.getScreenMetrics().heightPixels;
    private final int anchorOffset = deviceHeight - SCROLL_HEIGHT;
    /**
     * One ManyBubble per location string of the result, in the same order as the pager pages, so
     * bubble.index and list position both equal the page index. addCropBubble replaces the entry
     * at currentIndex rather than adding one.
     */
    private final List<ManyBubble> bubbles = new ArrayList<>();
    private CorrectTitleView correctTitleView;
    private TouchImageView touchImageView;
    private CountDownLoadingView loadingView;
    /**
     * Image bytes taken from sharedImageBytes. onCreate finishes the activity when they are
     * missing, and onDestroy drops them.
     */
    private byte[] jpegData;
    private View feedbackView;
    /**
     * Image size read from jpegData by showImage and handed out through getCropPoint.
     */
    private Point cropPoint = new Point();
    private ImageDecorContainer decorContainer;

    View topMask;
    ViewPagerBottomSheetBehavior sheetBehavior;
    RelativeLayout antiCheatingLayout;
    RelativeLayout cropGuideLayout;
    LinearLayout container;
    RelativeLayout sheetLayout;

    private View cropGuideButton;

    /**
     * Whole-page upload request. sendWholeSearch builds it without starting it, startSearch starts
     * it, and cancelRequests cancels and clears it.
     */
    private ImageUploadRequest<WholeSearch> wholeSearchRequest;

    private OutLineScanView scanView;
    private ImageView backButton;
    private RelativeLayout titleLayout;
    private RelativeLayout scanLayout;
    private RelativeLayout imageLayout;
    private boolean isBlur;
    /**
     * Deferred handling of a whole-page result. It clears itself when run, so a non-null value
     * means that result has not been handled yet.
     */
    private Runnable pendingResultRunnable;

    private ImageView sheetArrow;

    /**
     * Index of the selected question, shared by the bubbles, the pager page, the crop frame and
     * the bound sid list.
     */
    private int currentIndex;

    private SimplePhotoCropView cropView;
    private Bitmap imageBitmap;
    private int currentColor;
    /**
     * Outline and colour of the selected bubble; requestCropPid cuts the upload image along this
     * path in this colour.
     */
    private Path currentPath;
    private int cameraSource;
    private String referer;

    private boolean isNotImage;

    protected SearchAntiCheatingHelper antiCheatingHelper = new SearchAntiCheatingHelper();

    private ImageView cropGuideClose;

    /**
     * Sheet state last reported to SheetStatReporter. It starts at 4 (collapsed) and changes only
     * when onStateChanged sends a report.
     */
    private int lastSheetState = 4;
    private final StatsCounter statsCounter;
    /**
     * Crop search currently in flight. It is published and cleared only while the activity's lock
     * is held.
     */
    private ImageUploadRequest<Picsearchnew> draroLioRequest;
    /**
     * Crop search generation. cancelPicRequest increments it, and each crop search keeps the value
     * it saw afterwards; background work and replies that later find a different value stop.
     * Example: a crop captures 3, the user drags again, cancelPicRequest makes it 4, and the first
     * reply, still holding 3, is ignored.
     */
    private int cropSearchSeq;
    /**
     * sid is set only when an earlier result is reopened. It selects the history path in
     * startSearch, isNewSearch and onBack. pid comes from the intent or from the whole-page
     * response.
     */
    private String sid;
    private String pid;
    private int[] searchModes;
    /**
     * Grows by one on every selection and is stamped into the chosen bubble's selectOrder, so
     * later selections carry higher numbers.
     */
    private int selectCounter;
    private RecommendTipHelper recommendTipHelper;
    /**
     * Latest sheet state from onStateChanged; getSheetStatus reports "0" only for expanded (state
     * 3).
     */
    private int sheetState;
    private String recSid;
    /**
     * Set by a bubble tap that changes the page, so the next onPageSelected files that page under
     * clicks rather than swipes; onPageSelected then clears it.
     */
    private boolean pageChangedByClick = false;
    /**
     * While true, the next image draw maps bubble coordinates through the image matrix.
     * rotateImageIfNeeded sets it again after a quarter turn.
     */
    private boolean needMapBubbles = true;
    /**
     * Values copied into search records by fillRecordModel.
     */
    private int imageWidth;
    private int imageHeight;
    /**
     * Set from each whole-page response and read by the statistic in onTipClick.
     */
    private int subjectId = 0;

    /**
     * Acts only when values[0] is 0. showResultViews calls it with {0, 1, 0}, so the decor
     * container gets scale 1 and the current bubble list. It then installs a draw listener on the
     * image, so every redraw (zoom, pan or animation) passes the image matrix and drawable bounds
     * on to decorContainer and cropView, keeping both aligned with the picture.
     */
    private final Callback<int[]> scaleCallback = new Callback<int[]>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void callback(int[] values) {
            if (PatchProxy.proxy(new Object[]{values}, this, changeQuickRedirect, false, 12507, new Class[]{int[].class}, Void.TYPE).isSupported) {
                return;
            }
            if (values[0] == 0 && PicManySearchActivity.this.touchImageView != null && PicManySearchActivity.this.decorContainer != null && PicManySearchActivity.this.bubbles != null) {
                PicManySearchActivity.this.decorContainer.setImgScale(values[1]);
                PicManySearchActivity.this.decorContainer.setBubbles(PicManySearchActivity.this.bubbles);
                PicManySearchActivity.this.touchImageView.setOnDrawListener(new TouchImageView.OnDrawListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onDraw(ImageView view) {
                        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 12509, new Class[]{ImageView.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // Bounds stay null while the view has no drawable, and are passed on as
                        // null.
                        Drawable drawable = view.getDrawable();
                        Rect bounds;
                        if (drawable != null) {
                            bounds = drawable.getBounds();
                        } else {
                            bounds = null;
                        }
                        // Bubble coordinates are mapped onto the image matrix once, on the first draw
                        if (PicManySearchActivity.this.needMapBubbles) {
                            BubbleUtils.mapBubbles(view.getImageMatrix(), PicManySearchActivity.this.bubbles);
                            PicManySearchActivity.this.needMapBubbles = false;
                        }
                        if (PicManySearchActivity.this.decorContainer != null) {
                            PicManySearchActivity.this.decorContainer.setMatrixAndBounds(view.getImageMatrix(), bounds, view.getWidth());
                        }
                        PicManySearchActivity.this.cropView.setMaxRectFAndMatrix(bounds, view.getImageMatrix());
                    }
                });
            }
        }
    };

    ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        // Runs when the pager settles on a new page, whether from a swipe or from setCurrentItem
        // after a bubble tap. It records the statistic, selects the page's bubble, scrolls the
        // image so that bubble is in view, resets the crop frame to it and opens a collapsed sheet
        // to the anchor.
        @Override
        public void onPageSelected(int position) {
            if (PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 12534, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            // A swipe adds to the switch count and to the swiped pages. A change caused by a tap
            // only adds the page to the clicked pages, and consumes the flag.
            if (!PicManySearchActivity.this.pageChangedByClick) {
                PicManySearchActivity.this.statsCounter.pageSwitchCount++;
                PicManySearchActivity.this.statsCounter.swipedPages.add(position);
            } else {
                PicManySearchActivity.this.statsCounter.clickedPages.add(position);
                PicManySearchActivity.this.pageChangedByClick = false;
            }
            PicManySearchActivity.this.currentIndex = position;
            if (PicManySearchActivity.this.sheetBehavior != null) {
                PicManySearchActivity.this.sheetBehavior.invalidateScrollingChild();
            }
            // Every bubble whose index equals the new position is selected with a fresh
            // selectOrder, and all others are deselected. currentPath is a new Path built from the
            // bubble's path, so later edits to the bubble's path leave it unchanged.
            for (ManyBubble bubble : PicManySearchActivity.this.bubbles) {
                if (bubble.index == position) {
                    bubble.setSelected(true);
                    bubble.selectOrder = ++PicManySearchActivity.this.selectCounter;
                    PicManySearchActivity.this.currentPath = new Path(bubble.path);
                    PicManySearchActivity.this.currentColor = bubble.color;
                    continue;
                }
                bubble.setSelected(false);
            }
            // A zero offset means the bubble is already in view, so only a redraw of the bubble
            // layer is needed; otherwise the image is animated by the offset.
            float[] offset = PicManySearchActivity.this.getScrollOffset(PicManySearchActivity.this.currentIndex);
            float offX = offset[0];
            float offY = offset[1];
            if (offY == 0.0f && offX == 0.0f) {
                PicManySearchActivity.this.decorContainer.invalidate();
            } else if (PicManySearchActivity.this.touchImageView != null) {
                PicManySearchActivity.this.touchImageView.translateAnim(offX, offY);
            }
            // The crop frame is reset to the new question's rectangle; the size check skips this
            // when the pager holds more pages than there are bubbles.
            if (PicManySearchActivity.this.bubbles != null && position < PicManySearchActivity.this.bubbles.size()) {
                PicManySearchActivity.this.cropView.initDefaultRect(PicManySearchActivity.this.bubbles.get(position).rect);
            }
            // With argument 0 this reduces to: a collapsed sheet moves to the anchored state.
            PicManySearchActivity.this.expandSheetIfCollapsed(0);
            StatisticsLogger.logEvent("CAMERA_WHOLE_SEARCH_RESLUT_PAGE_ITEM_SHOW", "answerNumber", String.valueOf(PicManySearchActivity.this.currentIndex));
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }
    };

    boolean canAnimateBottomBar;

    /**
     * Starts with bottom bar animation allowed; showResultPage turns it off and showLoading turns
     * it back on.
     */
    public PicManySearchActivity() {
        StatsCounter statsCounter = new StatsCounter();
        this.statsCounter = statsCounter;
        this.canAnimateBottomBar = true;
    }

    /**
     * Intent for a new search. The JPEG goes into sharedImageBytes, not the Intent, so the target
     * must be created before another call overwrites it. With no INPUT_SID, startSearch uploads
     * the image. isPhoto becomes cameraSource, which is sent with both whole-page and crop
     * searches.
     */
    public static Intent createIntent(Context context, byte[] jpegData, boolean hasBlur, boolean notImages, int isPhoto, String referer, int[] searchModes) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, jpegData, Byte.valueOf(hasBlur ? (byte) 1 : (byte) 0), Byte.valueOf(notImages ? (byte) 1 : (byte) 0), Integer.valueOf(isPhoto), referer, searchModes}, null, changeQuickRedirect, true, 12441, new Class[]{Context.class, byte[].class, Boolean.TYPE, Boolean.TYPE, Integer.TYPE, String.class, int[].class}, Intent.class);
        if (proxy.isSupported) {
            return (Intent) proxy.result;
        }
        Intent searchIntent = new Intent(context, PicManySearchActivity.class);
        searchIntent.putExtra("INPUT_IMG_DATA", true);
        sharedImageBytes = jpegData;
        searchIntent.putExtra("INPUT_IMG_BLUR", hasBlur);
        searchIntent.putExtra("INPUT_IMG_NOT_IMAGE", notImages);
        searchIntent.putExtra("INPUT_IS_CAMERA", isPhoto);
        searchIntent.putExtra("INPUT_SEARCH_MODES", searchModes);
        searchIntent.putExtra("INPUT_REFERER", referer);
        return searchIntent;
    }

    /**
     * Intent for reopening an earlier result. INPUT_SID makes startSearch fetch the stored result
     * instead of uploading, and INPUT_PID supplies the picture id. The image again travels through
     * sharedImageBytes.
     */
    public static Intent createResultIntent(Context context, String sid, byte[] jpegData, String pid, int currentItem) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, sid, jpegData, pid, Integer.valueOf(currentItem)}, null, changeQuickRedirect, true, 12440, new Class[]{Context.class, String.class, byte[].class, String.class, Integer.TYPE}, Intent.class);
        if (proxy.isSupported) {
            return (Intent) proxy.result;
        }
        Intent intent = new Intent(context, PicManySearchActivity.class);
        intent.putExtra("INPUT_SID", sid);
        intent.putExtra("INPUT_IMG_DATA", true);
        intent.putExtra("INPUT_PID", pid);
        intent.putExtra("INPUT_SOURCE", currentItem);
        sharedImageBytes = jpegData;
        return intent;
    }

    /**
     * All intent extras and the static image are read before super.onCreate, so anything the base
     * class calls back into while it runs already sees them. The missing-image check comes after
     * super.onCreate, and only a successful start goes on to build the views, the feedback prompt
     * and the query statistic.
     */
    @Override
    public void onCreate(Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 12442, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        getWindow().setFlags(1024, 1024);
        StatTracker.getTracker("OCR_SEARCH_TIME").timeBegin("total");
        Intent intent = getIntent();
        // Taking the bytes and clearing the static field at once keeps a later instance from
        // showing this image, and lets the bytes be freed together with this activity.
        if (intent.getBooleanExtra("INPUT_IMG_DATA", false)) {
            this.jpegData = sharedImageBytes;
            sharedImageBytes = null;
        }
        this.isBlur = intent.getBooleanExtra("INPUT_IMG_BLUR", false);
        this.isNotImage = intent.getBooleanExtra("INPUT_IMG_NOT_IMAGE", false);
        this.cameraSource = intent.getIntExtra("INPUT_IS_CAMERA", 0);
        this.referer = intent.getStringExtra("INPUT_REFERER");
        this.searchModes = intent.getIntArrayExtra("INPUT_SEARCH_MODES");

        this.sid = getIntent().getStringExtra("INPUT_SID");
        this.pid = getIntent().getStringExtra("INPUT_PID");

        // Keeps the shared width no wider than this device's, so it can only shrink.
        if (deviceWidth < screenWidth) {
            screenWidth = deviceWidth;
        }
        super.onCreate(bundle);
        if (this.jpegData == null) {
            finish();
            return;
        }
        initViews();
        FeedbackHelper.Companion.showIfNeeded("knowledge_nps_switch_fenvivo", this);
        StatisticsLogger.logEvent("PS_C6_0_3", "queryType", "2");
    }

    /**
     * Click statistics are sent before the requests are cancelled. cancelRequests also advances
     * cropSearchSeq, so a crop reply arriving afterwards is ignored.
     */
    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12477, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroy();
        reportClickStats();
        cancelRequests();
        if (this.jpegData != null) {
            this.jpegData = null;
        }
        logId = -1L;
    }

    /**
     * Removing the pending result keeps it from touching views while the activity is stopped. The
     * field itself stays set, so onStart can post it again.
     */
    @Override
    public void onStop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12475, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onStop();
        handler.removeCallbacks(this.pendingResultRunnable);
        SheetStatReporter.flush();
    }

    @Override
    public void onStart() {
        super.onStart();
        // A result dropped by onStop before it ran is posted again.
        if (this.pendingResultRunnable != null) {
            this.handler.removeCallbacks(this.pendingResultRunnable);
            this.handler.post(this.pendingResultRunnable);
        }
    }

    /**
     * Starts the scan effect over the photo. The scan view gets the image view's current matrix
     * and a height equal to the shown image rectangle, so the scan covers exactly the picture.
     * Each view is null-checked, and a missing one is skipped.
     */
    private void showScanAnim() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12457, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        RelativeLayout relativeLayout = this.scanLayout;
        if (relativeLayout != null) {
            relativeLayout.setVisibility(View.VISIBLE);
        }
        OutLineScanView outLineScanView = this.scanView;
        if (outLineScanView != null && this.touchImageView != null) {
            outLineScanView.setVisibility(View.VISIBLE);
            this.scanView.setImageMatrix(this.touchImageView.getCurMatrix());
            int height = (int) this.touchImageView.getCurrentRect().height();
            RelativeLayout.LayoutParams scanViewParams = (RelativeLayout.LayoutParams) this.scanView.getLayoutParams();
            scanViewParams.height = height;
            this.scanView.setLayoutParams(scanViewParams);
            this.scanView.startAnim();
        }
        CountDownLoadingView countDownLoadingView = this.loadingView;
        if (countDownLoadingView != null) {
            countDownLoadingView.setVisibility(View.VISIBLE);
            this.loadingView.startAnimation();
        }
    }

    /**
     * Undoes showScanAnim, stopping the scan and loading animations as they are hidden; missing
     * views are skipped. Result and error paths call it before showing their content.
     */
    private void hideScanAnim() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12458, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        RelativeLayout relativeLayout = this.scanLayout;
        if (relativeLayout != null) {
            relativeLayout.setVisibility(View.GONE);
        }
        OutLineScanView outLineScanView = this.scanView;
        if (outLineScanView != null) {
            outLineScanView.stopAnim();
            this.scanView.setVisibility(View.GONE);
        }
        CountDownLoadingView countDownLoadingView = this.loadingView;
        if (countDownLoadingView != null) {
            countDownLoadingView.setVisibility(View.GONE);
            this.loadingView.stopAnimation();
        }
    }

    /**
     * Sends the bubble-click and page-switch totals as two events, each carrying the result's
     * logExt, or an empty string when no result exists. Clicks are logged as a count plus the
     * clicked pages in their string form; switches as a count plus the number of swiped pages.
     */
    private void reportClickStats() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12478, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        String[] strArr = new String[6];
        strArr[0] = "ZYP_kuang_dianji_PV";
        strArr[1] = "" + this.statsCounter.clickCount;
        strArr[2] = "ZYP_kuang_dianji_UV";
        strArr[3] = "" + this.statsCounter.clickedPages;
        strArr[4] = "serveSet";
        SearchResult current = this.searchResult;
        strArr[5] = current == null ? "" : current.logExt;
        StatisticsLogger.logEvent("PS_N43_0_2", strArr);
        String[] strArr2 = new String[6];
        strArr2[0] = "ZYP_dbqiehuan_chakan_PV";
        strArr2[1] = "" + this.statsCounter.pageSwitchCount;
        strArr2[2] = "ZYP_dbqiehuan_chakan_UV";
        strArr2[3] = "" + this.statsCounter.swipedPages.size();
        strArr2[4] = "serveSet";
        SearchResult current2 = this.searchResult;
        strArr2[5] = current2 == null ? "" : current2.logExt;
        StatisticsLogger.logEvent("PS_N44_0_2", strArr2);
    }

    /**
     * Finds and wires the views once the image bytes are known: the image with its bubble layer
     * and crop frame, the bottom sheet with its state callback, the crop guide buttons and the
     * topic indicator. It then decodes jpegData, loads the ad, and shows the image if decoding
     * worked.
     */
    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12445, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        topMask = findViewById(2131296437);
        this.titleLayout = findViewById(2131296438);
        this.titleLayout.getLayoutParams().height = TITLE_BAR_HEIGHT;
        this.backButton = findViewById(2131296425);
        this.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PicManySearchActivity.this.onTipClick(view);
            }
        });
        this.scanLayout = findViewById(2131300931);
        this.scanView = findViewById(2131296677);
        this.loadingView = findViewById(2131297358);
        RelativeLayout imageLayout = findViewById(2131300936);
        this.imageLayout = imageLayout;
        int padLeft = (int) getResources().getDimension(2131166347);
        // Side padding comes from a dimension resource and the top padding reserves the title bar;
        // getScrollOffset uses the same values as its visible bounds.
        imageLayout.setPadding(padLeft, TITLE_BAR_HEIGHT, padLeft, 0);
        TouchImageView imageView = findViewById(2131300938);
        this.touchImageView = imageView;
        imageView.setDoubleClickDisable(false);
        // The image's usable height ends at the anchored sheet's top, below the title bar. With
        // anchorOffset 800 and a 200 px title bar it is 600 px.
        this.touchImageView.setOffBottomHeight(this.anchorOffset - TITLE_BAR_HEIGHT);
        // The bubble layer reports taps with the tapped bubble's index.
        ImageDecorContainer decorContainer = findViewById(2131300937);
        this.decorContainer = decorContainer;
        decorContainer.setClick(new CallBack<Integer>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            // Tap on a bubble: counts the click, opens a collapsed sheet, and switches the pager
            // without animation when the index is within its pages. The flag is set only when the
            // page really changes, because setCurrentItem to the current page does not call
            // onPageSelected, which is where the flag is cleared.
            @Override
            public void call(Integer num) {
                if (PatchProxy.proxy(new Object[]{num}, this, changeQuickRedirect, false, 12540, new Class[]{Integer.class}, Void.TYPE).isSupported) {
                    return;
                }
                PicManySearchActivity.this.statsCounter.clickCount++;
                PicManySearchActivity.this.expandSheetIfCollapsed(0);
                PicManySearchActivity.this.currentIndex = num.intValue();
                if (num.intValue() < PicManySearchActivity.this.viewPager.getAdapter().getCount()) {
                    PicManySearchActivity.this.pageChangedByClick = num.intValue() != PicManySearchActivity.this.viewPager.getCurrentItem();
                    PicManySearchActivity.this.viewPager.setCurrentItem(num.intValue(), false);
                }
                // Besides the click totals, this event sends the location info stored in the
                // result for the tapped index.
                StatisticsLogger.logEvent("PS_N43_0_2", "ZYP_kuang_dianji_PV", "" + PicManySearchActivity.this.statsCounter.clickCount, "ZYP_kuang_dianji_UV", "" + PicManySearchActivity.this.statsCounter.clickedPages, "serveSet", PicManySearchActivity.this.searchResult != null ? PicManySearchActivity.this.searchResult.logExt : "", "GIF_SHOW", String.valueOf(PicManySearchActivity.this.searchResult.locInfos.get(num.intValue())));
            }
        });
        this.touchImageView.setImageDectorContainer(this.decorContainer);
        SimplePhotoCropView cropView = findViewById(2131300935);
        this.cropView = cropView;
        cropView.setOnCropListener(new SimplePhotoCropView.OnCropListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            // Called when the user lifts the crop frame. The current page's web view is reset and
            // any running crop search is cancelled, which also advances cropSearchSeq.
            @Override
            public void onCropUp(RectF rectF) {
                if (PatchProxy.proxy(new Object[]{rectF}, this, changeQuickRedirect, false, 12543, new Class[]{RectF.class}, Void.TYPE).isSupported) {
                    return;
                }
                HybridWebView webView = PicManySearchActivity.this.webPagerAdapter.getWebViewAt(PicManySearchActivity.this.getCurrentPage());
                if (webView != null) {
                    PicManySearchActivity.this.webPagerAdapter.resetWebView(webView);
                }
                PicManySearchActivity.this.cancelPicRequest();
            }

            // Mode 0 hides the bubble layer while the frame moves and mode 2 shows it again; the
            // visibility checks avoid setting the same value twice.
            @Override
            public void onCropMove(int mode) {
                if (PatchProxy.proxy(new Object[]{mode}, this, changeQuickRedirect, false, 12544, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                if (mode == 0 && PicManySearchActivity.this.decorContainer.getVisibility() == View.VISIBLE) {
                    PicManySearchActivity.this.decorContainer.setVisibility(View.GONE);
                } else if (mode == 2 && PicManySearchActivity.this.decorContainer.getVisibility() != View.VISIBLE) {
                    PicManySearchActivity.this.decorContainer.setVisibility(View.VISIBLE);
                }
            }

            // A finished crop is searched as a new region for the current question.
            @Override
            public void onCropDone(RectF rectF) {
                if (PatchProxy.proxy(new Object[]{rectF}, this, changeQuickRedirect, false, 12542, new Class[]{RectF.class}, Void.TYPE).isSupported) {
                    return;
                }
                PicManySearchActivity.this.searchCroppedRegion(rectF);
            }
        });
        this.touchImageView.bindCropView(this.cropView);
        this.container = findViewById(2131296427);
        this.antiCheatingLayout = findViewById(2131296430);
        this.sheetArrow = findViewById(2131301138);

        RelativeLayout sheetLayout = findViewById(2131296431);
        this.sheetLayout = sheetLayout;
        // The behaviour belongs to the sheet that holds the pager. It starts collapsed showing
        // SHEET_PEEK_HEIGHT, and anchors with its top at anchorOffset.
        this.sheetBehavior = ViewPagerBottomSheetBehavior.from(BottomSheetUtils.findBottomSheetParentCorrect(this.viewPager));
        this.sheetBehavior.setPeekHeight(SHEET_PEEK_HEIGHT);

        this.sheetBehavior.setAnchorOffset(anchorOffset);
        this.sheetBehavior.setState(4);

        // Sheet states: 3 expanded, 4 collapsed, 5 hidden, 6 anchored
        this.sheetBehavior.setBottomSheetCallback(new ViewPagerBottomSheetBehavior.BottomSheetCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            // Moves the crop guide with the sheet top and fades it against the top mask, but only
            // while the anti-cheating layout is hidden. Above the anchor, inside the CROP_MARGIN
            // band below bubbleHeightBase, the two alphas change linearly and sum to 1. At
            // mid-band both are 0.5; at bubbleHeightBase the mask is 1 and the guide 0. Lower in
            // that range the mask is 0 and the guide 1. Below the anchor, only the guide's
            // position changes.
            @Override
            public void onSlide(@NonNull View view, int top, float slideOffset) {
                if (PatchProxy.proxy(new Object[]{view, new Integer(top), new Float(slideOffset)}, this, changeQuickRedirect, false, 12546, new Class[]{View.class, Integer.TYPE, Float.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                if (PicManySearchActivity.this.antiCheatingLayout.getVisibility() == View.GONE) {
                    if (top < PicManySearchActivity.this.anchorOffset) {
                        if (top <= PicManySearchActivity.CROP_MARGIN + PicManySearchActivity.bubbleHeightBase) {
                            PicManySearchActivity.this.topMask.setAlpha(1.0f - (top - PicManySearchActivity.bubbleHeightBase) / PicManySearchActivity.CROP_MARGIN);
                            PicManySearchActivity.this.cropGuideLayout.setAlpha((top - PicManySearchActivity.bubbleHeightBase) / PicManySearchActivity.CROP_MARGIN);
                        } else {
                            PicManySearchActivity.this.topMask.setAlpha(0.0f);
                            PicManySearchActivity.this.cropGuideLayout.setAlpha(1.0f);
                        }
                        PicManySearchActivity.this.cropGuideButton.setEnabled(true);
                    }
                    PicManySearchActivity.this.cropGuideLayout.setY(top - LABEL_OFFSET);
                }
            }

            // Applies the layout for each settled state, then reports the change. Expanded (3)
            // shows the bottom bar, hides labels, guide and button, and makes the mask opaque.
            // Collapsed (4) shows labels, slides an unzoomed image back to transY 0 and hides the
            // bar. Anchored (6) puts the guide above the anchor, scrolls the selected bubble into
            // view and shows the bar. Hidden (5) only updates the stored state and the report.
            @Override
            public void onStateChanged(@NonNull View view, int sheetState) {
                if (PatchProxy.proxy(new Object[]{view, new Integer(sheetState)}, this, changeQuickRedirect, false, 12545, new Class[]{View.class, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                PicManySearchActivity.this.sheetState = sheetState;
                if (sheetState == 3) {
                    PicManySearchActivity.this.setBottomBarVisible(true);
                    PicManySearchActivity.this.decorContainer.showOrHideLabel(false);
                    PicManySearchActivity.this.sheetArrow.setImageResource(2131231352);
                    PicManySearchActivity.this.cropGuideLayout.setAlpha(0.0f);
                    PicManySearchActivity.this.cropGuideButton.setEnabled(false);
                    PicManySearchActivity.this.topMask.setAlpha(1.0f);
                } else if (sheetState == 6 || sheetState == 4 || sheetState == 5) {
                    if (sheetState == 6) {
                        PicManySearchActivity.this.cropGuideLayout.setY(PicManySearchActivity.this.anchorOffset - LABEL_OFFSET);
                        PicManySearchActivity.this.cropGuideLayout.setAlpha(1.0f);
                        PicManySearchActivity.this.cropGuideButton.setEnabled(true);
                        PicManySearchActivity.this.decorContainer.showOrHideLabel(true);
                    }
                    if (sheetState == 4) {
                        PicManySearchActivity.this.decorContainer.showOrHideLabel(true);
                        // Only when the image is not zoomed in (current scale at or below the
                        // minimum) is it slid back by its whole vertical translation.
                        if (PicManySearchActivity.this.touchImageView != null && PicManySearchActivity.this.touchImageView.getMinScale() >= PicManySearchActivity.this.touchImageView.getCurrentScale()) {
                            float offTop = PicManySearchActivity.this.touchImageView.getCurrentTransY();
                            PicManySearchActivity.this.touchImageView.translateAnim(0.0f, -offTop);
                        }
                        PicManySearchActivity.this.sheetArrow.setImageResource(2131231354);
                        PicManySearchActivity.this.setBottomBarVisible(false);
                    }
                    if (sheetState == 6) {
                        if (PicManySearchActivity.this.touchImageView != null) {
                            float[] offset = PicManySearchActivity.this.getScrollOffset(PicManySearchActivity.this.currentIndex);
                            float offX = offset[0];
                            float offY = offset[1];
                            if ((offY != 0.0f || offX != 0.0f) && PicManySearchActivity.this.touchImageView != null) {
                                PicManySearchActivity.this.touchImageView.translateAnim(offX, offY);
                            }
                        }
                        PicManySearchActivity.this.sheetArrow.setImageResource(2131231353);
                        PicManySearchActivity.this.setBottomBarVisible(true);
                    }
                }
                // Collapsed and hidden are reported as 2 to 4, expanded as 5 to 7. Anchored is
                // reported only when coming from expanded (7 to 2) or from collapsed (5 to 7).
                // lastSheetState changes only along with a report, so reaching the anchor from
                // hidden sends nothing.
                if (sheetState == 4 || sheetState == 5) {
                    SheetStatReporter.pageFrom = 2;
                    SheetStatReporter.pageTo = 4;
                    SheetStatReporter.isExpanded = 0;
                    SheetStatReporter.eventTime = TimeUtils.currentTime();
                    SheetStatReporter.report(PicManySearchActivity.this.currentIndex, PicManySearchActivity.this.viewPager);
                    PicManySearchActivity.this.lastSheetState = sheetState;
                } else if (sheetState == 3) {
                    SheetStatReporter.pageFrom = 5;
                    SheetStatReporter.pageTo = 7;
                    SheetStatReporter.isExpanded = 1;
                    SheetStatReporter.eventTime = TimeUtils.currentTime();
                    SheetStatReporter.report(PicManySearchActivity.this.currentIndex, PicManySearchActivity.this.viewPager);
                    PicManySearchActivity.this.lastSheetState = sheetState;
                } else if (PicManySearchActivity.this.lastSheetState == 3 && sheetState == 6) {
                    SheetStatReporter.pageFrom = 7;
                    SheetStatReporter.pageTo = 2;
                    SheetStatReporter.isExpanded = 1;
                    SheetStatReporter.eventTime = TimeUtils.currentTime();
                    SheetStatReporter.report(PicManySearchActivity.this.currentIndex, PicManySearchActivity.this.viewPager);
                    PicManySearchActivity.this.lastSheetState = sheetState;
                } else if (PicManySearchActivity.this.lastSheetState == 4 && sheetState == 6) {
                    SheetStatReporter.pageFrom = 5;
                    SheetStatReporter.pageTo = 7;
                    SheetStatReporter.isExpanded = 1;
                    SheetStatReporter.eventTime = TimeUtils.currentTime();
                    SheetStatReporter.report(PicManySearchActivity.this.currentIndex, PicManySearchActivity.this.viewPager);
                    PicManySearchActivity.this.lastSheetState = sheetState;
                }
            }
        });
        this.cropGuideLayout = findViewById(2131296428);
        this.cropGuideButton = findViewById(2131296433);
        this.cropGuideClose = findViewById(2131296434);
        this.cropGuideButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PicManySearchActivity.this.onKnowClick(view);
            }
        });
        this.cropGuideClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PicManySearchActivity.this.onCropGuideClose(view);
            }
        });

        TopicV2NumberIndicator topicNumberIndicator = findViewById(2131296455);
        this.topicIndicator = topicNumberIndicator;
        topicNumberIndicator.setTopicNumberString(2131822006);
        // The bitmap is decoded once from jpegData. For an earlier result (sid set) the bytes are
        // also written to the ASK photo file.
        if (this.jpegData != null) {
            this.imageBitmap = BitmapFactory.decodeByteArray(this.jpegData, 0, this.jpegData.length);
            if (this.sid != null) {
                FileUtils.writeBytes(PhotoFileHelper.getPhotoFile(PhotoId.ASK).getAbsolutePath(), this.jpegData);
            }
        }
        // If decoding fails, imageBitmap stays null and nothing is shown until downloadImage
        // supplies a bitmap.
        loadNativeAd();
        if (this.imageBitmap != null) {
            showImage();
        }
    }

    /**
     * Turns a finished crop into the bubble for the current question: a rectangle path in that
     * index's colour with hint index 0, selected, with the next selectOrder and its centre taken
     * from the rectangle. It replaces the old bubble in place, so list positions and pager pages
     * stay aligned. It does nothing when currentIndex is past the list. showResultViews then hands
     * the list to the bubble layer again.
     */
    private void addCropBubble(RectF cropRect) {
        if (PatchProxy.proxy(new Object[]{cropRect}, this, changeQuickRedirect, false, 12454, new Class[]{RectF.class}, Void.TYPE).isSupported || this.currentIndex >= this.bubbles.size()) {
            return;
        }
        Path bubblePath = BubbleUtils.rectToPath(cropRect);
        int color = BubbleUtils.getColor(this.currentIndex, this.searchResult.colors);
        ManyBubble bubble = new ManyBubble(this.currentIndex, color, bubblePath, 0);
        bubble.setSelected(true);
        this.currentPath = bubblePath;
        this.currentColor = color;
        int order = this.selectCounter + 1;
        this.selectCounter = order;
        bubble.selectOrder = order;
        bubble.centerX = cropRect.centerX();
        bubble.centerY = cropRect.centerY();
        this.bubbles.set(this.currentIndex, bubble);
        showResultViews();
    }

    /**
     * Advances cropSearchSeq even when no request is stored. Work already started in
     * searchCroppedRegion then stops before publishing, and replies already under way are dropped
     * on the UI thread. The lock is the same one that work holds when it publishes its request.
     */
    private void cancelPicRequest() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12452, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized (this) {
            this.cropSearchSeq++;
            ImageUploadRequest<Picsearchnew> request = this.draroLioRequest;
            if (request != null) {
                request.cancel();
                // Cleared after cancel, so a repeated call cancels nothing.
                this.draroLioRequest = null;
            }
        }
    }

    /**
     * Builds one bubble per location string, taking colour and hint index by position, and selects
     * the first, making index 0 current. An empty or missing location list leaves bubbles
     * untouched. New bubbles are appended to the list.
     */
    private void initBubbles() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12451, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        List<String> pathList = this.searchResult.locations;
        List<String> colorList = this.searchResult.colors;
        List<LocInfoItem> infoItemList = this.searchResult.locInfos;
        if (pathList == null || pathList.size() <= 0) {
            return;
        }
        for (int i2 = 0; i2 < pathList.size(); i2++) {
            String pathStr = pathList.get(i2);
            Path path = BubbleUtils.parsePath(pathStr);
            int color = BubbleUtils.getColor(i2, colorList);
            int hintIndex = BubbleUtils.getHintIndex(i2, infoItemList);
            ManyBubble bubble = new ManyBubble(i2, color, path, hintIndex);
            if (i2 == 0) {
                bubble.setSelected(true);
                this.currentIndex = 0;
                this.currentPath = path;
                this.currentColor = color;
            }
            this.bubbles.add(bubble);
        }
    }

    /**
     * Shows the result layout. scaleCallback is called directly to give the bubble layer scale 1
     * and the bubbles. A post then shows the container, header and pager and hides the
     * anti-cheating layout. Unless displayType is 1, the sheet is anchored, with expanding and
     * moving below the anchor allowed.
     */
    private void showResultViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12459, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (this.scaleCallback != null) {
            int[] arr = {0, 1, 0};
            this.scaleCallback.callback(arr);
        }
        this.touchImageView.invalidate();
        this.container.post(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12517, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                PicManySearchActivity.this.container.setVisibility(View.VISIBLE);
                PicManySearchActivity.this.pagerHeader.setVisibility(View.VISIBLE);
                PicManySearchActivity.this.viewPager.setVisibility(View.VISIBLE);
                PicManySearchActivity.this.antiCheatingLayout.setVisibility(View.GONE);
                if (PicManySearchActivity.this.sheetBehavior != null && PicManySearchActivity.this.searchResult.displayType != 1) {
                    PicManySearchActivity.this.sheetBehavior.setState(6);
                    PicManySearchActivity.this.sheetBehavior.setDisableExpanded(false);
                    PicManySearchActivity.this.sheetBehavior.setDisableAnchoreDown(false);
                }
            }
        });
    }

    // Translation that moves the bubble at the given index into the visible area above the sheet
    private float[] getScrollOffset(int index) {
        // Returns the {x, y} image translation that centres the bubble with this index between the
        // title bar and the anchored sheet. It returns {0, 0} when the image has no matrix or no
        // bubble has the index. The y value is the window's middle minus the bubble centre times
        // the scale, capped at -transY. Example: transY 0, anchorOffset 800 and a 200 px title bar
        // give a 0..600 window with middle 300. At scale 1, a bubble centred at 500 gives -200;
        // one centred at 200 gives 100, capped to 0.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{index}, this, changeQuickRedirect, false, 12450, new Class[]{Integer.TYPE}, float[].class);
        if (proxy.isSupported) {
            return (float[]) proxy.result;
        }
        float[] offset = new float[2];
        if (this.touchImageView.getCurMatrix() == null) {
            return offset;
        }
        ManyBubble targetBubble = null;
        float minScale = this.touchImageView.getMinScale();
        float curScale = this.touchImageView.getCurrentScale();
        float curTransY = this.touchImageView.getCurrentTransY();

        float topRegionRest = 0 - curTransY;
        float bottomRegionRest = this.anchorOffset - curTransY - TITLE_BAR_HEIGHT;

        float visibleOffLeft = getResources().getDimension(2131166347) - this.touchImageView.getCurrentTransX();
        float visibleOffRight = (screenWidth - getResources().getDimension(2131166347)) - this.touchImageView.getCurrentTransX();

        for (ManyBubble bubble : this.bubbles) {
            if (bubble.index != index) {
                continue;
            }
            targetBubble = bubble;
            break;
        }
        if (targetBubble == null) {
            return offset;
        }
        float bfTransY = (bottomRegionRest + topRegionRest) / 2.0f - ((targetBubble.top + targetBubble.bottom) / 2.0f * curScale);
        if (bfTransY > topRegionRest) {
            bfTransY = topRegionRest;
        }
        offset[1] = bfTransY;
        // Horizontal movement happens only when zoomed in; at or below the minimum scale x stays
        // 0.
        if (curScale <= minScale) {
            return offset;
        }
        // The x value is the smaller of the centring value and visibleOffLeft, the left visible
        // edge; both are measured against the current x translation.
        float bfTransX = (visibleOffLeft + visibleOffRight) / 2.0f - ((targetBubble.left + targetBubble.right) / 2.0f * curScale);
        if (bfTransX <= visibleOffLeft) {
            visibleOffLeft = bfTransX;
        }
        offset[0] = visibleOffLeft;
        return offset;
    }

    /**
     * Slides the bottom bar in or out over 300 ms. It does nothing while canAnimateBottomBar is
     * false, or when the bar already has the wanted visibility. The bar is made visible first so
     * the slide can be seen, and it becomes GONE only when the animation ends.
     */
    final void setBottomBarVisible(boolean show) {
        if (PatchProxy.proxy(new Object[]{Byte.valueOf(show ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 12448, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (!this.canAnimateBottomBar) {
            return;
        }
        if (show) {
            if (this.bottomBar.getVisibility() == View.VISIBLE) {
                return;
            }
        } else if (this.bottomBar.getVisibility() == View.GONE) {
            return;
        }
        this.bottomBar.setVisibility(View.VISIBLE);
        ValueAnimator animator = ValueAnimator.ofInt(0, 10000);
        final boolean visible = show;
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 12547, new Class[]{ValueAnimator.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The value runs from 0 to 10000 and becomes a ratio from 0 to 1, reversed when
                // hiding. When showing at value 2500, the ratio is 0.25: the bar is translated by
                // 0.75 of BUBBLE_HEIGHT and the pager's bottom margin is 0.25 of it, so the two
                // together stay about BUBBLE_HEIGHT.
                int value = (Integer) animation.getAnimatedValue();
                float ratio = value / 10000f;
                if (!visible) {
                    ratio = 1 - ratio;
                }
                PicManySearchActivity.this.bottomBar.setTranslationY(BUBBLE_HEIGHT * (1 - ratio));
                ViewUtils.setBottomMargin(PicManySearchActivity.this.viewPager, (int) (BUBBLE_HEIGHT * ratio));
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onAnimationEnd(Animator animation) {
                if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 12510, new Class[]{Animator.class}, Void.TYPE).isSupported) {
                    return;
                }
                super.onAnimationEnd(animation);
                PicManySearchActivity.this.bottomBar.setVisibility(visible ? View.VISIBLE : View.GONE);
            }
        });
        animator.setDuration(300L);
        animator.start();
    }

    /**
     * Uploads a cropped question image with the result's qid and the bound sid of the current
     * question (an empty string when none is stored), then passes the returned pid to the
     * callback. With no result it only shows a failure toast. A null response or null callback is
     * dropped, and network errors show the same toast.
     */
    private void uploadImageForPid(byte[] data, final Callback<String> callback) {
        if (PatchProxy.proxy(new Object[]{data, callback}, this, changeQuickRedirect, false, 12483, new Class[]{byte[].class, Callback.class}, Void.TYPE).isSupported) {
            return;
        }
        if (this.searchResult == null) {
            ToastUtil.showToast("请求失败，请稍后重试");
            return;
        }
        String boundJson = "";
        List<String> bindList = this.searchResult.bindSids;
        if (bindList != null && this.currentIndex < bindList.size()) {
            boundJson = this.searchResult.bindSids.get(this.currentIndex);
        }
        Wholemap.Input input = Wholemap.Input.buildInput(this.searchResult.qid, boundJson, "");
        NetRequest.upload(this, input, "image", data, new NetRequest.ResponseListener<Wholemap>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onResponse(Wholemap wholeResult) {
                if (PatchProxy.proxy(new Object[]{wholeResult}, this, changeQuickRedirect, false, 12536, new Class[]{Wholemap.class}, Void.TYPE).isSupported) {
                    return;
                }
                handleWholemap(wholeResult);
            }

            public void handleWholemap(Wholemap wholeResult) {
                if (PatchProxy.proxy(new Object[]{wholeResult}, this, changeQuickRedirect, false, 12535, new Class[]{Wholemap.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (wholeResult != null && callback != null) {
                    callback.callback(wholeResult.pid);
                }
            }
        }, new NetRequest.ErrorListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onErrorResponse(NetError error) {
                if (PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 12537, new Class[]{NetError.class}, Void.TYPE).isSupported) {
                    return;
                }
                ToastUtil.showToast("请求失败，请稍后重试");
            }
        });
    }

    /**
     * Opens the camera through CameraLauncher, with a custom config whose draroLioIntentSetType is
     * 1.
     */
    private void openCamera() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12487, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        CustomConfigEntity config = new CustomConfigEntity();
        config.draroLioIntentSetType = 1;
        CameraLauncher.start(this, CameraIntentFactory.createIntent(this, 10, "", config));
    }

    private void onShareClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 12492, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        share();
    }

    /**
     * Applies a whole-page answer; it runs from pendingResultRunnable. A first answer weight above
     * 60 bumps the stored ask counter: 75 adds one, 60 does not. Display type 1 shows the
     * correction title at most once a day; other types may rotate the image first. The result is
     * then shown, logged, cached, and used for a recommendation request with source search.
     */
    private void handleWholeSearch(WholeSearch model) {
        if (PatchProxy.proxy(new Object[]{model}, this, changeQuickRedirect, false, 12491, new Class[]{WholeSearch.class}, Void.TYPE).isSupported) {
            return;
        }

        List<Integer> weightList = model.answers.weights;
        if (weightList != null && weightList.size() > 0 && model.answers.weights.get(0).intValue() > 60) {
            AskPreference askPreference = AskPreference.KEY_ASK_QUESTION_TIMES;
            int askTimes = PrefUtil.getInt(askPreference);
            PrefUtil.setInt(askPreference, askTimes + 1);
        }

        SearchResult result = SearchResult.fromWholeSearch(model, this.pid, this.videoTag);
        this.searchResult = result;
        if (result.displayType == 1) {
            SearchPreference preference = SearchPreference.MANY_RESULT_NEW_RESULT;
            if (!DateUtils.isToday((Long) preference.get())) {
                ViewGroup.MarginLayoutParams paramsMargin = (ViewGroup.MarginLayoutParams) this.correctTitleView.getLayoutParams();
                paramsMargin.topMargin = TITLE_BAR_HEIGHT - DisplayUtils.dpToPx(10.0F);
                this.correctTitleView.showTypeTwo(true);
                preference.set(Long.valueOf(System.currentTimeMillis()));
            }
        } else {
            rotateImageIfNeeded();
        }
        onSearchResult(this.searchResult);
        StatisticsLogger.logEvent("OCR_RETURN_RESULT", "pid", this.searchResult.pid, "qid", this.searchResult.qid, "logId", String.valueOf(logId));
        SearchTimeRecorder.getInstance().setResultTime(System.currentTimeMillis());
        SearchResultCache.getInstance().setResult(this.searchResult);
        RecommendManager.getInstance().setSource("search");
        RecommendManager.getInstance().request(this, model.sid, this.pid, this.recSid);
    }

    /**
     * Back button. It shows the exit guide when one is due, and its dismissal does nothing
     * further; otherwise it leaves through onBack. In the singleToWholeTestA group a statistic
     * with user, grade, subject and index is logged in both cases.
     */
    private void onTipClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 12495, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        if (ExitGuide.needShow) {
            ExitGuide.show(this, new DialogInterface.OnDismissListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onDismiss(DialogInterface dialog) {
                }
            });
        } else {
            onBack();
        }
        if ("singleToWholeTestA".equals(getIntent().getStringExtra("INPUT_SEARCH_AUTO_JUMP"))) {
            StatisticsLogger.logEvent("DL9_002", "uid", ("" + LoginManager.getInstance().getUid()), "cuid", BaseApplication.getCuid(), "mSid", getMsid(), "grade", ("" + GradeHelper.getCurrentGrade()), "tid", getCurrentTid(), "courseID", ("" + this.subjectId), "resultindex", String.valueOf(this.currentIndex));
        }
    }

    /**
     * Crop guide button: logs the click and plays the guide video for this search's msid.
     */
    private void onKnowClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 12494, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        StatisticsLogger.logEvent("PS_N48_2_2", "msid", getMsid(), "cuid", BaseApplication.getCuid());
        GuideVideoPlayer.getInstance().play(this, new GuideVideo(getMsid()), "我知道了");
    }

    /**
     * Closing the guide stores the time and bumps the close counter; onShowSuccess later hides the
     * guide once that counter reaches 3, or when the stored time falls today.
     */
    private void onCropGuideClose(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 12493, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        StatisticsLogger.logEvent("PS_N48_3_2", "msid", getMsid(), "cuid", BaseApplication.getCuid());
        SearchPreference.PIC_MANY_LAST_CROP_GUIDE_SHOW_TIME.set(Long.valueOf(System.currentTimeMillis()));
        PreferenceCounter.increment(SearchPreference.PIC_MANY_LAST_CROP_GUIDE_CLOSE_TIMES, 3);
        this.cropGuideLayout.setVisibility(View.GONE);
    }

    /**
     * Receives the page's answer to window.isAutoSolve(); only the text "true", in any letter
     * case, counts as yes.
     */
    private void onAutoSolveResult(String jsonResult) {
        if (PatchProxy.proxy(new Object[]{jsonResult}, this, changeQuickRedirect, false, 12489, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (this.recommendTipHelper != null) {
            this.recommendTipHelper.onAutoSolveChecked(jsonResult.equalsIgnoreCase("true"), this.recSid, this.sid);
        }
    }

    /**
     * Layout for anti-cheating and empty results. The pager and header are hidden, the
     * anti-cheating layout is cleared and refilled by the helper, and the sheet is anchored.
     * canAnimateBottomBar becomes false, so sheet moves no longer slide the bottom bar until
     * showLoading allows it again. The whole-page request reference is dropped here without a
     * cancel.
     */
    private void showResultPage(SearchResult model) {
        if (PatchProxy.proxy(new Object[]{model}, this, changeQuickRedirect, false, 12490, new Class[]{SearchResult.class}, Void.TYPE).isSupported) {
            return;
        }
        getHeaderView().setVisibility(View.GONE);
        this.canAnimateBottomBar = false;
        this.sheetBehavior.setState(6);
        this.container.setVisibility(View.VISIBLE);
        this.pagerHeader.setVisibility(View.GONE);
        this.antiCheatingLayout.setVisibility(View.VISIBLE);
        this.viewPager.setVisibility(View.GONE);

        this.antiCheatingLayout.removeAllViews();

        antiCheatingHelper.showCheatingTip(this, this.antiCheatingLayout, model.antiCheatingInfo);

        this.wholeSearchRequest = null;
    }

    /**
     * A null result, or one with status 1, counts as empty.
     */
    final boolean isEmptyResult(SearchResult result) {
        return result == null || result.status == 1;
    }

    /**
     * Opens an earlier result from its picture name. A file with that name in the temp directory
     * is used first, then the image cache; only otherwise is the picture downloaded behind a
     * waiting dialog. Cancelling the dialog sets load[0], so a download that finishes later does
     * not open the page. A failed download dismisses the dialog and shows a toast.
     */
    public static void startForImage(final ZybBaseActivity zybBaseActivity, String intentSid, String pic, int currentItem) {
        if (PatchProxy.proxy(new Object[]{zybBaseActivity, intentSid, pic, currentItem}, null, changeQuickRedirect, true, 12438, new Class[]{ZybBaseActivity.class, String.class, String.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        File file = new File(DirectoryManager.getDirectory(DirectoryManager.DirType.TMP), pic);
        if (!file.exists()) {
            File source = new File(ImageCache.getCachePath(pic));
            if (source.exists()) {
                openResultImage(zybBaseActivity, source, intentSid, pic, currentItem);
            } else {
                final boolean[] load = {false};
                zybBaseActivity.getDialogUtil().showWaitingDialog(zybBaseActivity, "加载中...", new DialogInterface.OnCancelListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onCancel(DialogInterface dialog) {
                        load[0] = true;
                    }
                });
                NetRequest.getInstance().download(file.getAbsolutePath(), UrlUtils.getImageUrl(pic), new FileDownloadRequest.Listener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onResponse(File result) {
                        if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 12538, new Class[]{File.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        super.onResponse(result);
                        if (!load[0]) {
                            zybBaseActivity.getDialogUtil().dismissWaitingDialog();
                            openResultImage(zybBaseActivity, result, intentSid, pic, currentItem);
                        }
                    }

                    @Override
                    public void onError(RequestError error) {
                        if (PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 12539, new Class[]{RequestError.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        super.onError(error);
                        zybBaseActivity.getDialogUtil().dismissWaitingDialog();
                        ToastUtil.showToast("加载失败，请稍后重试！");
                    }
                });
            }
        } else {
            openResultImage(zybBaseActivity, file, intentSid, pic, currentItem);
        }
    }

    /**
     * Decodes the file and compresses it to bytes at quality 100, then starts the activity with
     * createResultIntent. A missing file, an undecodable image or a null activity ends without
     * starting anything.
     */
    private static void openResultImage(Activity activity, File file, String intentSid, String pic, int currentItem) {
        if (PatchProxy.proxy(new Object[]{activity, file, intentSid, pic, new Integer(currentItem)}, null, changeQuickRedirect, true, 12439, new Class[]{Activity.class, File.class, String.class, String.class, Integer.TYPE}, Void.TYPE).isSupported || file == null || !file.exists()) {
            return;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
        if (bitmap != null && activity != null) {
            byte[] data = BitmapUtils.compressToBytes(bitmap, 100);
            activity.startActivity(createResultIntent(activity, intentSid, data, pic, currentItem));
        }
    }

    /**
     * Refreshes cropPoint from jpegData, then shows imageBitmap center-cropped in the image view
     * with the side padding and a scale argument of 2, and gives it to the scan view too. The scan
     * view call is wrapped, so a throwable there is printed and does not stop the caller.
     */
    private void showImage() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12456, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (this.touchImageView != null) {
            float width = screenWidth;
            if (this.jpegData != null) {
                this.cropPoint = BitmapUtils.getImageSize(this.jpegData);
            }

            this.imageHeight = (int) 0.0f;
            this.imageWidth = (int) width;
            this.touchImageView.setCenterRegion(new RectF(0, 0, width, 0));
            this.touchImageView.showBitmapCenterCropForMany(this.imageBitmap, (int) getResources().getDimension(2131166347), 2.0f);
        }
        try {
            this.scanView.setImageBitmap(this.imageBitmap);
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * Only when ads are switched on: loads a native ad into its container, tied to this activity's
     * lifecycle, and logs whether a new or a history search showed it.
     */
    private void loadNativeAd() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12446, new Class[0], Void.TYPE).isSupported || !AdSwitch.isEnabled()) {
            return;
        }
        ViewGroup adContainer = findViewById(2131296394);
        AdPosition adPosition = AdSwitch.getPosition(this);
        NativeAdLoader.load(this, getLifecycle(), adContainer, adPosition, null, new NativeAdConfig());
        StatisticsLogger.logEvent(isNewSearch() ? "LOAD_MANY_SEARCH_NATIVE_AD" : "LOAD_MANY_SEARCH_HISTORY_NATIVE_AD");
    }

    /**
     * Listener object passed to NativeAdLoader; it adds no behaviour of its own to AdLoadListener.
     */
    public static class NativeAdConfig extends AdLoadListener {
        public static ChangeQuickRedirect changeQuickRedirect;

        private NativeAdConfig() {
            super();
        }
    }

    /**
     * Rotates the shown image by the result's rotateAngle when the angle is positive and a bitmap
     * exists. The image view is emptied first. The old bitmap is recycled only when a different,
     * non-null bitmap comes back. For 90, 90 % 180 is non-zero, so needMapBubbles is set and the
     * next draw maps bubbles again; 180 leaves it as it was. showImage then redisplays.
     */
    private void rotateImageIfNeeded() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12455, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        int rotate = this.searchResult.rotateAngle;
        if (this.imageBitmap == null || rotate <= 0) {
            return;
        }
        this.touchImageView.showBitmapCenterCropForMany(null, (int) getResources().getDimension(2131166347), 2.0f);
        Bitmap newBitmap = BitmapUtils2.rotateBitmap(this.imageBitmap, rotate);
        if (this.imageBitmap != newBitmap && newBitmap != null) {
            this.imageBitmap.recycle();
            this.imageBitmap = newBitmap;
        }
        if (rotate % 180 != 0) {
            this.needMapBubbles = true;
        }
        showImage();
    }

    /**
     * Hides the base title bar, since this screen uses its own title layout, and sets a fixed
     * colour on the root background.
     */
    @Override
    public void initTitleBar() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12447, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.initTitleBar();
        View flip = getTitleBar();
        if (flip != null) {
            flip.setVisibility(View.GONE);
        }
        rootLayout.setBackgroundColor(-872415232);
    }

    /**
     * The page listener is added after the base class has built the pager.
     */
    @Override
    public void initViewPager() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12465, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.initViewPager();
        this.viewPager.addOnPageChangeListener(this.pageChangeListener);
    }

    /**
     * Both of this activity's requests are cancelled before the base class stops its search.
     */
    @Override
    public void stopSearch() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12468, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        cancelRequests();
        super.stopSearch();
    }

    /**
     * Inflates the page layout into the base container, and keeps the correction title view that
     * display type 1 results use.
     */
    @Override
    public void inflateContent(FrameLayout layout) {
        if (PatchProxy.proxy(new Object[]{layout}, this, changeQuickRedirect, false, 12444, new Class[]{FrameLayout.class}, Void.TYPE).isSupported) {
            return;
        }
        View.inflate(this, 2131492908, layout);
        View contentView = findViewById(2131300890);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) contentView.getLayoutParams();
        // Drop the RelativeLayout.ABOVE rule
        layoutParams.removeRule(2);
        contentView.setLayoutParams(layoutParams);
        this.correctTitleView = findViewById(2131299614);
    }

    /**
     * Asks the web view of the given page whether it solves automatically; the answer goes to
     * onAutoSolveResult. A page without a web view is skipped.
     */
    private void checkAutoSolve(int curIndex) {
        if (PatchProxy.proxy(new Object[]{curIndex}, this, changeQuickRedirect, false, 12474, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        HybridWebView webView = webPagerAdapter.getWebViewAt(curIndex);
        if (webView != null) {
            webView.evaluateJavascript("window.isAutoSolve()", new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String s) {
                    onAutoSolveResult(s);
                }
            });
        }
    }

    /**
     * Starts the search that fits the inputs: an image without a sid is uploaded as a new
     * whole-page search with a timeout check, while a sid fetches the stored result. The upload
     * request is built only when none exists; an existing one is started again rather than
     * rebuilt.
     */
    @Override
    public void startSearch() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12462, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        showLoading();
        if (this.jpegData != null && this.sid == null) {
            startTimeoutCheck();
            if (this.wholeSearchRequest == null) {
                sendWholeSearch(this, this.jpegData, this.cameraSource);
            }
            this.wholeSearchRequest.start(new ImageUploadRequest.Listener<WholeSearch>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                private void onImageReady(WholeSearch model, String path) {
                    if (PatchProxy.proxy(new Object[]{model, path}, this, changeQuickRedirect, false, 12521, new Class[]{WholeSearch.class, String.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    PicManySearchActivity.this.handleWholeSearchResult(model);
                }

                // Stores the pid and records timing data. For resultType 1 it first downloads the
                // returned image and handles the result only once the image is decoded; other
                // types are handled at once. subjectId is stored last, and handleWholeSearchResult
                // reads the subject from the model itself.
                @Override
                public void onResponse(final WholeSearch model) {
                    if (PatchProxy.proxy(new Object[]{model}, this, changeQuickRedirect, false, 12518, new Class[]{WholeSearch.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    PicManySearchActivity.this.pid = model.picture.pid;

                    StatisticsLogger.logEvent("PICTURE_ASK_PICTURE_SUCCESS", "info_tag", String.valueOf(model.answers.count > 0), "logId", String.valueOf(PicManySearchActivity.logId), "searchId", model.sid);
                    StatTracker.getTracker("OCR_SEARCH_TIME").put("pid", PicManySearchActivity.this.pid);
                    StatTracker.getTracker("OCR_SEARCH_TIME").put("info_sid", model.sid);

                    // Only the first tid is recorded, and only when the list has any.
                    if (model.answers.tids.size() > 0) {
                        String tid = model.answers.tids.get(0);
                        StatTracker.getTracker("OCR_SEARCH_TIME").put("tid", tid);
                    }

                    if (model.resultType == 1) {
                        PicManySearchActivity.this.downloadImage(model.imageInfo.url, path -> onImageReady(model, path));
                    } else {
                        PicManySearchActivity.this.handleWholeSearchResult(model);
                    }

                    PicManySearchActivity.this.subjectId = model.searchInfo.subjectId;
                }

                // Errors are logged with their code and passed to showError, which also hides the
                // scan.
                @Override
                public void onError(NetError error) {
                    if (PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 12519, new Class[]{NetError.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    StatisticsLogger.logEvent("PICTURE_ASK_PICTURE_ERROR", "info_tag", ("" + error.getErrorCode()), "logId", String.valueOf(PicManySearchActivity.logId));
                    showError(error);
                }
            });
        } else if (this.sid != null) {
            NetRequest.request(this, Searchsearchresult.Input.buildInput(this.sid, "", "", 1, SearchUtil.resultSearchExtra(), "", "0", "", "0", LoginManager.getInstance().getAccountType(), 5, ""), new NetRequest.ResponseListener<Searchsearchresult>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                private void onImageReady(Searchsearchresult searchResult, String path) {
                    if (PatchProxy.proxy(new Object[]{searchResult, path}, this, changeQuickRedirect, false, 12524, new Class[]{Searchsearchresult.class, String.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    handleSearchResult(searchResult);
                }

                // History reply: the scan is hidden and feedback shown before handling; resultType
                // 1 again waits for the image download.
                @Override
                public void onResponse(final Searchsearchresult searchResult) {
                    if (PatchProxy.proxy(new Object[]{searchResult}, this, changeQuickRedirect, false, 12522, new Class[]{Searchsearchresult.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    hideScanAnim();
                    PicManySearchActivity.this.feedbackView.setVisibility(View.VISIBLE);
                    if (searchResult.resultType == 1) {
                        PicManySearchActivity.this.downloadImage(searchResult.imageInfo.url, path -> onImageReady(searchResult, path));
                    } else {
                        handleSearchResult(searchResult);
                    }
                }
            }, new NetRequest.ErrorListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onErrorResponse(NetError error) {
                    if (PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 12525, new Class[]{NetError.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    showError(error);
                }
            });
        }
    }

    /**
     * Downloads url into the temp directory under the URL's file name, decodes it into
     * imageBitmap, shows it and calls back with an empty string. A download or decoding failure
     * instead shows an error result and a toast, and the callback is not called.
     */
    void downloadImage(String url, final Callback<String> callback) {
        if (PatchProxy.proxy(new Object[]{url, callback}, this, changeQuickRedirect, false, 12464, new Class[]{String.class, Callback.class}, Void.TYPE).isSupported) {
            return;
        }
        File file = new File(DirectoryManager.getDirectory(DirectoryManager.DirType.TMP), UrlUtils.getFileName(url));
        NetRequest.getInstance().download(file.getAbsolutePath(), url, new FileDownloadRequest.Listener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onError(RequestError error) {
                if (PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 12527, new Class[]{RequestError.class}, Void.TYPE).isSupported) {
                    return;
                }
                super.onError(error);
                PicManySearchActivity.this.showError(new NetError(ErrorCode.LOCAL_ERROR_D, "请求超时"));
                ToastUtils.showToast("图片请求失败");
            }

            @Override
            public void onResponse(File result) {
                if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 12526, new Class[]{File.class}, Void.TYPE).isSupported) {
                    return;
                }
                super.onResponse(result);
                try {
                    PicManySearchActivity.this.imageBitmap = BitmapUtils.decodeFile(result, 2147483647L);
                    PicManySearchActivity.this.showImage();
                    if (callback != null) {
                        callback.callback("");
                    }
                } catch (Throwable t) {
                    PicManySearchActivity.this.showError(new NetError(ErrorCode.LOCAL_ERROR_D, "请求超时"));
                    ToastUtils.showToast("图片加载失败");
                    t.printStackTrace();
                }
            }
        });
    }

    /**
     * Builds the bottom bar. The new-search button's clicks reach onClick through this activity.
     * The feedback view shares on click and also hosts the recommendation tip. The bar height
     * becomes BUBBLE_HEIGHT.
     */
    @Override
    public View createBottomView(FrameLayout.LayoutParams layoutParams) {
        View bottomRoot;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{layoutParams}, this, changeQuickRedirect, false, 12460, new Class[]{FrameLayout.LayoutParams.class}, View.class);
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        }

        bottomRoot = LayoutInflater.from(this).inflate(2131494223, null);
        FrameLayout newSearch = bottomRoot.findViewById(2131300952);
        newSearch.setVisibility(View.VISIBLE);
        newSearch.setOnClickListener(this);
        ((TextView) bottomRoot.findViewById(2131302102)).setText("再搜一页");
        layoutParams.height = BUBBLE_HEIGHT;

        this.feedbackView = bottomRoot.findViewById(2131300964);
        this.feedbackView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PicManySearchActivity.this.onShareClick(view);
            }
        });
        this.recommendTipHelper = new RecommendTipHelper(this, feedbackView);

        return bottomRoot;
    }

    /**
     * Hides the base class's state views and the bottom bar, re-enables the bottom bar animation
     * that showResultPage may have turned off, and starts the scan effect.
     */
    @Override
    public void showLoading() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12461, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.noResultView.setVisibility(View.GONE);
        this.loadingTipView.setVisibility(View.GONE);
        this.errorView.setVisibility(View.GONE);
        this.retryView.setVisibility(View.GONE);
        this.bottomBar.setVisibility(View.GONE);
        if (this.antiCheatingLayout != null) {
            this.antiCheatingLayout.setVisibility(View.GONE);
        }
        this.canAnimateBottomBar = true;
        showScanAnim();
    }

    /**
     * The result page is posted to the container, so it runs on a later pass of the main thread. A
     * missing container finishes the activity and reports the null.
     */
    @Override
    public void onShowAntiCheating(SearchResult result) {
        if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 12472, new Class[]{SearchResult.class}, Void.TYPE).isSupported) {
            return;
        }

        showBottomContainer(false);
        View containerView = this.container;
        if (containerView == null) {
            finish();
            ExceptionReporter.report(new NullPointerException("mContainer is null!!!"));
            return;
        }

        containerView.post(() -> showResultPage(result));
    }

    /**
     * Empty results reuse the anti-cheating layout through showResultPage.
     */
    @Override
    public void onShowEmpty(SearchResult result) {
        if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 12471, new Class[]{SearchResult.class}, Void.TYPE).isSupported) {
            return;
        }

        container.post(() -> showResultPage(result));
        StatisticsLogger.logEvent("CAMERA_WHOLE_SEARCH_RESLUT_EMPTY_PAGE");
    }

    /**
     * After the base success handling, decides about the crop guide. While SHOW_WHOLE_CROP_GUIDE
     * is true, it is cleared, the guide hidden and the video played, so this happens once.
     * Otherwise the guide stays only if it was closed fewer than 3 times and not today, and the
     * showing is logged. Then bubbles are built and shown, the bar is hidden for display type 1,
     * and the crop frame starts on the first bubble.
     */
    @Override
    public void onShowSuccess(SearchResult result) {
        if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 12466, new Class[]{SearchResult.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onShowSuccess(result);

        SearchPreference showGuidePreference = SearchPreference.SHOW_WHOLE_CROP_GUIDE;
        if ((Boolean) showGuidePreference.get()) {
            showGuidePreference.set(Boolean.FALSE);
            cropGuideLayout.setVisibility(View.GONE);
            GuideVideoPlayer.getInstance().play(this, new GuideVideo(getMsid()), "我知道了");
        } else {
            int cropGuideCount = PrefUtil.getInt(SearchPreference.PIC_MANY_LAST_CROP_GUIDE_CLOSE_TIMES);
            if (cropGuideCount < 3 && !DateUtils.isToday(PrefUtil.getLong(SearchPreference.PIC_MANY_LAST_CROP_GUIDE_SHOW_TIME))) {
                StatisticsLogger.logEvent("PS_N48_2_1", "msid", getMsid(), "cuid", BaseApplication.getCuid());
            } else {
                cropGuideLayout.setVisibility(View.GONE);
            }
        }

        initBubbles();
        showResultViews();
        if (result.displayType == 1) {
            setBottomBarVisible(false);
        }

        updateCropView();
        StatisticsLogger.logEvent("CAMERA_WHOLE_SEARCH_RESLUT_PAGE_SUCCESS_SHOW");
        setBottomHeight(BUBBLE_HEIGHT);
        decorContainer.statBubbleShow(result.qid);
    }

    /**
     * With no bubbles the crop frame is hidden; otherwise it starts on the first bubble's
     * rectangle.
     */
    private void updateCropView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12467, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (this.bubbles == null || this.bubbles.size() < 1) {
            this.cropView.setVisibility(View.GONE);
        } else {
            this.cropView.setVisibility(View.VISIBLE);
            RectF imgRegion = this.bubbles.get(0).rect;
            this.cropView.initDefaultRect(imgRegion);
        }
    }

    /**
     * Timeout report from the base class. Above 2000 ms, both requests are cancelled and an error
     * result is shown; at 2000 ms or less the time is only logged. For example, 2500 ms ends the
     * search and 1500 ms does not.
     */
    @Override
    public void onSearchTimeout(long costTime) {
        if (PatchProxy.proxy(new Object[]{costTime}, this, changeQuickRedirect, false, 12476, new Class[]{Long.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (costTime > 2000L) {
            cancelRequests();
            StatisticsLogger.logEvent("PHOTO_SEARCH_TIMEOUT", "cost", String.valueOf(costTime), "logId", String.valueOf(logId));
            onSearchResult(SearchResult.createError(new NetError(ErrorCode.LOCAL_ERROR_D, "响应超时")));
        } else {
            StatisticsLogger.logEvent("PIC_SEARCH_TIMEOUT_FIX", "cost", String.valueOf(costTime), "logId", String.valueOf(logId));
        }
    }

    @Override
    public void setupHeader() {
    }

    @Override
    public void setupFooter() {
    }

    @Override
    public void onPageLoaded() {
    }

    @Override
    public View createCenterView(FrameLayout.LayoutParams layoutParams) {
        return null;
    }

    @Override
    public View createTopView(FrameLayout.LayoutParams layoutParams) {
        return null;
    }

    /**
     * "0" when the sheet is expanded, "1" in every other state.
     */
    @Override
    public String getSheetStatus() {
        return this.sheetState == 3 ? "0" : "1";
    }

    @Override
    public byte[] getImageData() {
        return this.jpegData;
    }

    public Point getCropPoint() {
        return this.cropPoint;
    }

    /**
     * Activity results are passed on to the anti-cheating helper as well.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, 12485, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
        if (this.antiCheatingHelper != null) {
            this.antiCheatingHelper.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Error paths converge here: feedback is shown, the scan hidden, and an error result passed to
     * onSearchResult.
     */
    void showError(NetError error) {
        if (PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 12470, new Class[]{NetError.class}, Void.TYPE).isSupported) {
            return;
        }
        this.feedbackView.setVisibility(View.VISIBLE);
        hideScanAnim();
        onSearchResult(SearchResult.createError(error));
    }

    /**
     * Handles a whole-page answer. With answers, it replaces any pending runnable and posts a new
     * one, so only the latest result is handled; the runnable clears the field before handling, so
     * onStart does not post it again. The A and B test groups log a statistic, and A also shows a
     * tip. Without answers, an empty result is built and shown at once.
     */
    void handleWholeSearchResult(WholeSearch wholeSearch) {
        if (PatchProxy.proxy(new Object[]{wholeSearch}, this, changeQuickRedirect, false, 12469, new Class[]{WholeSearch.class}, Void.TYPE).isSupported) {
            return;
        }

        this.feedbackView.setVisibility(View.VISIBLE);
        hideScanAnim();

        this.recSid = wholeSearch.recSid;
        this.videoTag = wholeSearch.videoTag;

        if (wholeSearch.answers.count > 0) {
            StatisticsLogger.logEvent("CAMERA_WHOLE_SEARCH_RESLUT_PAGE_ITEM_NUMBERS", "resultCounts", String.valueOf(wholeSearch.answers.count));
            if (this.pendingResultRunnable != null) {
                this.handler.removeCallbacks(this.pendingResultRunnable);
            }
            this.pendingResultRunnable = () -> {
                this.pendingResultRunnable = null;
                handleWholeSearch(wholeSearch);
            };

            this.handler.postDelayed(this.pendingResultRunnable, 0L);

            if ("singleToWholeTestA".equals(getIntent().getStringExtra("INPUT_SEARCH_AUTO_JUMP"))) {
                TextView textView = new TextView(PicManySearchActivity.this);
                textView.setBackgroundResource(2131233229);
                textView.setTextSize(13.0F);
                textView.setTextColor(getResources().getColor(2131101365));
                textView.setGravity(Gravity.CENTER);
                textView.setText("搜多题，整页检查结果更优");
                // The tip is centred in the title bar: its top is (TITLE_BAR_HEIGHT - 36 dp) / 2.
                // It closes after 2000 ms unless the activity is finishing.
                PopupTip tipPopup = new PopupTip.Builder(this)
                        .setContentView(textView).setSize(SafeScreenUtil.dp2px(227.0F), SafeScreenUtil.dp2px(36.0F))
                        .setOutsideTouchable(false).setFocusable(false).setTouchable(false)
                        .setAnimationStyle(2131887324).build()
                        .showAtLocation(getSwapBackLayout(), Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0,
                                (TITLE_BAR_HEIGHT - SafeScreenUtil.dp2px(36.0F)) / 2);
                AsyncWork.postDelayed(new Work() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void work() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12528, new Class[0], Void.TYPE).isSupported) {
                            return;
                        }
                        if (!PicManySearchActivity.this.isFinishing() && tipPopup != null) {
                            tipPopup.dismiss();
                        }
                    }
                }, 2000);
                StatisticsLogger.logEvent("DL9_001", "uid", ("" + LoginManager.getInstance().getUid()), "cuid", BaseApplication.getCuid(), "mSid", getMsid(), "grade", ("" + GradeHelper.getCurrentGrade()), "tid", getCurrentTid(), "courseID", ("" + wholeSearch.searchInfo.subjectId), "resultindex", String.valueOf(this.currentIndex));
            } else if ("singleToWholeTestB".equals(getIntent().getStringExtra("INPUT_SEARCH_AUTO_JUMP"))) {
                StatisticsLogger.logEvent("DLB_001", "uid", ("" + LoginManager.getInstance().getUid()), "cuid", BaseApplication.getCuid(), "mSid", getMsid(), "grade", ("" + GradeHelper.getCurrentGrade()), "tid", getCurrentTid(), "courseID", ("" + wholeSearch.searchInfo.subjectId), "resultindex", String.valueOf(this.currentIndex));
            }
        } else {
            // Empty-reason code: 2 for a blurred image, 3 for a non-image, else 1. Blur is checked
            // first, so an image flagged both ways gets 2.
            int tdv = 1;
            if (this.isBlur) {
                tdv = 2;
            } else if (this.isNotImage) {
                tdv = 3;
            }
            SearchResult result = SearchResult.createEmpty(this.pid, wholeSearch.sid, null, tdv, wholeSearch.validatedInfo);
            this.searchResult = result;
            result.logExt = wholeSearch.logExt;
            onSearchResult(result);
        }

    }

    /**
     * Writes the shown image's size into a search record.
     */
    @Override
    public void fillRecordModel(SearchRecordModel model) {
        model.width = imageWidth;
        model.height = imageHeight;
    }

    /**
     * Handles a stored result. With answers, it builds the result from history, applies the same
     * display-type branch as handleWholeSearch, shows and caches it, and requests recommendations
     * with source history. Without answers, an empty result with reason 1 is shown and the
     * response's logExt is copied onto searchResult.
     */
    void handleSearchResult(Searchsearchresult response) {
        if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 12463, new Class[]{Searchsearchresult.class}, Void.TYPE).isSupported) {
            return;
        }
        hideScanAnim();
        if (response.answers.count > 0) {
            this.searchResult = SearchResult.fromHistory(response, this.sid, this.pid, "");
            if (this.searchResult.displayType == 1) {
                SearchPreference preference = SearchPreference.MANY_RESULT_NEW_RESULT;
                if (!DateUtils.isToday((Long) preference.get())) {
                    ViewGroup.MarginLayoutParams paramsMargin = (ViewGroup.MarginLayoutParams) this.correctTitleView.getLayoutParams();
                    paramsMargin.topMargin = TITLE_BAR_HEIGHT - DisplayUtils.dpToPx(10.0F);
                    this.correctTitleView.showTypeTwo(true);
                    preference.set(Long.valueOf(System.currentTimeMillis()));
                }
            } else {
                rotateImageIfNeeded();
            }
            onSearchResult(this.searchResult);
            SearchResultCache.getInstance().setResult(this.searchResult);
            RecommendManager.getInstance().setSource("history");
            RecommendManager.getInstance().request(this, this.sid, this.pid, this.recSid);
        } else {
            onSearchResult(SearchResult.createEmpty(this.pid, this.sid, null, 1, null));
            this.searchResult.logExt = response.answers.logExt;
        }
    }

    /**
     * Cuts the selected question out along currentPath in currentColor, encodes it as JPEG at
     * quality 70 and uploads it; the returned pid goes to the callback when one is given.
     */
    @Override
    public void requestCropPid(final Callback<String> callback) {
        if (PatchProxy.proxy(new Object[]{callback}, this, changeQuickRedirect, false, 12480, new Class[]{Callback.class}, Void.TYPE).isSupported) {
            return;
        }
        Bitmap cropBitmap = BitmapCropper.crop(this.imageBitmap, this.currentPath, this.currentColor, false, true, false);
        byte[] data = bitmapToJpeg(cropBitmap);
        uploadImageForPid(data, new Callback<String>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void callback(String p) {
                if (PatchProxy.proxy(new Object[]{p}, this, changeQuickRedirect, false, 12532, new Class[]{String.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (callback != null) {
                    callback.callback(p);
                }
            }
        });
    }

    /**
     * Encodes as JPEG at quality 70. Any exception, a null bitmap included, makes it return null.
     */
    private byte[] bitmapToJpeg(Bitmap bitmap) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{bitmap}, this, changeQuickRedirect, false, 12481, new Class[]{Bitmap.class}, byte[].class);
        if (proxy.isSupported) {
            return (byte[]) proxy.result;
        }
        ByteArrayOutputStream byteArrayOS;
        byte[] data = null;
        try {
            byteArrayOS = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 70, byteArrayOS);
            data = byteArrayOS.toByteArray();
        } catch (Exception ignored) {
        }
        return data;
    }

    /**
     * Searches a crop the user drew. On the UI thread it cancels the previous crop search, keeps
     * the new sequence, crops the image, stores the rectangle as the location, replaces the
     * current bubble, and builds the location string from the sid, or the qid for a new search.
     * Background work then writes the crop to a temp JPEG, adds EXIF data, reads it back and
     * uploads it. Replies return to the UI thread and load into the current page.
     */
    private void searchCroppedRegion(final RectF rect) {
        if (PatchProxy.proxy(new Object[]{rect}, this, changeQuickRedirect, false, 12453, new Class[]{RectF.class}, Void.TYPE).isSupported) {
            return;
        }

        StatisticsLogger.logEvent("PS_N29_0_2", "uid", "" + LoginManager.getInstance().getUid(), "grade", "" + GradeHelper.getCurrentGrade(), "qid", this.searchResult.qid);

        cancelPicRequest();
        final int cropSeq = this.cropSearchSeq;

        final Path cropPath = BubbleUtils.rectToPath(rect);
        final Bitmap cropBitmap = BitmapCropper.crop(this.imageBitmap, cropPath, 0, false, true, false);
        // The location is replaced at currentPosition only when that index exists in the list.
        if (currentPosition < this.searchResult.locations.size()) {
            String newPathStr = BubbleUtils.rectToString(rect);
            this.searchResult.locations.set(currentPosition, newPathStr);
        }

        addCropBubble(rect);
        final String location = BubbleUtils.buildLocation(this.sid == null ? this.searchResult.qid : this.sid, this.currentIndex, this.bubbles);

        AsyncWork.execute(new Work() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void work() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12511, new Class[0], Void.TYPE).isSupported) {
                    return;
                }

                // The crop passes through a file so that EXIF tags can be written. If any step
                // throws, cropData stays empty and the upload goes ahead with it.
                File tmpFile = new File(DirectoryManager.getDirectory(DirectoryManager.DirType.TMP), "crop_rect");
                byte[] cropData = new byte[0];

                try {
                    FileOutputStream stream = new FileOutputStream(tmpFile);
                    try {
                        cropBitmap.compress(Bitmap.CompressFormat.JPEG, 70, stream);
                    } finally {
                        stream.close();
                    }

                    ExifInterface exifInterface = new ExifInterface(tmpFile.getAbsolutePath());
                    // A failed EXIF save is ignored, and the bytes are read back anyway.
                    exifInterface.setAttribute(ExifInterface.TAG_DATETIME, String.valueOf(TimeUtils.currentTime()));
                    ExifHelper.fillAttributes(PicManySearchActivity.this, exifInterface);

                    try {
                        exifInterface.saveAttributes();
                    } catch (IOException ignored) {
                    }
                    cropData = FileUtils.readBytes(tmpFile);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // A new logId is made for this crop search, replacing the one from the whole-page
                // search.
                PicManySearchActivity.logId = HashUtils.hash(BaseApplication.getCuid() + SystemClock.elapsedRealtime());

                Picsearchnew.Input input = Picsearchnew.Input.buildInput(PicManySearchActivity.this.cameraSource, PicManySearchActivity.logId, 0, 0, ImageEncoder.encode(cropData, true), "", location, ExperimentFlags.isEnabled() ? 1 : 0, 0, 3, 0, SearchUtil.draroLioExtra(), SearchUtil.draroLioInfo(), "", GradeHelper.getCurrentGrade(), "");
                final ImageUploadRequest<Picsearchnew> request = new ImageUploadRequest<>(PicManySearchActivity.this.getApplicationContext(), input, "image", cropData);
                // Published under the lock cancelPicRequest holds, so a crop search cancelled
                // while this work ran is not started.
                synchronized (PicManySearchActivity.this) {
                    if (cropSeq != PicManySearchActivity.this.cropSearchSeq) {
                        return;
                    }
                    PicManySearchActivity.this.draroLioRequest = request;
                }

                request.start(new ImageUploadRequest.Listener<Picsearchnew>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onResponse(final Picsearchnew pic) {
                        if (PatchProxy.proxy(new Object[]{pic}, this, changeQuickRedirect, false, 12512, new Class[]{Picsearchnew.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // Replies are moved to the UI thread and checked against cropSearchSeq
                        // there, since a newer crop may start between the reply and this run.
                        PicManySearchActivity.this.runOnUiThread(() -> {
                            if (cropSeq == PicManySearchActivity.this.cropSearchSeq) {
                                handleResult(pic);
                            }
                        });
                    }

                    @Override
                    public void onError(NetError error) {
                        if (PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 12513, new Class[]{NetError.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        PicManySearchActivity.this.runOnUiThread(() -> {
                            if (cropSeq == PicManySearchActivity.this.cropSearchSeq) {
                                showFallback();
                            }
                        });
                    }

                    // Brings back the bubble layer if a crop move hid it, then loads the joined
                    // main page info into the current page, or an empty string when the reply
                    // carries none.
                    private void handleResult(Picsearchnew result) {
                        if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 12516, new Class[]{Picsearchnew.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        if (PicManySearchActivity.this.decorContainer.getVisibility() != View.VISIBLE) {
                            PicManySearchActivity.this.decorContainer.setVisibility(View.VISIBLE);
                        }
                        if (result != null && result.answers != null && result.answers.mainPageInfo != null && result.answers.mainPageInfo.size() > 0) {
                            PicManySearchActivity.this.webPagerAdapter.loadPageInfo(BubbleUtils.joinPageInfo(result.answers.mainPageInfo), PicManySearchActivity.this.getCurrentPage(), true);
                        } else {
                            PicManySearchActivity.this.webPagerAdapter.loadPageInfo("", PicManySearchActivity.this.getCurrentPage(), true);
                        }
                    }

                    // On error the current page loads an empty string, and the bubble layer is
                    // shown again.
                    private void showFallback() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12515, new Class[0], Void.TYPE).isSupported) {
                            return;
                        }
                        if (PicManySearchActivity.this.decorContainer.getVisibility() != View.VISIBLE) {
                            PicManySearchActivity.this.decorContainer.setVisibility(View.VISIBLE);
                        }
                        PicManySearchActivity.this.webPagerAdapter.loadPageInfo("", PicManySearchActivity.this.getCurrentPage(), true);
                    }
                });
            }
        });

        // The scroll runs at once on the main thread, while the upload runs in the background.
        float[] offset = getScrollOffset(this.currentIndex);
        float offX = offset[0];
        float offY = offset[1];
        if ((offY != 0.0f || offX != 0.0f) && this.touchImageView != null) {
            this.touchImageView.translateAnim(offX, offY);
        }
    }

    @Override
    public boolean translucentStatusBar() {
        return true;
    }

    @Override
    public boolean translucentFull() {
        return true;
    }

    /**
     * Cancels any earlier whole-page request, makes a new logId, and builds the upload from the
     * encoded image, referer and camera source; the request is not started here.
     */
    public void sendWholeSearch(Context context, byte[] data, int isPhoto) {
        if (PatchProxy.proxy(new Object[]{context, data, Integer.valueOf(isPhoto)}, this, changeQuickRedirect, false, 12436, new Class[]{Context.class, byte[].class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (this.wholeSearchRequest != null) {
            this.wholeSearchRequest.cancel();
        }
        logId = HashUtils.hash(BaseApplication.getCuid() + SystemClock.elapsedRealtime());
        this.wholeSearchRequest = new ImageUploadRequest<>(context, WholeSearch.Input.buildInput(ImageEncoder.encode(data, true), 1, this.referer, this.cameraSource, SearchUtil.wholeSearchExtra(), GradeHelper.getCurrentGrade(), 0L, ""), "image", data);
    }

    /**
     * Cancels the whole-page request and clears it, so startSearch will build a new one, then
     * cancels the crop search.
     */
    public void cancelRequests() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12437, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ImageUploadRequest<WholeSearch> request = this.wholeSearchRequest;
        if (request != null) {
            request.cancel();
            this.wholeSearchRequest = null;
        }
        cancelPicRequest();
    }

    /**
     * Makes the bottom container visible.
     */
    @Override
    public void showBottomContainer(boolean z) {
        if (PatchProxy.proxy(new Object[]{new Byte(z ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 12443, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        getBottomContainer().setVisibility(View.VISIBLE);
    }

    @Override
    public int getExtraViewVisibility() {
        return 8;
    }

    @Override
    public void onPageReady() {
    }

    /**
     * Only the new-search button is handled. It logs whether the last search had a result, records
     * the retake time, reopens the camera and closes this page.
     */
    @Override
    public void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 12473, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        if (view.getId() == 2131300952) {
            StatisticsLogger.logEvent("AUTO_ANSWER_ASK_ANOTHER", getResultInfo().resultCode == 0 ? "hasresult" : "noresult");
            SearchTimeRecorder.getInstance().setRetakeTime(System.currentTimeMillis());
            retake();
            finish();
        }
    }

    /**
     * Moves a collapsed sheet to the anchor; a non-zero currentItem leaves the sheet as it is.
     * Every call shown here passes 0.
     */
    public void expandSheetIfCollapsed(int currentItem) {
        if (PatchProxy.proxy(new Object[]{currentItem}, this, changeQuickRedirect, false, 12449, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (this.sheetBehavior != null && this.sheetBehavior.getState() == 4 && currentItem == 0) {
            this.sheetBehavior.setState(6);
        }
    }

    /**
     * A search with no sid (null or empty) counts as new.
     */
    @Override
    public boolean isNewSearch() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12479, new Class[0], Boolean.TYPE);
        return proxy.isSupported ? ((Boolean) proxy.result).booleanValue() : TextUtils.isEmpty(this.sid);
    }

    @Override
    public void retake() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12484, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        openCamera();
        SheetStatReporter.flush();
    }

    /**
     * A new search returns to the camera before closing; a reopened earlier result just closes.
     */
    @Override
    public void onBack() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12486, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        if (this.sid == null) {
            openCamera();
        }

        finish();
    }

    /**
     * When the bound question is the current one and the sid list is long enough, the new sid
     * replaces that entry in searchResult and in the cached result, so later uploads from
     * uploadImageForPid send it. Auto-solve is checked for the given page in all cases.
     */
    @Override
    public void onSidBound(String bindSid, int index) {
        if (PatchProxy.proxy(new Object[]{bindSid, Integer.valueOf(index)}, this, changeQuickRedirect, false, 12488, new Class[]{String.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.onSidBound(bindSid, index);
        if (this.currentIndex == index && this.searchResult != null && this.searchResult.bindSids != null && this.searchResult.bindSids.size() > this.currentIndex) {
            this.searchResult.bindSids.set(this.currentIndex, bindSid);
            if (SearchResultCache.getInstance().result != null && SearchResultCache.getInstance().result.bindSids != null && SearchResultCache.getInstance().result.bindSids.size() > this.currentIndex) {
                SearchResultCache.getInstance().result.bindSids.set(this.currentIndex, bindSid);
            }
        }
        checkAutoSolve(index);
    }
}
