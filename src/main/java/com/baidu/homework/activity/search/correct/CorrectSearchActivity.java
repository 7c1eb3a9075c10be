/*
 * Shows a photo of a page, gets a whole-page correction result for it, and lets the user move
 * between marked regions of the photo and the matching result pages in a bottom sheet. The image
 * bytes reach onCreate through the static pendingImageBytes slot. initViews decodes and lays out
 * the photo. startSearch then either uploads the bytes, when there is no sid, or fetches a stored
 * result by sid. Both paths end in onSearchSuccess or onSearchError, which hand a FuseResult to
 * the base class; its callbacks onResultReady, onResultUpdated and onResultLoaded build the
 * bubbles, rotate and redraw the photo, and pick a tip layout from the result's tab type. Bubble
 * taps, pager swipes and bottom-sheet state changes go through selectBubble, onResultPageSelected
 * and setSheetState, which share selectedBubbleId, currentIndex, bubbleClicked and
 * needRefreshBubble to keep the highlighted bubble, the visible page and the photo's pan in step.
 */
package com.baidu.homework.activity.search.correct;

import app.display2.DisplayUtils;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Html;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.android.volley.RequestError;
import com.android.volley.FileDownloadRequest;
import com.baidu.android.db.model.SearchRecordModel;
import com.baidu.homework.R;
import com.baidu.homework.activity.base.ZybBaseActivity;
import com.baidu.homework.activity.feedback.FeedbackHelper;
import com.baidu.homework.activity.papers.paper_list.GradeHelper;
import com.baidu.homework.activity.search.base.BaseBubble;
import com.baidu.homework.activity.search.core.AbstractSearchActivity;
import com.baidu.homework.activity.search.core.FuseResult;
import com.baidu.homework.activity.search.core.ResultUrlLoader;
import com.baidu.homework.activity.search.core.SearchAntiCheatingHelper;
import com.baidu.homework.activity.search.core.SearchPreference;
import com.baidu.homework.activity.search.core.SearchResult;
import com.baidu.homework.activity.search.core.SearchUrls;
import com.baidu.homework.activity.search.correct.controller.CorrectExplainLabelController;
import com.baidu.homework.activity.search.correctall.CorrectShareHelper;
import com.baidu.homework.activity.search.correctall.GuideModeConfig;
import com.brivolix.framework.view.behavior.BottomSheetUtils;
import com.brivolix.framework.view.touch.TouchImageView;
import com.baidu.homework.activity.search.singlequestion.CorrectNumberIndicator;
import com.baidu.homework.activity.search.singlequestion.DraroLioActivity;
import com.baidu.homework.activity.search.slide.animation.CustomCoordinatorLayout;
import com.baidu.homework.activity.user.ugc.BitmapUtils2;
import com.baidu.homework.base.AppContext;
import com.baidu.homework.base.BaseApplication;
import com.baidu.homework.base.Callback;
import com.baidu.homework.base.LocationHelper;
import com.baidu.homework.common.CommonPreference;
import com.baidu.homework.common.camera.SearchStatHelper;
import com.baidu.homework.common.camerasdk.CameraLauncher;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.NetError;
import com.baidu.homework.common.net.SearchRequest;
import com.baidu.homework.common.net.model.v1.Search__submit_wholecorrectsearch;
import com.baidu.homework.common.net.model.v1.Searchsearchresult;
import com.baidu.homework.common.net.model.v1.Wholemap;
import com.baidu.homework.common.photo.core.CropConfig;
import com.baidu.homework.common.photo.core.PhotoFileUtil;
import com.baidu.homework.common.photo.core.PhotoResultUtil;
import com.baidu.homework.common.utils.BitmapCompressUtil;
import com.baidu.homework.common.utils.DirectoryManager;
import com.baidu.homework.common.utils.FileUtils;
import com.baidu.homework.common.utils.HashUtils;
import com.baidu.homework.common.utils.NetworkUtil;
import com.baidu.homework.common.utils.PrefUtil;
import com.baidu.homework.common.utils.StatusBarUtil;
import com.baidu.homework.common.utils.UrlUtils;
import com.baidu.homework.debug.DebugSharePreference;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.design.toast.ToastUtils;
import com.dradenor.camera.entity.PhotoId;
import com.dradenor.nlog.statistics.StatTracker;

import com.baidu.homework.common.login.LoginManager;

import crop.CropIntentBuilder;
import app.search.config.ClickTracker;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import searchutil.CorrectResultUtil;
import searchutil.ImageCache;
import searchutil.ImageInfoUtil;
import searchutil.SearchUtil;

import statlog.StatLogger;

import ui.ToastUtil;
import com.dradenor.permission.CallBack;

/**
 * Most methods here begin with PatchProxy.proxy on changeQuickRedirect. When it reports
 * isSupported, an implementation registered through that field has already run, and the method
 * returns at once, passing back that result where it has one. The code after the check runs only
 * when nothing is registered. Anonymous listener classes declare their own changeQuickRedirect
 * field and follow the same pattern.
 */
public class CorrectSearchActivity extends AbstractSearchActivity {
    /**
     * Static, so one value serves the static methods and every instance of the activity; the inner
     * listener classes read their own field of the same name, not this one.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Hands the image bytes from createIntent or createResultIntent to onCreate, because the
     * Intent only carries the "INPUT_IMG_DATA" flag. There is one slot, so a second createIntent
     * before the first onCreate replaces the first image. onCreate takes the bytes; onDestroy
     * clears the slot once the screen finishes. If the slot is empty when the activity is created,
     * onCreate finishes at once.
     */
    private static byte[] pendingImageBytes;
    /**
     * Status-bar height plus title-bar height. initTitleBar applies it as the top margin of the
     * coordinator layout, so the content starts below both bars.
     */
    private static final int contentTopMargin;

    /**
     * Static, so it is shared by every instance. submitSearchRequest sets it to a new hash before
     * each upload, log calls in the upload and OCR paths send it, and onDestroy puts it back to
     * -1.
     */
    public static long searchLogId = -1L;
    private static final int statusBarHeight = StatusBarUtil.getStatusBarHeight(AppContext.get());
    private static final int screenHeight = DisplayUtils.getScreenMetrics().heightPixels;
    /**
     * 68dp in pixels plus 20 px. animateBottomBar slides the tip by this full height but hands
     * setFooterOffset only the part without the 20 px. At 3x density that is 204 + 20 = 224 for
     * the slide and 204 for the offset; createFooterView also uses it as the footer height.
     */
    private static final int bottomBarHeight;
    private static final int titleBarHeight;
    /**
     * 180dp in pixels, 540 at 3x. It is the sheet's peek height in the normal layouts, and
     * showImage uses it to centre the photo in the space left above the peeked sheet.
     */
    private static final int sheetPeekHeight;
    /**
     * Half the screen height minus 60dp, so at 3x on a 2400 px tall screen it is 1200 - 180 =
     * 1020. It serves as the sheet's anchor offset, as the image view's bottom inset, and as the
     * lower edge of the band computeTranslation centres a bubble in.
     */
    private static final int sheetAnchorOffset;

    private ConstraintLayout collapseLayout;
    private ImageView toggleIcon;
    private TextView tipTextView;
    //顶部tip
    private ViewGroup tipContainer;
    private View maskView;
    /**
     * Last pan animation started by moveImageToBubble, kept so that the next pan can cancel a
     * running one before it starts.
     */
    private AnimatorSet translateAnimatorSet;
    private LinearLayout bottomPanel;
    private FrameLayout imageContainer;
    private FrameLayout footerLayout;
    private TextView footerTextView;
    private ScanLoadingHelper loadingHelper;
    private TouchImageView imageView;
    /**
     * Overlay above the photo that draws the bubbles and labels. It is handed the image matrix on
     * every draw of the photo, so the bubbles follow zoom and pan.
     */
    private ImageDecorFuseContainer decorContainer;
    /**
     * The decoded photo. rotateImage may swap in a rotated copy and recycle the old bitmap, so
     * other code must read this field again rather than keep an earlier reference.
     */
    private Bitmap bitmap;
    private RelativeLayout resultContainer;
    private CorrectNumberIndicator numberIndicator;
    /**
     * Asks for a page URL for a result index when the history has none; see loadBubbleGuide.
     */
    private ResultUrlLoader guideHelper;
    private int[] searchModes;

    private ViewPagerBottomSheetBehaviorCorrect bottomSheetBehavior;
    /**
     * Zero-based index of the result page the photo is panned to. A clickable bubble belongs to
     * this page when its seqNo equals currentIndex + 1.
     */
    private int currentIndex;
    private boolean fromSearchRecord;
    /**
     * Image bytes taken from pendingImageBytes in onCreate. They are uploaded, written to the ASK
     * photo file, used for the crop screen and for sharing, and dropped in onDestroy.
     */
    byte[] imageData;
    /**
     * Sid from createResultIntent. When it is empty, startSearch uploads imageData and
     * isTextSearch returns true. When it is set, startSearch fetches the stored result instead.
     */
    String searchSid;
    boolean isImageBlur;
    boolean isNotImage;
    private boolean isGuide;
    /**
     * Set when a bubble tap moves the pager. The next onResultPageSelected call then keeps the
     * tapped bubble instead of choosing one from the page index, and clears the flag.
     */
    private boolean bubbleClicked = false;

    /**
     * Upload request built by submitSearchRequest; cancelRequest and onDestroy cancel it and set
     * it back to null.
     */
    private SearchRequest<Search__submit_wholecorrectsearch> submitRequest;

    /**
     * Runs applyCorrectResult on the main looper. pendingRunnable holds the last posted task, so a
     * newer result or onStop can remove it before it runs.
     */
    final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Taken from INPUT_IS_OPTIMIZE, or from INPUT_SOURCE when that extra is absent, and sent along
     * with the upload input.
     */
    private int optimizeMode = 0;
    private String extraParam = "";
    String oriPid = "";
    /**
     * Last state passed to setSheetState, -1 before the first call. getSearchFlag reports "0" only
     * while it is 3.
     */
    private int sheetState = -1;
    /**
     * When false, animateBottomBar does nothing. showResultPanel clears it and showLoading sets it
     * again.
     */
    private boolean tipEnabled = true;
    /**
     * One bubble per OCR area, in area order. onBubbleClick indexes this list with the position
     * decorContainer reports for a tap.
     */
    private List<CorrectBubble> bubbles = new ArrayList<>();
    /**
     * The bubbles whose area has supportClick 1. Selection, page matching, the number indicator
     * and getBubblePath use only this list.
     */
    private ArrayList<CorrectBubble> clickableBubbles = new ArrayList<>();
    protected SearchAntiCheatingHelper antiCheatingHelper = new SearchAntiCheatingHelper();
    private CorrectExplainLabelController correctController;
    /**
     * Id of the bubble to select; -1 until one is chosen. setSheetState falls back to
     * selectFirstBubble while it is still -1.
     */
    private int selectedBubbleId = -1;
    /**
     * Set when the sheet enters state 4 and every bubble is cleared. The next move to state 3 or 6
     * reselects a bubble and pans to it, then resets the flag.
     */
    private boolean needRefreshBubble = false;
    /**
     * Set by showImage to the screen width and height, not the bitmap's size; fillRecord writes
     * them into the search record.
     */
    private int imageWidth;
    private int imageHeight;
    /**
     * Share helper that takes its screenshot lazily through captureBitmap when a share runs.
     */
    private CorrectShareHelper shareHelper = new CorrectShareHelper(this, () -> captureBitmap());
    private int tabType = 0;
    private int cameraType;
    Runnable pendingRunnable;
    /**
     * showDecorContainer calls this with {0, 1, 0}. A first element of 0 passes the second element
     * as the scale to decorContainer, along with the bubble list, and installs a draw listener on
     * the photo. Any other first element is ignored.
     */
    private Callback<int[]> drawCallback = new Callback<int[]>() {
        public static ChangeQuickRedirect changeQuickRedirect;
        
        @Override
        public void callback(int[] params) {
            if (PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 8721, new Class[]{Object.class}, Void.TYPE).isSupported) {
                return;
            }
            applyScale(params);
        }

