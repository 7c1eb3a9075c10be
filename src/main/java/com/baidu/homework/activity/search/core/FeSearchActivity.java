/*
 * Shows the result of a picture search in a hybrid web page and runs the search request behind it.
 * Callers build an Intent with one of the three create methods, and image bytes are passed through
 * static fields rather than extras. onCreate reads the extras, initViews loads the page and sizes
 * the thumbnail, and onStart calls requestSearch. requestSearch takes one of three paths: attach
 * to a preloaded upload of in-memory bytes, fetch an existing result by sid, or upload a file.
 * Each success goes through publishResult, and picture searches also go through
 * handleSearchResult, which can save a search record off the main thread. Static fields (the
 * pending request, image bytes, query type and display size) are shared by all instances and other
 * classes, so releaseRequest and onDestroy reset them.
 */
package com.baidu.homework.activity.search.core;

import app.display2.DisplayUtils;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.android.db.model.SearchRecordModel;
import com.baidu.android.db.table.SearchRecordTable;
import com.baidu.homework.activity.ask.AskPreference;
import com.baidu.homework.activity.base.CompatTitleActivity;
import com.baidu.homework.activity.fudao.helper.FudaoPicSearchHelper;
import com.baidu.homework.activity.papers.paper_list.PaperListHelper;
import com.baidu.homework.activity.printer.util.PrinterConfig;
import com.baidu.homework.activity.search.feedback.SearchFeedbackHelper;
import com.baidu.homework.activity.search.bubble.Md5Helper;
import com.baidu.homework.activity.search.feedback.FeedbackReporter;
import com.baidu.homework.activity.search.helper.SearchParamsHelper;
import com.baidu.homework.activity.web.actions.WebAction;
import com.baidu.homework.base.BaseApplication;
import com.baidu.homework.base.Callback;
import com.baidu.homework.base.HostConfig;
import com.baidu.homework.common.camera.CameraSettings;
import com.baidu.homework.common.camera.CameraLauncher;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.NetError;
import com.baidu.homework.common.net.PreloadRequest;
import com.baidu.homework.common.net.model.v1.Picsearchnew;
import com.baidu.homework.common.net.model.v1.Picture;
import com.baidu.homework.common.net.model.v1.Searchsearchresult;
import com.baidu.homework.common.photo.PictureFetcher;
import com.baidu.homework.common.task.TaskUtils;
import com.baidu.homework.common.task.Worker;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.baidu.homework.common.utils.FileUtils;
import com.baidu.homework.common.utils.HashUtils;
import com.baidu.homework.common.utils.NetUtils;
import com.baidu.homework.common.utils.PreferenceUtils;
import com.baidu.homework.common.utils.stat.SearchClickStat;
import com.bytedance.apm.agent.v2.instrumentation.ActivityAgent;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.action.HybridActionManager;
import com.syronix.common.web.WebView;
import com.syronix.design.dialog.DialogBuilder;
import com.syronix.design.spin.LoadingSpinView;
import com.syronix.knowledge.R;
import com.syronix.widget.CacheHybridWebView;
import com.dradenor.camera.enter.CameraIntentBuilder;
import com.dradenor.camera.entity.PhotoId;
import com.dradenor.gson.GsonUtils;
import com.dradenor.permission.CallBack;

import java.io.File;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Most methods, including the anonymous listeners, first pass their arguments to PatchProxy.proxy
 * with their own numeric id. When the returned result reports isSupported, that result is returned
 * (or the method simply returns) and the body below is skipped.
 */
public class FeSearchActivity extends CompatTitleActivity {
    /**
     * Passed into each PatchProxy.proxy call made by this class; each anonymous class declares its
     * own field with the same name for its own calls.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set from a picture response only when it has answers, or from a sid response. It is read by
     * saveSearchRecord, fetchPicture's callback and onBackPressed's exit stat, so it stays null
     * when a picture search returns no answers.
     */
    private SearchResult searchResult;
    /**
     * Read once when the instance is constructed and compared against the static minScreenWidth in
     * onCreate.
     */
    private int screenWidth = DisplayUtils.getScreenMetrics().widthPixels;
    /**
     * Used as the default INPUT_HEIGHT when the Intent carries none.
     */
    private int screenHeight = DisplayUtils.getScreenMetrics().heightPixels;

    /**
     * Shared preload search, created by startSearch and possibly before this activity exists.
     * requestSearch attaches to it instead of sending a second upload.
     */
    private static PreloadRequest searchRequest;
    /**
     * Static, so it keeps the smallest width seen so far: onCreate lowers it when an instance's
     * screenWidth is smaller. It caps the thumbnail width computed in initViews.
     */
    private static int minScreenWidth =  DisplayUtils.getScreenMetrics().widthPixels;
    /**
     * 240 dp converted to pixels (for example 720 px at a density of 3). This is the tallest
     * thumbnail initViews allows when a stored result is reopened by sid.
     */
    private static final int maxSearchSize = DisplayUtils.dpToPx(240f);

