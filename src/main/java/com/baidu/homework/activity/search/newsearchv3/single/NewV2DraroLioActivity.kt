/*
 * Runs the result page for a single photographed question. It takes an image as bytes, as a file
 * path, or as an existing search sid, then submits, uploads or looks up the search, and shows the
 * answers in a tabbed ViewPager inside a bottom sheet that sits over a zoomable preview of the
 * image. The intent builders in SearchIntentHelper put the bytes in the static pendingImageData
 * and the flags in extras, and onCreate reads both before it sets up the sheet and the preview
 * bitmap. loadSearchData then picks one request path, and its listeners call back into
 * handleSubmitResponse, setSearchResult, showErrorResult or onResultBound. The sheet state (3, 4
 * or 6) sets the image offsets, the input bar height and the banner. The companion fields are
 * shared by every instance and are reset in clearRequest, onCreate and onDestroy.
 */
package com.baidu.homework.activity.search.newsearchv3.single

import app.actions.ViewActionRunnable
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.RectF
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.viewpager.widget.ViewPager
import bitmaps.BitmapUtils2
import com.baidu.homework.R
import com.baidu.homework.activity.index.compliance_mode.ComplianceModeHelper2
import com.baidu.homework.activity.index.desktop.unload_camera.ClickDispatcher
import com.baidu.homework.activity.newhomepage.d_home.publish.PublishClickListener
import com.baidu.homework.activity.newhomepage.d_home.publish.SwitchFunction0
import com.baidu.homework.activity.newhomepage.d_home.publish.CloseClickListener2
import com.baidu.homework.activity.newhomepage.d_home.publish.UgcPublishClickListener2
import com.baidu.homework.activity.papers.paper_list.GradeHelper
import com.baidu.homework.activity.search.core.SearchAntiCheatingHelper
import com.baidu.homework.activity.search.core.SearchPreference
import com.baidu.homework.activity.search.core.SearchUrlConstants
import com.baidu.homework.activity.search.newsearchv3.ai.AIInputSugAdapter
import com.baidu.homework.activity.search.newsearchv3.ai.AISearchBottomInputView
import com.baidu.homework.activity.search.newsearchv3.common.CorrectRetryPanel
import com.baidu.homework.activity.search.newsearchv3.core.AbstractSearchV2Activity
import com.baidu.homework.activity.search.newsearchv3.core.SearchResultV2
import com.baidu.homework.activity.search.newsearchv3.model.PictureData
import com.baidu.homework.activity.search.newsearchv3.model.SearchResponse
import com.baidu.homework.activity.search.newsearchv3.utils.BitmapDecoder
import com.baidu.homework.activity.search.newsearchv3.utils.SearchAbUtils
import com.baidu.homework.activity.search.newsearchv3.utils.SearchCameraHelper
import com.baidu.homework.activity.search.newsearchv3.utils.SearchLogUtils
import com.baidu.homework.activity.search.newsearchv3.utils.SearchLogger
import com.baidu.homework.activity.search.newsearchv3.whole.SearchIntentFactory
import com.baidu.homework.activity.search.newsearchv3.widget.SearchResultV2TouchImageView
import com.baidu.homework.activity.search.slide.animation.CustomCoordinatorLayout
import com.baidu.homework.activity.midario.ActivityCallback
import com.baidu.homework.activity.user.passport.CallbackHandler
import com.baidu.homework.base.AppContext
import com.meituan.robust.ChangeQuickRedirect
import com.baidu.homework.base.BaseApplication
import com.baidu.homework.base.ScreenSizeProvider
import com.baidu.homework.base.TaskRunnable
import com.baidu.homework.common.net.NetException
import com.baidu.homework.common.net.NetRequest
import com.baidu.homework.common.net.UploadRequest
import com.baidu.homework.common.net.model.v1.SearchSubmitSingle
import com.baidu.homework.common.ui.widget.HybridWebView
import com.baidu.homework.common.utils.Crc64
import com.baidu.homework.common.utils.FileUtils
import com.baidu.homework.common.utils.ImageUtils
import com.baidu.homework.common.utils.PreferenceHelper
import com.baidu.homework.common.utils.SearchAnalyseLogger
import com.baidu.homework.common.utils.StatusBarHelper
import com.baidu.homework.common.utils.SwapBackConfig
import com.baidu.homework.common.utils.ViewUtils
import com.baidu.homework.feature.home.pages.knowledge.KnowledgeFragmentActionHandler
import com.baidu.homework.feature.home.pages.knowledge.KnowledgeFragmentEventHandler
import com.baidu.homework.widget.CustomSwapBackLayout
import com.google.android.exoplayer2.IntentUtils
import com.homework.ai_tab.widget.DispatchRunnable2
import com.homework.alrato.splash.SplashTask
import com.homework.translate.CallbackRunnable
import com.syronix.router.SwitchRunnable
import com.brivolix.framework.view.behavior.BottomSheetUtils
import com.brivolix.framework.view.behavior.ViewPagerBottomSheetBehavior
import com.brivolix.framework.view.tab.SlidingTabLayout
import com.dradenor.camera.statics.CameraStatistic
import com.dradenor.nlog.statistics.StatTracker
import com.dradenor.parent.stat.log
import com.dradenor.parent.utils.SafeScreenUtil
import diagnostics.Logger2
import app.display2.DisplayUtils
import app.errorbook.AddErrorBookHelper
import evaluate.EvaluateDialogs
import keyboardstate.KeyboardState
import stats.LoginManager
import search.pic.ActivityErrorListener
import search.pic.ActivityErrorListener2
import search.pic.DismissNoopListener
import search.pic.NewV2FinishCallback
import search.pic.PidCallback
import search.pic.ResponseApplyRunnable
import search.pic.SearchLayoutFunction
import search.pic.SearchResultResponseListener
import search.pic.SearchSubmitInputFactory
import search.pic.SearchSubmitListener
import search.pic.SearchSubmitResponseListener
import search.pic.TranslateAnimListener
import app.camera.CallbackHolder
import app.camera.ErrorForwarder
import app.camera.PictureSearchConverter
import app.ad.ActionClickListener2
import app.search.cache2.ImgDataModel
import app.search.cache2.Md5Helper
import search.pic.SearchResultApplyRunnable
import app.feedback2.SearchTimeUtil
import app.share.FeShareParamsBridge
import app.share.FeShareParamsData
import app.stat2.StatisticsLogger
import app.translate3.TranslateSearchHeader
import ui.ToastUtil
import java.io.File
import java.util.Objects
import kotlin.jvm.JvmField
import kotlin.math.max
import kotlin.math.min

/** 单题拍照搜索结果页 */
class NewV2DraroLioActivity : AbstractSearchV2Activity<SearchResultV2>(), View.OnClickListener {

    /**
     * Tag-scoped logger; animateBottomView writes the sheet state and direction to it before
     * deciding whether to animate.
     */
    @JvmField val logger = Logger2.forTag("Npsa")

    // 图片显示高度
    @JvmField var imageDisplayHeight = 0
    // 是否是查关闭的搜索结果
    @JvmField var errorQuestionCloseMode = false
    // 面板折叠时是否重置过 banner
    private var wasCollapsed = false
    // 翻译帮助类
    private var translateHelper: TranslateSearchHeader? = null

    // 切换结果页的统计
    private val statsCounter = KeyboardState()
    /**
     * Receives every onActivityResult call before this class handles request code 11003.
     */
    @JvmField val antiCheatingHelper: SearchAntiCheatingHelper? = SearchAntiCheatingHelper()
    // 相机来源标识
    @JvmField var cameraTab1: String? = null
    /**
     * Read with cameraTab1 from the intent and passed unchanged to the ask-request log,
     * TranslateSearchHeader and the multi-question intent built in handleSubmitResponse.
     */
    @JvmField var cameraTab2: String? = null
    // 书本 tid
    private var bookTid: String? = null
    // 来源搜索会话 Id
    private var refererSid: String? = null
    // 搜索结果底部输入框
    @JvmField var inputView: AISearchBottomInputView? = null
    /**
     * Read by getInputPeekHeight: while true, the short 60dp bar height is used even when
     * hasSearchResult is set.
     */
    @JvmField var keyboardVisible = false
    /**
     * Set by onRelatedQuestionsLoaded to whether the last list was non-empty. It picks the 100dp
     * input height over the 60dp bar height for the pager padding and the banner margin.
     */
    @JvmField var hasSearchResult = false
    /**
     * Last banner offset from updateBannerHeight. A zero offset is stored only while scrolling up,
     * so a plain return to 0 keeps the previous value.
     */
    @JvmField var arrowMargin = 0
    // 再拍按钮
    private var retakeView: View? = null
    // 是否在左侧边缘触发的滑动
    private var touchStartedAtEdge = false
    // 题目结果 Tab
    private var tabLayout: SlidingTabLayout? = null
    /**
     * Base value that getInputPeekHeight adds to either bar height before the result is used as
     * pager padding or animation distance.
     */
    @JvmField var sheetBaseOffset = 0
    // 底部面板展开/收起动画
    private var sheetAnimator: ValueAnimator? = null
    // 搜索模式
    @JvmField var searchModes: IntArray? = null
    /**
     * INPUT_IS_CAMERA extra, default 0. createNoahIntent always sets 2. It goes into the submit
     * input and into the intent for the multi-question page.
     */
    @JvmField var cameraSource = 0
    // 搜索的图片
    @JvmField var imageData: ByteArray? = null
    // 图片文件路径
    private var imagePath: String? = null
    /**
     * Built from imagePath in onCreate. When there are no bytes and no sid, a non-null file sends
     * loadSearchData to the upload path and makes onCreate decode a scaled preview from it.
     */
    @JvmField var imageFile: File? = null

