/*
 * Loading screen that submits a photo for search and then opens the result page. createIntent
 * hands the image bytes over through the static pendingImageData and puts the other arguments in
 * extras. onCreate reads these back, clears the static, and finishes at once when no bytes
 * arrived. initView shows the photo under a scan animation and a countdown. startSearchDirectly
 * then sends the request now or after a delay, and requestSearch submits an input keyed by the
 * bytes' MD5 together with the bytes themselves. onRequestError and jumpToResult store the outcome
 * in SearchSubmitState and open the result page, and back press returns to the camera.
 */
package com.baidu.homework.activity.search.newsearchv3.whole;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;

import app.display2.DisplayUtils;
import app.perf.PerfMonitor;
import app.search.cache2.Md5Helper;
import app.search.config.SearchTypeConfig;
import app.search.intent.SearchIntentKt;
import com.baidu.homework.R;
import com.baidu.homework.activity.base.ZybBaseActivity;
import com.baidu.homework.activity.index.utils.CameraConfigGuideUtil;
import com.baidu.homework.activity.papers.paper_list.GradeHelper;
import com.brivolix.framework.view.CountDownLoadingView;
import com.baidu.homework.activity.search.newsearchv3.utils.BitmapDecoder;
import com.baidu.homework.activity.search.newsearchv3.utils.PerfStatistics;
import com.baidu.homework.activity.search.newsearchv3.utils.SearchAbUtils;
import com.baidu.homework.activity.search.newsearchv3.utils.SearchCameraHelper;
import com.baidu.homework.activity.search.newsearchv3.utils.SearchLogger;
import com.baidu.homework.activity.search.newsearchv3.widget.CorrectingAnimView;
import com.baidu.homework.base.ScreenSizeProvider;
import com.baidu.homework.common.camerasdk.CameraIntentHelper;
import com.baidu.homework.common.camerasdk.CameraIntents;
import com.baidu.homework.common.camerasdk.TransferEntityJson;
import com.baidu.homework.common.net.NetException;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.model.v1.SearchSubmitWhole;
import com.baidu.homework.common.utils.BitmapUtils2;
import com.baidu.homework.common.utils.SearchAnalyseLogger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dradenor.camera.enter.CameraIntentBuilder;
import com.dradenor.camera.view.OutLineScanView;
import com.dradenor.gson.GsonUtils;
import com.dradenor.nlog.statistics.StatTracker;