    /**
     * Holds bytes handed over by createIntent or createResultIntent until onCreate moves them to
     * imageData and clears this field. Only a boolean flag travels in the Intent, so the array
     * itself is never put in the extras.
     */
    private static byte[] pendingImageData;
    /**
     * Bytes of the picture being searched. Set by onCreate or startSearch, read through
     * getImageData by other classes, and set to null in onDestroy.
     */
    public static byte[] imageData;
    /**
     * Id of the latest preload search, rebuilt by startSearch as a long hash of
     * BaseApplication.getCuid() joined with the elapsed realtime. It is -1 until then, and the
     * file upload branch also sends -1.
     */
    public static long requestId = -1;
    /**
     * Last value stored by parseQueryType, shared across instances. It starts at 0, and
     * getQueryTypeText turns it into the string logged on back press.
     */
    private static int queryType;
    /**
     * 输入的数据：图片区域
     */
    private float inputWidth, inputHeight;

    /**
     * 输出数据：图片的尺寸
     */
    private static float displayWidth, displayHeight;
    /**
     * Pid of the searched picture. It is taken from the picture response, from inputPid on the sid
     * path, or later from fetchPicture's callback when the response carries an empty pid.
     */
    private String picturePid = "";

    /**
     * Waiting dialog shown by retryRequest and dismissed by every response and error callback of
     * requestSearch.
     */
    DialogBuilder loadingDialog = new DialogBuilder();

    /**
     * 传递进来的sid和pid
     */
    private String inputSid, inputPid;
    /**
     * Value of INPUT_IS_CAMERA, 0 when the extra is absent; createNoahIntent sets it to 2. It is
     * passed to startSearch as the source type when no preload exists yet.
     */
    private int cameraSource;

    /**
     * 出参
     */
    private String resultSid;
    /**
     * Set only when INPUT_IMG_FILE is present. It selects the upload branch of requestSearch and
     * stops finishWithResult from reopening the camera.
     */
    private File imageFile;
    private String picChannel;//后台标识图片渠道
    /**
     * The result page. It stays hidden until a page load finishes without an error.
     */
    private NestedHybridWebView webView;
    /**
     * When true, leaving returns result code 2001 instead of reopening the camera. It is also
     * turned into a recrop type through SearchParamsHelper for startSearch.
     */
    private boolean recrop;

    /**
     * Read from the Intent and handed back unchanged to the camera Intent in openCamera, so a new
     * shot keeps the same modes.
     */
    private int[] searchModes;

    /**
     * Shown when a page starts loading and dismissed when it finishes, whether or not the load
     * failed.
     */
    private LoadingSpinView loadingView;

    /**
     * JSON of the last published response, empty until publishResult runs. setResultCallback uses
     * it to decide whether to call back at once.
     */
    private String resultJson;
    /**
     * At most one pending listener, stored only while no result has been published.
     */
    private CallBack<String> resultCallback;

    /**
     * Error layout toggled together with researchButton and the title bar by setErrorVisibility.
     */
    private LinearLayout errorContainer;
    private TextView researchButton;

    /**
     * 图片搜索的构造Intent
     */
    public static Intent createIntent(Context context, RectF rect, byte[] data, int fromCamera, boolean recrop, int[] searchModes) {
        // Primitive arguments are boxed for the proxy, and the boolean travels as a byte of 1 or 0
        // to match the class array that follows.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, rect, data, new Integer(fromCamera), new Byte(recrop ? (byte) 1 : (byte) 0), searchModes}, null, changeQuickRedirect, true, 6478, new Class[]{Context.class, RectF.class, byte[].class, int.class, boolean.class, int[].class}, Intent.class);
        if (result.isSupported) {
            return (Intent) result.result;
        }
        Intent intent = new Intent(context, FeSearchActivity.class);
        intent.putExtra("INPUT_IMG_RECT", rect);
        // The bytes go into the static pendingImageData, and only the INPUT_IMG_DATA flag is set
        // in the Intent. A second createIntent call before the activity starts overwrites the
        // first array.
        pendingImageData = data;
        intent.putExtra("INPUT_IMG_DATA", true);
        intent.putExtra("INPUT_RECROP", recrop);
        intent.putExtra("INPUT_SEARCH_MODES", searchModes);
        intent.putExtra("INPUT_IS_CAMERA", fromCamera);
        return intent;
    }