        public void applyScale(int[] params) {
            if (PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 8720, new Class[]{int[].class}, Void.TYPE).isSupported) {
                return;
            }
            // Acts only on slot 0 and only once the image view, overlay and bubble list exist;
            // otherwise the call changes nothing.
            if (params[0] != 0 || imageView == null || decorContainer == null || bubbles == null) {
                return;
            }
            int scale = params[1];
            decorContainer.setImgScale(scale);
            decorContainer.setBubbles(bubbles);
            // On each draw of the photo, decorContainer gets the current image matrix, the
            // drawable's bounds and the view width. The bounds are null when the view has no
            // drawable.
            imageView.setOnDrawListener(new TouchImageView.OnDrawListener() {

                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onDraw(ImageView imageView) {
                    if (PatchProxy.proxy(new Object[]{imageView}, this, changeQuickRedirect, false, 8722, new Class[]{ImageView.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    Drawable d = imageView.getDrawable();
                    Rect bounds = null;
                    if (d != null) {
                        bounds = d.getBounds();
                    }
                    if (decorContainer != null) {
                        decorContainer.setMatrixAndBounds(imageView.getImageMatrix(), bounds, imageView.getWidth());
                    }
                }
            });
        }
    };
    /**
     * True until the first onResultPageSelected call. That call skips the bubble sync and the pan,
     * so the initial page does not move the photo, and then clears the flag.
     */
    private boolean isFirstSelect = true;

    static {
        // Runs after the fields above are set in declaration order, so screenHeight and
        // statusBarHeight are ready. At 3x on a 2400 px tall screen: anchor 1020, title bar 144,
        // bottom bar 224, peek 540.
        sheetAnchorOffset = screenHeight / 2 - DisplayUtils.dpToPx(60.0f);
        titleBarHeight = DisplayUtils.dpToPx(48.0f);
        contentTopMargin = statusBarHeight + titleBarHeight;
        bottomBarHeight = DisplayUtils.dpToPx(68.0f)+20;
        sheetPeekHeight = DisplayUtils.dpToPx(180.0f);
    }

    /**
     * searchResult holds a FuseResult from construction on, and the many (FuseResult) casts in
     * stat and tip code read it before any search returns.
     */
    public CorrectSearchActivity() {
        searchResult = FuseResult.create();
    }

    /**
     * Opens a stored result from history. It first looks for the photo named by path in the TMP
     * directory, then in ImageCache. Only when both are missing does it download the photo into
     * the TMP file, showing a cancellable waiting dialog while it does.
     */
    public static void openSearchResult(final ZybBaseActivity context, final String url, final String path, final int optimizeMode) {
        if (PatchProxy.proxy(new Object[]{context, url, path, optimizeMode}, null, changeQuickRedirect, true, 8651, new Class[]{ZybBaseActivity.class, String.class, String.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The TMP file is both the first place checked and where a download is saved, so a second
        // open of the same path finds it without downloading.
        File imageFile = new File(DirectoryManager.getDirectory(DirectoryManager.DirType.TMP), path);
        if (!imageFile.exists()) {
            File cacheFile = new File(ImageCache.getCachePath(path));
            if (cacheFile.exists()) {
                startResultActivity(context, cacheFile, url, optimizeMode);
            } else {
                // A one-element array lets the dialog's cancel listener set a flag that the
                // download listener reads. After a cancel the file is still saved, but no screen
                // opens and the dialog is not dismissed again.
                final boolean[] cancelFlag = {false};
                context.getDialogUtil().showWaitingDialog(context, "加载中...", new DialogInterface.OnCancelListener() {

                    public static ChangeQuickRedirect changeQuickRedirect;
                    
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        cancelFlag[0] = true;
                    }
                });

                // The download URL comes from UrlUtils.getImageUrl(path); a successful response is
                // the saved file, passed on to startResultActivity through the static bridge.
                NetRequest.getInstance().download(imageFile.getAbsolutePath(), UrlUtils.getImageUrl(path), new FileDownloadRequest.Listener() {
                    public static ChangeQuickRedirect changeQuickRedirect;


                    @Override
                    public void onResponse(File response) {
                        if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 8729, new Class[]{File.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        super.onResponse(response);
                        if (!cancelFlag[0]) {
                            context.getDialogUtil().dismissWaitingDialog();
                            CorrectSearchActivity.access$7700(context, response, url, optimizeMode);
                        }

                    }

                    @Override
                    public void onError(RequestError volleyError) {
                        if (PatchProxy.proxy(new Object[]{volleyError}, this, changeQuickRedirect, false, 8730, new Class[]{RequestError.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        super.onError(volleyError);
                        // An error dismisses the dialog and shows a retry toast even when the user
                        // already cancelled.
                        context.getDialogUtil().dismissWaitingDialog();
                        ToastUtil.showToast("加载失败，请稍后重试！");
                    }
                });
            }
        } else {
            startResultActivity(context, imageFile, url, optimizeMode);
        }
    }


    /**
     * Decodes the whole file, re-encodes it with BitmapCompressUtil.compressToBytes(bitmap, 100),
     * and starts the screen from createResultIntent with fromSearchRecord true. A missing file, a
     * failed decode or a null context opens nothing.
     */
    private static void startResultActivity(Activity context, File imageFile, String requestUrl, int optimizeMode) {
        if (PatchProxy.proxy(new Object[]{context, imageFile, requestUrl, new Integer(optimizeMode)}, null, changeQuickRedirect, true, 8652, new Class[]{Activity.class, File.class, String.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (imageFile != null && imageFile.exists()) {
            Bitmap bitmap = null;
            try {
                bitmap = BitmapFactory.decodeFile(imageFile.getAbsolutePath());
            } catch (OutOfMemoryError e) {
                ToastUtils.showToast("内存不足图片加载失败");
            }

            if (bitmap == null || context == null) return;
            context.startActivity(createResultIntent(context, requestUrl, BitmapCompressUtil.compressToBytes(bitmap, 100), true, optimizeMode));
        }
    }

    /**
     * Peek height and anchor offset are always set together. refreshTipState and showResultPanel
     * use 180dp with the half-screen anchor; tab type 7 uses a peek of 0 with the same anchor.
     */
    private void setSheetHeights(int peekHeight, int anchorOffset) {
        if (PatchProxy.proxy(new Object[]{peekHeight, anchorOffset}, this, changeQuickRedirect, false, 8658, new Class[]{int.class, int.class}, Void.TYPE).isSupported) {
            return;
        }
        bottomSheetBehavior.setPeekHeight(peekHeight);
        bottomSheetBehavior.setAnchorOffset(anchorOffset);
    }

    /**
     * Chooses the layout from the tab type that CorrectResultUtil derives from the result, logs it
     * and keeps it in tabType. Types 1–2 show a full-correct tip. Types 3–6 and 9 show the pager
     * sheet. Type 7 swaps the pager for an inline card. Types 8 and 10–12 show a text tip. Other
     * values only reach the final animateBottomBar.
     */
    private void refreshTipState() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8677, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        int tabType = CorrectResultUtil.getTabType((FuseResult) searchResult);

        onNlogStatEvent("PS_N12_11_3", "tabtype", String.valueOf(tabType), "mode", "3");
        this.tabType = tabType;
        TextView label = tipContainer.findViewById(R.id.iv_close);
        // Before any case runs, the tip label loses its centring and gets a 16dp left and 30dp top
        // margin, whatever the tab type.
        if (label.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams p = (RelativeLayout.LayoutParams) label.getLayoutParams();
            p.removeRule(RelativeLayout.CENTER_IN_PARENT);
            int padding = DisplayUtils.dpToPx(CorrectSearchActivity.this, 16);
            int paddingTop = DisplayUtils.dpToPx(CorrectSearchActivity.this, 30);
            p.setMargins(padding, paddingTop, 0, 0);
        }
        switch (tabType) {
            // The label shows the right count from the result, and AllCorrectHelper shows its own
            // view on top.
            case 1:
            case 2:
                tipContainer.setVisibility(View.VISIBLE);
                setFooterVisible(false);
                label.setText(getString(R.string.search_correct_label_all, ((FuseResult) searchResult).rightCount));
                AllCorrectHelper.INSTANCE.show(this);
                break;
            // The sheet layouts. Both sheet locks are released and the bottom tip text is set from
            // the tab type.
            case 3:
            case 4:
            case 5:
            case 6:
            case 9:
                tipContainer.setVisibility(View.GONE);
                setFooterVisible(true);
                updateTipText(tabType);
                setSheetHeights(sheetPeekHeight, sheetAnchorOffset);
                if (bottomSheetBehavior != null) {
                    bottomSheetBehavior.setDisableExpanded(false);
                    bottomSheetBehavior.setDisableAnchoreDown(false);
                }
                // updateSheetState(1) asks the sheet for state 4. setSheetState(4) then runs the
                // state-4 handling directly, so bubbles are cleared and needRefreshBubble is set
                // even if the sheet was already in state 4 and fires no change.
                updateSheetState(1);
                setSheetState(4);
                break;
            // Pager, bottom bar and footer are hidden. The sheet gets peek 0, is set to state 6
            // and is held there by disabling both expand and anchor-down, and its panel hosts a
            // half-screen card whose reset button cancels the request through onCancelClick.
            case 7:
                tipContainer.setVisibility(View.GONE);
                viewPager.setVisibility(View.GONE);
                bottomBar.setVisibility(View.GONE);
                footerLayout.setVisibility(View.GONE);
                setSheetHeights(0, sheetAnchorOffset);
                bottomSheetBehavior.setState(6);
                bottomSheetBehavior.setDisableExpanded(true);
                bottomSheetBehavior.setDisableAnchoreDown(true);
                bottomPanel.setVisibility(View.VISIBLE);
                resultContainer.setVisibility(View.VISIBLE);
                resultContainer.removeAllViews();
                View cardResult = View.inflate(this, R.layout.activity_correct_search_card_result, null);
                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, screenHeight / 2);
                resultContainer.addView(cardResult, lp);
                // The card's reset button goes to onCancelClick, which cancels the request and
                // asks the sheet for state 4.
                cardResult.findViewById(R.id.txt_search_reset).setOnClickListener(this::onCancelClick);
                break;
            // Types 8, 10 and 12 also hide footerLayout; type 11 leaves it as it was.
            case 8:
            case 10:
                tipContainer.setVisibility(View.VISIBLE);
                setFooterVisible(false);
                footerLayout.setVisibility(View.GONE);
                label.setText("对不起，没有识别到批改内容");
                break;
            case 11:
                tipContainer.setVisibility(View.VISIBLE);
                setFooterVisible(false);
                label.setText("请查看批改结果");
                break;
            case 12:
                tipContainer.setVisibility(View.VISIBLE);
                setFooterVisible(false);
                footerLayout.setVisibility(View.GONE);
                label.setText("搜索次数已达上限，功能将于次日恢复");
                break;
            default:
                break;
        }
        // Runs for every tab type, but animateBottomBar does nothing while tipEnabled is false or
        // the tip view is already visible.
        animateBottomBar(true);
    }

    /**
     * Shows or hides the panel, the bottom bar and the pager together. footerLayout is separate,
     * and callers that need it gone hide it themselves.
     */
    private void setFooterVisible(boolean visible) {
        if (PatchProxy.proxy(new Object[]{new Byte(visible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 8681, new Class[]{boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        bottomPanel.setVisibility(visible ? View.VISIBLE : View.GONE);
        bottomBar.setVisibility(visible ? View.VISIBLE : View.GONE);
        viewPager.setVisibility(visible ? View.VISIBLE : View.GONE);
    }


    /**
     * With no clickable bubble the id falls back to 0. selectBubble then finds no bubble with that
     * id and uses 0 directly as the page index, so page 0 is shown when the pager has one.
     */
    private void selectFirstBubble() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8679, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        selectedBubbleId = 0;
        if (clickableBubbles.size() > 0) {
            // 默认选中第一题
            selectedBubbleId = clickableBubbles.get(0).bubbleId;
        }
        selectBubble(selectedBubbleId);
    }

    /**
     * Slides the tip view in (show) or out over 300 ms and moves the footer offset with it.
     * Showing an already visible tip, or hiding a gone one, starts no animation.
     */
    private void animateBottomBar(final boolean show) {
        if (PatchProxy.proxy(new Object[]{new Byte(show ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 8701, new Class[]{boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        if (!tipEnabled) return;
        if (show) {
            if (tipView.getVisibility() == View.VISIBLE) return;
        } else {
            if (tipView.getVisibility() == View.GONE)
                return;
        }
        // Made visible before animating so that a hide has something to slide out; it becomes GONE
        // only when a hide ends.
        tipView.setVisibility(View.VISIBLE);
        ValueAnimator va = ValueAnimator.ofInt(0, 10000);
        va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public static ChangeQuickRedirect changeQuickRedirect;


            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 8726, new Class[]{ValueAnimator.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Turns the integer progress 0..10000 into a fraction, reversed for a hide. At
                // value 2500 while showing, the fraction is 0.25, translationY is 0.75 ×
                // bottomBarHeight, and the footer offset is 0.25 × (bottomBarHeight − 20).
                float fraction = (Integer) animation.getAnimatedValue() / 10000f;
                if (!show) fraction = 1f - fraction;
                tipView.setTranslationY(bottomBarHeight * (1 - fraction));
                CorrectSearchActivity.access$7600(CorrectSearchActivity.this, (int) ((bottomBarHeight - 20) * fraction));
            }
        });
        va.addListener(new AnimatorListenerAdapter() {
            public static ChangeQuickRedirect changeQuickRedirect;


            @Override
            public void onAnimationEnd(Animator animation) {
                if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 8727, new Class[]{Animator.class}, Void.TYPE).isSupported) {
                    return;
                }
                super.onAnimationEnd(animation);
                // The end state is set explicitly, so a hide leaves the view GONE, which the
                // early-return checks at the top rely on.
                tipView.setVisibility(show ? View.VISIBLE : View.GONE);
            }
        });
        va.setDuration(300);
        va.start();
    }

    // 计算图片与选中气泡对应的平移
    private float[] computeTranslation() {
        // Returns the {x, y} translation that brings the bubble for currentIndex to the middle of
        // the band from the top of the view down to sheetAnchorOffset. The x value is moved only
        // when zoomed past the minimum scale. {0, 0} means no move: no matrix yet, no clickable
        // bubbles, or currentIndex beyond them.
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8667, new Class[0], float[].class);
        if (patchProxyResult.isSupported) return (float[]) patchProxyResult.result;

        float[] translate = new float[]{0f, 0f};
        if (imageView.getCurMatrix() == null) return translate;
        float minScale = imageView.getMinScale();
        float currentScale = imageView.getCurrentScale();
        // The vertical pan relative to the default offset that showImage set; the band below is
        // measured against this pan.
        float translationY = imageView.getCurrentTransY() - imageView.getDefaultTranslateY();
        float endOffsetY = -translationY;
        float startOffsetY = sheetAnchorOffset - translationY;
        // The band's midpoint works out to sheetAnchorOffset / 2 − translationY, and is 510 with
        // an anchor of 1020 and no extra pan.
        float centerY = (startOffsetY + endOffsetY) / 2.0F;

        float translationX = imageView.getCurrentTransX();
        float endOffsetX = 0 - translationX;
        float startOffsetX = DisplayUtils.getScreenMetrics().widthPixels - translationX;
        // The same for x, using the full screen width as the band, so its centre is half the width
        // minus the current x pan.
        float centerX = (startOffsetX + endOffsetX) / 2.0F;

        // An empty list, or a currentIndex past the end, returns {0, 0}, which moveImageToBubble
        // treats as no move.
        if (clickableBubbles.size() <= 0 || currentIndex > clickableBubbles.size() - 1) {
            return translate;
        }
        // If no clickable bubble has seqNo currentIndex + 1, a fresh CorrectBubble is used, and
        // whatever edges it starts with decide the result.
        BaseBubble bubble = new CorrectBubble();
        for (CorrectBubble b : clickableBubbles) {
            if (b.getSeqNo() - 1 == currentIndex) {
                bubble = b;
                break;
            }
        }
        // Example with anchor 1020, no pan, scale 1.5 and a bubble from y 800 to 1000: 510 − 900 ×
        // 1.5 = −840.
        translate[1] = centerY - (bubble.top + bubble.bottom) / 2.0F * currentScale;
        // Clamped to at most −translationY, which is 0 with no pan. A bubble near the top, say at
        // mid y 200, would give 510 − 300 = 210 and is clamped to 0.
        translate[1] = Math.min(endOffsetY, translate[1]);
        // At the minimum scale the x value stays 0, so only a zoomed-in photo is panned sideways.
        if (currentScale > minScale) {
            translate[0] = centerX - (bubble.left + bubble.right) / 2.0F * currentScale;
            translate[0] = Math.min(endOffsetX, translate[0]);
        }

        return translate;
    }

    /**
     * Builds the intent for a fresh photo. No INPUT_SID is set, so the started screen's
     * startSearch takes the upload path. The modes are kept so that exitSearch can reopen the
     * camera with them.
     */
    public static Intent createIntent(Context context, byte[] imageData, boolean isImageBlur, boolean isNotImage, int cameraType, boolean isGuide, int[] modes) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{context, imageData, new Byte(isImageBlur ? (byte) 1 : (byte) 0), new Byte(isNotImage ? (byte) 1 : (byte) 0), new Integer(cameraType), new Byte(isGuide ? (byte) 1 : (byte) 0), modes}, null, changeQuickRedirect, true, 8654, new Class[]{Context.class, byte[].class, Boolean.TYPE, Boolean.TYPE, Integer.TYPE, Boolean.TYPE, int[].class}, Intent.class);
        if (patchProxyResult.isSupported) return (Intent) patchProxyResult.result;
        Intent intent = new Intent(context, CorrectSearchActivity.class);
        // Only a flag travels in the intent; the bytes go into the static slot on the next line,
        // so the intent must be started before another createIntent call replaces them.
        intent.putExtra("INPUT_IMG_DATA", true);
        CorrectSearchActivity.pendingImageBytes = imageData;
        intent.putExtra("INPUT_IMG_BLUR", isImageBlur);
        intent.putExtra("INPUT_IMG_NOT_IMAGE", isNotImage);
        intent.putExtra("INPUT_IS_GUIDE", isGuide);
        intent.putExtra("INPUT_SEARCH_MODES", modes);
        intent.putExtra("INPUT_IS_CAMERA", cameraType);
        return intent;
    }

    /**
     * Builds the intent for a stored result; requestUrl is stored as INPUT_SID, which makes
     * startSearch fetch that result instead of uploading.
     */
    public static Intent createResultIntent(Context context, String requestUrl, byte[] imageData, boolean fromSearchRecord, int optimizeMode) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{context, requestUrl, imageData, new Byte(fromSearchRecord ? (byte) 1 : (byte) 0), new Integer(optimizeMode)}, null, changeQuickRedirect, true, 8653, new Class[]{Context.class, String.class, byte[].class, Boolean.TYPE, Integer.TYPE}, Intent.class);
        if (patchProxyResult.isSupported) return (Intent) patchProxyResult.result;
        Intent intent = new Intent(context, CorrectSearchActivity.class);
        intent.putExtra("INPUT_SID", requestUrl);
        intent.putExtra("INPUT_IMG_DATA", true);
        intent.putExtra("INPUT_FROM_SEARCH_RECORD", fromSearchRecord);
        // Stored under INPUT_SOURCE; onCreate reads it only when INPUT_IS_OPTIMIZE is absent.
        intent.putExtra("INPUT_SOURCE", optimizeMode);
        CorrectSearchActivity.pendingImageBytes = imageData;
        return intent;
    }

    /**
     * Finds and wires the views, attaches the bottom-sheet behaviour to the pager's sheet parent,
     * and decodes imageData into the photo. It reads bottomBar and viewPager from the base class
     * and is called from onCreate after super.onCreate.
     */
    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8659, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        maskView = findViewById(R.id.v_mask);
        maskView.setBackgroundColor(0xCC000000);
        resultContainer = findViewById(R.id.search_result_container);
        // The scan animation draws over the mask view; showLoading starts it, and the search
        // callbacks stop it.
        loadingHelper = new ScanLoadingHelper(maskView);
        imageView = findViewById(R.id.siv);
        // Double-tap zoom stays enabled. The bottom inset equals the sheet anchor offset, so the
        // photo's usable area ends where the half-open sheet begins.
        imageView.setDoubleClickDisable(false);
        imageView.setOffBottomHeight(sheetAnchorOffset);
        decorContainer = findViewById(R.id.decor_container);
        collapseLayout = findViewById(R.id.cl_collapse);
        collapseLayout.setOnClickListener(this::onMaskClick);
        toggleIcon = findViewById(R.id.image_toggle);
        toggleIcon.setOnClickListener(this::onToggleSheetClick);
        tipTextView = bottomBar.findViewById(R.id.bottom_tip_text);
        guideHelper = new ResultUrlLoader(this);
        tipContainer = findViewById(R.id.fl_tip);
        // A null listener on the tip container, which is also hidden until refreshTipState shows
        // it for the text-tip types.
        tipContainer.setOnClickListener(null);
        tipContainer.setVisibility(View.GONE);
        // Taps on the overlay report a bubble position, or a negative value, to onBubbleClick.
        decorContainer.setClick((CallBack<Integer>) this::onBubbleClick);

        // Links the image view to the overlay that draws its bubbles.
        imageView.setImageDectorContainer(decorContainer);

        bottomPanel = findViewById(R.id.bottom_panel);
        View contentView = BottomSheetUtils.findBottomSheetParentCorrect(viewPager);
        // The behaviour belongs to the sheet parent found from the pager, so every later state
        // call moves that whole sheet.
        bottomSheetBehavior = ViewPagerBottomSheetBehaviorCorrect.from(contentView);

        bottomSheetBehavior.setBottomSheetCallback(new ViewPagerBottomSheetBehaviorCorrect.BottomSheetCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;


            @Override
            public void onSlide(@NonNull View view, int top, float distance) {
                if (PatchProxy.proxy(new Object[]{view, new Integer(top), new Float(distance)}, this, changeQuickRedirect, false, 8732, new Class[]{View.class, Integer.TYPE, Float.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                // The sheet top at peek height is the parent height minus sheetPeekHeight.
                // collapseLayout shows while the top is less than 5 px above that point. Example:
                // parent 2200 and peek 540 give 1660; top 1658 shows it, top 1600 hides it.
                int peekHeight = bottomSheetBehavior.mParentHeight - sheetPeekHeight;
                if (peekHeight - top < 5) {
                    collapseLayout.setVisibility(View.VISIBLE);
                } else {
                    collapseLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onStateChanged(@NonNull View view, int state) {
                if (PatchProxy.proxy(new Object[]{view, new Integer(state)}, this, changeQuickRedirect, false, 8731, new Class[]{View.class, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                // Every state change goes to setSheetState through the static bridge.
                CorrectSearchActivity.access$8200(CorrectSearchActivity.this, state);
            }
        });

        imageContainer = findViewById(R.id.image_container);
        numberIndicator = findViewById(R.id.search_result_switcher);
        // The indicator's number text comes from this string resource; updateResult later binds it
        // to the pager and the clickable bubbles.
        numberIndicator.setTopicNumberString(R.string.search_correct_switch_all_tip);
        Bitmap tempBitmap = null;
        // A null imageData decodes nothing, and the photo stays empty.
        if (imageData != null) {
            try {
                // An OutOfMemoryError shows a toast and finishes the activity before
                // correctController is created.
                tempBitmap = BitmapFactory.decodeByteArray(imageData, 0, imageData.length);
            } catch (OutOfMemoryError e) {
                ToastUtils.showToast("内存不足图片加载失败");
                finish();
                return;
            }
            // For a stored result (sid set) the bytes are also written to the ASK photo file,
            // which startCropActivity opens later for results that are not in guide mode and whose
            // imageSource is not 1.
            if (!UrlUtils.isEmpty(searchSid))
                FileUtils.writeBytes(PhotoFileUtil.getPhotoFile(PhotoId.ASK).getAbsolutePath(), imageData);
        }

        // A failed decode gives null here, and showImage is then skipped.
        bitmap = tempBitmap;
        if (bitmap != null) {
            showImage();
        }
        // Created last, after the overlay exists; onResultReady calls its load method.
        correctController = new CorrectExplainLabelController(decorContainer);
    }

    /**
     * Selects selectedBubbleId, asks the sheet to open (a sheet in state 4 moves to 6), and logs
     * with the sequence index of the current page.
     */
    private void selectBubbleAndRefresh() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8661, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        selectBubble(selectedBubbleId);
        updateSheetState(0);
        SearchStatHelper.logResultEvent("PS_N12_4_1", ((FuseResult) searchResult),
                getSequenceIndex(),
                "" + getSearchIndex(),
                String.valueOf(3));
    }

    private void onCloseClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 8710, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // The event name tells an uploaded photo (no sid) apart from a reopened stored result.
        SearchStatHelper.logCloseEvent(TextUtils.isEmpty(searchSid) ? "PS_N12_2_2" :
                        "PS_N8_2_2",
                ((FuseResult) searchResult),
                getSequenceIndex(),
                String.valueOf(getSearchIndex()),
                String.valueOf(getPageType()),
                String.valueOf(isTextSearch()),
                String.valueOf(getResultIndex()),
                String.valueOf(3));
        exitSearchFromBack();
    }

    private void onShareClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 8709, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        share();
    }

    private void onEditClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 8708, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        startCropActivity();
    }

    /**
     * Runs on the main looper through mainHandler. The tids of the clickable areas, in area order,
     * become the page ids; fromCorrectResult builds the result from them, and deliverResult passes
     * it to the base class.
     */
    private void applyCorrectResult(Search__submit_wholecorrectsearch result) {
        if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 8706, new Class[]{Search__submit_wholecorrectsearch.class}, Void.TYPE).isSupported) {
            return;
        }
        ArrayList<Search__submit_wholecorrectsearch.OcrAreasItem> clickableAreas = getClickableAreas(result);
        List<String> pids = new ArrayList<>();
        for (int i = 0; i < clickableAreas.size(); i++) {
            pids.add(clickableAreas.get(i).tid);
        }
        // The result replaces searchResult, so logs and tip code read it from here on.
        searchResult = FuseResult.fromCorrectResult(result, pids, oriPid, clickableAreas, isGuide, 0);
        deliverResult(searchResult);
        StatLogger.log("OCR_RETURN_RESULT", "pid", ((FuseResult) searchResult).pid, "qid", ((FuseResult) searchResult).qid,
                "logId", String.valueOf(searchLogId), "mode", String.valueOf(3));
        onNlogStatEvent("PS_N12_10_1",
                "mSid", getSid(),
                "cbtype", CorrectResultUtil.getCbType(((FuseResult) searchResult)),
                "mode", String.valueOf(3));
        SearchStatHelper.getInstance().setResultTime(System.currentTimeMillis());
    }

    /**
     * The collapse layout's tap opens the sheet to state 6.
     */
    private void onMaskClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 8714, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        bottomSheetBehavior.setState(6);
    }

    /**
     * States 3 and 4 both move the sheet to state 6; any other state is left as it is.
     */
    private void onToggleSheetClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 8713, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        if (bottomSheetBehavior.getState() == 3) {
            bottomSheetBehavior.setState(6);
        } else if (bottomSheetBehavior.getState() == 4) {
            bottomSheetBehavior.setState(6);
        }
    }

    /**
     * Handles a tap position reported by the overlay. A negative value resets the zoom and asks
     * the sheet for state 4. An in-range position is logged, and a bubble that is not clickable
     * stops there. A position past the list skips those checks and is still treated as the
     * selection.
     */
    private void onBubbleClick(Integer bubbleIndex) {
        if (PatchProxy.proxy(new Object[]{bubbleIndex}, this, changeQuickRedirect, false, 8712, new Class[]{Integer.class}, Void.TYPE).isSupported) {
            return;
        }
        if (bubbleIndex < 0) {
            if (imageView != null)
                imageView.resetMinSize();
            updateSheetState(1);
            return;
        }
        // For a clickable bubble, the guide overlay is hidden and, in guide mode only, a guide tap
        // event is logged first.
        if (bubbles.size() > bubbleIndex) {
            CorrectBubble bubble = bubbles.get(bubbleIndex);
            if (bubble.isClickable()) {
                if (isGuide) {
                    onNlogStatEvent("PS_N16_8_2", "newUser", ClickTracker.getDeviceFlag(),
                            "questiontype", String.valueOf(bubble.questionType),
                            "cbtype", bubble.cbType, "mode", String.valueOf(3));
                }
                decorContainer.hideGuide();
            }
            onNlogStatEvent("PS_N12_10_2", "cbtype", bubble.cbType, "mode", String.valueOf(3), "GIF_SHOW", String.valueOf(bubble.gifShow));
            // A non-clickable bubble is logged but changes no selection or sheet state.
            if (!bubble.isClickable()) return;
        }
        // The flag tells the next onResultPageSelected that the page change came from a tap, so it
        // keeps this bubble selected.
        bubbleClicked = true;
        selectedBubbleId = bubbleIndex;
        selectBubbleAndRefresh();
    }

    /**
     * Logs the back tap with guide mode as "1" or "2" and the current sid, then leaves through
     * exitSearch.
     */
    private void onBackClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 8711, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        ClickTracker.logWithParams("PS_N16_10_2",
                "newUser", ClickTracker.getDeviceFlag(),
                "isGuide", isGuide ? "1" : "2",
                "subID", searchResult != null ? String.valueOf(((FuseResult) searchResult).subId) : "",
                "resultindex", String.valueOf(getResultIndex()),
                "mSid", getSid(),
                "mode", String.valueOf(3));
        exitSearch();
    }

    /**
     * Called by the history's page-load listener, which onStart sets. It runs only when there are
     * clickable areas and the history has no URL for this page. It asks ResultUrlLoader for a URL
     * using the page's seqno, then loads the returned URL into that page unless it is empty.
     */
    private void loadBubbleGuide(int resultIndex) {
        if (PatchProxy.proxy(new Object[]{resultIndex}, this, changeQuickRedirect, false, 8715, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (guideHelper != null && ((FuseResult) searchResult).clickableAreas.size() > 0 && TextUtils.isEmpty(searchHistory.getPageUrl(resultIndex))) {
            // The seqno is one more than the page index; page 0 matches the area with seqno 1.
            int seqno = resultIndex + 1;
            String extra = "";
            String info = "";
            for (int i = 0; i < ((FuseResult) searchResult).clickableAreas.size(); i++) {
                Search__submit_wholecorrectsearch.OcrAreasItem ocrAreasItem = ((FuseResult) searchResult).clickableAreas.get(i);
                // extra and info come from the last area with this seqno and stay empty strings
                // when none matches.
                if (seqno == ocrAreasItem.seqno) {
                    extra = ocrAreasItem.extra;
                    info = ocrAreasItem.info;
                }
            }
            guideHelper.load(resultIndex, fromSearchRecord, ((FuseResult) searchResult).qid, isGuide, seqno, extra, info, 0, new ResultUrlLoader.Listener() {
                public static ChangeQuickRedirect changeQuickRedirect;


                @Override
                public void onLoaded(ResultUrlLoader helper) {
                    if (PatchProxy.proxy(new Object[]{helper}, this, changeQuickRedirect, false, 8728, new Class[]{ResultUrlLoader.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // The listener reads the URL for the same index that was requested; an empty
                    // URL loads nothing.
                    String url = helper.getUrl(resultIndex, 0);
                    if (!TextUtils.isEmpty(url)) {
                        searchHistory.loadPageUrl(url, resultIndex, false);
                    }
                }
            });
        }
    }

    private void onCancelClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 8707, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Logs a sampled event, then cancels through cancelRequest, which also asks the sheet for
        // state 4.
        StatLogger.logSampled("EP0_011", 100);
        cancelRequest();
    }

    /**
     * Screenshot source for shareHelper.
     */
    private Bitmap captureBitmap() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8716, new Class[0], Bitmap.class);
        if (patchProxyResult.isSupported) return (Bitmap) patchProxyResult.result;
        return captureResultBitmap();
    }

    /**
     * Resets zoom and pan to the default position, then renders imageContainer into its drawing
     * cache and crops or copies it. Returns null when the cache is missing or recycled, or on any
     * Throwable.
     */
    private Bitmap captureResultBitmap() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8663, new Class[0], Bitmap.class);
        if (patchProxyResult.isSupported) return (Bitmap) patchProxyResult.result;

        // Destroyed before the build so that the cache reflects the reset pan and not an older
        // frame.
        imageContainer.destroyDrawingCache();
        imageView.resetMinSize();
        // The pan returns to the default offset that showImage set, so the capture starts from the
        // same layout each time.
        imageView.translate(-imageView.getCurrentTransX(), -imageView.getCurrentTransY() + imageView.getDefaultTranslateY());
        imageContainer.buildDrawingCache();
        Bitmap rawBitmap = imageContainer.getDrawingCache();
        Bitmap cropped;
        try {
            // siv 实际高度
            int realHeight = (int) (imageView.getDrawable().getIntrinsicHeight() * imageView.getCurrentScale());
            // A short image is cropped to its own height, starting at the default vertical offset,
            // and cut at the cache's lower edge.
            if (realHeight < imageContainer.getHeight() && rawBitmap != null && !rawBitmap.isRecycled() && realHeight <= rawBitmap.getHeight()) {
                // Example: intrinsic height 1000 at scale 0.8 gives realHeight 800. With a default
                // offset of 300 and a 2000 px cache, the crop takes rows 300 to 1100, as min(800,
                // 1700) = 800.
                cropped = Bitmap.createBitmap(rawBitmap, 0, (int) imageView.getDefaultTranslateY(), imageContainer.getWidth(), Math.min(realHeight, rawBitmap.getHeight() - (int) imageView.getDefaultTranslateY()));
            } else if (rawBitmap != null && !rawBitmap.isRecycled()) {
                cropped = Bitmap.createBitmap(rawBitmap);
            } else {
                return null;
            }
        } catch (Throwable e) {
            return null;
        } finally {
            // The cache is destroyed on every path, including after a crop, so the returned bitmap
            // must not depend on it.
            imageContainer.destroyDrawingCache();
        }
        return cropped;
    }

    /**
     * Posted from onResultLoaded.
     */
    private void onSearchFinished(SearchResult result) {
        if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 8705, new Class[]{SearchResult.class}, Void.TYPE).isSupported) {
            return;
        }
        // Any status other than 1 is rewritten to 200; a null result skips this and only refreshes
        // the tip layout.
        if (result != null && result.status != 1) {
            result.status = 200;
        }
        refreshTipState();
    }

    /**
     * Posted from showLoadingResult. It replaces the pager with the anti-cheating view in
     * resultContainer, turns off the tip animation, and opens the sheet to state 6 with both locks
     * released.
     */
    private void showResultPanel(SearchResult result) {
        if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 8704, new Class[]{SearchResult.class}, Void.TYPE).isSupported) {
            return;
        }
        resultContainer.setVisibility(View.VISIBLE);
        viewPager.setVisibility(View.GONE);
        // tipEnabled stays false until showLoading, so later refreshTipState calls do not slide
        // the tip in.
        tipEnabled = false;
        getFooter().setVisibility(View.GONE);
        setSheetHeights(sheetPeekHeight, sheetAnchorOffset);
        bottomSheetBehavior.setState(6);
        bottomSheetBehavior.setDisableExpanded(false);
        bottomSheetBehavior.setDisableAnchoreDown(false);

        resultContainer.removeAllViews();
        // The container is emptied first, so the anti-cheating view is the only content.
        antiCheatingHelper.showAntiCheating(this, resultContainer, result.antiCheatingInfo);
    }

    /**
     * Receives every sheet state change through the bridge and is also called directly by
     * refreshTipState. State 4 shows the collapse layout and labels, clears every bubble and sets
     * needRefreshBubble. States 3 and 6 hide the labels and set the toggle icons. Other states
     * only update sheetState and log.
     */
    private void setSheetState(int state) {
        if (PatchProxy.proxy(new Object[]{new Integer(state)}, this, changeQuickRedirect, false, 8680, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // This event is logged only when leaving state 4 for another state.
        if (this.sheetState == 4 && state != 4) {
            StatLogger.logSampled("EP0_004", 100);
        }
        this.sheetState = state;
        StatLogger.logSampled("EP0_005", 100);
        switch (state) {
            case 4:
                if (collapseLayout.getVisibility() == View.GONE) {
                    collapseLayout.setVisibility(View.VISIBLE);
                }
                decorContainer.showOrHideLabel(true);
                if (toggleIcon != null) {
                    toggleIcon.setImageResource(R.drawable.ic_zyb_correct_list_close);
                }
                if (antiCheatingHelper != null) {
                    antiCheatingHelper.setToggleIcon(R.drawable.ic_zyb_correct_list);
                }
                // All bubbles lose their selection here, which is why needRefreshBubble makes the
                // next open reselect one.
                decorContainer.cleanAllBubble();
                bubbleClicked = false;
                needRefreshBubble = true;
                // The pan resets only at the minimum zoom; a zoomed-in photo keeps its pan while
                // the sheet is in state 4.
                if (imageView != null && imageView.getMinScale() == imageView.getCurrentScale()) {
                    imageView.resetMinSize();
                    imageView.translateAnim(-imageView.getCurrentTransX(),
                            -imageView.getCurrentTransY() + imageView.getDefaultTranslateY());
                }
                break;
            // State 3 gets the open icon; state 6 gets the same list icon as state 4 on the
            // anti-cheating toggle.
            case 3:
            case 6:
                if (collapseLayout.getVisibility() == View.VISIBLE) {
                    collapseLayout.setVisibility(View.GONE);
                }
                decorContainer.showOrHideLabel(false);
                if (state == 3) {
                    if (toggleIcon != null) {
                        toggleIcon.setImageResource(R.drawable.ic_zyb_correct_list_open);
                    }
                    if (antiCheatingHelper != null) {
                        antiCheatingHelper.setToggleIcon(R.drawable.ic_zyb_correct_list_open);
                    }
                } else {
                    if (toggleIcon != null) {
                        toggleIcon.setImageResource(R.drawable.ic_zyb_correct_list);
                    }
                    if (antiCheatingHelper != null) {
                        antiCheatingHelper.setToggleIcon(R.drawable.ic_zyb_correct_list);
                    }
                }
                // Runs once per collapse. The bubble stored in selectedBubbleId, or the first
                // clickable one if none is stored, is selected and the photo pans to it.
                if (needRefreshBubble) {
                    if (selectedBubbleId == -1) {
                        selectFirstBubble();
                    } else {
                        selectBubble(selectedBubbleId);
                    }
                    moveImageToBubble();
                    needRefreshBubble = false;
                }
                break;
        }
    }


    /**
     * Rebuilds both bubble lists from the result's OCR areas. With no areas, both lists stay
     * empty.
     */
    private void buildBubbles() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8669, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        bubbles.clear();
        clickableBubbles.clear();
        List<Search__submit_wholecorrectsearch.OcrAreasItem> result = ((FuseResult) searchResult).ocrAreas;

        if (result == null || result.size() <= 0) return;

        for (int i = 0; i < result.size(); i++) {
            Search__submit_wholecorrectsearch.OcrAreasItem ocrAreasItem = result.get(i);
            int reat = ((FuseResult) searchResult).rotateAngle;
            // The width given to each bubble follows the rotation. Angles where angle % 180 == 0
            // use imageWidth; others use imageHeight. A 3000×4000 image with rotateAngle 90 gives
            // 4000.
            int box_view_width = reat % 180 == 0 ? ((FuseResult) searchResult).imageWidth : ((FuseResult) searchResult).imageHeight;
            CorrectBubble b = new CorrectBubble(i, 0, ocrAreasItem, box_view_width);
            bubbles.add(b);
            // Only supportClick 1 counts as clickable here.
            if (ocrAreasItem.supportClick == 1) {
                clickableBubbles.add(b);
            }
        }

        // Guide bubbles are marked only outside guide mode and while the CORRECT_RESULT_GUIDE
        // count is below 2.
        if (!isGuide && PrefUtil.getInt(SearchPreference.CORRECT_RESULT_GUIDE) < 2) {
            CorrectResultUtil.markGuideBubble(clickableBubbles, ((FuseResult) searchResult).imageWidth, ((FuseResult) searchResult).imageHeight);
        }
    }

    /**
     * Returns the outline of the clickable bubble at list position index (not bubble id), or null
     * when index is past the list; fetchImageBase64 crops the photo with it.
     */
    private Path getBubblePath(int index) {
        PatchProxyResult r = PatchProxy.proxy(new Object[]{index}, this, changeQuickRedirect, false, 8693, new Class[]{int.class}, Path.class);
        if (r.isSupported)
            return (Path) r.result;
        if (clickableBubbles == null || clickableBubbles.size() <= index) {
            return null;
        }
        RectF rf = new RectF();
        // The rectangle test fills rf, which nothing reads afterwards; the path itself is returned
        // unchanged.
        clickableBubbles.get(index).path.isRect(rf);
        return clickableBubbles.get(index).path;
    }

    /**
     * Pans the photo so that the bubble for currentIndex sits in the visible band above the sheet.
     */
    private void moveImageToBubble() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8668, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (imageView == null) return;
        // A running pan loses its listeners before it is cancelled, so its end callbacks do not
        // fire over the new pan.
        if (translateAnimatorSet != null && translateAnimatorSet.isRunning()) {
            translateAnimatorSet.removeAllListeners();
            translateAnimatorSet.cancel();
        }
        float[] translate = computeTranslation();
        float x1 = translate[0];
        float y1 = translate[1];
        // A {0, 0} translation starts nothing, and translateAnimatorSet keeps the previous set.
        if (y1 == 0 && x1 == 0) return;
        translateAnimatorSet = imageView.translateAnim(x1, y1);
    }

    /**
     * Makes the overlay visible, hands it the bubbles and scale through drawCallback, and redraws
     * the photo so the draw listener passes the matrix at once.
     */
    private void showDecorContainer() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8671, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        if (decorContainer != null) {
            decorContainer.setVisibility(View.VISIBLE);
        }
        if (drawCallback != null) {
            drawCallback.callback(new int[]{0, 1, 0});
        }
        imageView.invalidate();
        // Guide mode also shows the overlay's correction guide.
        if (isGuide)
            decorContainer.showCorrectGuide();
    }