public class NewV2SearchCorrectionLoadingActivity
        extends ZybBaseActivity {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Static and shared by every instance; onCreate lowers it to the smallest screen width seen,
     * e.g. 1080 becomes 720 when an instance sees 720.
     */
    public static int minScreenWidth = DisplayUtils.getScreenMetrics().widthPixels;
    public CorrectingAnimView correctingAnimView;
    public OutLineScanView scanView;
    public Bitmap imageBitmap;
    public CountDownLoadingView countDownView;
    /**
     * Bound to the main looper, so a delayed requestSearch runs on the UI thread.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public String sessionId;
    public boolean isGuide = false;
    public String refererSid;

    public boolean closeErrorQuestion = false;
    public String cameraTab1, cameraTab2;
    public int cameraSource;
    public String referer;
    public int[] searchModes;
    /**
     * Taken from pendingImageData in onCreate; when null the activity finishes without showing
     * anything.
     */
    public byte[] imageData;

    public final int screenWidth = DisplayUtils.getScreenMetrics().widthPixels;

    public static Intent createIntent(Context context, byte[] imageData, int isCamera, String referer, int[] searchModes, boolean errQuestionClose, String cameraTab1, String cameraTab2, String sid, String refererSid) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, imageData, new Integer(isCamera), referer, searchModes, new Byte(errQuestionClose ? (byte) 1 : (byte) 0), cameraTab1, cameraTab2, sid, refererSid}, null, changeQuickRedirect, true, 8943, new Class[]{Context.class, byte[].class, Integer.TYPE, String.class, int[].class, Boolean.TYPE, String.class, String.class, String.class, String.class}, Intent.class);
        if (result.isSupported) {
            return (Intent) result.result;
        }
        // Same as the overload below with guide set to false.
        return createIntent(context, imageData, isCamera, referer, searchModes, errQuestionClose, cameraTab1, cameraTab2, sid, refererSid, false);
    }

    public static Intent createIntent(Context context, byte[] imageData, int isCamera, String referer, int[] searchModes, boolean errQuestionClose, String cameraTab1, String cameraTab2, String sid, String refererSid, boolean guide) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, imageData, new Integer(isCamera), referer, searchModes, new Byte(errQuestionClose ? (byte) 1 : (byte) 0), cameraTab1, cameraTab2, sid, refererSid, new Byte(guide ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 8944, new Class[]{Context.class, byte[].class, Integer.TYPE, String.class, int[].class, Boolean.TYPE, String.class, String.class, String.class, String.class, Boolean.TYPE}, Intent.class);
        if (result.isSupported) {
            return (Intent) result.result;
        }
        // onCreate picks up pendingImageData only when the Intent carries "INPUT_IMG_DATA" as
        // true.
        Intent intent = com.google.android.exoplayer2.IntentUtils.b(context, NewV2SearchCorrectionLoadingActivity.class, "INPUT_IMG_DATA", true);
        // A static handoff: a second createIntent call before the first activity's onCreate
        // overwrites these bytes.
        pendingImageData = imageData;
        intent.putExtra("INPUT_IS_CAMERA", isCamera);
        intent.putExtra("INPUT_SEARCH_MODES", searchModes);
        intent.putExtra("INPUT_REFERER", referer);
        intent.putExtra("ERROR_QUESTION_CLOSE_MODE", errQuestionClose);
        intent.putExtra("CAMERA_TAB1", cameraTab1);
        intent.putExtra("CAMERA_TAB2", cameraTab2);
        intent.putExtra("sessionID", sid);
        intent.putExtra("key_referer_sid", refererSid);
        intent.putExtra("INPUT_IS_GUIDE", guide);
        return intent;
    }

    public static byte[] pendingImageData;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        if (!PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 8945, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            // 1024 is the window's fullscreen flag, applied before super.onCreate and
            // setContentView.
            getWindow().setFlags(1024, 1024);
            StatTracker.getTracker("OCR_SEARCH_TIME").timeBegin("total");
            final Intent intent = getIntent();
            if (intent.getBooleanExtra("INPUT_IMG_DATA", false)) {
                imageData = pendingImageData;
                // Cleared after the handoff so a later launch cannot pick up the same bytes.
                pendingImageData = null;
            }
            cameraSource = intent.getIntExtra("INPUT_IS_CAMERA", 0);
            referer = intent.getStringExtra("INPUT_REFERER");
            searchModes = intent.getIntArrayExtra("INPUT_SEARCH_MODES");
            getIntent().getStringExtra("INPUT_SID");
            getIntent().getStringExtra("INPUT_PID");
            closeErrorQuestion = getIntent().getBooleanExtra("ERROR_QUESTION_CLOSE_MODE", false);
            cameraTab1 = getIntent().getStringExtra("CAMERA_TAB1");
            cameraTab2 = getIntent().getStringExtra("CAMERA_TAB2");
            sessionId = getIntent().getStringExtra("sessionID");
            refererSid = getIntent().getStringExtra("key_referer_sid");
            isGuide = getIntent().getBooleanExtra("INPUT_IS_GUIDE", false);

            if (screenWidth < minScreenWidth) {
                minScreenWidth = screenWidth;
            }
            // All extras are read before super.onCreate and setContentView.
            super.onCreate(savedInstanceState);
            setContentView(R.layout.search_newv3_correction_activity_layout);
            if (imageData == null) {
                finish();
            } else {
                initView();
                startSearchDirectly();
            }
        }
    }

    private void initView() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8946, new Class[0], Void.TYPE).isSupported) {
            correctingAnimView = findViewById(R.id.correct_loading_ani_view);
            // Decoded once and shared by the animation view and the scan view.
            imageBitmap = BitmapDecoder.decodeBitmap(imageData);
            countDownView = findViewById(R.id.correct_loading_count_down_view);

            View correctLoadingBlackBg = findViewById(R.id.correct_loading_black_bg_view);
            View correctLoadingTopBlackBg = findViewById(R.id.correct_loading_top_black_bg_view);
            if (correctLoadingBlackBg != null) {
                correctLoadingBlackBg.setVisibility(View.VISIBLE);
            }
            if (correctLoadingTopBlackBg != null) {
                correctLoadingTopBlackBg.setVisibility(View.VISIBLE);
            }
            scanView = findViewById(R.id.correct_loading_scan_view);
            correctingAnimView.setImageBitmap(imageBitmap);
            correctingAnimView.setScaleType(ImageView.ScaleType.FIT_CENTER);

            // A failure in the scan view is only printed, so loading continues without that
            // animation.
            try {
                scanView.setImageBitmap(imageBitmap);
                scanView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                scanView.startAnim();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    private void startSearchDirectly(){
        if(!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8948, new Class[0], Void.TYPE).isSupported){
            SearchLogger.logPictureAskRequest("picMany", cameraTab1, cameraTab2, "0", sessionId);
            PerfMonitor.INSTANCE.markSearchStart(1);
            if (countDownView != null) {
                countDownView.setVisibility(View.VISIBLE);
                countDownView.startAnimation();
            }
            // cameraRetryCount is used as a delay in milliseconds and then reset to zero; e.g. 300
            // sends the request after 300 ms, and the next search starts at once.
            if (SearchCameraHelper.cameraRetryCount > 0) {
                mainHandler.postDelayed(this::requestSearch, SearchCameraHelper.cameraRetryCount);
                SearchCameraHelper.cameraRetryCount = 0;
            } else {
                requestSearch();
            }
        }
    }

    public final void requestSearch() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8949, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        SearchLogger.logPhotoStartUpload(1);
        Pair<String, String> size = ScreenSizeProvider.getScreenSize();
        // ftp is 0 for a guide search and 2 otherwise.
        int ftp = isGuide ? 0 : 2;
        // The bytes are hashed with MD5 for the input and also uploaded raw in the submit below.
        SearchSubmitWhole.Input input = SearchSubmitWhole.Input.buildInput(Md5Helper.md5Of(imageData), 1, referer, cameraSource, SearchCameraHelper.getFirstCameraJson(), GradeHelper.getCurrentGrade(), ftp, sessionId, "1", "", "", size.first, size.second, "", SearchAbUtils.buildAbJson("whole"), refererSid);
        if (isGuide) {
            // Guide searches also send the demo image URL for "fenvivo".
            input.guideImage = CameraConfigGuideUtil.getDemoUrl("fenvivo");
        }
        // The response and error listeners are each handed this activity.
        NetRequest.submit(this, input, imageData, new CorrectionSearchResponseListener(this), new CorrectionErrorListener(this));
    }

    public final void hideScanView() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8947, new Class[0], Void.TYPE).isSupported && scanView != null) {
            scanView.stopAnim();
            scanView.setVisibility(View.GONE);
        }
    }

    // 携带请求结果或错误进入结果页
    public final void navigateToResult(SearchSubmitWhole data, NetException exception) {
        if (PatchProxy.proxy(new Object[]{data, exception}, this, changeQuickRedirect, false, 8955, new Class[]{SearchSubmitWhole.class, NetException.class}, Void.TYPE).isSupported) {
            return;
        }
        // This path stores the data and the exception with pending set to false; jumpToResult
        // instead sets lastSubmitWhole with pending true.
        SearchSubmitState.cachedSubmitWhole = data;
        SearchSubmitState.pending = false;
        SearchSubmitState.submitRequest = exception;
        // Passes null where jumpToResult passes re-encoded image bytes.
        startActivity(SearchIntentKt.createManyIntent(this, imageData, cameraSource, referer, searchModes, closeErrorQuestion, null, cameraTab1, cameraTab2, sessionId, "", refererSid, isGuide));
        // No transition animation, and finish() removes the loading screen so back from the result
        // page does not return here.
        overridePendingTransition(0, 0);
        finish();
        PerfStatistics.INSTANCE.reportTransTime(1);
    }

    @Override
    public final void onBackPressed() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8956, new Class[0], Void.TYPE).isSupported && !PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8957, new Class[0], Void.TYPE).isSupported) {
            // searchType is 1 and becomes 2 only when the referer is "autopicsearch";
            // SearchTypeConfig.defaultType, a static, is set to match.
            int searchType = 1;
            SearchTypeConfig.defaultType = 1;
            CameraIntentBuilder builder = CameraIntentHelper.createCameraIntentBuilder(this);
            // Without search modes from the Intent, the camera's default mode ids are used.
            if (searchModes == null) {
                builder.searchModes(CameraIntents.getSearchModeIds());
            } else {
                builder.searchModes(searchModes);
            }
            //拍搜标识
            if ("autopicsearch".equals(referer)) {
                SearchTypeConfig.defaultType = 2;
                searchType = 2;
            }
            builder.locationPosition(SearchTypeConfig.defaultType);
            TransferEntityJson json = new TransferEntityJson();
            // The error-question close flag travels to the camera as JSON.
            json.isCloseErrorQuestion = closeErrorQuestion;
            builder.unvarnishedJson(GsonUtils.toJson(json));
            CameraIntentHelper.startCameraWithType(this, searchType);
            SearchAnalyseLogger.submitPageLog(-1L);
            finish();
        }
    }

    public static void onRequestError(NewV2SearchCorrectionLoadingActivity activity, NetException err) {
        if (!PatchProxy.proxy(new Object[]{err}, activity, changeQuickRedirect, false, 8950, new Class[]{NetException.class}, Void.TYPE).isSupported) {
            // Stops the scan animation and opens the result page with no data, carrying only the
            // error.
            activity.hideScanView();
            activity.navigateToResult(null, err);
        }
    }

    public static void jumpToResult(NewV2SearchCorrectionLoadingActivity activity, Bitmap imageBitmap, SearchSubmitWhole result) {
        if (PatchProxy.proxy(new Object[]{imageBitmap, result}, activity, changeQuickRedirect, false, 8954, new Class[]{Bitmap.class, SearchSubmitWhole.class}, Void.TYPE).isSupported) {
            return;
        }
        // The given bitmap is turned into bytes with 100 as the second argument; these go into the
        // result intent next to the original imageData.
        byte[] currentImageData = BitmapUtils2.compressToBytes(imageBitmap, 100);
        SearchSubmitState.lastSubmitWhole = result;
        // pending=true, together with lastSubmitWhole, marks a result that arrived from the
        // network; navigateToResult sets pending to false instead.
        SearchSubmitState.pending = true;
        // All of the activity's launch parameters are passed on, so the result page gets the same
        // referer, modes, tabs, session ids and guide flag.
        activity.startActivity(SearchIntentKt.createManyIntent(activity, activity.imageData, activity.cameraSource, activity.referer, activity.searchModes, activity.closeErrorQuestion, currentImageData, activity.cameraTab1, activity.cameraTab2, activity.sessionId, "", activity.refererSid, activity.isGuide));
        activity.overridePendingTransition(0, 0);
        activity.finish();
        PerfStatistics.INSTANCE.reportTransTime(1);
    }
}
