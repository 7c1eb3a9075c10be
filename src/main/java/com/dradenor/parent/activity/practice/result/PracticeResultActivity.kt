/*
 * Shows the outcome of a finished practice session in a hybrid web page, with a fading title bar,
 * an optional all-right overlay, a rank entry and a share flow. createIntent parks the upload
 * model in a companion field and the rest in extras; onCreate claims them, then sets up the
 * presenter, the views and the listeners in that order. loadResult uses mFrom to load the page at
 * once, clear mistakes first or report the answers first, and the presenter callbacks either load
 * the page or show the error state. Web actions read this activity's fields when the page asks for
 * data.
 */
package com.dradenor.parent.activity.practice.result

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewStub
import com.syronix.common.web.WebView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.baidu.homework.activity.base.CompatTitleActivity
import com.baidu.homework.activity.papers.paper_list.GradeHelper
import com.baidu.homework.activity.web.ZybWebActivity
import com.baidu.homework.activity.web.WebUrlUtils
import com.baidu.homework.base.AppContext
import com.baidu.homework.common.net.NetException
import com.baidu.homework.common.ui.list.core.ListStateSwitcher
import com.baidu.homework.common.ui.widget.HybridWebView
import com.baidu.homework.common.utils.BitmapUtils2
import com.baidu.homework.common.utils.DeviceUtils
import com.baidu.homework.common.utils.FileUtils
import com.baidu.homework.common.utils.NumberParseUtils
import com.baidu.homework.common.utils.StatusBarHelper
import com.baidu.homework.common.utils.StringUtils
import com.baidu.homework.common.utils.ViewUtils
import com.syronix.action.HybridActionManager
import com.syronix.widget.CacheHybridWebView
import com.dradenor.parent.R
import com.dradenor.parent.activity.practice.BookUtil
import com.dradenor.parent.activity.practice.PracticeResultAllRightView
import com.dradenor.parent.activity.practice.PracticeResultShareActivity
import com.dradenor.parent.activity.practice.contract.PracticeResultContract
import com.dradenor.parent.activity.practice.id
import com.dradenor.parent.activity.practice.main.PracticeHelper
import com.dradenor.parent.activity.practice.main.PracticeLoadingActivity
import com.dradenor.parent.activity.practice.main.UploadModel
import com.dradenor.parent.activity.practice.presenter.PracticeResultPresenter
import com.dradenor.parent.activity.web.WebPrepareUtil
import com.dradenor.parent.activity.web.actions.OralPracticeResultGetDataAction
import com.dradenor.parent.activity.web.actions.PracticeKnowledgeDetailsAction
import com.dradenor.parent.activity.web.actions.WebBgChangeAction
import com.dradenor.parent.common.net.model.v1.ParentarithPracticeClearmistake
import com.dradenor.parent.common.net.model.v1.ParentarithPracticeRecordexercise
import com.dradenor.parent.ext.gone
import com.dradenor.parent.ext.visible
import com.dradenor.parent.stat.log
import com.dradenor.parent.utils.BitmapUtils
import com.dradenor.parent.utils.PhotoFileUtils
import com.dradenor.parent.utils.PhotoUtils
import com.dradenor.parent.widget.SecureImageView

import diagnostics.Logger2

import com.baidu.homework.common.task.TaskExecutor

import app.display2.DisplayUtils
import app.display2.ListStateView

import render.LayerTypeHelper

import stats.LoginManager

import java.io.File

import org.json.JSONException

class PracticeResultActivity : CompatTitleActivity(), View.OnClickListener {
    private val mContainerView by id<RelativeLayout>(R.id.container)
    /**
     * Set once from the companion handoff in getInputIntent; its three answer lists feed
     * getUploadSize, getModuleType, the report request and the web actions.
     */
    var mUpload: UploadModel? = null

    val mWebView by id<CacheHybridWebView>(R.id.wv_practice_result)



    /**
     * Read from the intent and only passed on to PracticeKnowledgeDetailsAction.
     */
    var mHomeWorkId : Long = 0

    /**
     * True while the scroll sits above the color threshold; getStaticStatusBarColor reads it to
     * pick the status bar color.
     */
    private var isTitleBarTransparent = true

    var isShuShi = false

    /**
     * Starts from the intent and is replaced by the first successful report, so
     * OralPracticeResultGetDataAction sends the server's value once it exists; mLastSpeed follows
     * the same rule.
     */
    private var mMainTitleType: Long = 0

    private var mRecordExercise: ParentarithPracticeRecordexercise? = null

    private var mLastSpeed = ""

    /**
     * Selects the loading path in loadResult and the behaviour of startPracticeOnce; it is 1 when
     * the extra is absent.
     */
    var mFrom = 1

    private var isNeedShowAllRightView = false

    // 用于判断全是正确界面是否已加载出来
    private var allRightViewLoadSuccess = false

    private var isOldData = false
    /**
     * True while the all-right overlay is attached; onKeyDown uses it to make Back remove the
     * overlay instead of leaving the page.
     */
    private var isShowingAllRightView = false

    /**
     * Wraps mContainerView with loading, error and main states; its retry callback calls
     * loadResult.
     */
    internal var mSwitchViewUtil: ListStateView? = null