    /**
     * INPUT_PIC_CHANNEL extra, sent as thirdChannel on the record request and inside the upload
     * input.
     */
    private var picChannel: String? = null

    /**
     * INPUT_IS_BACK_FINISH extra. When true, onBackPressedHook only finishes, before any retake or
     * camera check.
     */
    private var finishOnBack = false
    /**
     * Latest TaskRunnable posted for a submit that has answers. handleSubmitResponse removes the
     * earlier one before posting, so at most one is queued at a time.
     */
    private var pendingDelayedTask: TaskRunnable? = null
    // 来源，默认 1
    @JvmField var referer = 1
    // 图片ID
    @JvmField var currentPid: String = ""
    /**
     * getPageCode returns "0" only while this is 3, and "1" for every other value.
     */
    @JvmField var pageType = 0

    // 图片预览层
    @JvmField var maskView: View? = null
    @JvmField var previewBitmap: Bitmap? = null
    /**
     * Zoomable preview view. Several runnables are posted to it, and initPreviewClick finishes the
     * page if it is missing.
     */
    @JvmField var touchImageView: SearchResultV2TouchImageView? = null

    // 加载中布局
    private var loadingLayout: RelativeLayout? = null
    // 加载占位视图
    @JvmField var progressContainer: RelativeLayout? = null
    // 错误占位视图
    private var errorContainer: RelativeLayout? = null
    // 结果区域滑动管理
    @JvmField var bottomSheetBehavior: ViewPagerBottomSheetBehavior<*>? = null

    // 返回按钮
    private var backButton: ImageView? = null

    // 屏幕宽度
    private val screenWidthPx = DisplayUtils.getScreenMetrics().widthPixels
    // 页面搜索Sid
    @JvmField var sid: String? = null
    // 页面搜索Pid
    @JvmField var pid: String? = null
    // 页面搜索Tid
    @JvmField var tid: String? = null

    /**
     * Index of the selected result page, updated by the pager listener and reported by
     * onBackPressedHook through SearchAnalyseLogger.
     */
    @JvmField var currentTabIndex = 0


    /**
     * Main-thread handler for the delayed submit, the answer TaskRunnable and the delayed 822001
     * error. onStop removes everything queued on it, so none of these run once the page has
     * stopped.
     */
    @JvmField
    val mainHandler4 = Handler(Looper.getMainLooper())

    /**
     * Static state lives for the whole process and is shared by every instance of this page.
     * pendingImageData carries the bytes from the intent builders to onCreate, because the intent
     * only carries a boolean flag for them.
     */
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        // 待上传的图片数据
        @JvmField
        var pendingImageData: ByteArray? = null
        // Log id of the current search. submitImageSearch computes it, or loadSearchData copies it
        // from SearchSubmitInputFactory when an earlier result is reused. The success and error
        // events log it, and onDestroy resets it to -1.
        @JvmField
        var requestLogId: Long = -1L
        // Holds at most one upload. submitImageSearch builds a new one only while this is null;
        // clearRequest cancels it and sets it back to null.
        @JvmField
        var pendingRequest: UploadRequest<SearchSubmitSingle>? = null

        // 全局静态常量
        @JvmField
        var screenWidth: Int = SafeScreenUtil.getScreenWidth()
        // Measured once from the application context when the companion is first used, and not
        // updated afterwards.
        @JvmField
        val statusBarHeight: Int = StatusBarHelper.getStatusBarHeight(AppContext.context)

        // Full height including the status bar. It is the base for the skeleton height, the
        // collapsed sheet top and anchorOffset.
        @JvmField
        val screenHeightWithStatus: Int = SafeScreenUtil.getScreenHeight() + statusBarHeight
        // Collapsed sheet height. In state 4 getSheetOffset puts the sheet top at
        // screenHeightWithStatus minus this; at density 3 this is 627px, so a 2100px screen gives
        // a top of 1473.
        @JvmField
        val peekHeight: Int = DisplayUtils.dpToPx(209f)
        // Height of the plain bottom bar, used when there is no search result or the keyboard is
        // up.
        @JvmField
        val bottomBarHeight: Int = DisplayUtils.dpToPx(60f)
        // Height of the bottom input view, used when there is a search result.
        // onRelatedQuestionsLoaded also pushes the collapsed container down by this amount.
        @JvmField
        val bottomInputHeight: Int = DisplayUtils.dpToPx(100f)

        @JvmField
        val titleBarHeight: Int = DisplayUtils.dpToPx(44f)
        // Status bar plus title bar. It is the sheet top when expanded (state 3) and the
        // coordinator's top margin.
        @JvmField
        val titleBarTotalHeight: Int = titleBarHeight + statusBarHeight
        // Height given to the preview mask layout in onCreate and returned by
        // SearchIntentHelper.getPreviewHeight.
        @JvmField
        val imageViewHeight: Int = DisplayUtils.dpToPx(120f)
        // Set in every onCreate to 34% of screenHeightWithStatus minus titleBarTotalHeight. It is
        // the sheet's anchor offset and the height bound for the decoded file preview. Because it
        // is static, the most recently created page's value is the one in effect.
        @JvmField
        var anchorOffset = 0

        // Shared builder; its methods read and write only the companion's static fields.
        @JvmField
        val intentHelper = SearchIntentHelper()

        // Only delegates to the instance method. The three static helpers here add no behavior of
        // their own.
        @JvmStatic
        fun animateBottomViewStatic(activity: NewV2DraroLioActivity, sheetVisible: Boolean) {
            activity.animateBottomView(sheetVisible)
        }

        @JvmStatic
        fun getSheetOffsetStatic(activity: NewV2DraroLioActivity): Float {
            return activity.getSheetOffset()
        }