    public static Intent createNoahIntent(Context context, String filePath, String picChannel){
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, filePath, picChannel}, null, changeQuickRedirect, true, 6479, new Class[]{Context.class, String.class, String.class}, Intent.class);
        if (result.isSupported) {
            return (Intent) result.result;
        }
        // Builds a file search: with no bytes and no sid, requestSearch takes the upload branch
        // and sends picChannel with the file. cameraSource becomes 2.
        Intent intent = new Intent(context,FeSearchActivity.class);
        intent.putExtra("INPUT_IMG_FILE", filePath);
        intent.putExtra("INPUT_PIC_CHANNEL", picChannel);
        intent.putExtra("INPUT_IS_CAMERA", 2);
        return intent;
    }

    /**
     * 根据已有的sid和pid的构造Intent
     */
    public static Intent createResultIntent(Context context, String sid, String pid, int width, int height, byte[] data) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, sid, pid, new Integer(width), new Integer(height), data}, null, changeQuickRedirect, true, 6480, new Class[]{Context.class, String.class, String.class, int.class, int.class, byte[].class}, Intent.class);
        if (result.isSupported) {
            return (Intent) result.result;
        }
        // With INPUT_SID set, requestSearch fetches the stored result instead of searching, and
        // the width and height size the thumbnail in initViews. The bytes still have to be
        // non-null, or onCreate finishes at once.
        Intent intent = new Intent(context, FeSearchActivity.class);
        intent.putExtra("INPUT_SID", sid);
        intent.putExtra("INPUT_PID", pid);
        intent.putExtra("INPUT_WIDTH", width);
        intent.putExtra("INPUT_HEIGHT", height);
        intent.putExtra("INPUT_IMG_DATA", true);
        pendingImageData = data;
        return intent;
    }

    /**
     * Starts a preload picture search that requestSearch can attach to later. Any earlier request
     * is cancelled first, imageData and requestId are replaced, and the bytes are sent under the
     * name image with their MD5, the feedback flag, the scene, the experiment values and the paper
     * params. No listener is set here; requestSearch sets it.
     */
    public static void startSearch(Context context, byte[] data, int sourceType, int recrop) {
        if (PatchProxy.proxy(new Object[]{context, data, new Integer(sourceType), new Integer(recrop)}, null, changeQuickRedirect, true, 6481, new Class[]{Context.class, byte[].class, int.class, int.class}, void.class).isSupported) {
            return;
        }
        imageData = data;
        cancelRequest();
        requestId = HashUtils.toLongHash(BaseApplication.getCuid() + SystemClock.elapsedRealtime());
        searchRequest = new PreloadRequest<Picsearchnew>(context,
                Picsearchnew.Input.buildInput(
                        sourceType, requestId, 0, 0, Md5Helper.toMd5(data, true), "", "",
                        SearchFeedbackHelper.isFeedbackEnabled() ? 1 : 0,
                        "", SearchParamsHelper.getSearchScene(), recrop,
                        SearchParamsHelper.getExpFlags(), SearchParamsHelper.getExpGroups(), SearchParamsHelper.getExpVersion(), "",
                        PaperListHelper.getPaperParams()), "image", data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 6482, new Class[]{Bundle.class}, void.class).isSupported) {
            return;
        }
        ActivityAgent.onTrace("com.baidu.homework.activity.search.core.FeSearchActivity", "onCreate", true);
        // The flag shows that the bytes were left in pendingImageData. Moving them to imageData
        // and clearing the pending field hands each array to one launch only.
        if (getIntent().getBooleanExtra("INPUT_IMG_DATA", false)) {
            imageData = pendingImageData;
            pendingImageData = null;
        }
        // Keeps the static minimum width no larger than this instance's screen width before it is
        // used for the defaults and the thumbnail size.
        if (screenWidth < minScreenWidth) {
            minScreenWidth = screenWidth;
        }
        inputSid = getIntent().getStringExtra("INPUT_SID");
        inputPid = getIntent().getStringExtra("INPUT_PID");
        // These defaults only matter on the sid path, because initViews reads inputWidth and
        // inputHeight only when inputSid is set.
        inputWidth = getIntent().getIntExtra("INPUT_WIDTH", minScreenWidth);
        inputHeight = getIntent().getIntExtra("INPUT_HEIGHT", screenHeight);
        recrop = getIntent().getBooleanExtra("INPUT_RECROP", false);
        searchModes = getIntent().getIntArrayExtra("INPUT_SEARCH_MODES");
        picChannel = getIntent().getStringExtra("INPUT_PIC_CHANNEL");
        cameraSource = getIntent().getIntExtra("INPUT_IS_CAMERA",0);
        String pathFile = getIntent().getStringExtra("INPUT_IMG_FILE");
        if (pathFile != null) {
            imageFile = new File(pathFile);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fe_pic_search);
        setTitleVisible(false);
        initViews();
        // With neither bytes nor a file there is nothing to search, so the activity finishes. A
        // sid alone is not enough here, so createResultIntent callers must pass bytes.
        if (imageData == null && imageFile == null) {
            finish();
            ActivityAgent.onTrace("com.baidu.homework.activity.search.core.FeSearchActivity", "onCreate", false);
            return;
        }
        ActivityAgent.onTrace("com.baidu.homework.activity.search.core.FeSearchActivity", "onCreate", false);
    }

    @Override
    public void onStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6483, new Class[0], void.class).isSupported) {
            return;
        }
        ActivityAgent.onTrace("com.baidu.homework.activity.search.core.FeSearchActivity", "onStart", true);
        super.onStart();
        // The search is requested on every onStart. The sid and file paths therefore send their
        // request again when the activity restarts, while the bytes path reuses a non-null
        // searchRequest and only sets its listener again.
        requestSearch();
        ActivityAgent.onTrace("com.baidu.homework.activity.search.core.FeSearchActivity", "onStart", false);
    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6484, new Class[0], void.class).isSupported) {
            return;
        }
        // The title bar's back button leaves the same way as the system back key, through
        // finishWithResult.
        getTitleBar().getLeftButton().setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 6516, new Class[]{View.class}, void.class).isSupported) {
                    return;
                }
                finishWithResult();
            }
        });
        webView = findViewById(R.id.search_hybridwebview);
        loadingView = findViewById(R.id.search_result_loading);
        // Hidden until onPageFinished sees a load with no error, so a failed page never shows.
        webView.setVisibility(View.GONE);
        configureWebView(webView);
        // 启用 Domain Blocker
        webView.setDomainBlockerEnabled(true);
        // Ties the loading spinner to the page lifecycle: it shows on start and is dismissed on
        // finish.
        webView.setPageStatusListener(new HybridWebView.PageStatusAdapter() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
                if (PatchProxy.proxy(new Object[]{webView, url, bitmap}, this, changeQuickRedirect, false, 6523, new Class[]{WebView.class, String.class, Bitmap.class}, void.class).isSupported) {
                    return;
                }
                super.onPageStarted(webView, url, bitmap);
                if (loadingView != null) {
                    loadingView.showLoading();
                }
            }

            @Override
            public void onPageFinished(WebView webView, String s) {
                if (PatchProxy.proxy(new Object[]{webView, s}, this, changeQuickRedirect, false, 6524, new Class[]{WebView.class, String.class}, void.class).isSupported) {
                    return;
                }
                super.onPageFinished(webView, s);
                // isReceivedError comes from PageStatusAdapter. After a failed load the page stays
                // hidden, and only the spinner is dismissed.
                if (isReceivedError) {
                    FeSearchActivity.this.webView.setVisibility(View.GONE);
                } else {
                    FeSearchActivity.this.webView.setVisibility(View.VISIBLE);
                }
                if (loadingView != null) {
                    loadingView.dismissLoading();
                }
            }
        });
        // Loads the result page before the search answers, so the page and the request run at the
        // same time.
        webView.loadUrl(getUrl());

        initErrorViews();
        // 显示聚焦框区域
        RectF region = getIntent().getParcelableExtra("INPUT_IMG_RECT");
        // The focus rectangle is used as-is only on a first search. With a sid, the stored size is
        // scaled; with neither, a box of full minimum width and maxSearchSize height is used.
        if (region != null && inputSid == null) {
            // 首次搜索
            displayWidth = region.width();
            displayHeight = region.height();
        } else if (inputSid != null) {
            //非首次搜索
            if (inputHeight / inputWidth > (float) maxSearchSize / minScreenWidth) {
                // Pictures that are tall relative to the screen are capped at maxSearchSize. With
                // minScreenWidth 1080 and maxSearchSize 720, a 1000x1500 input has ratio 1.5 >
                // 0.667, so the height becomes 720 and the width 720 / 1500 * 1000 = 480.
                displayHeight = maxSearchSize;
                displayWidth = maxSearchSize / inputHeight * inputWidth;
            } else {
                // Otherwise the width fills minScreenWidth. A 1000x500 input (ratio 0.5) gives
                // width 1080 and height 1080 / 1000 * 500 = 540. The int operands divide as floats
                // because inputWidth and inputHeight are floats.
                displayWidth = minScreenWidth;
                displayHeight = minScreenWidth / inputWidth * inputHeight;
            }
        } else {
            // No rectangle and no sid: a fixed box of minScreenWidth by maxSearchSize.
            displayWidth = minScreenWidth;
            displayHeight = maxSearchSize;
        }
    }

    private void initErrorViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6485, new Class[0], void.class).isSupported) {
            return;
        }
        errorContainer = findViewById(R.id.admcc_error_container);
        researchButton = findViewById(R.id.tv_research_pic);
        // Retaking the picture opens the camera, and openCamera finishes this activity.
        researchButton.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 6525, new Class[]{View.class}, void.class).isSupported) {
                    return;
                }
                openCamera();
            }
        });
        // Starts hidden. Because setErrorVisibility also drives the title bar, this call hides the
        // title as well.
        setErrorVisibility(View.GONE);
    }

    public String getUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6486, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // The same page is loaded on first show and again by retryRequest.
        return HostConfig.getWebUrl("/plat/question-vue/question.html");
    }

    /**
     * Returns true for every long click, so no default long-press behaviour of the web view runs.
     */
    private View.OnLongClickListener blankLongClickListener = new View.OnLongClickListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public boolean onLongClick(View v) {
            // Consuming the event is the whole job, and this listener takes no PatchProxy call.
            return true;
        }
    };

    private void configureWebView(final CacheHybridWebView hybrid) {
        if (PatchProxy.proxy(new Object[]{hybrid}, this, changeQuickRedirect, false, 6487, new Class[]{CacheHybridWebView.class}, void.class).isSupported) {
            return;
        }
        hybrid.setHorizontalScrollBarEnabled(false);
        hybrid.setOnLongClickListener(blankLongClickListener);
        hybrid.setHapticFeedbackEnabled(false);
        // getView() is guarded by a catch-all, so a failure there keeps the settings already
        // applied to the outer view.
        try {
            hybrid.getView().setOnLongClickListener(blankLongClickListener);
            hybrid.getView().setHapticFeedbackEnabled(false);
        } catch (Throwable e) {
        }
        hybrid.setVerticalScrollBarEnabled(false);

        // Clearing the list first leaves only the listener added below at this point.
        hybrid.listeners.clear();
        HybridWebView.ActionListener actionListener = new HybridWebView.ActionListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onAction(String action,
                                 JSONObject data,
                                 HybridWebView.JsCallback callback) {

                if (PatchProxy.proxy(new Object[]{action, data, callback}, this, changeQuickRedirect, false, 6526, new Class[]{String.class, JSONObject.class, HybridWebView.JsCallback.class}, void.class).isSupported) {
                    return;
                }
                // Actions with no registered WebAction are ignored. Actions that need an activity
                // result are queued on the view first, so onActivityResult can deliver the result
                // to them later.
                WebAction webAction = HybridActionManager.getInstance().getWebAction(hybrid, action);
                if (webAction != null) {
                    if (webAction.isNeedOnActiviyResult)
                        hybrid.addActivityResultAction(webAction); // 这个需要在 onActivityResult
                    hybrid.handleAction(action, data, callback);
                }
            }
        };
        hybrid.listeners.add(actionListener);
        hybrid.setOverScrollMode(View.OVER_SCROLL_NEVER);
    }

    /**
     * If a result is already published, the callback runs at once with its JSON; otherwise it is
     * stored for publishResult. Only one callback is kept, so a second registration before the
     * result replaces the first. A null callback after a result would throw on the call.
     */
    public void setResultCallback(CallBack<String> callback){
        if (PatchProxy.proxy(new Object[]{callback}, this, changeQuickRedirect, false, 6488, new Class[]{CallBack.class}, void.class).isSupported) {
            return;
        }
        if(TextUtils.isEmpty(resultJson)){
            resultCallback = callback;
        }else{
            callback.call(resultJson);
        }
    }

    private void publishResult(Object obj){
        if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 6489, new Class[]{Object.class}, void.class).isSupported) {
            return;
        }
        // Serializes the response with GsonUtils and keeps the text, so later setResultCallback
        // calls still receive it. Each new response overwrites the earlier JSON.
        resultJson = GsonUtils.toJson(obj);
        if( resultCallback != null){
            resultCallback.call(resultJson);
        }
    }

    /**
     * Chooses one of three paths: bytes without a sid attach to the preload request, a sid fetches
     * a stored result, and anything else uploads imageFile. Every error path dismisses the dialog
     * and shows the error view.
     */
    private void requestSearch() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6490, new Class[0], void.class).isSupported) {
            return;
        }
        if (imageData != null && inputSid == null) {
            // searchRequest is null when no preload was started or after releaseRequest, so a new
            // one is built here from imageData. Otherwise the pending request is reused.
            if (searchRequest == null) {
                startSearch(this, imageData, cameraSource, SearchParamsHelper.getRecropType(recrop));
            }
            // Routes the shared request's response to this activity instance.
            searchRequest.setListener(new PreloadRequest.Listener<Picsearchnew>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onResponse(Picsearchnew picsearchnew) {
                    if (PatchProxy.proxy(new Object[]{picsearchnew}, this, changeQuickRedirect, false, 6529, new Class[]{Object.class}, void.class).isSupported) {
                        return;
                    }
                    onSearchSuccess(picsearchnew);
                }

                public void onSearchSuccess(final Picsearchnew picsearchnew) {
                    if (PatchProxy.proxy(new Object[]{picsearchnew}, this, changeQuickRedirect, false, 6527, new Class[]{Picsearchnew.class}, void.class).isSupported) {
                        return;
                    }
                    loadingDialog.dismissWaitingDialog();
                    // Parses the query type before the result is handled, falling back to 1 when
                    // mainPageInfo has no queryType.
                    parseQueryType(picsearchnew, 1);
                    handleSearchResult(picsearchnew);
                }

                @Override
                public void onError(NetError error) {
                    if (PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 6528, new Class[]{NetError.class}, void.class).isSupported) {
                        return;
                    }
                    loadingDialog.dismissWaitingDialog();
                    showErrorView();
                }
            });
        } else if (inputSid != null) {
            // Fetches the stored result for inputSid instead of uploading the picture again.
            NetRequest.request(this,
                    Searchsearchresult.Input.buildInput(inputSid, "", "", 0, SearchParamsHelper.getResultExtra(), "", 0),
                    new NetRequest.ResponseListener<Searchsearchresult>() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onResponse(Searchsearchresult response) {
                            if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 6531, new Class[]{Object.class}, void.class).isSupported) {
                                return;
                            }
                            handleResult(response);
                        }

                        public void handleResult(final Searchsearchresult response) {
                            if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 6530, new Class[]{Searchsearchresult.class}, void.class).isSupported) {
                                return;
                            }
                            // This path sets the fields straight from the inputs and skips
                            // handleSearchResult. It triggers no picture fetch, no ask-count
                            // update and no record save, although searchResult is still shared
                            // with PrinterConfig.
                            publishResult(response);
                            resultSid = inputSid;
                            webView.setTag(R.id.search_result_page_sid, inputSid);
                            searchResult = SearchResult.fromSearchResult(response, inputSid, inputPid, "");
                            picturePid = inputPid;
                            // 提供最近搜索记录
                            PrinterConfig.getInstance().setSearchResult(searchResult);
                            // 提供搜索结果反馈
                            FeedbackReporter.setPid(picturePid);

                            parseQueryType(response, 1);
                            loadingDialog.dismissWaitingDialog();
                        }
                    }, new NetRequest.ErrorListener() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onErrorResponse(NetError error) {
                            if (PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 6532, new Class[]{NetError.class}, void.class).isSupported) {
                                return;
                            }
                            loadingDialog.dismissWaitingDialog();
                            showErrorView();
                        }
                    });
        } else {
            File file = imageFile;
            // The file is read only to compute its MD5; the upload itself sends imageFile. This
            // branch sends source type 2 and request id -1, unlike startSearch.
            byte[] source = file != null ? FileUtils.readBytes(file) : null;
            NetRequest.upload(this, Picsearchnew.Input.buildInput(2, -1, 0, 0, Md5Helper.toMd5(source, true), picChannel,
                            "", SearchFeedbackHelper.isFeedbackEnabled() ? 1 : 0,
                            "", SearchParamsHelper.getSearchScene(), 0,
                            SearchParamsHelper.getExpFlags(), SearchParamsHelper.getExpGroups(), SearchParamsHelper.getExpVersion(), "",
                            PaperListHelper.getPaperParams()),
                    "image", imageFile, new NetRequest.ResponseListener<Picsearchnew>() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onResponse(Picsearchnew response) {
                            if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 6534, new Class[]{Object.class}, void.class).isSupported) {
                                return;
                            }
                            onSearchSuccess(response);
                        }

                        public void onSearchSuccess(final Picsearchnew response) {
                            if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 6533, new Class[]{Picsearchnew.class}, void.class).isSupported) {
                                return;
                            }
                            loadingDialog.dismissWaitingDialog();
                            parseQueryType(response, 1);
                            handleSearchResult(response);
                        }
                    }, new NetRequest.ErrorListener() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onErrorResponse(NetError error) {
                            if (PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 6517, new Class[]{NetError.class}, void.class).isSupported) {
                                return;
                            }
                            loadingDialog.dismissWaitingDialog();
                            showErrorView();
                        }
                    }
            );
        }

    }

    void handleSearchResult(final Picsearchnew response) {
        if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 6492, new Class[]{Picsearchnew.class}, void.class).isSupported) {
            return;
        }

        // response.picture is read without a check, so a picture response must carry a picture
        // object.
        picturePid = response.picture.pid;
        resultSid = response.sid;
        // Published before the answer count is checked, so the callback receives the response even
        // when there are no answers.
        publishResult(response);
        webView.setTag(R.id.search_result_page_sid, response.sid);

        // Only does work when the pid is empty, and then fills it in asynchronously.
        fetchPicture(picturePid);

        // 提供搜索结果反馈
        FeedbackReporter.setPid(picturePid);
        // 无答案则不处理
        if (response.answers.count > 0) {
            // Counts a strong first answer. For example, weights [75, 40] raise
            // KEY_ASK_QUESTION_TIMES by one, while [60], an empty list or a null list leave it
            // unchanged.
            if (response.answers.weights != null && response.answers.weights.size() > 0 &&
                    response.answers.weights.get(0) > 60) {
                int queryTimes = PreferenceUtils.getInt(AskPreference.KEY_ASK_QUESTION_TIMES);
                PreferenceUtils.setInt(AskPreference.KEY_ASK_QUESTION_TIMES, ++queryTimes);
            }
            // Built only when there are answers, so with zero answers searchResult keeps any
            // earlier value and no record is saved.
            searchResult = SearchResult.fromDraroLio(response);
            scheduleSaveRecord(response);
        }
    }

    /**
     * pid为空时自行获取picture
     */
    private void fetchPicture(String pictureId) {
        if (PatchProxy.proxy(new Object[]{pictureId}, this, changeQuickRedirect, false, 6493, new Class[]{String.class}, void.class).isSupported) {
            return;
        }
        // The picture is looked up with the preload request's input, so nothing is fetched when
        // searchRequest is null, and picturePid then stays empty.
        if (TextUtils.isEmpty(pictureId) && searchRequest != null) {
            new PictureFetcher().fetch(this, searchRequest.getInput(), new Callback<Picture>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void callback(Picture picture) {
                    if (PatchProxy.proxy(new Object[]{picture}, this, changeQuickRedirect, false, 6520, new Class[]{Object.class}, void.class).isSupported) {
                        return;
                    }
                    handlePicture(picture);
                }

                public void handlePicture(Picture picture) {
                    if (PatchProxy.proxy(new Object[]{picture}, this, changeQuickRedirect, false, 6519, new Class[]{Picture.class}, void.class).isSupported) {
                        return;
                    }
                    // A null picture leaves the pid unchanged. searchResult can still be null
                    // here, and in that case only picturePid is updated.
                    if (picture != null) {
                        picturePid = picture.pid;
                        if (searchResult != null) {
                            searchResult.pid = picturePid;
                        }
                    }

                }
            });

        }
    }

    /**
     * 保存最近搜索结果，并在有sid时存库
     */
    private void scheduleSaveRecord(final Picsearchnew response) {
        if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 6494, new Class[]{Picsearchnew.class}, void.class).isSupported) {
            return;
        }
        // 提供最近搜索记录
        PrinterConfig.getInstance().setSearchResult(searchResult);
        // A record is saved only when the response has a sid. Posting to the root view runs
        // saveSearchRecord on the main thread after the current UI work.
        if (!TextUtils.isEmpty(response.sid)) {
            mRootView.post(this::saveSearchRecord);
        }
    }

    /**
     * 保存搜索记录的表中
     */
    private void saveSearchRecord() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6509, new Class[0], void.class).isSupported) {
            return;
        }
        // The record is built and resized on the main thread, and only the database write moves to
        // a worker.
        final SearchRecordModel record = SearchRecordConverter.toRecord(searchResult);
        //调整缩略图大小
        adjustRecordSize(record);
        TaskUtils.execute(new Worker() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void work() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6521, new Class[0], void.class).isSupported) {
                    return;
                }
                // A null record or sid skips the write.
                if (record == null || record.sid == null) {
                    return;
                }
                try {
                    // Exceptions from the table write are caught and dropped, so a failed save
                    // loses only that record.
                    SearchRecordTable.replace(record);
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * 调整图片大小
     */
    public void adjustRecordSize(SearchRecordModel record) {
        if (PatchProxy.proxy(new Object[]{record}, this, changeQuickRedirect, false, 6495, new Class[]{SearchRecordModel.class}, void.class).isSupported) {
            return;
        }
        // Landscape cameras swap the sides. With displayWidth 480 and displayHeight 720, a
        // landscape record gets width 720 and height 480, while portrait keeps 480 by 720.
        if (CameraSettings.isLandscape() || CameraSettings.isReverseLandscape()) {
            //横屏的相机要交换截图宽高
            record.width = (int) displayHeight;
            record.height = (int) displayWidth;
        } else {
            record.width = (int) displayWidth;
            record.height = (int) displayHeight;
        }
    }

    public static byte[] getImageData() {
        // Lets other classes read the bytes of the current search. It returns null before any
        // search and after onDestroy, and it takes no PatchProxy call.
        return imageData;
    }

    public static void cancelRequest() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 6496, new Class[0], void.class).isSupported) {
            return;
        }
        // Cancels the request but keeps the reference, unlike releaseRequest. startSearch calls
        // this just before replacing the request.
        if (searchRequest != null) {
            searchRequest.cancel();
        }
    }

    /**
     * 清除请求
     */
    public static void releaseRequest() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 6497, new Class[0], void.class).isSupported) {
            return;
        }
        // Dropping the reference makes the next requestSearch build a fresh preload through
        // startSearch. retryRequest and onDestroy depend on this.
        if (searchRequest != null) {
            searchRequest.cancel();
            searchRequest = null;
        }
    }

    @Override
    public void onBackPressed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6498, new Class[0], void.class).isSupported) {
            return;
        }
        // Chooses how to leave before the base class handles the back key.
        finishWithResult();
        super.onBackPressed();
        // The exit stats are logged after leaving begins, using queryType as text, resultSid, and
        // searchResult's statExtra or an empty string.
        SearchClickStat.logQueryType(getQueryTypeText(), resultSid);
        SearchClickStat.logPageExit(2, searchResult == null ? "" : searchResult.statExtra, "");
    }

    private void finishWithResult() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6499, new Class[0], void.class).isSupported) {
            return;
        }
        // Three exits: recrop returns 2001 to the caller; a first search from bytes goes back to
        // the camera, which also finishes this activity; sid and file searches simply finish.
        if (recrop) {
            setResult(2001);
            finish();
        } else if (inputSid == null && imageFile == null) {
            openCamera();
        } else {
            finish();
        }
    }

    public static String getQueryTypeText() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 6500, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Returns "0" until a response has set queryType.
        return String.valueOf(queryType);
    }

    public static void parseQueryType(Picsearchnew response, int defaultQueryType) {
        if (PatchProxy.proxy(new Object[]{response, new Integer(defaultQueryType)}, null, changeQuickRedirect, true, 6501, new Class[]{Picsearchnew.class, int.class}, void.class).isSupported) {
            return;
        }
        // Only the first mainPageInfo entry is read. For example, {"queryType":3} sets 3, {} sets
        // the default, and text that is not JSON leaves the previous value. A null response or an
        // empty list also leaves queryType unchanged.
        if (response != null && response.answers.mainPageInfo != null && response.answers.mainPageInfo.size() > 0) {
            String mainPageInfo = response.answers.mainPageInfo.get(0);
            try {
                JSONObject item = new JSONObject(mainPageInfo);
                queryType = item.optInt("queryType", defaultQueryType);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }

    public static void parseQueryType(Searchsearchresult response, int defaultQueryType) {
    if (PatchProxy.proxy(new Object[]{response, new Integer(defaultQueryType)}, null, changeQuickRedirect, true, 6502, new Class[]{Searchsearchresult.class, int.class}, void.class).isSupported) {
        return;
    }
    // Applies the same rule as the Picsearchnew overload to a result fetched by sid.
    if (response != null && response.answers.mainPageInfo != null && response.answers.mainPageInfo.size() > 0) {
        String mainPageInfo = response.answers.mainPageInfo.get(0);
        try {
            JSONObject item = new JSONObject(mainPageInfo);
            queryType = item.optInt("queryType", defaultQueryType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}

    /**
     * Opens the shared camera with PhotoId.ASK, search type 2 and the original searchModes. It
     * then finishes this activity so the camera takes its place.
     */
    public void openCamera() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6503, new Class[0], void.class).isSupported) {
            return;
        }
        //统一拍照
        Intent cameraIntent = new CameraIntentBuilder(FeSearchActivity.this).
                photoId(PhotoId.ASK).
                searchType(2).
                searchModes(searchModes).
                build();
        CameraLauncher.start(FeSearchActivity.this, cameraIntent);
        finish();
    }

    public void showErrorView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6504, new Class[0], void.class).isSupported) {
            return;
        }
        // Shows the error layout and title, then sets the refresh action. Each time the view is
        // shown again, the new listener replaces the earlier one.
        setErrorVisibility(View.VISIBLE);
        findViewById(R.id.swn_refresh).setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 6522, new Class[]{View.class}, void.class).isSupported) {
                    return;
                }
                retryRequest();
            }
        });

    }

    private void retryRequest() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6505, new Class[0], void.class).isSupported) {
            return;
        }
        // releaseRequest comes first, so requestSearch starts a new preload instead of reusing the
        // failed one.
        releaseRequest();
        // When offline, only a toast appears and the error view stays visible.
        if (NetUtils.isNetworkConnected()) {
            // Reloads the page as well, because a failed search may have left it hidden.
            webView.loadUrl(getUrl());
            setErrorVisibility(View.GONE);
            loadingDialog.showWaitingDialog(this, "");
            requestSearch();
        } else {
            DialogBuilder.showToast((Context) this, R.string.fe_search_net_error, false);
        }
    }

    /**
     * 处理没网的显示及收起
     */
    private void setErrorVisibility(int visibility) {
        if (PatchProxy.proxy(new Object[]{new Integer(visibility)}, this, changeQuickRedirect, false, 6506, new Class[]{int.class}, void.class).isSupported) {
            return;
        }
        // The title bar shows only together with the error. Its text is set on every call,
        // including when hiding.
        errorContainer.setVisibility(visibility);
        researchButton.setVisibility(visibility);
        setTitleVisible(visibility == View.VISIBLE);
        setTitleText("网络失败");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, 6507, new Class[]{int.class, int.class, Intent.class}, void.class).isSupported) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
        HybridWebView hybrid = this.webView;
        // Returns early when no web action asked for a result.
        if (hybrid == null || hybrid.allActivityResultActions().isEmpty()) {
            return;
        }
        List<WebAction> list = hybrid.allActivityResultActions();
        // Passes the result to every action queued by the action listener in configureWebView.
        for (WebAction action : list) {
            action.onActivityResult(this, hybrid, requestCode, resultCode, data);
        }
        // Clearing after the dispatch means each queued action receives only one result.
        hybrid.allActivityResultActions().clear();
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6508, new Class[0], void.class).isSupported) {
            return;
        }
        super.onDestroy();
        // Clears the shared cache of FudaoPicSearchHelper each time this activity is destroyed.
        FudaoPicSearchHelper.getInstance().draroLioCache.clear();
        // Cancels and drops the shared preload, so a later launch starts a new one.
        releaseRequest();
        // imageData is static, so this also makes getImageData return null for other classes.
        if (imageData != null) {
            imageData = null;
        }
    }

    @Override
    public void onRestart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6514, new Class[0], void.class).isSupported) {
            return;
        }
        // Only wraps the base call with start and end trace marks.
        ActivityAgent.onTrace("com.baidu.homework.activity.search.core.FeSearchActivity", "onRestart", true);
        super.onRestart();
        ActivityAgent.onTrace("com.baidu.homework.activity.search.core.FeSearchActivity", "onRestart", false);
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6513, new Class[0], void.class).isSupported) {
            return;
        }
        // Only wraps the base call with start and end trace marks.
        ActivityAgent.onTrace("com.baidu.homework.activity.search.core.FeSearchActivity", "onResume", true);
        super.onResume();
        ActivityAgent.onTrace("com.baidu.homework.activity.search.core.FeSearchActivity", "onResume", false);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (PatchProxy.proxy(new Object[]{new Byte(hasFocus ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 6515, new Class[]{boolean.class}, void.class).isSupported) {
            return;
        }
        // Records a trace start before the base call.
        ActivityAgent.onTrace("com.baidu.homework.activity.search.core.FeSearchActivity", "onWindowFocusChanged", true);
        super.onWindowFocusChanged(hasFocus);
    }
}