    /**
     * Kept after the first inflate so initNetErrorToolbarViewStub never inflates the stub twice.
     */
    private var netErrorToolbarViewStub: ViewStub? = null
    var netErrorToolBar: View? = null

    var mTypeArithBookReport: Long = 0
    var mTypeArithBookReportId: Long = 0

    val mPracticeOnce by id<View>(R.id.tv_practice_once)
    val mPracticeWrongBook by id<View>(R.id.tv_practice_wrong_book)
    val mShareButton by id<TextView>(R.id.tv_practice_share)

    private val mRlLogin by id<View>(R.id.rlLogin)
    private val mCloseLoginTips by id<View>(R.id.closeLoginTips)
    private val mGoLogin by id<View>(R.id.btGoLogin)

    private val mPracticeGuideBottom by id<View>(R.id.practiceGuideBtn)

    // The frame's CommonTitleBar carries the same id, so the page's own bar is looked up in its content.
    private val mTitleBar by lazy(LazyThreadSafetyMode.NONE) { mContainerView.findViewById<RelativeLayout>(R.id.title_bar) }
    private val mTitleContent by id<LinearLayout>(R.id.title_content)
    private val mTitleLeftBt by id<SecureImageView>(R.id.iv_title_back)
    private var mGoBack: View? = null
    private val mTitleRank by id<TextView>(R.id.tv_title_rank)

    /**
     * Tracks which drawable the back button currently shows; setScrollLeftButtonIcon compares
     * against it before swapping.
     */
    private var titleBarBackIconId = 0
    private var titleBarMoreIconId = 0

    /**
     * Set when the page finishes loading; getStaticStatusBarColor reads it.
     */
    var isLoadFinish = false

    private var mPracticeResultAllRightView: PracticeResultAllRightView? = null

    private var mShowResultRank = false

    /**
     * Cached web view capture written by the task in getShareBitmap; getShareImagePath(Boolean)
     * uses it instead of capturing again.
     */
    var mShareBitmap: Bitmap? = null
    /**
     * Height reported by WebBgChangeAction, treated as dp when getShareImagePath converts it into
     * the capture height.
     */
    private var mWebViewContentHeight: Int = 0

    /**
     * Set to 1 by each WebBgChangeAction and never reset here.
     */
    var mBgChangeFlag = 0 // 是否有背景变化
    var log = Logger2.forTag("PracticeResultActivity")

    var moduleId = ""
    var moduleName = ""
    var sectionId = ""
    var sectionName = ""
    var questionAmount = ""
    var rightCount = 0 // 正确的数目
    /**
     * Invoked after each WebBgChangeAction, once the new content height is stored.
     */
    var mBgChangeListener: (() -> Unit)? = null

    private var exerciseType = ""
    private var mResultPresenter: PracticeResultPresenter? = null

    /**
     * Only when every answer is right and the rank flag was passed does this add the overlay to
     * mRootView and disable swipe-back, until the overlay reports closing or Back removes it.
     * initView calls it before setting the share label and loading the result.
     */
    private fun checkShowResultAllRightView() {
        if (isShowPracticeRank()) {
            isNeedShowAllRightView = true

            mPracticeResultAllRightView = PracticeResultAllRightView(this).also {
                it.webViewPageStatusListener = { isSuccess ->
                    if (isSuccess) {
                        // The flag turns true 1200 ms after a successful load, while a failure
                        // clears it at once.
                        mContainerView.postDelayed({ allRightViewLoadSuccess = true }, 1200)
                    } else {
                        allRightViewLoadSuccess = false
                    }
                }
                it.webViewPageCloseListener = {
                    setSwapBackEnabled(true)
                    isShowingAllRightView = false
                }
            }
            mRootView.addView(mPracticeResultAllRightView)

            setSwapBackEnabled(false)
            isShowingAllRightView = true
        }
    }

    /**
     * Asks PracticeHelper for the wids to clear; with none, the page loads directly, otherwise
     * clearMistakeSuccess loads it and clearMistakeError shows the error state. Nothing is
     * requested when mUpload is null.
     */
    private fun clearMistake() {
        mUpload?.let { uploadModel ->
            var wids = PracticeHelper.getClearMistakeWids(uploadModel)
            if (StringUtils.isEmpty(wids)) {
                loadWebView()
                return
            }
            mResultPresenter?.clearMistake(this, wids, "1")
        }
    }