        @JvmStatic
        fun updateImageOffsetsStatic(activity: NewV2DraroLioActivity, sheetOffset: Float) {
            activity.updateImageOffsets(sheetOffset)
        }
    }

    /**
     * Builds intents for three entry modes: raw bytes (two createIntent overloads), a file path
     * (createNoahIntent) and an existing sid (createResultIntent and createPushResultIntent).
     * Every builder that takes bytes overwrites the static pendingImageData, so building a second
     * intent before the first page's onCreate runs replaces the first page's bytes.
     */
    class SearchIntentHelper {
        // Submit Request
        fun getSubmitRequest(): UploadRequest<SearchSubmitSingle>? {
            return pendingRequest
        }

        fun getPreviewHeight(): Int {
            return imageViewHeight
        }

        /**
         * Cancels before clearing, so the next submitImageSearch builds a fresh request instead of
         * rebinding the old one.
         */
        fun clearRequest() {
            cancelRequest()
            pendingRequest = null
        }

        /**
         * Cancels the pending upload but leaves the reference in place; clearRequest also drops
         * it.
         */
        fun cancelRequest() {
            if (getSubmitRequest() != null) {
                getSubmitRequest()?.cancel()
            }
        }

        /**
         * Sets no book tid, referer sid or back-finish flag, so onCreate falls back to null, null
         * and false for them.
         */
        fun createIntent(
            context: Context?,
            imgData: ByteArray?,
            isCamera: Int,
            referer: Int,
            searchModes: IntArray?,
            errorQuestionCloseMode: Boolean,
            tab1: String?,
            tab2: String?,
            sessionId: String?
        ): Intent {
            val intent = IntentUtils.b(context, NewV2DraroLioActivity::class.java, "INPUT_IMG_DATA", true)

            pendingImageData = imgData
            intent.putExtra("INPUT_REFERER", referer)
            intent.putExtra("INPUT_SEARCH_MODES", searchModes)
            intent.putExtra("INPUT_IS_CAMERA", isCamera)
            intent.putExtra("ERROR_QUESTION_CLOSE_MODE", errorQuestionCloseMode)
            intent.putExtra("CAMERA_TAB1", tab1)
            intent.putExtra("CAMERA_TAB2", tab2)
            intent.putExtra("sessionID", sessionId)
            return intent
        }

        /**
         * Same as the shorter overload plus INPUT_BOOK_TID, key_referer_sid and
         * INPUT_IS_BACK_FINISH, which onCreate reads into bookTid, refererSid and finishOnBack.
         */
        fun createIntent(
            context: Context?,
            imgData: ByteArray?,
            isCamera: Int,
            referer: Int,
            searchModes: IntArray?,
            errorQuestionCloseMode: Boolean,
            tab1: String?,
            tab2: String?,
            sessionId: String?,
            finishOnBack: Boolean,
            bookTid: String?,
            refererSid: String?
        ): Intent {
            val intent = IntentUtils.b(context, NewV2DraroLioActivity::class.java, "INPUT_IMG_DATA", true)

            pendingImageData = imgData
            intent.putExtra("INPUT_REFERER", referer)
            intent.putExtra("INPUT_SEARCH_MODES", searchModes)
            intent.putExtra("INPUT_IS_CAMERA", isCamera)
            intent.putExtra("ERROR_QUESTION_CLOSE_MODE", errorQuestionCloseMode)
            intent.putExtra("CAMERA_TAB1", tab1)
            intent.putExtra("CAMERA_TAB2", tab2)
            intent.putExtra("sessionID", sessionId)
            intent.putExtra("INPUT_BOOK_TID", bookTid)
            intent.putExtra("key_referer_sid", refererSid)
            intent.putExtra("INPUT_IS_BACK_FINISH", finishOnBack)
            return intent
        }

        /**
         * Carries a file path and no bytes. onCreate turns the path into imageFile, and with no
         * sid loadSearchData uploads that file. INPUT_IS_CAMERA is always 2 here.
         */
        fun createNoahIntent(
            context: Context?,
            imgPath: String?,
            picChannel: String?
        ): Intent {
            val intent = androidx.documentfile.provider.ExtraIntentBuilder.a(
                context, NewV2DraroLioActivity::class.java,
                "INPUT_IMG_FILE", imgPath
            )

            intent.putExtra("INPUT_PIC_CHANNEL", picChannel)
            intent.putExtra("INPUT_IS_CAMERA", 2)
            return intent
        }

        /**
         * Same as createResultIntent plus INPUT_TID. A non-empty tid makes the record request use
         * source "101" instead of "0".
         */
        fun createPushResultIntent(
            context: Context?,
            sid: String?,
            pid: String?,
            tid: String?,
            imgData: ByteArray?
        ): Intent {
            val intent = createResultIntent(context, sid, pid, imgData)

            intent.putExtra("INPUT_TID", tid)
            return intent
        }

        /**
         * Sid-based entry. It sets INPUT_IMG_DATA to true so onCreate takes pendingImageData. If
         * imgData is null and no file is given, onCreate logs an error and finishes.
         */
        fun createResultIntent(
            context: Context?,
            sid: String?,
            pid: String?,
            imgData: ByteArray?
        ): Intent {
            val intent = androidx.documentfile.provider.ExtraIntentBuilder.a(
                context, NewV2DraroLioActivity::class.java,
                "INPUT_SID", sid
            )

            intent.putExtra("INPUT_PID", pid)
            intent.putExtra("INPUT_IMG_DATA", true)
            pendingImageData = imgData
            return intent
        }
    }

    /**
     * Called with the related-question list for the input suggestions. The first non-empty list
     * that arrives while the sheet is collapsed (state 4) pushes the bottom container down by
     * bottomInputHeight.
     */
    fun onRelatedQuestionsLoaded(title: String?, url: String?, list: List<*>?) {
        if (!hasSearchResult && list != null && list.isNotEmpty()) {
            val behavior = bottomSheetBehavior
            if (behavior != null && behavior.state == 4) {
                bottomContainer.translationY = bottomInputHeight.toFloat()
            }
        }
        // Recomputed on every call, so an empty or null list switches the page back to the shorter
        // bar height in refreshBottomSheetState.
        hasSearchResult = list != null && list.isNotEmpty()
        refreshBottomSheetState()
        // Unchecked cast: the list elements are assumed to be AIInputSugAdapter.Item.
        @Suppress("UNCHECKED_CAST")
        AddErrorBookHelper.getInstance().updateSugData(this, list as List<AIInputSugAdapter.Item>?, title, url)
    }

    /**
     * The pending upload is cancelled and dropped before the base class handles the click.
     */
    override fun onLookAnswerClick() {
        intentHelper.clearRequest()
        super.onLookAnswerClick()
    }

    /**
     * Only positive angles rotate. The rotated bitmap replaces previewBitmap and the layout is
     * recomputed; 0 or a negative angle leaves the preview unchanged.
     */
    fun applyRotation(angle: Int) {
        if (angle > 0) {
            previewBitmap = BitmapUtils2.rotateBitmap(previewBitmap, angle)
            layoutPreviewImage()
        }
    }

    /**
     * Hides all result views, shows the loading skeleton, then picks one path. With bytes and no
     * sid it reuses a stored submit result or submits the bytes. With a sid it fetches the record.
     * Otherwise it uploads imageFile.
     */
    override fun loadSearchData() {
        // 开始加载数据时，隐藏所有
        resultContainer.visibility = View.GONE
        resultView.visibility = View.GONE
        emptyStub.visibility = View.GONE
        bottomContainer.visibility = View.GONE
        contentContainer.visibility = View.GONE
        errorContainer?.visibility = View.GONE
        loadingLayout?.visibility = View.VISIBLE
        appBarLayout.visibility = View.GONE
        resultPager.visibility = View.GONE
        progressContainer?.visibility = View.VISIBLE

        // 加载骨架
        if (bottomSheetBehavior != null) {
            val progressView = View.inflate(this, R.layout.search_layout_v2_progress, null)
            progressView.findViewById<View>(R.id.rl_progress_total).setBackgroundResource(R.drawable.shape_subject_top_top_corner)
            // Width -1 is MATCH_PARENT.
            val params = RelativeLayout.LayoutParams(-1, screenHeightWithStatus - titleBarTotalHeight)
            progressContainer?.removeAllViews()
            progressContainer?.addView(progressView, params)
            touchImageView?.post(SwitchRunnable(this, 3))
        }

        // Byte path. It applies only when there is no sid, because a sid selects the record
        // request below.
        if (imageData != null && sid == null) {
            checkTakePictureLimit()

            SearchLogger.logPictureAskRequest(
                "draroLio",
                cameraTab1, cameraTab2, "0", sessionId
            )

            // A submit started before this page may have left a success or an error in
            // SearchSubmitInputFactory. Only when neither is stored does this page submit on its
            // own.
            val lastSubmit = SearchSubmitInputFactory.lastSubmitSingle

            if (lastSubmit == null && SearchSubmitInputFactory.lastResponse == null) {
                // A positive cameraOpenCount is used as a delay in milliseconds before the submit
                // work runs, and is then reset to 0 so the next page does not wait.
                // reportSearchSuccess sets it from the response's delay.
                val delayTime = SearchCameraHelper.cameraOpenCount

                if (delayTime > 0) {
                    val delayedTask = CallbackRunnable(this, 2)
                    mainHandler4.postDelayed(delayedTask, delayTime.toLong())
                    SearchCameraHelper.cameraOpenCount = 0
                    return
                }
                submitImageSearch()
                return
            }

            // The stored result is applied here and the three static fields are then cleared, so a
            // later page cannot apply the same result again.
            requestLogId = SearchSubmitInputFactory.pendingRequestId

            if (lastSubmit != null) {
                reportSearchSuccess(lastSubmit)
            } else {
                handleSearchError(SearchSubmitInputFactory.lastResponse)
            }

            // 清空数据
            SearchSubmitInputFactory.lastSubmitSingle = null
            SearchSubmitInputFactory.lastResponse = null
            SearchSubmitInputFactory.pendingRequestId = -1L
            return
        }
        // Record lookup for an existing search; the response goes to SearchResultResponseListener
        // and failures to ActivityErrorListener.
        if (sid != null) {
            val source = if (TextUtils.isEmpty(tid)) "0" else "101"

            NetRequest.request(
                this,
                SearchResponse.SearchRecordSingleRequest().apply {
                    this.__aClass = SearchResponse::class.java
                    this.__url = "/search/record/single"
                    this.__pid = "aisearch"
                    this.__method = 1
                    // Uses the static pending id, which is -1 once a reused result has been
                    // cleared.
                    this.logId = SearchSubmitInputFactory.pendingRequestId
                    this.thirdChannel = picChannel
                    // Sends 1 when SearchTimeUtil reports the current time is inside its search
                    // window, and 0 otherwise.
                    this.userType =
                        if (SearchTimeUtil.isWithinSearchWindow()) 1 else 0

                    this.referer = this@NewV2DraroLioActivity.referer
                    this.gradeId = LoginManager.getInstance().getGradeId()

                    this.sessionId = this@NewV2DraroLioActivity.sessionId
                    this.etid = tid ?: ""
                    this.abtest = SearchAbUtils.buildAbJson("single")
                    this.sid = this@NewV2DraroLioActivity.sid
                    this.source = source
                    this.queryType = 1
                },
                SearchResultResponseListener(this),
                ActivityErrorListener(this)
            )
            return
        }
        // File path. The bytes are read only to compute the MD5 sent in the input; the file itself
        // is uploaded as the "image" part.
        val imgBytes = imageFile?.let { FileUtils.readBytes(it) }
        val screenSize = ScreenSizeProvider.getScreenSize()
        NetRequest.upload(
            this,
            SearchSubmitSingle.Input.buildInput(
                2,
                -1L,
                0, 0,
                Md5Helper.md5Of(imgBytes),
                picChannel,
                "",
                if (SearchTimeUtil.isWithinSearchWindow()) 1 else 0,
                SearchCameraHelper.shouldShowPicGoToMany(),
                0, 0,
                SearchCameraHelper.getUgcQuestionJson(),
                SearchCameraHelper.getFirstCameraInfo(),
                "",
                GradeHelper.getCurrentGrade(),
                sessionId,
                "1",
                "",
                screenSize.first as String?,
                screenSize.second as String?,
                bookTid,
                SearchAbUtils.buildAbJson("single"),
                refererSid
            ),
            "image",
            imageFile,
            SearchSubmitResponseListener(this),
            ActivityErrorListener2(this)
        )
    }

    /**
     * Takes the sheet's top y and sets how much of the image is covered above and below. The top
     * cover is the CenterOffset.a result, raised to at least 0. The bottom cover is min(sheetTop -
     * imageTop + statusBarHeight, sheetTop). For example, sheetTop 800, statusBarHeight 100 and
     * imageTop 150 give 150 and min(750, 800) = 750. Nothing happens until both the view and the
     * sheet behavior exist.
     */
    fun updateImageOffsets(sheetTop: Float) {
        if (touchImageView != null && bottomSheetBehavior != null) {
            val top = statusBarHeight
            val imageTop = androidx.core.content.res.CenterOffset.a(sheetTop - top, imageDisplayHeight.toFloat(), 2.0f, top.toFloat())
            val imageOffTopHeight = max(imageTop, 0.0f)
            val imageOffBottomHeight = min(sheetTop - imageTop + top, sheetTop)
            touchImageView?.setOffTopHeight(imageOffTopHeight.toInt())
            touchImageView?.setOffBottomHeight(imageOffBottomHeight.toInt())
        }
    }

    /**
     * Queued on loadingLayout with the flag true; if loadingLayout is null the result is not
     * posted.
     */
    fun postSearchResult(searchResultV2: SearchResultV2?) {
        loadingLayout?.post(SearchResultApplyRunnable(this, searchResultV2, true))
    }

    /**
     * Referers 2 and 31 change the back result, the retake action and the retake button labels.
     */
    fun isRetakeMode(): Boolean {
        return referer == 2 || referer == 31
    }

    /**
     * Converts the exception into an error result and shows it through the normal result path.
     */
    fun showNetError(netException: NetException?) {
        setSearchResult(SearchResultV2.fromNetResponse(netException))
    }

    /**
     * Applies a submit response: stores the pid, selects the page, rotates the preview, and then
     * either opens the multi-question page or shows the answers.
     */
    fun handleSubmitResponse(submitSingle: SearchSubmitSingle) {
        this.currentPid = submitSingle.picture.pid
        setPageIndex(submitSingle.videoTag)
        applyRotation(submitSingle.rotateAngle)
        // An empty pid starts a separate picture request when bytes are available; otherwise
        // PidCallback gets null at once.
        if (TextUtils.isEmpty(this.currentPid)) {
            val imgData = imageData
            val handler = PidCallback(this)
            if (imgData != null && imgData.size > 0) {
                val picRequest = PictureData.PictureRequest()
                val holder = CallbackHolder(handler)
                NetRequest.submit<Any?>(
                    this,
                    picRequest,
                    imgData,
                    PictureSearchConverter(holder),
                    ErrorForwarder(holder)
                )
            } else {
                handler.callback(null)
            }
        }
        // Multi-question responses (flag 2) restart as the multi-question page unless the referer
        // is 15. finish() does not return from this method, so the answer handling below still
        // runs.
        if (submitSingle.isMultiquestions == 2 && referer != 15) {
            val targetIntent = SearchIntentFactory.createIntent(
                this,
                imageData,
                cameraSource,
                "autopicsearch",
                searchModes,
                errorQuestionCloseMode,
                cameraTab1,
                cameraTab2,
                sessionId,
                refererSid
            )
            intent = targetIntent
            startActivity(intent)
            finish()
        }
        // With answers, the result is applied through a TaskRunnable posted with no delay,
        // replacing any earlier one still queued. With no answers, a result is built from the pid,
        // sid and validation info and shown directly.
        if (submitSingle.answers.count > 0) {
            if (pendingDelayedTask != null) {
                mainHandler4.removeCallbacks(pendingDelayedTask!!)
            }
            pendingDelayedTask = TaskRunnable(2, this, submitSingle)
            mainHandler4.postDelayed(pendingDelayedTask!!, 0L)
        } else {
            val result = SearchResultV2.of(currentPid, submitSingle.sid, submitSingle.validatedInfo)
            // Stored before setSearchResult so that logExt is available to the statistics in
            // onDestroy.
            searchResult = result
            result?.let { it.logExt = submitSingle.logExt }
            setSearchResult(result)
        }
    }

    override fun isCorrectSearch(): Boolean {
        return true
    }

    /**
     * Also counts page switches for onDestroy. While busy it bumps lastKeyboardHeight and records
     * the index in knownHeights (the switch PV and UV). Otherwise it bumps measuredHeight and
     * records the index in ignoredHeights (the indicator PV and UV).
     */
    override fun setPageIndex(index: Int) {
        this.selectedPosition = index
        if (isBusy) {
            statsCounter.lastKeyboardHeight =
                statsCounter.lastKeyboardHeight + 1
            statsCounter.knownHeights.add(index)
        } else {
            val baseHeight = statsCounter.measuredHeight
            val knownHeights = statsCounter.ignoredHeights

            statsCounter.measuredHeight = baseHeight + 1

            if (statsCounter.keyboardHeight > 0) {
                knownHeights.add(index)
            }
            knownHeights.add(index)
        }


        // Clears the input box on every page switch.
        AddErrorBookHelper.getInstance().clearInputContent(this)

        // 底部面板处于状态 4 时切到锚点状态 6
        bottomSheetBehavior?.let {
            // Switching pages lifts a collapsed sheet to the anchor state so the new page is
            // visible.
            if (it.state == 4) {
                it.state = 6
            }
        }

        this.hideKeyboard()
    }

    /**
     * Slides the bottom input container in (true) or out (false) over 150ms. A show is skipped if
     * the container is already visible or the pager is hidden. A hide is skipped if the container
     * is already gone or the current result is missing or an error. A running animation is
     * cancelled, and the new one starts from the current translationY, so a reversal continues
     * from wherever the container is.
     */
    fun animateBottomView(sheetVisible: Boolean) {
        val behavior = bottomSheetBehavior
        logger.info("behavior state: ${behavior?.state} transUp: $sheetVisible")

        if (sheetVisible) {
            if (bottomContainer.visibility == View.VISIBLE || resultPager.visibility == View.GONE) {
                return
            }
        } else {
            if (bottomContainer.visibility == View.GONE) {
                return
            }
            val result = searchResult
            if (result == null || result.errorCode != 0) {
                return
            }
        }

        bottomContainer.visibility = View.VISIBLE

        val startY = bottomContainer.translationY

        val running = sheetAnimator
        if (running != null && running.isRunning) {
            sheetAnimator?.cancel()
        }

        val inputPeekHeight = getInputPeekHeight()

        // Animates from 0 to 10000; TranslateAnimListener turns each step into a translation using
        // the start position and the peek height.
        sheetAnimator = ValueAnimator.ofInt(0, 10_000)
        sheetAnimator?.addUpdateListener(
            TranslateAnimListener(sheetVisible, startY, inputPeekHeight, this)
        )
        // Visibility is set only at the end, so a hiding container stays visible (and sliding)
        // until the animation completes.
        sheetAnimator?.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                bottomContainer.visibility = if (sheetVisible) View.VISIBLE else View.GONE
                refreshBottomSheetState()
            }
        })
        sheetAnimator?.duration = 150
        sheetAnimator?.start()
    }

    /**
     * Without the preview view the page cannot work, so it finishes.
     */
    override fun initPreviewClick() {
        val touchView = touchImageView
        if (touchView == null) {
            finish()
            return
        }
        touchView.setOnClickListener(ActionClickListener2(this, 5))
    }

    /**
     * Logs the success events and tags OCR_SEARCH_TIME with the pid, sid and first tid, then
     * applies the response. A positive delay from the response is saved in cameraOpenCount, and
     * the next loadSearchData waits that many milliseconds before submitting.
     */
    fun reportSearchSuccess(submitSingle: SearchSubmitSingle) {
        val searchId = submitSingle.sid
        val tidCount = submitSingle.answers.count
        val tids = submitSingle.answers.tids
        SearchLogUtils.logDebug(
            "PICTURE_ASK_PICTURE_SUCCESS",
            "info_tag", (tidCount > 0).toString(),
            "logId", requestLogId.toString(),
            "searchId", searchId,
            "useFrom", "draroLio"
        )

        StatisticsLogger.logEvent("PIC_SEARCH_SUCCESS")
        // The pid written here is currentPid as it stands before handleSubmitResponse replaces it.
        var tracker = StatTracker.getTracker("OCR_SEARCH_TIME")
        tracker.put("pid", currentPid)

        tracker = StatTracker.getTracker("OCR_SEARCH_TIME")
        tracker.put("info_sid", searchId ?: "")

        if (tids.isNotEmpty()) {
            val firstTid = tids[0]
            StatTracker.getTracker("OCR_SEARCH_TIME").put("tid", firstTid ?: "")
        }


        this.handleSubmitResponse(submitSingle)

        val delay = submitSingle.delay
        if (delay > 0) {
            SearchCameraHelper.cameraOpenCount = delay
        }
    }

    /**
     * While the sheet is collapsed (state 4) the pager padding is left as it is; in every other
     * state, or with no behavior, it is set to getInputPeekHeight. The banner margin follows
     * hasSearchResult.
     */
    fun refreshBottomSheetState() {
        // 刷新下 viewpager 的底部的预留空间
        val behavior = bottomSheetBehavior
        if (behavior == null || behavior.state != 4) {
            ViewUtils.setPaddingBottom(getInputPeekHeight(), resultPager)
        }

        if (hasSearchResult) {
            setBannerBottomMargin(bottomInputHeight)
        } else {
            setBannerBottomMargin(bottomBarHeight)
        }
    }

    /**
     * Replaces the container content with the header layout, then removes the ABOVE rule from the
     * video entrance. That view must have RelativeLayout params, or the cast throws.
     */
    override fun inflateBottomView(container: FrameLayout?) {
        val root = LayoutInflater.from(this).inflate(R.layout.layout_pic_search_with_add_header, null)
        root.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
        )

        container?.removeAllViews()
        container?.addView(root)

        val videoEntranceLayout = findViewById<View>(R.id.detail_video_entrance_layout)
        val params = videoEntranceLayout.layoutParams as RelativeLayout.LayoutParams
        params.removeRule(RelativeLayout.ABOVE)
        videoEntranceLayout.layoutParams = params
    }

    /**
     * Hides the title bar and moves the coordinator down by status bar plus title bar, so the
     * sheet content starts under the custom title row.
     */
    override fun initRightButtons() {
        super.initRightButtons()

        titleBar.visibility = View.GONE

        val coordinatorLayout = findViewById<CustomCoordinatorLayout>(R.id.pic_search_coordinator_layout)
        val layoutParams = coordinatorLayout.layoutParams as CoordinatorLayout.LayoutParams
        layoutParams.topMargin = titleBarTotalHeight
    }

    /**
     * Tab width is (real screen width - 32dp) / 5, converted to dp. For example, 1080px at density
     * 3 gives (1080 - 96) / 5 = 196.8px, about 65.6dp. onResultBound later divides by the actual
     * tab count.
     */
    override fun initTopicIndicator() {
        tabLayout = findViewById(R.id.tab_layout_container)
        tabLayout?.setBackgroundResource(R.drawable.shape_fg23ffffff_top_corner)
        val screenWidth = SafeScreenUtil.getRealScreenWidth(this)
        val tabWidth =
            DisplayUtils.pxToDp(this, (screenWidth - DisplayUtils.dpToPx(this, 32.0f)) / 5.0f)
        tabLayout?.setTabWidth(tabWidth)
        tabLayout?.setIndicatorWidth(tabWidth)
        tabLayout?.setIndicatorGravity(Gravity.CENTER)
        tabLayout?.setSnapOnTabClick(true)
    }


    /**
     * Result shown and keyboard hidden gives sheetBaseOffset + 100dp; any other combination gives
     * sheetBaseOffset + 60dp. At density 3 with a base of 0 that is 300px or 180px.
     */
    fun getInputPeekHeight(): Int {
        val k = keyboardVisible
        return sheetBaseOffset + if (hasSearchResult && !k) {
            bottomInputHeight
        } else {
            bottomBarHeight
        }
    }

    /**
     * Sheet top y for the current state: collapsed (4) is screenHeightWithStatus - peekHeight,
     * expanded (3) is titleBarTotalHeight, and anchor (6), any other state or no behavior is
     * anchorOffset + titleBarTotalHeight. For example, 482 + 232 = 714 when anchored.
     */
    fun getSheetOffset(): Float {
        val baseOffset = (anchorOffset + titleBarTotalHeight).toFloat()
        val behavior = bottomSheetBehavior

        return when (behavior?.state) {
            4 -> (screenHeightWithStatus - peekHeight).toFloat()
            3 -> titleBarTotalHeight.toFloat()
            6 -> (anchorOffset + titleBarTotalHeight).toFloat()
            else -> baseOffset
        }
    }

    /**
     * True when no sid was given, meaning the page started from an image rather than from an
     * existing search.
     */
    override fun isFromSearchResult(): Boolean {
        return TextUtils.isEmpty(sid)
    }

    override fun getPageName(): String = "NewV2DraroLioActivity"

    override fun getQuestionTitle(): String {
        return "301"
    }

    /**
     * Replaces whatever the error container held with the given view (full width, wrap height) and
     * shows it.
     */
    private fun showResultPanel(view: android.view.View?) {
        val lp = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        errorContainer?.removeAllViews()
        errorContainer?.addView(view, lp)
        errorContainer?.visibility = View.VISIBLE
    }

    /**
     * Locks the sheet so it can neither expand nor move below the anchor, hides the mask, the
     * translate extras and the loading layout, leaves the bottom container gone, and shows one
     * state panel.
     */
    override fun showPartialResult(searchResultV2: SearchResultV2?) {
        bottomSheetBehavior?.setDisableExpanded(true)
        bottomSheetBehavior?.setDisableAnchoreDown(true)
        maskView?.alpha = 0f
        translateHelper?.extraView?.visibility = View.GONE
        bottomContainer.visibility = View.VISIBLE
        loadingLayout?.visibility = View.GONE
        bottomContainer.visibility = View.GONE

        // A missing result counts as code 0 for the retry check; the null check in the branch
        // below still sends it to the no-network panel.
        val code = searchResultV2?.errorCode ?: 0
        val isCorrectRetry = CorrectRetryPanel.ErrorCodeUtils.isRetryableCode(code)
        val helper = correctRetryPanel

        // A missing result, error type 1 or 822001, or a retry error code shows the no-network
        // panel. Error 9999 shows the limit panel. Anything else shows the no-result panel. Each
        // panel gets its own retry action.
        when {
            searchResultV2 == null
                    || searchResultV2.errorType == 1
                    || searchResultV2.errorType == 822001
                    || isCorrectRetry -> {
                showResultPanel(helper.createStateView(CorrectRetryPanel.StateType.NO_NETWORK))
                helper.actionCallback = KnowledgeFragmentEventHandler(
                    this@NewV2DraroLioActivity, 1
                )
            }
            searchResultV2.errorCode == 9999 -> {
                showResultPanel(helper.createStateView(CorrectRetryPanel.StateType.REACH_LIMIT))
                helper.actionCallback = androidx.room.KnowledgeListFunction(
                    this@NewV2DraroLioActivity, 4
                )
            }
            else -> {
                showResultPanel(helper.createStateView(CorrectRetryPanel.StateType.NO_RESULT))
                helper.actionCallback = KnowledgeFragmentActionHandler(
                    this@NewV2DraroLioActivity, 2
                )
            }
        }
    }

    /**
     * Hides the input view's soft keyboard if it is showing; nothing happens while inputView is
     * null.
     */
    fun hideKeyboard() {
        inputView?.hideSoftInputIfExist()
    }

    /**
     * In retake mode it refreshes the preview instead of opening the camera. Otherwise it goes
     * through the compliance check with code 11003, which onActivityResult handles.
     */
    fun launchCameraForResult(requestCode: Int) {
        if (isRetakeMode()) {
            scheduleImageRefresh()
            return
        }
        ComplianceModeHelper2.checkHomepageClick(
            11003,
            requestCode, this,
            NewV2FinishCallback(this)
        )
    }

    /**
     * Posted to the preview view, so nothing is scheduled while it is null.
     */
    fun scheduleImageRefresh() {
        touchImageView?.post(DispatchRunnable2(this, 3))
    }

    /**
     * Error code 822001 is not shown at once. It is handed to ResponseApplyRunnable after 5 s, and
     * that callback is dropped if the page stops first. Any other error is logged and shown
     * immediately.
     */
    fun handleSearchError(netException: NetException?) {
        if (netException != null && netException.getErrorCode() != null && netException.getErrorCode().code == 822001) {
            val retryTask = ResponseApplyRunnable(this, netException)
            mainHandler4.postDelayed(retryTask, 5000L)
            return
        }
        reportSearchError(netException)
    }

    /**
     * A shareable page disables typing in the input and hides the retake button. A page with AI
     * content also hides three action buttons, and failures while hiding them are ignored.
     * postRefresh gets the inverse of shareable.
     */
    fun updateShareState(shareable: Boolean, hasAi: Boolean) {
        val helper = AddErrorBookHelper.getInstance()
        helper.applyModeLayout(this, shareable, true)

        if (hasAi) {
            try {
                helper.hideView(findViewById(R.id.btn_correct))
                helper.hideView(findViewById(R.id.btn_more))
                helper.hideView(findViewById(R.id.btn_take_photo_again))
            } catch (ignored: Exception) {
            }
        }

        val isSearchable = !shareable
        inputView?.enableEdittextFocus(isSearchable)
        retakeView?.visibility = if (shareable) View.GONE else View.VISIBLE

        postRefresh(isSearchable)
    }

    /**
     * Reuses an existing upload if one is pending and only rebinds its callback to this page.
     * Otherwise it builds a new upload with a fresh log id.
     */
    fun submitImageSearch() {
        val imgData = imageData
        if (pendingRequest == null) {
            intentHelper.cancelRequest()
            // The id is a CRC-64 of the cuid string joined with the elapsed-realtime millis, so
            // two submits in the same process get different ids.
            requestLogId = Crc64.compute(BaseApplication.getCuid() + SystemClock.elapsedRealtime())
            pendingRequest = UploadRequest(
                this,
                SearchSubmitInputFactory.buildSubmitInput(
                    imgData, cameraSource, referer, requestLogId, sessionId, bookTid, refererSid
                ),
                imgData
            )
        }
        // The callback is set on every call, so whichever page calls this last receives the
        // response.
        @Suppress("UNCHECKED_CAST")
        pendingRequest?.setCallback(SearchSubmitListener(this) as UploadRequest.Callback2<SearchSubmitSingle>)
    }

    /**
     * Both events carry the error code as text, which is "null" when there is no exception or
     * code. The error is then shown through showNetError.
     */
    fun reportSearchError(netException: NetException?) {
        StatisticsLogger.logEvent(
            "PICTURE_ASK_PICTURE_ERROR",
            "info_tag", "" + (netException?.getErrorCode()).toString(),
            "logId", requestLogId.toString(),
            "useFrom", "draroLio"
        )
        StatisticsLogger.logEvent("PIC_SEARCH_ERROR", "info_tag", (netException?.getErrorCode()).toString())
        showNetError(netException)
    }

    /**
     * Removes the skeleton after the base handles the error. A missing result or error type 1 also
     * locks the sheet against expanding. A non-empty guide text posts a follow-up action to the
     * preview view.
     */
    override fun showErrorResult(searchResultV2: SearchResultV2?) {
        super.showErrorResult(searchResultV2)
        // The skeleton gives way to the no-result view, as on a found answer (onResultBound).
        progressContainer?.visibility = View.GONE
        if (searchResultV2 == null || searchResultV2.errorType == 1) {
            bottomSheetBehavior?.setDisableExpanded(true)
        }
        val result = searchResult
        if (!TextUtils.isEmpty(result?.guideText)) {
            touchImageView?.post(ViewActionRunnable(this, 1))
        }
    }

    /**
     * Builds one tab per tid, shows the bottom input, treats the sheet as expanded for banner and
     * focus handling, reveals the pager, applies the result to the preview, and sets up
     * translation for search type 3.
     */
    override fun onResultBound(searchResultV2: SearchResultV2?) {
        if (searchResultV2 == null) return

        val resultValue = searchResultV2

        if (tabLayout != null) {
            val count = resultValue.tids.size
            // Tab labels come from PrefixedValue.a with the 1-based index and a fixed label.
            val tabHeaders = Array<String?>(count) {
                android.support.v4.media.PrefixedValue.a(it + 1, "\u7ed3\u679c")
            }
            // A tab is marked when it has a matching tinfo item with hasAiAnswer 1. A tinfo list
            // shorter than the tid list leaves the extra tabs unmarked.
            val tabMarks = Array<Boolean?>(count) {
                resultValue.tinfoItems.size > it && resultValue.tinfoItems[it].hasAiAnswer == 1
            }

            // With tabs, each width is (screen - 32dp) / count; for example 3 tabs at 1080px and
            // density 3 give 984 / 3 = 328px.
            if (count > 0) {
                val screenWidth = SafeScreenUtil.getRealScreenWidth(this)
                val tabWidth = DisplayUtils.pxToDp(
                    this, (screenWidth - DisplayUtils.dpToPx(this, 32.0f)).toFloat() / count
                )
                tabLayout?.setTabWidth(tabWidth)
                tabLayout?.setIndicatorWidth(tabWidth)
            }

            tabLayout?.setViewPager(resultPager, tabHeaders, tabMarks)

            tabLayout?.onPageSelected(resultPager.currentItem)
        }

        // Shows the bottom input and runs the expanded-state banner and focus logic without
        // changing the sheet's actual state.
        animateBottomView(true)
        onSheetStateChanged(3)

        progressContainer?.visibility = View.GONE
        appBarLayout.visibility = View.VISIBLE
        appBarLayout?.setBackgroundResource(R.drawable.shape_subject_top_top_corner)
        resultPager.visibility = View.VISIBLE

        val helper = translateHelper
        if (helper != null) {
            val roleType = helper.roleType
            helper.extraView?.visibility =
                if (roleType != null && roleType == 15) View.VISIBLE else View.GONE
        }

        // Whether the current page is in statusList, handed to SearchResultApplyRunnable as its
        // flag.
        val lid = resultValue.statusList.contains(resultPager.currentItem)

        touchImageView?.post(
            SearchResultApplyRunnable(
                this,
                resultValue,
                lid
            )
        )

        // Every page selection refreshes the share and input state for that page. Scrolling tells
        // the sheet to look up its scrolling child again.
        resultPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                bottomSheetBehavior?.invalidateScrollingChild()
            }

            override fun onPageSelected(position: Int) {
                currentTabIndex = position
                val isLearningType = resultValue.statusList.contains(position)
                val answerResult =
                    if (position < resultValue.tinfoItems.size) resultValue.tinfoItems[position].hasAI() else false

                updateShareState(isLearningType, answerResult)
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })

        // Search type 3 shows the translate header with the query. TranslateSearchHeader's
        // SplashTask is posted only when the saved last translate type is not English.
        if (resultValue.searchType == 3) {
            val translate = translateHelper
            if (translate != null) {
                val queryText = resultValue.query
                val question = getQueryType2()

                translate.roleType = this.referer
                translate.logger.searchText = queryText
                translate.setSearchText(question)
                translate.translateLayout?.visibility = View.VISIBLE

                // Last-chosen translate direction is read from preferences.
                val isEnglish = PreferenceHelper.getBoolean(SearchPreference.LAST_SEARCH_ENGLISH_TRANSLATE_TYPE)
                if (!isEnglish) {
                    translate.translateLayout?.post(SplashTask(translate, 3))
                }
            }
        }
    }

    /**
     * When swipe-back is supported, a touch that goes down within the edge ratio of the screen
     * width (default 0.1, so 108px on a 1080px screen) locks the pager while it moves, leaving the
     * gesture to swipe-back. Up or cancel clears the flag. Every event still reaches super.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        if (SwapBackConfig.isSupported()) {
            when {
                ev != null && ev.actionMasked == MotionEvent.ACTION_DOWN -> {
                    // The flag is set only on the first down after a clear, so later pointers do
                    // not change it.
                    if (!touchStartedAtEdge) {
                        val ratio = (mSwapBack as? CustomSwapBackLayout)?.getEffectDownRatio() ?: 0.1f
                        touchStartedAtEdge = ev.rawX <= screenWidthPx * ratio
                    }
                }

                ev != null && ev.actionMasked == MotionEvent.ACTION_MOVE -> {
                    resultPager.setLocked(touchStartedAtEdge)
                }

                ev != null && ev.actionMasked == MotionEvent.ACTION_CANCEL || ev != null && ev.actionMasked == MotionEvent.ACTION_UP -> {
                    touchStartedAtEdge = false
                }
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * A new load unlocks both sheet limits set by the error paths and expands the sheet.
     */
    override fun onLoadStart() {
        val behavior = bottomSheetBehavior
        if (behavior != null) {
            behavior.setDisableExpanded(false)
            behavior.setDisableAnchoreDown(false)
            behavior.state = 3
        }
    }

    /**
     * Resets the banner when the sheet collapses while the banner visibility is 0, and notifies
     * the web content once on the next expand or anchor if the banner is then no longer at 0. Only
     * the expanded and anchor states give the input focus.
     */
    fun onSheetStateChanged(newState: Int) {
        when (newState) {
            4 -> { // Collapsed
                if (getBannerVisibility() == 0) {
                    wasCollapsed = true
                    resetBannerFrame()
                }
                AddErrorBookHelper.getInstance().setInputFocus(this, false)
            }
            3, 6 -> { // Expanded, Anchor
                if (wasCollapsed && getBannerVisibility() != 0) {
                    notifyWebVisible()
                    wasCollapsed = false
                }
                AddErrorBookHelper.getInstance().setInputFocus(this, true)
            }
            else -> {
                AddErrorBookHelper.getInstance().setInputFocus(this, false)
            }
        }
    }

    override fun updateBannerHeight(offset: Int, scrollingUp: Boolean) {
        super.updateBannerHeight(offset, scrollingUp)

        // Zero is stored only while scrolling up; the input view always gets the raw offset.
        if (offset != 0 || scrollingUp) {
            arrowMargin = offset
        }
        inputView?.processOnArrowMargin(offset)
    }

    override fun getBottomInputView(): AISearchBottomInputView? = inputView

    /**
     * Pages opened with a sid (fromHistory, set in onCreate) use the history page URL.
     */
    fun getSearchUrl(): String {
        if (fromHistory) {
            return SearchUrlConstants.fenvivoHistoryPage
        }
        return SearchUrlConstants.indexSimplePage
    }

    /**
     * The checks run in order: back-finish flag, retake mode (result 2001), a byte-only entry with
     * no sid and no file (reopens the camera with code 4), and otherwise a plain finish. The page
     * analytics are submitted after every branch.
     */
    override fun onBackPressedHook() {
        if (finishOnBack) {
            finish()
        } else if (isRetakeMode()) {
            setResult(2001)
            finish()
        } else if (sid == null && imageFile == null) {
            // Does not finish directly: launchCameraForResult either refreshes the preview or
            // starts the compliance flow, and a non-OK result from that flow finishes the page.
            launchCameraForResult(4)
        } else {
            finish()
        }

        SearchAnalyseLogger.pageType = 1
        SearchAnalyseLogger.subType = 8
        SearchAnalyseLogger.recordPageInfo(currentTabIndex, resultPager)
        SearchAnalyseLogger.submitInfo()
    }

    /**
     * Returns the pid from the submit response, not the INPUT_PID extra stored in pid.
     */
    override fun getPid(): String = currentPid

    /**
     * 获取页面标识
     */
    override fun getPageCode(): String {
        if (pageType == 3) {
            return "0"
        }
        return "1"
    }

    /**
     * No result view is supplied.
     */
    override fun createResultView(layoutParams: FrameLayout.LayoutParams): View? {
        return null
    }

    /**
     * The take-photo button reports to onClick, the retake button and the input view get their own
     * listeners, and the retake labels depend on isRetakeMode.
     */
    override fun createFooterView(layoutParams: FrameLayout.LayoutParams): View? {
        val view = LayoutInflater.from(this).inflate(R.layout.search_layout_with_add_footer, null)
        val takePhotoButton = view.findViewById<FrameLayout>(R.id.fl_take_photo_button)
        takePhotoButton.visibility = View.VISIBLE
        takePhotoButton.setOnClickListener(this)

        val retakeButton = view.findViewById<TextView>(R.id.tv_search_result_bottom_add_error)

        // Kept in a field so that updateShareState can hide it later.
        retakeView = view.findViewById(R.id.btn_take_photo_again)
        retakeView?.setOnClickListener(ClickDispatcher(this, 6))

        inputView = view.findViewById(R.id.search_bottom_input_view)
        inputView?.setOnSendStopMessageListener(PublishClickListener(this, 4))
        inputView?.setOnArrowDownListener(SwitchFunction0(this, 7))
        inputView?.setKeyboardStatus(SearchLayoutFunction(this))

        if (isRetakeMode()) {
            retakeButton.text = "再批一页"
            inputView?.setTakeAgainButtonText("再批一页")
        } else {
            retakeButton.text = "再拍一题"
            inputView?.setTakeAgainButtonText("再拍一题")
        }
        return view
    }

    /**
     * Fixed values for this page type: result position 2, history search type 0, search type 2.
     */
    override fun getResultPosition(): Int {
        return 2
    }

    override fun getHistorySearchType(): Int {
        return 0
    }

    override fun getSearchType(): Int {
        return 2
    }

    override fun translucentFull(): Boolean {
        return true
    }

    override fun translucentStatusBar(): Boolean {
        return true
    }

    override fun onTitleChanged(b: Boolean) {
        AddErrorBookHelper.getInstance().setSendStatus(this, b)
    }

    /**
     * Request code 11003 is the one launchCameraForResult passes to the compliance check. An OK
     * result refreshes the preview, and any other result closes the page.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        antiCheatingHelper?.handleActivityResult(requestCode, resultCode, data)

        if (requestCode == 11003) {
            if (resultCode == Activity.RESULT_OK) {
                scheduleImageRefresh()
                return
            }
            finish()
        }
    }

    /**
     * Uses request code 3; the back path uses 4.
     */
    override fun finishWithCamera() {
        launchCameraForResult(3)
    }

    /**
     * Starts the total timer, fills every field from the intent and the static bytes, runs the
     * base creation, then builds the sheet, preview, translate header and swipe-back. The fields
     * are set before super.onCreate, so they are already in place if the base calls the overrides
     * during creation.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        StatTracker.getTracker("OCR_SEARCH_TIME").timeBegin("total")

        // The static bytes are taken and cleared at once, so a later launch without new bytes
        // cannot pick them up.
        val isInputImgData = intent.getBooleanExtra("INPUT_IMG_DATA", false)
        if (isInputImgData) {
            imageData = pendingImageData
            pendingImageData = null
        }

        // The shared width only ever shrinks to the smallest width a page has measured;
        // layoutPreviewImage scales the image to it.
        if (screenWidthPx < screenWidth) {
            screenWidth = screenWidthPx
        }

        sid = intent.getStringExtra("INPUT_SID")
        pid = intent.getStringExtra("INPUT_PID")
        tid = intent.getStringExtra("INPUT_TID")

        this.referer = intent.getIntExtra("INPUT_REFERER", 1)
        this.cameraSource = intent.getIntExtra("INPUT_IS_CAMERA", 0)
        this.searchModes = intent.getIntArrayExtra("INPUT_SEARCH_MODES")
        this.imagePath = intent.getStringExtra("INPUT_IMG_FILE")
        this.picChannel = intent.getStringExtra("INPUT_PIC_CHANNEL")
        this.finishOnBack = intent.getBooleanExtra("INPUT_IS_BACK_FINISH", false)
        this.errorQuestionCloseMode = intent.getBooleanExtra("ERROR_QUESTION_CLOSE_MODE", false)
        this.cameraTab1 = intent.getStringExtra("CAMERA_TAB1")
        this.cameraTab2 = intent.getStringExtra("CAMERA_TAB2")
        this.bookTid = intent.getStringExtra("INPUT_BOOK_TID")
        this.refererSid = intent.getStringExtra("key_referer_sid")

        val filePath = this.imagePath
        if (filePath != null) {
            this.imageFile = File(filePath)
        }

        // 设置侧滑开关
        supportCusSwapBackLayout = SwapBackConfig.isSupported()

        // A failure in the base creation is logged and closes the page before any view lookup
        // below.
        try {
            super.onCreate(savedInstanceState)
        } catch (e: Exception) {
            log("RESULT_PAGE_ERROR", "errorInfo", e.toString())
            finish()
            return
        }
        // Example: a 2100px screen with titleBarTotalHeight 232 gives 714 - 232 = 482.
        anchorOffset = (screenHeightWithStatus * 0.34f - titleBarTotalHeight).toInt()
        maskView = findViewById(R.id.preview_image_preview_layout)
        val maskParams = maskView?.layoutParams
        if (maskParams is FrameLayout.LayoutParams) {
            maskParams.height = imageViewHeight
            maskView?.layoutParams = maskParams
        }

        val titleBarView = findViewById<View>(R.id.rl_title_bar)
        titleBarView.layoutParams.height = titleBarHeight
        val titleLayout = titleBarView.layoutParams
        if (titleLayout is CoordinatorLayout.LayoutParams) {
            titleLayout.topMargin = StatusBarHelper.getStatusBarHeight(this)
        }

        findViewById<ImageView>(R.id.ivPhotoResultSetting)?.let { settingsButton ->
            settingsButton.setOnClickListener(CloseClickListener2(this, 4))
        }

        backButton = findViewById(R.id.iv_photo_result_back)
        backButton?.setImageResource(R.drawable.shape_radius_8_4dbaff_e0f0ff)
        backButton?.setOnClickListener(UgcPublishClickListener2(this, 2))

        touchImageView = findViewById(R.id.tiv_preview_image)
        loadingLayout = findViewById(R.id.rl_loading_layout)
        progressContainer = findViewById(R.id.rl_progress_container)
        errorContainer = findViewById(R.id.rl_error_container)

        // The sheet starts at the anchor (6), cannot be hidden, and collapses to peekHeight. Its
        // callback reports state changes to this page.
        val bottomSheet = BottomSheetUtils.findBottomSheetParentCorrect(resultPager)
        bottomSheetBehavior = ViewPagerBottomSheetBehavior.from(bottomSheet)
        bottomSheetBehavior?.let {
            it.setPeekHeight(peekHeight)
            it.setAnchorOffset(anchorOffset)
            it.setHideable(false)
            it.setDisableExpanded(false)
            it.setState(6)
        }
        bottomSheetBehavior?.setBottomSheetCallback(DraroLioBottomSheetCallback(this))

        // Bytes are decoded in full, and an out-of-memory error leaves previewBitmap null, so
        // layoutPreviewImage does nothing. A file is decoded scaled to the screen width and
        // anchorOffset.
        val imgData = imageData
        if (imgData != null) {
            try {
                previewBitmap = BitmapDecoder.decodeBitmap(imgData)
            } catch (ignored: OutOfMemoryError) {
            }
        } else {
            val ivWidth = DisplayUtils.getScreenMetrics().widthPixels
            previewBitmap = ImageUtils.decodeScaledBitmap(imageFile, ivWidth, anchorOffset)
        }

        translateHelper = TranslateSearchHeader(
            this,
            this.imageData,
            this.cameraTab1,
            this.cameraTab2
        )
        // roleType is set to 0 and then replaced by the referer before bindViews runs.
        translateHelper!!.roleType = 0

        val containerView = findViewById<FrameLayout>(R.id.fl_viewpager_header_container)
        translateHelper!!.roleType = this.referer
        translateHelper!!.bindViews(containerView)

        translateHelper!!.translateLayout?.visibility = View.GONE
        translateHelper!!.toggleLayout?.visibility = View.GONE
        translateHelper!!.titleText?.text = translateHelper!!.label
        translateHelper!!.logger.logEvent("FG4_001")

        translateHelper!!.backButton?.visibility = View.VISIBLE

        translateHelper?.clickCallback = ActivityCallback(this, 1)
        this.layoutPreviewImage()

        // Checked after the views are set up: with neither bytes nor a file the page logs an error
        // and closes.
        if (this.imageData == null && this.imageFile == null) {
            log("RESULT_PAGE_ERROR", "errorInfo2", "imgData == null")
            finish()
            return
        }

        // The edge ratio 0.1 matches the default used in dispatchTouchEvent. Child scroll checks
        // are turned off on the custom layout.
        if (SwapBackConfig.isSupported()) {
            setSwapBackEnabled(true)
            getSwapBackLayout().setEffectDownRatio(0.1f)
            if (getSwapBackLayout() is CustomSwapBackLayout) {
                (getSwapBackLayout() as CustomSwapBackLayout).setCheckPathToChild(false)
                (getSwapBackLayout() as CustomSwapBackLayout).setIgnoreChildCanScroll(true)
            }
            getSwapBackLayout().setOnSwapBackPressedListener(CallbackHandler(this))
        } else {
            setSwapBackEnabled(false)
        }
        // A sid marks the page as opened from history, which getSearchUrl reads.
        if (!TextUtils.isEmpty(this.sid)) {
            this.fromHistory = true
        }
    }

    /**
     * Reports the switch and indicator counts with the result's logExt and ids, then drops the
     * pending upload and clears the page's bytes and the static log id.
     */
    override fun onDestroy() {
        super.onDestroy()

        val counter = this.statsCounter
        val switchPv = androidx.constraintlayout.core.parser.StatTextHelper.c(counter.lastKeyboardHeight)
        val switchUv = androidx.constraintlayout.core.parser.StatTextHelper.c(counter.knownHeights.size)

        StatisticsLogger.logEvent(
            "PS_N44_0_2",
            "ZYP_dbqiehuan_chakan_PV",
            switchPv,
            "ZYP_dbqiehuan_chakan_UV",
            switchUv,
            "serveSet",
            searchResult?.logExt ?: "",
            "mSid",
            getSearchSid(),
            "cuid",
            BaseApplication.getCuid(),
            "uid",
            "" + LoginManager.getInstance().getUid()
        )

        // A negative count is raised to 0 before it is reported.
        if (counter.measuredHeight < 0) {
            counter.measuredHeight = 0
        }

        val indicatorPv = androidx.constraintlayout.core.parser.StatTextHelper.c(counter.measuredHeight)
        val indicatorUv = androidx.constraintlayout.core.parser.StatTextHelper.c(counter.ignoredHeights.size)

        StatisticsLogger.logEvent(
            "E21_007",
            "ZYP_indicator_dianji_pv",
            indicatorPv,
            "ZYP_indicator_dianji_UV",
            indicatorUv,
            "serveSet",
            searchResult?.logExt ?: "",
            "mSid",
            getSearchSid(),
            "cuid",
            BaseApplication.getCuid(),
            "uid",
            "" + LoginManager.getInstance().getUid()
        )

        intentHelper.clearRequest()

        if (imageData != null) {
            imageData = null
        }
        requestLogId = -1L

        val win = window
        if (win != null) {
            val decor = win.decorView
            Objects.toString(decor.windowToken)

            if (decor.layoutParams is WindowManager.LayoutParams) {
                Objects.toString((decor.layoutParams as WindowManager.LayoutParams).token)
            }
        }
    }

    override fun onStop() {
        super.onStop()
        // Clears the delayed submit, the answer task and the delayed 822001 error; nothing here
        // posts them again when the page resumes.
        mainHandler4.removeCallbacksAndMessages(null)
    }

    /**
     * Passes the current bytes and file path together.
     */
    override fun getFloatBannerHelper(): ImgDataModel {
        return ImgDataModel(this.imageData, this.imagePath)
    }

    fun initBottomLayout() {}

    /**
     * With a web view, the share parameters are requested from the page; without one, the base
     * share runs. GS3_268 is logged in both cases.
     */
    override fun share() {
        val webView: HybridWebView? = getCurrentWebView()

        if (webView != null) {
            FeShareParamsBridge.instance.requestFeShareParams(
                webView,
                androidx.room.ShareResultFunction(this, 3)
            )
        } else {
            super.share()
        }
        log("GS3_268")

    }

    /**
     * Only AI-writing content is gated by generateState: 0 shows an unsupported toast, 1 shows an
     * in-progress toast, and 2 shares the URL or reports a failure when the URL is empty. Other
     * states do nothing. Null params count as not AI-writing and use the base share.
     */
    fun handleShareParams(shareParams: FeShareParamsData?) {
        val isAiWriting = shareParams?.isAiWriting ?: 0
        val url = shareParams?.url ?: ""
        val isAiIcon = shareParams?.isAiIcon
        val generateState = shareParams?.generateState ?: 0

        if (isAiWriting == 1) {
            when (generateState) {
                0 -> ToastUtil.showToast("暂不支持分享")
                1 -> ToastUtil.showToast("生成中，请稍后")
                2 -> {
                    if (!TextUtils.isEmpty(url)) {
                        showShareDialog(url, isAiIcon?.toString())
                    } else {
                        ToastUtil.showToast("图片生成失败，请重试")
                    }
                }
            }
        } else {
            super.share()
        }
    }

    /**
     * The statistic assumes searchResult is set when the take-photo button is clicked.
     */
    override fun onClick(view: View) {
        if (view.id == R.id.fl_take_photo_button) {
            // resultState 0 is logged as "hasresult", and any other value as "noresult".
            val string = if (searchResult.resultState == 0) {
                "hasresult"
            } else {
                "noresult"
            }
            StatisticsLogger.logEvent("AUTO_ANSWER_ASK_ANOTHER", string)
            CameraStatistic.getInstance().setAskCameraClickTime(System.currentTimeMillis())
            this.finishWithCamera()
        }
    }

    override fun toggleIndicator(isVisible: Boolean) {
    }

    override fun createHeaderView(layoutParams: FrameLayout.LayoutParams): View? {
        return null
    }

    /**
     * Does nothing without a bitmap. It scales the image to the screen width, for example 800x600
     * at 1080 gives a display height of 600 * 1080 / 800 = 810. The y shift is (anchorOffset +
     * titleBarHeight - displayHeight) / 2 + statusBarHeight; with 482, 132 and 100 that is (614 -
     * 810) / 2 + 100 = 2. Only a positive shift is applied.
     */
    fun layoutPreviewImage() {
        if (previewBitmap == null) return

        // 设置图片区域边界
        val targetRect = RectF(
            0f, 0f,
            screenWidth.toFloat(), 0f
        )
        touchImageView?.setCenterRegion(targetRect)

        touchImageView?.showBitmapCenterCropForMany(previewBitmap, 0, 5f)

        // 图片宽
        val staticImgW = previewBitmap?.width ?: 0
        // 图片高
        val staticImgH = previewBitmap?.height ?: 0
        // 缩放后的新高度
        imageDisplayHeight = ((staticImgH * screenWidth) * 1.0f / staticImgW).toInt()

        // 移动图片
        val controller = (anchorOffset + titleBarHeight - imageDisplayHeight) / 2f + statusBarHeight

        if (controller > 0) {
            touchImageView?.translate(0f, controller)
        }

        // The covered regions are recomputed for the current sheet state after the image moves.
        val sheetOffset = getSheetOffset()
        updateImageOffsets(sheetOffset)
    }

    override fun onBackPressed() {
        // While the evaluate dialog flag is set, back shows the research dialog and nothing else.
        if (EvaluateDialogs.evaluateDialogShown) {
            EvaluateDialogs.showResearchDialog(this, DismissNoopListener())
            return
        }
        onBackPressedHook()
    }
}