    /**
     * Centre-crops the bitmap into the view and records the screen size. When the scaled photo is
     * shorter than the space above the peeked sheet, it shifts the photo down by half the gap.
     */
    private void showImage() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8670, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (imageView == null || bitmap == null) {
            return;
        }
        float w = DisplayUtils.getScreenMetrics().widthPixels;
        float h = DisplayUtils.getScreenMetrics().heightPixels;

        // The centre region is a zero-height rectangle across the full screen width at the top.
        imageView.setCenterRegion(new RectF(0, 0, w, 0));

        // These are screen dimensions; fillRecord stores them as the record's width and height.
        imageWidth = (int) w;
        imageHeight = (int) h;
        imageView.showBitmapCenterCropForMany(bitmap, 0, 2);
        if (loadingHelper != null) {
            loadingHelper.setBitmap(bitmap);
        }
        // The height of the photo when scaled to the screen width. A 1000×1500 photo on a 1080 px
        // wide screen gives 1620.
        float ratio = bitmap.getHeight() * w * 1.0F / bitmap.getWidth();
        // With a 2400 px tall screen and a 540 px peek: (2400 − 540 − 1620) / 2 = 120. A taller
        // photo gives a negative value and no shift.
        int translateY = (int) ((screenHeight - sheetPeekHeight - ratio) / 2f);
        if (translateY > 0) {
            imageView.translateDefault(0, translateY);
        }
    }

    /**
     * Chooses the file for the crop screen and starts it for request 1001, which onActivityResult
     * handles.
     */
    private void startCropActivity() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8673, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        SearchStatHelper.logResultEvent(
                TextUtils.isEmpty(searchSid) ? "PS_N12_3_2" : "PS_N8_3_2",
                ((FuseResult) searchResult), getSequenceIndex(),
                String.valueOf(getSearchIndex()),
                String.valueOf(3));

        String cropImagePath = null;
        // Guide mode first writes imageData to the ASK photo file. A result whose imageSource is 1
        // uses the TMP file named after its image URL. Otherwise the ASK photo file is used as it
        // already is.
        if (isGuide) {
            cropImagePath = PhotoFileUtil.getPhotoFile(PhotoId.ASK).getAbsolutePath();
            FileUtils.writeBytes(cropImagePath, imageData);
        } else if (((FuseResult) searchResult).imageSource == 1) {
            cropImagePath = new File(DirectoryManager.getDirectory(DirectoryManager.DirType.TMP), UrlUtils.getFileName(((FuseResult) searchResult).imageUrl)).getAbsolutePath();
        } else {
            cropImagePath = PhotoFileUtil.getPhotoFile(PhotoId.ASK).getAbsolutePath();
        }

        // Blur value and photo width come from stored preferences and go to the crop screen with
        // fixed options: quality 90, rotate shown, no gallery, and automatic crop.
        int blur = PrefUtil.getInt(CommonPreference.PHOTO_BLUR);
        int width = PrefUtil.getInt(CommonPreference.PHOTO_WIDTH);
        CropIntentBuilder builder = new CropIntentBuilder(this)
                .setImagePath(cropImagePath)
                .setBlurValue(blur)
                .setPhotoWidth(width)
                .setConfig(CropConfig.DEFAULT)
                .setShowGallery(false)
                .setAutoCrop(true)
                .setPhotoQuality(90)
                .setShowRotate(true)
                .setPhotoId(PhotoId.ASK.name())
                .setSearchType(2)
                .setFromResult(true);
        Intent intent = builder.build();

        startActivityForResult(intent, 1001);
        // Set after starting the crop screen, so any stat code reading SearchStatHelper.mode from
        // then on sees 3.
        SearchStatHelper.mode = String.valueOf(3);
    }

    /**
     * Maps a bubble id to a page. The first clickable bubble with that id is marked selected and
     * gives page seqNo − 1; with no match the id itself is used as the page index. Other bubbles'
     * selection is not cleared here.
     */
    private void selectBubble(int index) {
        if (PatchProxy.proxy(new Object[]{new Integer(index)}, this, changeQuickRedirect, false, 8662, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        for (int i = 0; i < clickableBubbles.size(); i++) {
            if (clickableBubbles.get(i).bubbleId == index) {
                index = clickableBubbles.get(i).getSeqNo() - 1;
                clickableBubbles.get(i).setSelected(true);
                break;
            }
        }
        decorContainer.invalidate();
        // Out-of-range pages are ignored. When the page is already current, onResultPageSelected
        // is called directly; otherwise the pager switches without animation.
        if (index >= 0 && index < viewPager.getAdapter().getCount()) {
            if (currentIndex == index) {
                onResultPageSelected(index);
            } else {
                viewPager.setCurrentItem(index, false);
            }
        }
    }

    /**
     * Enables the tip animation again and hides the tab, error, empty and result views before
     * starting the scan over the photo.
     */
    @Override
    public void showLoading() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8674, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        tipEnabled = true;

        tabLayoutView.setVisibility(View.GONE);
        errorView.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);

        if (resultContainer != null)
            resultContainer.setVisibility(View.GONE);
        if (loadingHelper != null) {
            loadingHelper.start(imageView);
        }
    }

    /**
     * With bytes and no sid, builds and starts the upload request; otherwise fetches the stored
     * result for searchSid. Both paths end in onSearchSuccess or onSearchError.
     */
    @Override
    public void startSearch() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8675, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        showLoading();
        if (imageData != null && TextUtils.isEmpty(searchSid)) {
            prepareSearch();
            submitSearchRequest(this, imageData, cameraType, isGuide);
            // submitSearchRequest must run first, since it creates submitRequest.
            submitRequest.start(new SearchRequest.ResultCallback() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onResult(Object obj) {
                    if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 8735, new Class[]{Object.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    handleResult((Search__submit_wholecorrectsearch) obj);
                }

                public void handleResult(Search__submit_wholecorrectsearch objects) {
                    if (PatchProxy.proxy(new Object[]{objects}, this, changeQuickRedirect, false, 8733, new Class[]{Search__submit_wholecorrectsearch.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // Logs the upload's log id and the returned sid, and tags the timing tracker
                    // with oriPid and the sid before handing the result on.
                    StatLogger.log("PICTURE_ASK_ASYN_SUCCESS"
                            , "logId", String.valueOf(searchLogId)
                            , "searchId", objects.sid, "mode", String.valueOf(3));
                    StatTracker.getTracker("OCR_SEARCH_TIME").put("pid", oriPid);
                    StatTracker.getTracker("OCR_SEARCH_TIME").put("info_sid", objects.sid);
                    onSearchSuccess(objects);
                }

                @Override
                public void onError(NetError error) {
                    if (PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 8734, new Class[]{NetError.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    StatLogger.log("PICTURE_ASK_PICTURE_ERROR"
                            , "info_tag", error.getErrorCode() + ""
                            , "logId", String.valueOf(searchLogId)
                            , "mode", String.valueOf(3));
                    CorrectSearchActivity.this.onSearchError(error);
                }

            });
        } else {
            // Fetches the stored result by sid and converts it with
            // CorrectResultUtil.toWholeCorrectResult into the same model the upload returns, so
            // onSearchSuccess handles both.
            NetRequest.request(this, Searchsearchresult.Input.buildInput(searchSid, "", "", 0, SearchUtil.getVersion(), "", "0", "", "0", LoginManager.getInstance().getUid(), 6, ""), new NetRequest.ResponseListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public void handleResult(Searchsearchresult result) {
                    if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 8736, new Class[]{Searchsearchresult.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // This path stops the scan itself; onSearchSuccess also stops it.
                    if (loadingHelper != null) {
                        loadingHelper.stop();
                    }
                    Search__submit_wholecorrectsearch apply = CorrectResultUtil.toWholeCorrectResult(result, searchSid);
                    onSearchSuccess(apply);
                }

                @Override
                public void onResponse(Object result) {
                    if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 8737, new Class[]{Object.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    handleResult((Searchsearchresult) result);
                }
            }, new NetRequest.ErrorListener() {

                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onErrorResponse(NetError error) {
                    if (PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 8738, new Class[]{NetError.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    CorrectSearchActivity.this.onSearchError(error);
                }
            });
        }
    }

    /**
     * Static bridge that lets the animateBottomBar listener call setFooterOffset on the activity.
     */
    static void access$7600(CorrectSearchActivity x0, int x1) {
        if (PatchProxy.proxy(new Object[]{x0, new Integer(x1)}, null, changeQuickRedirect, true, 8719, new Class[]{CorrectSearchActivity.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        x0.setFooterOffset(x1);
    }

    /**
     * Static bridge used by the download listener in openSearchResult to open the result screen.
     */
    static void access$7700(Activity x0, File x1, String x2, int x3) {
        if (PatchProxy.proxy(new Object[]{x0, x1, x2, new Integer(x3)}, null, changeQuickRedirect, true, 8717, new Class[]{Activity.class, File.class, String.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        startResultActivity(x0, x1, x2, x3);
    }

    /**
     * Static bridge from the bottom-sheet callback to setSheetState.
     */
    static void access$8200(CorrectSearchActivity x0, int x1) {
        if (PatchProxy.proxy(new Object[]{x0, new Integer(x1)}, null, changeQuickRedirect, true, 8718, new Class[]{CorrectSearchActivity.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        x0.setSheetState(x1);
    }

    /**
     * The crop result (1001) opens DraroLioActivity with the cropped bytes. Any result from that
     * screen (1002) other than 2001 also closes this one.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, 8699, new Class[]{int.class, int.class, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
        // The anti-cheating helper sees every activity result before the request codes below are
        // checked.
        if (antiCheatingHelper != null) {
            antiCheatingHelper.onActivityResult(requestCode, resultCode, data);
        }
        if (requestCode == 1001) {
            // A crop result of RESULT_OK or 100 passes its blur and not-image flags and its
            // cropped bytes on to DraroLioActivity, keeping the same cameraType.
            if (resultCode == RESULT_OK || resultCode == 100) {
                boolean cropImageBlur = data.getBooleanExtra("RESULT_DATA_IMAGE_BLUR", false);
                boolean cropImageNotImage = data.getBooleanExtra("RESULT_DATA_IMAGE_NOT_IMAGE", false);
                Intent intent = DraroLioActivity.createIntent(this, PhotoResultUtil.getImageData(data, "RESULT_DATA_IMAGE_DATA", "RESULT_DATA_BUNDLE"), cropImageBlur, cropImageNotImage, cameraType, true, null);
                startActivityForResult(intent, 1002);
            }
        } else if (requestCode == 1002 && resultCode != 2001) {
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 8655, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        // Full-screen window flags are set before anything else in creation.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Starts the total timer that the search callbacks later tag with pid and sid.
        StatTracker.getTracker("OCR_SEARCH_TIME").timeBegin("total");
        Intent intent = getIntent();
        // Take the pending bytes; the static slot is cleared in onDestroy once this screen really
        // finishes, so a recreated instance finds them again. With no flag or an empty slot,
        // imageData stays null and the activity finishes below.
        if (intent.getBooleanExtra("INPUT_IMG_DATA", false)) {
            imageData = pendingImageBytes;
        }
        fromSearchRecord = getIntent().getBooleanExtra("INPUT_FROM_SEARCH_RECORD", false);
        isImageBlur = getIntent().getBooleanExtra("INPUT_IMG_BLUR", false);
        isNotImage = getIntent().getBooleanExtra("INPUT_IMG_NOT_IMAGE", false);
        isGuide = getIntent().getBooleanExtra("INPUT_IS_GUIDE", false);
        cameraType = getIntent().getIntExtra("INPUT_IS_CAMERA", 0);
        // INPUT_IS_OPTIMIZE wins when present; otherwise INPUT_SOURCE from createResultIntent;
        // otherwise 0.
        optimizeMode = getIntent().getIntExtra("INPUT_IS_OPTIMIZE", getIntent().getIntExtra("INPUT_SOURCE", 0));
        searchModes = getIntent().getIntArrayExtra("INPUT_SEARCH_MODES");
        searchSid = getIntent().getStringExtra("INPUT_SID");
        // Every intent field is read before super.onCreate runs.
        super.onCreate(savedInstanceState);
        // Checked after super.onCreate, so base creation still runs before a screen with no bytes
        // finishes.
        if (imageData == null) {
            finish();
            return;
        }
        this.dialogUtil = getSearchDialogUtil();

        StatLogger.log("PS_N12_1_1", "mode", String.valueOf(3));
        initViews();
        FeedbackHelper.Companion.tryShow("knowledge_nps_switch_zuoyejc", this);
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8691, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroy();
        // == compares references, so bytes placed in the slot by a newer createIntent survive this
        // screen's destruction.
        if (isFinishing() && pendingImageBytes == imageData) {
            pendingImageBytes = null;
        }
        // A pending upload is cancelled, so its callbacks do not reach this destroyed screen.
        if (submitRequest != null) {
            submitRequest.cancel();
            submitRequest = null;
        }
        if (imageData != null) {
            imageData = null;
        }
        if (loadingHelper != null) {
            loadingHelper.stop();
        }

        // The shared log id goes back to -1 for every instance that is destroyed.
        searchLogId = -1;
    }

    /**
     * Hides the bubble overlay and stops the scan before handing an error result to the base
     * class.
     */
    void onSearchError(NetError error) {
        if (PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 8687, new Class[]{NetError.class}, Void.TYPE).isSupported) {
            return;
        }
        decorContainer.setVisibility(View.GONE);
        if (loadingHelper != null) {
            loadingHelper.stop();
        }
        deliverResult(FuseResult.fromError(error));
    }

    /**
     * Stops the scan, keeps oriPid, and splits on whether the result has OCR areas.
     */
    void onSearchSuccess(Search__submit_wholecorrectsearch result) {
        if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 8684, new Class[]{Search__submit_wholecorrectsearch.class}, Void.TYPE).isSupported) {
            return;
        }
        if (loadingHelper != null) {
            loadingHelper.stop();
        }
        oriPid = result.oriPid;
        // A result with areas is applied through a posted task that replaces any task still
        // waiting; onStop removes a task that has not yet run.
        if (result.ocrAreas.size() > 0) {
            if (pendingRunnable != null) {
                mainHandler.removeCallbacks(pendingRunnable);
            }
            pendingRunnable = () -> applyCorrectResult(result);
            mainHandler.post(pendingRunnable);

        } else {
            // With no areas, the empty-result type is 2 for a blurry photo and 3 for a non-image,
            // otherwise 1; a photo that is both blurry and a non-image gets 2.
            int type = 1;
            if (isImageBlur) {
                type = 2;
            } else if (isNotImage) {
                type = 3;
            }
            // The empty result also takes drarolioOnly from the response's hwStatus before it is
            // delivered.
            searchResult = FuseResult.fromEmptyResult(oriPid, result.sid, null, type, result.validatedInfo);
            ((FuseResult) searchResult).drarolioOnly = result.hwStatus.drarolioOnly;
            deliverResult(((FuseResult) searchResult));
        }

    }

    @Override
    public boolean isTextSearch() {
        PatchProxyResult r = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8692, new Class[0], boolean.class);
        if (r.isSupported) return (Boolean) r.result;
        // True when the sid is null or empty, that is, for an uploaded photo.
        return TextUtils.isEmpty(searchSid);
    }

    @Override
    public void onPauseHook() {
    }


    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8649, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onResume();
        // Guide mode logs an event on every resume.
        if (isGuide) {
            ClickTracker.logWithParams("PS_N16_7_1",
                    "newUser", ClickTracker.getDeviceFlag(),
                    "mode", String.valueOf(3));
        }
    }

    @Override
    public void onResumeHook() {
    }

    @Override
    public void onStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8648, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onStart();
        // Set on every start, so loadBubbleGuide runs for each page the history loads.
        searchHistory.setOnPageLoadListener(resultIndex -> loadBubbleGuide(resultIndex));
    }

    @Override
    public void onStopHook() {
    }

    @Override
    public void onStop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8690, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onStop();
        // Removes a posted applyCorrectResult that has not yet run.
        mainHandler.removeCallbacks(pendingRunnable);
    }

    @Override
    public String getSearchPath() {
        return SearchUrls.WHOLE_CORRECT;
    }

    @Override
    public int getPageType() {
        return 16;
    }

    @Override
    public void onDestroyHook() {
    }

    @Override
    public String getSearchUrl() {
        PatchProxyResult r = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8696, new Class[0], String.class);
        if (r.isSupported) return (String) r.result;
        // The URL of the first result page.
        return SearchUtil.getResultUrl(searchResult, 0);
    }

    /**
     * Stores the screen size captured by showImage, not the photo's pixel size.
     */
    @Override
    public void fillRecord(SearchRecordModel record) {
        record.width = imageWidth;
        record.height = imageHeight;
    }

    /**
     * Builds, but does not start, the upload request; startSearch starts it.
     */
    public void submitSearchRequest(Context context, byte[] imageData, int cameraType, boolean isGuide) {
        if (PatchProxy.proxy(new Object[]{context, imageData, new Integer(cameraType), new Byte(isGuide ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 8647, new Class[]{Context.class, byte[].class, Integer.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // A new log id from the device cuid and the current elapsed time, so each upload gets its
        // own id, which the input and later logs carry.
        searchLogId = HashUtils.hash(BaseApplication.getCuid() + SystemClock.elapsedRealtime());
        Pair gpsPair = LocationHelper.getLocation();
        // The guide mode number is sent only in guide mode, otherwise 0. The debug value, grade
        // and the location pair also go into the input.
        Search__submit_wholecorrectsearch.Input input = Search__submit_wholecorrectsearch.Input.buildInput(cameraType, searchLogId, 0,
                ImageInfoUtil.getImageInfo(imageData, true),
                isGuide ? GuideModeConfig.INSTANCE.getGuideMode() : 0,
                optimizeMode,
                extraParam,
                (Integer) DebugSharePreference.KEY_PIGAI_DEBUG.get(),
                31,
                GradeHelper.getCurrentGrade(),
                "",
                0L,
                "",
                (String) gpsPair.first,
                (String) gpsPair.second,
                ""
        );
        // The request carries imageData under the name "image".
        submitRequest = new SearchRequest<Search__submit_wholecorrectsearch>(context, input, "image", imageData);
    }

    /**
     * Returns 0 for every index, so fetchImageBase64 crops without rotation.
     */
    private int getRotation(int index) {
        return 0;
    }

    /**
     * Crops the photo to the outline of the clickable bubble at currentIndex, uploads the crop
     * through uploadImage, and passes the returned pid to callback. Nothing reaches callback on
     * any failure.
     */
    @Override
    public void fetchImageBase64(Callback<String> callback) {
        if (PatchProxy.proxy(new Object[]{callback}, this, changeQuickRedirect, false, 8697, new Class[]{Callback.class}, Void.TYPE).isSupported) {
            return;
        }
        uploadImage(CorrectResultUtil.toBytes(CorrectResultUtil.cropBitmap(bitmap, getBubblePath(currentIndex), getRotation(currentIndex), false, true, false)), new Callback<String>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void deliverPid(String s) {
                if (PatchProxy.proxy(new Object[]{s}, this, changeQuickRedirect, false, 8739, new Class[]{String.class}, Void.TYPE).isSupported) {
                    return;
                }
                // A null callback drops the pid silently.
                if (callback != null) {
                    callback.callback(s);
                }
            }

            @Override
            public void callback(String s) {
                if (PatchProxy.proxy(new Object[]{s}, this, changeQuickRedirect, false, 8740, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                deliverPid(s);
            }

        });
    }

    @Override
    public boolean isGuideMode() {
        return isGuide;
    }

    /**
     * Back navigation takes the same exit as the back button.
     */
    @Override
    public void exitSearchFromBack() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8700, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        exitSearch();
    }

    /**
     * A screen with no sid reopens the camera with the original modes before finishing; a
     * stored-result screen only finishes.
     */
    @Override
    public void exitSearch() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8702, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Only null counts here; an empty sid still reopens nothing, whereas isTextSearch treats
        // it as no sid.
        if (searchSid == null) {
            CameraLauncher.start(this, searchModes, true);
        }
        finish();
    }

    /**
     * Uploads the bytes with the result's qid and the tid at currentIndex.
     */
    private void uploadImage(byte[] bytes, final Callback<String> callback) {
        if (PatchProxy.proxy(new Object[]{bytes, callback}, this, changeQuickRedirect, false, 8698, new Class[]{byte[].class, Callback.class}, Void.TYPE).isSupported) {
            return;
        }
        if (searchResult == null) return;
        // With currentIndex past the tid list, a toast is shown and no request is sent.
        if (currentIndex >= ((FuseResult) searchResult).tids.size()) {
            ToastUtil.showToast("请求失败，请稍后重试");
            return;
        }
        NetRequest.upload(this, Wholemap.Input.buildInput(((FuseResult) searchResult).qid, ((FuseResult) searchResult).tids.get(currentIndex), "wholecorrect"), "image", bytes, new NetRequest.ResponseListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void handleWholemap(Wholemap wholemap) {
                if (PatchProxy.proxy(new Object[]{wholemap}, this, changeQuickRedirect, false, 8723, new Class[]{Wholemap.class}, Void.TYPE).isSupported) {
                    return;
                }
                // A null response, or a null callback, drops the pid without a toast; only a
                // network error shows one.
                if (wholemap != null) {
                    if (callback != null) {
                        callback.callback(wholemap.pid);
                    }
                }
            }

            @Override
            public void onResponse(Object result) {
                if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 8724, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                handleWholemap((Wholemap) result);
            }
        }, new NetRequest.ErrorListener() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onErrorResponse(NetError error) {
                if (PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 8725, new Class[]{NetError.class}, Void.TYPE).isSupported) {
                    return;
                }
                ToastUtil.showToast("请求失败，请稍后重试");
            }
        });
    }

    @Override
    public byte[] getImageBytes() {
        return imageData;
    }

    @Override
    public View createTopView(FrameLayout.LayoutParams params) {
        return null;
    }

    @Override
    public void onCreateHook() {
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
    public View createBottomView(FrameLayout.LayoutParams params) {
        return null;
    }

    /**
     * Inflates the footer with reset, share and edit buttons and stores the share button and edit
     * text in fields used by refreshTipState.
     */
    @Override
    public View createFooterView(FrameLayout.LayoutParams params) {
        PatchProxyResult r = PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 8672, new Class[]{FrameLayout.LayoutParams.class}, View.class);
        if (r.isSupported) return (View) r.result;
        View footer = LayoutInflater.from(this).inflate(R.layout.activity_correct_search_footer, null);
        FrameLayout layout = footer.findViewById(R.id.fl_search_reset);
        layout.setVisibility(View.VISIBLE);
        layout.setOnClickListener(this::onCloseClick);
        footerLayout = footer.findViewById(R.id.fl_search_share);
        footerLayout.setOnClickListener(this::onShareClick);
        footerTextView = footer.findViewById(R.id.tv_search_edit);
        footerTextView.setOnClickListener(this::onEditClick);
        // The footer height equals bottomBarHeight, so the tip slide in animateBottomBar covers it
        // exactly.
        params.height = bottomBarHeight;
        // Share is hidden in guide mode.
        footerLayout.setVisibility(isGuide ? View.GONE : View.VISIBLE);
        // The tip starts GONE, so the first animateBottomBar(true) slides it in.
        tipView.setVisibility(View.GONE);
        return footer;
    }

    @Override
    public String getSearchFlag() {
        // "0" while the last sheet state was 3, otherwise "1".
        return sheetState == 3 ? "0" : "1";
    }

    /**
     * Hides the overlay and the bottom bar and shows the panel now; the panel content is filled
     * after a post by showResultPanel.
     */
    @Override
    public void showLoadingResult(SearchResult result) {
        if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 8689, new Class[]{SearchResult.class}, Void.TYPE).isSupported) {
            return;
        }
        showTitleBar(false);
        // 收起bubble
        if (decorContainer != null) {
            decorContainer.setVisibility(View.GONE);
        }
        bottomPanel.setVisibility(View.VISIBLE);
        bottomBar.setVisibility(View.GONE);
        bottomPanel.post(() -> showResultPanel(result));
    }

    @Override
    public void onResultLoaded(SearchResult result) {
        if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 8688, new Class[]{SearchResult.class}, Void.TYPE).isSupported) {
            return;
        }
        // Posted, so the tip layout is chosen after the current frame's work.
        bottomPanel.post(() -> onSearchFinished(result));
    }

    /**
     * Builds the bubbles from the new result and hands them to the overlay, then rotates and lays
     * out the photo before refreshTipState chooses the layout. Finally it loads the explanation
     * labels for the result's qid.
     */
    @Override
    public void onResultReady(SearchResult result) {
        if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 8676, new Class[]{SearchResult.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onResultReady(result);
        // buildBubbles fills the lists that showDecorContainer then passes to the overlay.
        buildBubbles();
        showDecorContainer();
        rotateImage();
        refreshTipState();
        correctController.load(this, result.qid, isGuide);
    }

    /**
     * Rotates the bitmap by the result's angle and lays the photo out again.
     */
    private void rotateImage() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8685, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        int rotate = ((FuseResult) searchResult).rotateAngle;
        // A rotation only happens for a positive angle with a bitmap present; the view is cleared
        // first.
        if (bitmap != null && rotate > 0) {
            imageView.showBitmapCenterCropForMany(null, 0, 2);
            Bitmap b = BitmapUtils2.rotateBitmap(bitmap, rotate);
            // The old bitmap is recycled only when BitmapUtils2 returned a new object.
            if (bitmap != b) {
                bitmap.recycle();
                bitmap = b;
            }
        }
        // Runs in every case, so the layout and the default shift are recomputed even without a
        // rotation.
        showImage();
    }

    @Override
    public void onResultUpdated(SearchResult result, boolean firstPageData, boolean noAnswer) {
        if (PatchProxy.proxy(new Object[]{result, new Byte(firstPageData ? (byte) 1 : (byte) 0), new Byte(noAnswer ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 8703, new Class[]{SearchResult.class, Boolean.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        updateResult((FuseResult) result, firstPageData, noAnswer);
    }

    /**
     * Updates through the base class, then binds the number indicator to the pager and the
     * clickable bubbles.
     */
    public void updateResult(FuseResult result, boolean firstPageData, boolean noAnswer) {
        if (PatchProxy.proxy(new Object[]{result, new Byte(firstPageData ? (byte) 1 : (byte) 0), new Byte(noAnswer ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 8660, new Class[]{FuseResult.class, Boolean.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.onResultUpdated(result, firstPageData, noAnswer);
        if (numberIndicator != null) {
            numberIndicator.setViewPager(viewPager, clickableBubbles);
        }
    }

    /**
     * Returns the index of the clickable area whose seqno is currentIndex + 1, the last one if
     * several match, or 0 when none does. currentIndex 2 looks for seqno 3.
     */
    public int getSequenceIndex() {
        PatchProxyResult r = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8650, new Class[0], Integer.TYPE);
        if (r.isSupported) return (Integer) r.result;
        int mSeqNum = 0;
        for (int i = 0; i < ((FuseResult) searchResult).clickableAreas.size(); i++) {
            Search__submit_wholecorrectsearch.OcrAreasItem ocrAreasItem = ((FuseResult) searchResult).clickableAreas.get(i);
            if (ocrAreasItem.seqno == (currentIndex + 1)) {
                mSeqNum = ocrAreasItem.index;
            }
        }
        return mSeqNum;
    }

    /**
     * Keeps the bubble selection and the photo pan in step with the pager. The very first call
     * changes neither the selection, currentIndex nor the pan.
     */
    @Override
    public void onResultPageSelected(int resultIndex) {
        if (PatchProxy.proxy(new Object[]{resultIndex}, this, changeQuickRedirect, false, 8682, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.onResultPageSelected(resultIndex);
        if (imageView != null) {

            // Each page change resets the zoom before any pan.
            imageView.resetMinSize();
        }
        if (bottomSheetBehavior != null) {
            bottomSheetBehavior.invalidateScrollingChild();
        }
        onNlogStatEvent("PS_N12_1_4",
                "grade", GradeHelper.getCurrentGrade() + "",
                "resultIndex", String.valueOf(resultIndex),
                "searchResultRight", String.valueOf(searchResult != null ? ((FuseResult) searchResult).rightCount : 0),
                "searchResultWrong", String.valueOf(searchResult != null ? ((FuseResult) searchResult).wrongCount : 0),
                "showType", CorrectResultUtil.getShowType(((FuseResult) searchResult)) + "",
                "mode", String.valueOf(3));
        // After a swipe, the first clickable bubble whose seqNo is resultIndex + 1 becomes
        // selected and every other one is deselected. After a tap, this pass is skipped once.
        if (!bubbleClicked) {
            boolean foundSelect = false; // 该题选中
            for (CorrectBubble b : clickableBubbles) {
                if (!isFirstSelect) { // 非首次进入
                    boolean currentSelect = b.getSeqNo() == resultIndex + 1;  // 根据当前滚动index更新气泡选中状态
                    if (!foundSelect && currentSelect) // 只选中第一个匹配题目
                        selectedBubbleId = b.bubbleId;
                    b.setSelected(!foundSelect && currentSelect);
                    foundSelect |= currentSelect;
                }
            }
        } else {//是否是bubble进行的滑动
            bubbleClicked = false;
        }
        // currentIndex changes only here and only after the first call, then the photo pans to the
        // new page's bubble.
        if (!isFirstSelect) { // 非首次进入
            currentIndex = resultIndex;
            moveImageToBubble();
        }
        isFirstSelect = false;
        decorContainer.postInvalidate();

        // Logs when the page index equals wrongCount; with 3 wrong answers that is page 3, the
        // fourth page.
        if (searchResult != null && resultIndex == (((FuseResult) searchResult).wrongCount)) {
            SearchStatHelper.logResultEvent("PS_N12_4_1", ((FuseResult) searchResult), getSequenceIndex(), "" + getSearchIndex(), String.valueOf(3));
            SearchStatHelper.logResultEvent("PS_N12_5_2", ((FuseResult) searchResult), getSequenceIndex(), "" + getSearchIndex(), String.valueOf(3));
        }
    }

    /**
     * Cancels any upload and clears the history only while online. The base class then cancels,
     * and the sheet is asked for state 4.
     */
    @Override
    public void cancelRequest() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8683, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (submitRequest != null) {
            submitRequest.cancel();
            submitRequest = null;
        }
        if (NetworkUtil.isConnected()) {
            searchHistory.clear();
        }

        super.cancelRequest();
        updateSheetState(1);
    }

    /**
     * 0 opens a sheet in state 4 to state 6 and logs it. 1 moves any other state to 4. Other
     * combinations change nothing. The overlay is redrawn every time.
     */
    public void updateSheetState(int state) {
        if (PatchProxy.proxy(new Object[]{new Integer(state)}, this, changeQuickRedirect, false, 8666, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (bottomSheetBehavior == null) return;
        if (bottomSheetBehavior.getState() == 4 && state == 0) {
            bottomSheetBehavior.setState(6);
            onNlogStatEvent("PS_N12_12_3",
                    "resultIndex", String.valueOf(getResultIndex()),
                    "mode", String.valueOf(3));
        } else if (state == 1 && bottomSheetBehavior.getState() != 4) {
            bottomSheetBehavior.setState(4);
        }
        // 刷新气泡
        decorContainer.invalidate();
    }

    /**
     * Ignores force and always shows the title bar view.
     */
    @Override
    public void showTitleBar(boolean force) {
        if (PatchProxy.proxy(new Object[]{new Byte(force ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 8656, new Class[]{boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        getTitleBarView().setVisibility(View.VISIBLE);
    }

    /**
     * Hides the base title bar and sizes the custom one by resource id: title-bar height with a
     * status-bar top margin. It pushes the coordinator layout down by contentTopMargin and sends
     * the back button to onBackClick.
     */
    @Override
    public void initTitleBar() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8664, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        View titleBar = getTitleBar();
        if (titleBar != null) {
            titleBar.setVisibility(View.GONE);
        }
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) ((RelativeLayout) findViewById(2131296458)).getLayoutParams();
        layoutParams.height = titleBarHeight;
        layoutParams.topMargin = statusBarHeight;
        ((FrameLayout.LayoutParams) ((CustomCoordinatorLayout) findViewById(2131300900)).getLayoutParams()).topMargin = contentTopMargin;
        findViewById(2131296451).setOnClickListener(this::onBackClick);
    }

    @Override
    public void inflateContent(FrameLayout layout) {
        if (PatchProxy.proxy(new Object[]{layout}, this, changeQuickRedirect, false, 8657, new Class[]{FrameLayout.class}, Void.TYPE).isSupported) {
            return;
        }
        // Inflates the content layout into the base container by resource id.
        View.inflate(this, 2131492903, layout);
        View contentView = findViewById(2131300890);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) contentView.getLayoutParams();
        // Removes the ABOVE rule from this view's layout params, so it is no longer placed above a
        // sibling.
        layoutParams.removeRule(RelativeLayout.ABOVE);
        contentView.setLayoutParams(layoutParams);
    }

    /**
     * Adds subID and serveSet to every event's parameters. Both default to empty strings when
     * there is no result or when reading them throws.
     */
    @Override
    public void onNlogStatEvent(String event, String... params) {
        if (PatchProxy.proxy(new Object[]{event, params}, this, changeQuickRedirect, false, 8695, new Class[]{String.class, String[].class}, Void.TYPE).isSupported) {
            return;
        }
        SearchResult result = searchResult;
        String subId = "";
        String serveSet = "";
        if (result != null) {
            try {
                serveSet = ((FuseResult) result).serveSet;
                subId = String.valueOf(((FuseResult) result).subId);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The extra pairs are merged into the caller's parameters before the base class logs the
        // event.
        super.onNlogStatEvent(event, ClickTracker.mergeArrays(params, "subID", subId, "serveSet", serveSet));
    }

    @Override
    public void share() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8665, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        onNlogStatEvent("PS_N12_15_2", "resultindex", String.valueOf(currentIndex),
                "mode", String.valueOf(3));
        // Shares the page at currentIndex together with the original imageData; shareHelper takes
        // its screenshot through captureBitmap.
        shareHelper.share(false, (FuseResult) searchResult, currentIndex, 0, imageData, "3");
    }

    @Override
    public void onReturnClick() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8694, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onReturnClick();
        SearchStatHelper.logResultEvent("PS_N12_6_2", ((FuseResult) searchResult), getSequenceIndex(), "", String.valueOf(3));
    }

    /**
     * Sets the bottom tip text for the sheet layouts. Types 3 and 9 show the right and doubtful
     * counts, with the doubtful count coloured through Html.fromHtml. Types 4 and 6 share one
     * fixed text, and type 5 has its own. Any other type leaves the text as it was.
     */
    private void updateTipText(int tabType) {
        if (PatchProxy.proxy(new Object[]{new Integer(tabType)}, this, changeQuickRedirect, false, 8678, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        switch (tabType) {
            case 3:
            case 9:
                // With rightCount 8 and doubtCount 2 the text reads "8题正确，2题存疑", with the 2 in
                // colour.
                String lightPart = "<font color='#FE4E33'>" + ((FuseResult) searchResult).doubtCount + "</font>";
                String text = ((FuseResult) searchResult).rightCount + "题正确，" + lightPart + "题存疑";
                tipTextView.setText(Html.fromHtml(text));
                break;
            case 4:
            case 6:
                tipTextView.setText("请做完习题，再来批改吧");
                break;
            case 5:
                tipTextView.setText("批改完成！");
                break;
        }
    }

    /**
     * Returns the areas whose supportClick is any non-zero value, in their original order.
     * buildBubbles counts only the value 1 as clickable. A null or empty area list gives a new
     * empty list.
     */
    @NonNull
    public ArrayList<Search__submit_wholecorrectsearch.OcrAreasItem> getClickableAreas(Search__submit_wholecorrectsearch result) {
        PatchProxyResult r = PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 8686, new Class[]{Search__submit_wholecorrectsearch.class}, ArrayList.class);
        if (r.isSupported)
            return (ArrayList<Search__submit_wholecorrectsearch.OcrAreasItem>) r.result;
        List<Search__submit_wholecorrectsearch.OcrAreasItem> result2 = result.ocrAreas;
        ArrayList<Search__submit_wholecorrectsearch.OcrAreasItem> r2 = new ArrayList<>();
        if (result2 == null || result2.size() <= 0) return r2;
        for (Search__submit_wholecorrectsearch.OcrAreasItem item : result2) {
            if (item.supportClick != 0) {
                r2.add(item);
            }
        }
        return r2;
    }

}