    /**
     * Stacks old on top and code below it, both centred horizontally, on a canvas filled with a
     * fixed color, leaving codeMarginPx of fill under the code. Example at 3x density: old
     * 1080×2000, code 1008×318 and codeScale 1.0 give a 96 px margin and a 1080×2414 canvas, with
     * code drawn at x 36, y 2000. code is recycled once drawn, old is left to the caller, and any
     * exception or OutOfMemoryError returns null.
     */
    private fun generateShareBitmap(
            old: Bitmap, code: Bitmap, codeScale: Float,
    ): Bitmap? {
        var shareBitma: Bitmap? = null
        try {
            val codeMarginPx = (DisplayUtils.dpToPx(AppContext.context, 32f) * codeScale).toInt()
            val textheightPx = DisplayUtils.dpToPx(AppContext.context, 20f)
            val shareWidth = old.width
            val shareHeight = old.height + code.height + codeMarginPx

            // Reuses the source config, falling back to ARGB_8888 when old.config is null.
            val config = old.config
            val bitmap = Bitmap.createBitmap(shareWidth, shareHeight, config ?: Bitmap.Config.ARGB_8888)

            // If eraseColor throws, the fill is drawn through the canvas instead, so the
            // background is still painted.
            var eraseFailed = false
            try {
                bitmap.eraseColor(0xFF0086FF.toInt())
            } catch (e: Exception) {
                eraseFailed = true
            }
            val canvas = Canvas(bitmap)
            if (eraseFailed) {
                val paint = Paint(Paint.ANTI_ALIAS_FLAG)
                paint.style = Paint.Style.FILL
                canvas.drawColor(0xFF0086FF.toInt())
            }
            canvas.drawBitmap(old, (bitmap.width - old.width) / 2f, 0f, null)
            canvas.drawBitmap(code, (bitmap.width - code.width) / 2f, old.height.toFloat(), null)

            if (!code.isRecycled) {
                code.recycle()
            }
            shareBitma = bitmap
        } catch (e: OutOfMemoryError) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return shareBitma
    }

    /**
     * Returns false, so onCreate finishes, when the intent lacks the upload flag or the companion
     * field is empty, for example when the activity is recreated without a fresh createIntent.
     * Missing string extras become empty strings.
     */
    private fun getInputIntent(): Boolean {
        val intent = intent
        if (intent == null || !intent.getBooleanExtra(INPUT_UPLOAD, false)) {
            return false
        }

        UOLOADMODEL_DATA?.let {
            this.mUpload = it
        } ?: return false

        // Clearing drops the companion's reference, so a second start from the same intent fails
        // the check above.
        UOLOADMODEL_DATA = null

        moduleId = intent.getStringExtra(INPUT_MODULEID) ?: ""
        moduleName = intent.getStringExtra("INPUT_MODULE_NAME") ?: ""
        sectionName = intent.getStringExtra(INPUT_SECTIONNAME) ?: ""
        sectionId = intent.getStringExtra(INPUT_SECTIONID) ?: ""
        questionAmount = intent.getStringExtra(INPUT_QUESTIONAMOUNT) ?: ""
        rightCount = intent.getIntExtra(INPUT_RIGHTCOUNT, 0)
        exerciseType = intent.getStringExtra(INPUT_EXERCISETYPE) ?: ""
        mFrom = intent.getIntExtra(INPUT_FROM, 1)
        // 是否是数式
        isShuShi = intent.getBooleanExtra(INPUT_ISSHUSHI, false)
        isOldData = intent.getBooleanExtra(INPUT_IS_OLD_DATA, false)
        // 作业id
        mHomeWorkId = intent.getLongExtra(INPUT_HOMEWORK_ID, 0)
        mTypeArithBookReport = intent.getLongExtra(INPUT_TYPEARITHBOOKREPORT, 0)
        mTypeArithBookReportId = intent.getLongExtra(INPUT_TYPEARITHBOOKREPORTID, 0)
        mMainTitleType = intent.getLongExtra(INPUT_MAINTITLETYPE, 0)
        mLastSpeed = intent.getStringExtra(INPUT_LASTSPEED) ?: ""
        mShowResultRank = intent.getBooleanExtra(INPUT_SHOW_RESULT_RANK, false)

        return true
    }

    /**
     * Type of the first plain answer, else of the first shuShiData entry, else 0; the plain list
     * wins even when both are filled.
     */
    private fun getModuleType(): Int {
        val model = mUpload?.data?.getOrNull(0)
        if (model != null) {
            return model.type
        }
        return mUpload?.shuShiData?.getOrNull(0)?.type ?: 0
    }

    /**
     * This does nothing once a bitmap is cached, so the page is captured at most once per
     * successful capture, on the main thread as it reads and draws the web view.
     */
    private fun getShareBitmap() {
        if (mShareBitmap == null) {
            TaskExecutor.post(object : com.baidu.homework.common.task.Task() {
                override fun work() {
                    mShareBitmap = getShareImagePath()
                }
            })
        }
    }

    /**
     * Captures the web view down to the page height from WebBgChangeAction, less 1 dp. Example at
     * 3x density: contentHeight 800 gives 2400 − 3 = 2397 px.
     */
    fun getShareImagePath(): Bitmap? {
        return BitmapUtils.captureWebView(mWebView, DisplayUtils.dpToPx(
                AppContext.context, mWebViewContentHeight.toFloat()) - DisplayUtils.dpToPx(AppContext.context, 1f))
    }

    /**
     * Total count across the plain, shuShi and knowledge lists, e.g. 8 + 0 + 2 = 10; compared with
     * rightCount to decide the share label, its log key and the rank display.
     */
    private fun getUploadSize(): Int {
        var size = 0
        size += mUpload?.data?.size ?: 0
        size += mUpload?.shuShiData?.size ?: 0
        size += mUpload?.knowledgeData?.size ?: 0
        return size
    }

    /**
     * Every listed view routes to onClick, which switches on the view id.
     */
    private fun initListener() {
        mTitleLeftBt.setOnClickListener(this)
        mTitleRank.setOnClickListener(this)

        mPracticeOnce.setOnClickListener(this)
        mPracticeWrongBook.setOnClickListener(this)
        mShareButton.setOnClickListener(this)

        mGoLogin.setOnClickListener(this)

        mCloseLoginTips.setOnClickListener(this)

        mPracticeGuideBottom.setOnClickListener(this)
    }

    /**
     * Inflates the error toolbar on the first call only, pads its top by the status bar height and
     * hooks its back button to onClick. Any exception is printed and leaves the toolbar null,
     * which callers handle with safe calls.
     */
    fun initNetErrorToolbarViewStub() {
        try {
            if (netErrorToolbarViewStub == null) {
                netErrorToolbarViewStub = findViewById<View?>(R.id.stub_practice_result_net_error_toolbar) as ViewStub
                netErrorToolBar = netErrorToolbarViewStub?.inflate()
                netErrorToolBar?.let {
                    it.setPadding(it.paddingLeft,
                            StatusBarHelper.getStatusBarHeight(this@PracticeResultActivity), it.paddingRight, it.paddingBottom)
                }

                mGoBack = netErrorToolBar?.let { it.findViewById<View?>(R.id.iv_practice_result_goback) as View }
                mGoBack?.setOnClickListener(this)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Must run before initView, because initView ends with loadResult, which may call the
     * presenter.
     */
    private fun initPresenter() {
        mResultPresenter = PracticeResultPresenter()
        mResultPresenter?.attachView(object : PracticeResultContract.ViewAdapter() {
            override fun clearMistakeSuccess(data: ParentarithPracticeClearmistake?) {
                loadWebView()
            }

            override fun clearMistakeError(response: NetException?) {
                mSwitchViewUtil?.showView(ListStateSwitcher.StateViewType.ERROR_VIEW)
                initNetErrorToolbarViewStub()
                netErrorToolBar?.visible()
            }

            // Only the first success is applied: mRecordExercise guards against a repeat, and it
            // is set before loadWebView, so a later loadResult loads the page without reporting
            // again. The overlay gets the server's title type and speed with the totals and time
            // cost.
            override fun reportPracticeResultSuccess(data: ParentarithPracticeRecordexercise?) {
                netErrorToolBar?.gone()
                if (this@PracticeResultActivity.mRecordExercise == null) {
                    if (data != null){
                        mMainTitleType = data.mainTitleType
                        mLastSpeed = data.lastSpeed
                        mPracticeResultAllRightView?.setData(data.mainTitleType.toString(), data.lastSpeed,
                            sectionId, sectionName, getUploadSize().toString(),
                            mUpload?.timeCost.toString(), moduleId, getModuleType().toString())
                    }
                    this@PracticeResultActivity.mRecordExercise = data
                    loadWebView()
                }
            }

            // Both error callbacks show the error state and the back toolbar; the state view's
            // retry runs loadResult again.
            override fun reportPracticeResultError(response: NetException?) {
                mSwitchViewUtil?.showView(ListStateSwitcher.StateViewType.ERROR_VIEW)
                initNetErrorToolbarViewStub()
                netErrorToolBar?.visible()
            }
        })
    }

    /**
     * Sizes the page's own title bar to status bar height plus 48 dp, e.g. 72 + 144 = 216 px at
     * 3x, and pads its content down by the status bar height so the icons sit below it.
     */
    private fun initView() {
        val layoutParams = mTitleBar.layoutParams as RelativeLayout.LayoutParams
        layoutParams.height = StatusBarHelper.getStatusBarHeight(this) + DisplayUtils.dpToPx(AppContext.context, 48f)

        mTitleBar.layoutParams = layoutParams

        mTitleContent.setPadding(
            mTitleContent.paddingLeft,
            StatusBarHelper.getStatusBarHeight(this),
            mTitleContent.paddingRight,
            mTitleContent.paddingBottom
        )

        checkShowResultAllRightView()

        // rightCount equal to the upload size picks the first label, any other count the second.
        mShareButton.text = if (rightCount == getUploadSize()) "炫耀一下" else "立即分享"
        // Old data hides the practice-again button; the wrong-book button is always hidden here.
        mPracticeOnce.visibility = if (isOldData) View.GONE else View.VISIBLE
        mPracticeWrongBook.visibility = View.GONE

        mSwitchViewUtil = ListStateView(this, mContainerView) { loadResult() }

        mWebView.isHorizontalScrollBarEnabled = false
        LayerTypeHelper.setLayerType(mWebView, View.LAYER_TYPE_SOFTWARE)
        // Each page call is resolved to an action, and the three known action types get this
        // page's data before onAction runs; other actions run unchanged. A JSONException from an
        // action is swallowed.
        mWebView.addActionListener { act, actData, callback ->
            val action = HybridActionManager.getInstance().getWebAction(mWebView, act)
            if (action is OralPracticeResultGetDataAction) {
                action.setData(mUpload, sectionId, sectionName,
                    rightCount, intent.getStringExtra(INPUT_SHOW_PAGE) ?: "",
                    moduleId, mMainTitleType.toInt(), mLastSpeed, moduleName)
            } else if (action is WebBgChangeAction) {
                // contentHeight is 0 when missing from actData.
                mWebViewContentHeight = actData.optInt("contentHeight")
                mBgChangeFlag = 1
                mBgChangeListener?.invoke()
            } else if (action is PracticeKnowledgeDetailsAction) {
                mUpload?.let {
                    action.setData(it, sectionId, sectionName, moduleId, mHomeWorkId)
                }
            }
            try {
                action.onAction(this, actData, callback)
            } catch (e: JSONException) {
            }
        }

        mWebView.setPageStatusListener(object : HybridWebView.PageStatusAdapter() {
            // Only a finished load reveals the container that loadResult hid, and sets
            // isLoadFinish.
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                isLoadFinish = true
                mSwitchViewUtil?.showView(ListStateSwitcher.StateViewType.MAIN_VIEW)
                mContainerView.visibility = View.VISIBLE
            }
        })

        // Rank visibility and the transparent bar are set before loadResult, so the first page
        // load starts with the bar already configured.
        setTitleBarState()
        setTitleBarTransparent()
        loadResult()
    }

    private fun isShowPracticeRank(): Boolean {
        return rightCount == getUploadSize() && mShowResultRank
    }

    /**
     * Shows the loading state and hides the container until onPageFinished. With a record already
     * saved, or mFrom 2, the page loads at once; otherwise mFrom 9 or 13 loads it too, 6 clears
     * mistakes first, and any other value, such as the default 1, reports the answers first.
     */
    private fun loadResult() {
        mSwitchViewUtil?.showView(ListStateSwitcher.StateViewType.LOADING_VIEW)
        mContainerView.visibility = View.INVISIBLE

        if (mFrom != 2 && mRecordExercise == null) {
            if (mFrom == 9 || mFrom == 13) {
                loadWebView()
            } else if (mFrom == 6) {
                clearMistake()
            } else {
                reportPracticeResult()
            }
        } else {
            loadWebView()
        }
    }

    /**
     * Appends getActivityParam unchanged to resultUrl when it is non-empty; the extra is null when
     * createIntent got none.
     */
    private fun loadWebView() {
        val getActivityParam = intent?.getStringExtra("getActivityParam")
        if (getActivityParam != null && getActivityParam.isNotEmpty()) {
            mWebView.loadUrl(resultUrl + getActivityParam)
        } else {
            mWebView.loadUrl(resultUrl)
        }
    }

    /**
     * Serializes the three answer lists, knowledge with true and the others with false; isupload
     * is "1" only when the knowledge string is non-empty.
     */
    private fun reportPracticeResult() {
        val answerList = mUpload?.data
        var answerStr = PracticeHelper.translateAnswerRecords(answerList, false)?.toString()
            ?: ""
        val shushiAnswerList = mUpload?.shuShiData
        var shushiResultStr = PracticeHelper.translateShushiAnswerRecords(shushiAnswerList, false)?.toString()
            ?: ""
        val kdggAnswerList = mUpload?.knowledgeData
        var kdggStr = PracticeHelper.translateKnowledgeAnswerRecords(kdggAnswerList, true)?.toString()
            ?: ""

        val isupload = (if (TextUtils.isEmpty(kdggStr)) "0" else "1")
        var countResultEncode = ""
        var shuShiResultEncode = ""
        var kdggEncode = ""
        // Each string is replaced only after its own encoding succeeds, so an exception midway
        // leaves the later ones raw; e.g. a failure on the shuShi string sends an encoded
        // answerStr with raw shuShi and knowledge strings.
        try {
            countResultEncode = StringUtils.urlEncode(answerStr)
            answerStr = countResultEncode
            shuShiResultEncode = StringUtils.urlEncode(shushiResultStr)
            shushiResultStr = shuShiResultEncode
            kdggEncode = StringUtils.urlEncode(kdggStr)
            kdggStr = kdggEncode
        } catch (e: Exception) {

        }
        mResultPresenter?.reportPracticeResult(
            this,
            sectionId,
            answerStr,
            exerciseType,
            mUpload?.timeCost ?: 0,
            isupload,
            shushiResultStr,
            kdggStr,
            mTypeArithBookReport,
            mTypeArithBookReportId
        )
    }

    /**
     * Swaps the back icon only when the tracked icon is nowResId, so repeated scroll events within
     * one band do not set the image again.
     */
    private fun setScrollLeftButtonIcon(nowResId: Int, newResId: Int) {
        if (titleBarBackIconId == nowResId) {
            mTitleLeftBt.setImageResource(newResId)
            titleBarBackIconId = newResId
        }
    }

    private fun setTitleBarAlpha(alpha: Float) {
        mTitleContent.alpha = alpha
    }

    /**
     * Rank text shows only under the same all-right and flag rule as the overlay.
     */
    private fun setTitleBarState() {
        mTitleLeftBt.visibility = View.VISIBLE

        if (isShowPracticeRank()) {
            mTitleRank.visibility = View.VISIBLE
        } else {
            mTitleRank.visibility = View.GONE
        }
    }

    /**
     * Starts fully transparent with a white icon and white text, then maps scrollY to three bands.
     * At 3x density the thresholds are 15, 144 and 72 px: scrollY 87 gives alpha (87 − 15) / 144 =
     * 0.5 and, being past 72, the dark text and dark back icon; beyond 144, or below 0, the bar is
     * opaque.
     */
    private fun setTitleBarTransparent() {
        isTitleBarTransparent = true
        setTitleBarAlpha(0.0f)
        mTitleLeftBt.setImageResource(R.drawable.icon_back_white)
        mTitleRank.setTextColor(ContextCompat.getColor(this, R.color.white))
        titleBarBackIconId = R.drawable.icon_back_white
        val totalThreshold = DisplayUtils.dpToPx(this, 5f)
        val alphaThreshold = DisplayUtils.dpToPx(this, 48f)
        val colorThreshold = DisplayUtils.dpToPx(this, 24f)
        val alphaRange = DisplayUtils.dpToPx(this, 48f)
        mWebView.setScrollChangeListener { _, _, scrollY, _, _ ->
            when (scrollY) {
                in 0 until totalThreshold -> {
                    isTitleBarTransparent = true
                    setStatusBarColor(getStaticStatusBarColor())
                    setTitleBarAlpha(0.0f)
                    mTitleRank.setTextColor(ContextCompat.getColor(this, R.color.white))
                    setScrollLeftButtonIcon(R.drawable.icon_practice_back , R.drawable.icon_back_white)
                }
                in totalThreshold..alphaThreshold -> {
                    // Alpha grows from 0 at totalThreshold and reaches (48 − 5) / 48 of full at
                    // alphaThreshold, before the last band sets 1.0.
                    setTitleBarAlpha((scrollY - totalThreshold).toFloat() / alphaRange)
                    if (scrollY >= colorThreshold) {
                        isTitleBarTransparent = false
                        setStatusBarColor(getStaticStatusBarColor())
                        mTitleRank.setTextColor(Color.parseColor("#626466"))
                        setScrollLeftButtonIcon(R.drawable.icon_back_white, R.drawable.icon_practice_back)
                    } else {
                        isTitleBarTransparent = true
                        setStatusBarColor(getStaticStatusBarColor())
                        mTitleRank.setTextColor(ContextCompat.getColor(this, R.color.white))
                        setScrollLeftButtonIcon(R.drawable.icon_practice_back , R.drawable.icon_back_white)
                    }
                }
                else -> {
                    setTitleBarAlpha(1.0f)
                    isTitleBarTransparent = false
                    setStatusBarColor(getStaticStatusBarColor())
                    mTitleRank.setTextColor(Color.parseColor("#626466"))
                    setScrollLeftButtonIcon(R.drawable.icon_back_white , R.drawable.icon_practice_back)
                }
            }
        }
    }

    /**
     * Writes the composed image and opens the share screen with its path; the check only guards a
     * null File or path.
     */
    private fun share() {
        val photoSourceFile = getShareImagePath(true)
        if (photoSourceFile?.path != null) {
            startActivity(PracticeResultShareActivity.createIntent(this, photoSourceFile.path, moduleId))
            this.overridePendingTransition(R.anim.base_act_right_in, R.anim.base_act_hold)
        }

    }

    /**
     * mFrom 6 only closes this page; any other value restarts the practice first, unless the first
     * answer's type rules it out below.
     */
    private fun startPracticeOnce() {
        if (mFrom == 6) {
            finish()
        } else {
            var ism = mUpload?.data?.getOrNull(0)?.type ?: 0
            // A first plain answer of type 4 skips the restart and only closes this page; an empty
            // list counts as type 0 and restarts.
            if (ism != 4) {
                startActivity(
                    PracticeLoadingActivity.createIntent(
                        this,
                        "",
                        sectionId,
                        sectionName,
                        questionAmount,
                        3,
                        typeArithBookReport = mTypeArithBookReport,
                        showResultRank = mShowResultRank
                    )
                )
            }
        }
        finish()
    }

    /**
     * White while the bar is opaque, otherwise the fixed color 0xFF3FA3FE; the scroll listener
     * re-applies it after each change to isTitleBarTransparent.
     */
    override fun getStaticStatusBarColor(): Int {
        return if (!isTitleBarTransparent) {
            Color.WHITE
        } else if (isLoadFinish || isTitleBarTransparent) {
            0xFF3FA3FE.toInt()
        } else {
            super.getStaticStatusBarColor()!!
        }
    }

    /**
     * Single dispatcher for every listener set in initListener and initNetErrorToolbarViewStub;
     * both back buttons go through onBackPressed.
     */
    override fun onClick(view: View) {
        when (view.id) {
            R.id.iv_title_back, R.id.iv_practice_result_goback -> {
                log("KS_N8_5_2", "moduleId", moduleId)
                onBackPressed()
            }
            R.id.tv_title_rank -> {//结果页排行榜
                log("PRACTICE_RESULT_MYRANK_CLICK")
                // Each addParam wraps the previous URL; titleType falls back to "0" and lastSpeed
                // to an empty string until a report succeeds, and time reads "null" when mUpload
                // is null. The screen flag is appended as raw text.
                val url = WebUrlUtils.addParam("zyb://practice/page/practiceResultRankList", "isPopup", "0")
                val ur2 = WebUrlUtils.addParam(url, "titleType", mRecordExercise?.mainTitleType?.toString()
                    ?: "0")
                val ur31 = WebUrlUtils.addParam(ur2, "lastSpeed", mRecordExercise?.lastSpeed?.toString()
                    ?: "")
                val ur3 = WebUrlUtils.addParam(ur31, "sectionId", sectionId)
                val ur4 = WebUrlUtils.addParam(ur3, "sectionName", sectionName)
                val ur5 = WebUrlUtils.addParam(ur4, "total", getUploadSize().toString())
                val ur6 = WebUrlUtils.addParam(ur5, "time", mUpload?.timeCost.toString())
                val ur7 = WebUrlUtils.addParam(ur6, "moduleId", moduleId)
                val ur8 = WebUrlUtils.addParam(ur7,"moduleType",getModuleType().toString())
                startActivity(ZybWebActivity.createNoTitleBarIntent(this, ur8 + "&ZybScreenFull=1"))
            }
            R.id.tv_practice_once -> {//结果页下端的“再来一遍”
                log("KS_N8_2_2", "moduleId", moduleId)
                // A logged-out user is sent to login instead; nothing here resumes the action
                // after login.
                if (LoginManager.getInstance().isLoggedIn) {
                    startPracticeOnce()
                } else {
                    LoginManager.getInstance().launchLogin(this)
                }
            }
            R.id.tv_practice_wrong_book -> {//结果页下端的“错题本”先隐藏
                log("KS_N8_11_2", "moduleId", moduleId)
                if (!LoginManager.getInstance().isLoggedIn) {
                    LoginManager.getInstance().launchLogin(this)
                }
            }
            R.id.tv_practice_share -> {
                log(if (rightCount == getUploadSize()) "KS_N8_3_2" else "KS_N8_4_2", "moduleId", moduleId)
                // share() runs first, so the first tap captures on the spot. getShareBitmap then
                // caches a capture for later taps.
                share()
                getShareBitmap()
            }
            R.id.closeLoginTips -> {
                mRlLogin.visibility = View.GONE
            }
            R.id.btGoLogin -> {
                LoginManager.getInstance().startLoginWithSource(this, 0, "PRACTICE_RESULT_ACTIVITY")
            }
            R.id.practiceGuideBtn -> {
                log("PRACTICE_NEW_USER_RESULT_BOTTOM_BUTTON_CLICK")
                finish()
            }
        }
    }

    /**
     * Finishes before setContentView when the intent cannot be claimed, so no view or presenter
     * exists in that case. enableSlowWholeDocumentDraw runs before the layout inflates the web
     * view.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (!getInputIntent()) {
            finish()
            return
        }

        WebPrepareUtil.enableSlowWholeDocumentDraw()
        setContentView(R.layout.practice_result_main)
        setTitleVisible(false)

        initPresenter()
        initView()
        initListener()
    }

    override fun onDestroy() {
        super.onDestroy()
        mResultPresenter?.detachView()
    }

    /**
     * Back first removes the all-right overlay and re-enables swipe-back; only with no overlay
     * shown does Back reach the base handling.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && isShowingAllRightView) {
            ViewUtils.removeFromParent(mPracticeResultAllRightView)
            setSwapBackEnabled(true)
            isShowingAllRightView = false
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onResume() {
        super.onResume()
        // Logged on every resume. wrongAmount parses questionAmount with 0 as fallback, e.g. "10"
        // with 7 right gives 3; isAllRight compares text, so "10" against 10 gives "1".
        log("KS_N8_1_1",
            "moduleId", moduleId,
            "correctAmount", rightCount.toString(),
            "totalAmount:", questionAmount,
            "wrongAmount", (NumberParseUtils.parseIntOrDefault(questionAmount,0) - rightCount).toString(),
            "sectionId:", sectionId.toString(),
            "isAllRight:", if (rightCount.toString() == questionAmount) "1" else "0",
            "timeCost:", mUpload?.timeCost.toString(),
            "bookId", BookUtil.getBookInfo()?.bookId ?: "",
            "gradeId", GradeHelper.getCurrentGrade().toString(),
            "semesterId", BookUtil.getSemesterInfo()?.semesterId ?: "",
            "from", mFrom.toString()
        )
        // Hides the login tip once the user has logged in elsewhere and returned.
        if (mRlLogin != null && mRlLogin.visibility == View.VISIBLE && LoginManager.getInstance().isLoggedIn) {
            mRlLogin.visibility = View.GONE
        }
    }

    /**
     * Uses the cached capture or takes a new one, sizes the code image to the capture width less
     * 24 dp scaled, then saves the composed image to the file and recycles it. Example at 3x on a
     * 1080 px screen: widthScale 1.0, code width 1080 − 72 = 1008, height 106 × 1008 / 336 = 318.
     * The File is returned whether or not an image was written, and its name uses the millisecond
     * clock cut to Int.
     */
    fun getShareImagePath(isQQ: Boolean): File? {
        var now = System.currentTimeMillis()
        val photoSourceFile: File = PhotoFileUtils.getPhotoFile(
            PhotoUtils.PhotoId.SCREENSHOT, System.currentTimeMillis().toInt())
        FileUtils.ensureDirExists(photoSourceFile)
        val shareBitmap: Bitmap? = mShareBitmap ?: (getShareImagePath())

        shareBitmap?.let {
            val metrics = DeviceUtils.getDisplayMetrics(this)
            val displayW = metrics.widthPixels.toFloat()
            val widthScale = it.width.toFloat() / displayW //分享图片的实际尺寸/屏幕尺寸
            val codeWidthDp = it.width - (DisplayUtils.dpToPx(AppContext.context, 24f) * widthScale).toInt()
            val codeHeightDp = 106 * codeWidthDp / 336 // 二维码
            val codeOriginal = BitmapUtils2.decodeResource(
                this,
                R.drawable.zyb_qrcode_practice,
                codeWidthDp,
                codeHeightDp
            )
            val shareBitmap = generateShareBitmap(
                it,
                codeOriginal!!,
                widthScale)
            if (shareBitmap != null) {
                BitmapUtils2.saveBitmap(shareBitmap, photoSourceFile, 99)
                // Only the composed image is recycled; the capture, cached or fresh, stays as it
                // is.
                PhotoUtils.recycleBitmap(shareBitmap)
            }
        }
        log.debug("getShareImagePath=" + (System.currentTimeMillis() - now))
        return photoSourceFile
    }

    override fun translucentFull(): Boolean {
        return true
    }

    /**
     * State here outlives each activity instance: UOLOADMODEL_DATA carries the upload model from
     * createIntent to getInputIntent outside the intent, and resultUrl is built once when the
     * companion is first used.
     */
    companion object {
        private val INPUT_UPLOAD = "INPUT_UPLOAD"
        private val INPUT_MODULEID = "INPUT_MODULEID"
        private val INPUT_SECTIONID = "INPUT_SECTIONID"
        private val INPUT_SECTIONNAME = "INPUT_SECTIONNAME"
        private val INPUT_QUESTIONAMOUNT = "INPUT_QUESTIONAMOUNT"
        private val INPUT_RIGHTCOUNT = "INPUT_RIGHTCOUNT"
        private val INPUT_EXERCISETYPE = "INPUT_EXERCISETYPE"
        private val INPUT_FROM = "INPUT_FROM"
        private val INPUT_ISSHUSHI = "INPUT_ISSHUSHI"
        private val INPUT_IS_OLD_DATA = "INPUT_IS_OLD_DATA"
        private val INPUT_HOMEWORK_ID = "INPUT_HOMEWORK_ID"
        private val INPUT_TYPEARITHBOOKREPORT = "INPUT_TYPEARITHBOOKREPORT"
        private val INPUT_TYPEARITHBOOKREPORTID = "INPUT_TYPEARITHBOOKREPORTID"
        private val INPUT_MAINTITLETYPE = "INPUT_MAINTITLETYPE"
        private val INPUT_LASTSPEED = "INPUT_LASTSPEED"
        private val INPUT_SHOW_RESULT_RANK = "INPUT_SHOW_RESULT_RANK"

        /**
         * Holds at most one pending model; a second createIntent before the first start replaces
         * it.
         */
        private var UOLOADMODEL_DATA: UploadModel? = null
        private val INPUT_SHOW_PAGE = "INPUT_SHOW_PAGE"

        private var resultUrl = WebUrlUtils.appendCommonParams("zyb://practice/page/countingResult")

        /**
         * Call this right before starting the activity: the upload model goes to the companion
         * field, not the extras, and INPUT_UPLOAD records only whether it was non-null. A null
         * upload makes the activity finish at once.
         */
        fun createIntent(
            context: Context,
            moduleId: String = "",
            sectionId: String,
            sectionName: String,
            rightCount: Int,
            questionAmount: String,
            upload: UploadModel?,
            exerciseType: String = "",
            page: String = "",
            from: Int,
            isShuShi: Boolean = false,
            isOldData: Boolean = false,
            homeWorkId: Long = 0L,
            typeArithBookReport: Long = 0L,
            typeArithBookReportId: Long = 0L,
            mainTitleType: Long = 0L,
            lastSpeed: String = "",
            showResultRank: Boolean = false,
            getActivityParam: String? = null
        ): Intent {
            val intent = Intent(context, PracticeResultActivity::class.java)
            intent.putExtra(INPUT_UPLOAD, upload != null)
            UOLOADMODEL_DATA = upload
            intent.putExtra(INPUT_MODULEID, moduleId)
            intent.putExtra(INPUT_SECTIONID, sectionId)
            intent.putExtra(INPUT_SECTIONNAME, sectionName)
            intent.putExtra(INPUT_RIGHTCOUNT, rightCount)
            intent.putExtra(INPUT_QUESTIONAMOUNT, questionAmount)
            intent.putExtra(INPUT_EXERCISETYPE, exerciseType)
            intent.putExtra(INPUT_SHOW_PAGE, page)
            intent.putExtra(INPUT_FROM, from)
            intent.putExtra(INPUT_ISSHUSHI, isShuShi)
            intent.putExtra(INPUT_IS_OLD_DATA, isOldData)
            intent.putExtra(INPUT_HOMEWORK_ID, homeWorkId)
            intent.putExtra(INPUT_TYPEARITHBOOKREPORT, typeArithBookReport)
            intent.putExtra(INPUT_TYPEARITHBOOKREPORTID, typeArithBookReportId)
            intent.putExtra(INPUT_MAINTITLETYPE, mainTitleType)
            intent.putExtra(INPUT_LASTSPEED, lastSpeed)
            intent.putExtra(INPUT_SHOW_RESULT_RANK, showResultRank)
            // A null getActivityParam is stored as a null extra, which loadWebView treats like an
            // empty one.
            intent.putExtra("getActivityParam", getActivityParam)
            return intent
        }
    }
}
