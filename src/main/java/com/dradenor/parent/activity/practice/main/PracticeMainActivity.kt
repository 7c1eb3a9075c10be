/*
 * Runs a practice session that can mix web-rendered arithmetic questions, driven by
 * QuestionsController through a hybrid web view, with vertical-format written questions driven by
 * ShushiController and ShuShiView. onCreate reads the launch extras, builds whichever controllers
 * have data, wires the listeners and starts handwriting recognition on a background task. It then
 * shows an optional guide, a ready-go countdown and the practice view, and three flags (guide
 * done, page loaded, countdown done) decide when the countdown and the timers may start.
 * Recognition results, page actions and button clicks push answers into the controllers, while
 * updateTitle keeps the counter and progress bar in step. Timing runs either inside the page
 * through feHandleTimer or locally through a self-reposting task, and onGameOver passes the
 * collected records to the result screen.
 */
package com.dradenor.parent.activity.practice.main

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.os.SystemClock
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.baidu.homework.activity.base.CompatTitleActivity
import com.baidu.homework.activity.web.WebUrlUtils
import com.baidu.homework.base.AppContext
import com.baidu.homework.common.ui.list.core.ListStateSwitcher
import com.baidu.homework.common.ui.widget.HybridWebView
import com.baidu.homework.common.utils.DeviceUtils
import com.baidu.homework.common.utils.PreferenceHelper
import com.baidu.homework.common.utils.StatusBarHelper
import com.baidu.homework.common.utils.StringUtils
import com.baidu.homework.common.utils.ViewUtils
import com.syronix.action.HybridActionManager
import com.syronix.common.web.WebView
import com.syronix.knowledge.R
import com.syronix.widget.CacheHybridWebView
import com.dradenor.parent.activity.draft.DraftControllerView
import com.dradenor.parent.activity.practice.PracticeMathChapterFragment
import com.dradenor.parent.activity.practice.PracticeProgressView
import com.dradenor.parent.activity.practice.PracticeSoundManager
import com.dradenor.parent.activity.practice.SoundPoolManager
import com.dradenor.parent.activity.practice.id
import com.dradenor.parent.activity.practice.result.PracticeResultActivity
import com.dradenor.parent.activity.practice.widget.seekbar.SizeUtils
import com.dradenor.parent.activity.web.actions.OralPracticeProcedureGetDataAction
import com.dradenor.parent.base.CommonPreference
import com.dradenor.parent.recognition.RecognitionController
import com.dradenor.parent.stat.log
import com.dradenor.parent.utils.HWPadPreloadUtil
import com.dradenor.parent.utils.SafeScreenUtil
import com.dradenor.parent.widget.ReadyGoView
import com.dradenor.parent.widget.SecureLottieAnimationView
import com.dradenor.parent.widget.SoundImageView
import com.dradenor.parent.widget.SoundTextView
import com.baidu.homework.common.task.Task
import com.baidu.homework.common.task.TaskExecutor
import ui.ToastUtil
import org.json.JSONException
import org.json.JSONObject
import java.util.ArrayList
import java.util.Formatter
import java.util.Locale
import app.display2.ListStateView
import app.display2.DisplayUtils
import com.syronix.export.ContextProvider
import kotlin.jvm.JvmStatic

/**
 * Acts as the recognition callback, the click handler for the top bar and the draft-view callback.
 * After initParam, a non-empty question list yields a controller of that kind; the activity
 * finishes only when both extras are missing entirely.
 */
class PracticeMainActivity : CompatTitleActivity(), RecognitionController.OnRecognitionCompleteListener,
    View.OnClickListener, DraftControllerView.AddDraftListener {

    /**
     * Loaded by showPracticeView after the common parameters are appended and, for homework
     * sessions, a homework_id value is added.
     */
    private val mQuestionsUrl: String = "zyb://practice/page/counting"
    /**
     * Assigned inside a background task in initRecognition; skipQuestion checks isInitialized
     * before using it, while the answer and recognition paths rely on it already being set.
     */
    lateinit var mRecognitionController: RecognitionController
    private val mRView by id<View>(R.id.container_main)
    private val mBack by id<SoundImageView>(R.id.tv_back)
    private val mHandWriteSkip by id<SoundTextView>(R.id.handwrite_skip)
    private val mHandWriteTitle by id<TextView>(R.id.tv_title)
    private val mProgressView by id<PracticeProgressView>(R.id.progress_view)
    private val mContentRoot by id<FrameLayout>(R.id.content_root)
    private val mWebView by id<CacheHybridWebView>(R.id.question)
    private val mShushiLayout by id<View>(R.id.shushi_layout)
    private val mVerticalTypeView by id<ShuShiView>(R.id.vertical_type_view)
    private val mVerticalFinishLayout by id<RelativeLayout>(R.id.vertical_finish_layout)
    private val mVerticalFinishTime by id<TextView>(R.id.vertical_finish_time)
    private val mVerticalFinishNext by id<TextView>(R.id.vertical_finish_next)
    /**
     * Host for overlays added at runtime: the guide, the ready-go countdown and the correct-answer
     * animation.
     */
    val mContainer by id<FrameLayout>(R.id.container)
    /**
     * Handwriting surface; it receives the top-bar views from showHandWriteBitmapView and the
     * button rectangles from calculateSkipRect as areas to leave out.
     */
    private val mHandWriteBitmapView by id<HandWriteBitmapView>(R.id.painted_view)
    private val mClearDraft by id<LinearLayout>(R.id.clear_draft)
    /**
     * Either controller, or both, may be set; a null controller means that kind of question is
     * absent from this session, and most branches below test these two for null to choose a path.
     */
    var mQuestionsController: QuestionsController? = null
    var mShushiController: ShushiController? = null

    /**
     * Kept from the last page request that resolved to the getData action.
     */
    private var getDataAction: OralPracticeProcedureGetDataAction? = null
    /**
     * Non-null only while the exit confirmation overlay is attached; onBackPressed and the
     * overlay's buttons clear it when the overlay closes.
     */
    private var mBackTipView: View? = null
    /**
     * Set once the countdown ends; skipQuestion and onBackPressed ignore input until then, and
     * onPageFinished uses it to start the page timer when the page finishes after the countdown.
     */
    @Volatile
    var isReadyGoAnimComplete: Boolean = false
    /**
     * Together with isWebViewLoadComplete, gates showReadyGoAnim: the countdown starts only after
     * the guide is done and, for web questions, the page has loaded, whichever of the two happens
     * last.
     */
    var isGuideAnimComplete = false
    var isWebViewLoadComplete = false
    private var mCurrentIndex = 0
    private var mAllCount = 0
    /**
     * timeUsed holds the sum of finished stretches of local timing; startTime is the
     * elapsedRealtime of the running stretch, or 0 while paused.
     */
    private var timeUsed: Long = 0
    private var startTime: Long = 0
    var moduleId: String = ""
    var sectionName: String = ""
    var sectionId: String = ""
    var questionAmount: String = ""
    /**
     * Entry source from the intent, default 1; startResultActivity maps it to the result page's
     * source, type and origin.
     */
    var mFrom = 1
    private var mSwitchViewUtil: ListStateView? = null
    /**
     * Created lazily and reused by stringForTime, so each 300 ms tick formats into the same
     * buffer.
     */
    private var mFormatBuilder: StringBuilder? = null
    private var mFormatter: Formatter? = null
    /**
     * True until the first timer start, by either startTime or feHandleTimer; reStartTime and the
     * resume logic in onResume act only after it becomes false.
     */
    private var firstEntry = true
    /**
     * Time of the last accepted click, used by checkClick for its 500 ms window.
     */
    private var mFirstClick: Long = 0

    var mHomeWorkId: Long = 0L
    var mTypeArithBookReport: Long = 0L
    var mTypeArithBookReportId: Long = 0L

    private var mShowResultRank: Boolean = false

    /**
     * Read by getStaticStatusBarColor: true gives a white status bar, false black.
     */
    var mStatusBarModeResult: Boolean = true

    /**
     * Reads every extra written by createQuestionIntent. After finish() the method returns, but
     * onCreate still continues with both controllers null. Each controller is handed its list size
     * as the total count string.
     */
    private fun initParam() {
        val extrasSS = intent.getSerializableExtra(
            "INPUT_SHUSHI") as? ArrayList<ShuShiModel>
        val extrasQ = intent.getSerializableExtra("INPUT_QUESTION") as? ArrayList<QuestionModel>
        if (extrasQ == null && extrasSS == null) {
            ToastUtil.showToast("数据为空！")
            finish()
            return
        }
        moduleId = intent.getStringExtra("INPUT_MODULEID") ?: ""
        // 模块名称
        sectionName = intent.getStringExtra("INPUT_SECTIONNAME") ?: ""
        // 所选题集合id
        sectionId = intent.getStringExtra("INPUT_SECTIONID") ?: ""
        // 题目数量
        questionAmount = intent.getStringExtra("INPUT_QUESTIONAMOUNT") ?: ""
        // 来源
        mFrom = intent.getIntExtra("INPUT_FROM", 1)

        mHomeWorkId = intent.getLongExtra("INPUT_HOMEWORK_ID", 0L)
        mTypeArithBookReport = intent.getLongExtra("INPUT_TYPEARITHBOOKREPORT", 0L)
        mTypeArithBookReportId = intent.getLongExtra("INPUT_TYPEARITHBOOKREPORTID", 0L)

        mShowResultRank = intent.getBooleanExtra("INPUT_SHOW_RESULT_RANK", false)

        // An empty list is treated like a missing one, so no controller is created for it.
        if (extrasQ != null && extrasQ.size > 0) {
            mQuestionsController = QuestionsController(this, extrasQ, sectionId,
                extrasQ.size.toString(), mFrom)
        }
        if (extrasSS != null && extrasSS.size > 0) {
            mShushiController = ShushiController(this, extrasSS, sectionId, extrasSS.size.toString(),
                mFrom)
        }

    }

    /**
     * Attaches the loading/error state switcher to the content root and prepares the web view
     * before any page load.
     */
    private fun initView() {
        mSwitchViewUtil = ListStateView(this, mContentRoot, null)

        mBack.setImageResource(R.drawable.ic_title_back)

        ContextProvider.setupWebView(mWebView, 1)

    }

    /**
     * Recomputes the excluded rectangles on every focus change, so they follow the layout size in
     * effect at that moment.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        calculateSkipRect()
    }

    /**
     * Locks the skip button for one second after a skip, so a quick second tap cannot skip the
     * next question as well.
     */
    private fun disableSkip() {
        mHandWriteSkip.isEnabled = false
        mHandWriteSkip.postDelayed({
            mHandWriteSkip.isEnabled = true
        }, 1000)
    }

    /**
     * Builds the rectangle the handwriting view must leave free. Homework sessions use a
     * full-width strip at the window bottom, 18 dp plus 48 dp tall; other sessions use the draft
     * button square from calculateDraftRect.
     */
    private fun calculateSkipRect() {
        val list = ArrayList<Rect>()
        val ms = DeviceUtils.getDisplayMetrics(this)
        val width = ms.widthPixels
        if(mHomeWorkId != 0L) {
            // 作业练习底部按钮
            val virtualNaviBarHeight = SafeScreenUtil.getVirtualNaviBarHeight(this)
            val realScreenHeight = SafeScreenUtil.getRealScreenHeight()
            val bottom: Int
            // Inside a magic window the activity window height is the bottom edge; otherwise it is
            // the real screen height minus the virtual navigation bar.
            if (!HWPadPreloadUtil.isInMagicWindow(this)) {
                bottom = realScreenHeight - virtualNaviBarHeight
            } else {
                bottom = SafeScreenUtil.getActivityWindowHeight(this)
            }
            list.add(Rect(0, bottom - DisplayUtils.dpToPx(AppContext.application, 18f).toInt() - DisplayUtils.dpToPx(AppContext.application, 48f).toInt(), width, bottom))
        } else {
            // 父端包括普通和手写速算跳过按钮
            list.add(calculateDraftRect(width))
        }

        mHandWriteBitmapView.setSkipTouchRect(list)
    }

    /**
     * Saved by calculateDraftRect and applied in addDraftViewSuccess, so the draft view lands
     * exactly where its excluded rectangle was computed.
     */
    private var topDraftMargin = 0
    private var rightDraftMargin = 0
    /**
     * Places a square at the right edge, below the status bar and the root bar. draftDp is 50 on
     * screens narrower than 720 dp and 75 otherwise. Example: if dpToPx(50f) gives 100 px, the
     * right margin is 64 px, the side is 88 px and, on a screen wider than 320 dp, the top sits
     * 412 px (100 × 4.12) below status bar height plus root height.
     */
    private fun calculateDraftRect(width: Int): Rect {
        val statusBarHeight = StatusBarHelper.getStatusBarHeight(this)
        val cvHeight = findViewById<ConstraintLayout>(R.id.root).height
        val draftDp = 50f.takeIf { width < DisplayUtils.dpToPx(AppContext.application, 720f) } ?: 75f
        val ratio = 4.12
        // Offset of the draft button below the title bar
        val ratioHeight: Number = if (width <= DisplayUtils.dpToPx(AppContext.application, 320f)) {
            width / DisplayUtils.dpToPx(AppContext.application, 360f) * 50
        } else {
            DisplayUtils.dpToPx(AppContext.application, draftDp) * ratio
        }
        val mRightMargin =  (DisplayUtils.dpToPx(AppContext.application, draftDp) * 0.64).toInt()
        val draftWidth =  (DisplayUtils.dpToPx(AppContext.application, draftDp) * 0.88).toInt()

        val drawLeft = width - draftWidth - mRightMargin
        val drawTop = statusBarHeight + cvHeight + ratioHeight.toInt()
        val drawRight = width - mRightMargin
        val drawBottom = statusBarHeight + cvHeight + ratioHeight.toInt() + draftWidth
        topDraftMargin = drawTop
        rightDraftMargin = mRightMargin

        return Rect(
            drawLeft,
            drawTop,
            drawRight,
            drawBottom
        )
    }

    /**
     * Accepts a click only when more than 500 ms have passed since the last accepted one; rejected
     * clicks do not move the window. onClick and the finish/next button share this single
     * timestamp.
     */
    private fun checkClick(): Boolean {
        var isValidClick = false
        if (System.currentTimeMillis() - mFirstClick > 500L) {
            mFirstClick = System.currentTimeMillis()
            isValidClick = true
        }
        return isValidClick
    }

    private fun initListener() {
        mBack.setOnClickListener(this)
        mHandWriteSkip.setOnClickListener(this)
        mHandWriteTitle.setOnClickListener(this)
        mProgressView.setOnClickListener(this)
        // Each stroke in the vertical view shows the clear-draft button if it is hidden, or
        // restores full opacity if clearShuShiDraft dimmed it.
        mVerticalTypeView.mWritePathListener = { toggleClearDraft(this) }
        mClearDraft.setOnClickListener { onClearDraftClick(this, it) }

        // 数学题（口算） hybrid
        mWebView.addActionListener { action, params, returnCallback ->
            val webAction = HybridActionManager.getInstance().getWebAction(mWebView, action)
            if (webAction is OralPracticeProcedureGetDataAction) {
                getDataAction = webAction
                webAction.setData(mQuestionsController?.currentQuestion(), sectionId)
            }
            try {
                webAction.onAction(this, params, returnCallback)
            } catch (ignore: JSONException) {
            }
        }

        // A load with an error shows the error state. A clean load marks the page loaded, then
        // starts the countdown if the guide has already finished, or starts the page timer if the
        // countdown has already ended.
        mWebView.setPageStatusListener(object : HybridWebView.ErrorPageStatusAdapter() {
            override fun onPageFinished(view: WebView?, url: String?) {
                if (isReceivedError) {
                    mSwitchViewUtil?.showView(ListStateSwitcher.StateViewType.ERROR_VIEW)
                } else {
                    mSwitchViewUtil?.showMainView()

                    updateTitle()

                    isWebViewLoadComplete = true
                    if (isGuideAnimComplete) {
                        showReadyGoAnim()
                    }
                    if (isReadyGoAnimComplete) {
                        feHandleTimer(true)
                    }
                }
            }

        })
    }

    /**
     * Setup order matters: initParam must create the controllers before the view, listeners and
     * recognition code test them, and showPracticeView runs last so the guide flag is already
     * settled.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.practice_main_layout)
        setTitleVisible(false)
        setSwapBackEnabled(false)

        initParam()

        initView()

        initListener()

        initRecognition()

        // Chooses the guide preference by which controller exists; web questions take priority
        // when both are present.
        var isFirstEnter = false
        if (mQuestionsController != null) {
            isFirstEnter = PreferenceHelper.getBoolean(CommonPreference.IS_FIRST_ENTER_HANDWRITE_SETTING)
        } else if (mShushiController != null) {
            isFirstEnter = PreferenceHelper.getBoolean(CommonPreference.IS_FIRST_ENTER_SHUSHI_SETTING)
        }

        setStatusBarParams()

        // Without a guide the flag is set at once, so either showPracticeView or page load can
        // start the countdown.
        if (isFirstEnter) {
            showPracticeGuide()
        } else {
            isGuideAnimComplete = true
        }

        showPracticeView()
    }

    /**
     * Builds the recognition controller inside a TaskExecutor task; any Throwable finishes the
     * activity. Sessions with only vertical questions switch to the longer shushi recognition
     * delay.
     */
    private fun initRecognition() {
        TaskExecutor.execute(object : Task() {
            override fun work() {
                try {
                    mRecognitionController = RecognitionController(
                        this@PracticeMainActivity,
                        this@PracticeMainActivity.mHandWriteBitmapView,
                        this@PracticeMainActivity)
                    if (mQuestionsController == null && mShushiController != null) {
                        mRecognitionController.mRecognitionDelayTime =
                            RecognitionController.RECOGNITION_SHUSHI_DELAY_TOME
                    }
                } catch (e: Throwable) {
                    finish()
                    return
                }
            }
        })
    }

    /**
     * Once the root view exists, re-registers the excluded views and rectangles so they match the
     * new configuration.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (mRootView != null) {
            showHandWriteBitmapView()
            calculateSkipRect()
        }

    }

    /**
     * Tries dark status bar icons first and falls back to a translucent grey bar colour. The root
     * is then pushed down by the status bar height; a failed layout-params cast is only logged.
     */
    private fun setStatusBarParams() {
        if (!StatusBarHelper.setStatusBarDarkMode(this)) {
            StatusBarHelper.setStatusBarColor2(this, Color.parseColor("#88888888"))
        }
        try {
            //顶部预留statusbar高度和插画高度
            val root = findViewById<ConstraintLayout>(R.id.root)
            val mLayout = root.layoutParams as RelativeLayout.LayoutParams
            mLayout.setMargins(0, StatusBarHelper.getStatusBarHeight(this), 0, 0)
            root.layoutParams = mLayout
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Web sessions show the loading state, hide the vertical layout and load the page, so the
     * countdown waits for onPageFinished. Vertical-only sessions show their layout at once and
     * start the countdown immediately when no guide is pending.
     */
    private fun showPracticeView() {
        if (mQuestionsController != null) {
            mSwitchViewUtil?.showView(ListStateSwitcher.StateViewType.LOADING_VIEW)
            mWebView.visibility = View.VISIBLE
            mShushiLayout.visibility = View.GONE

            var url = WebUrlUtils.appendCommonParams(mQuestionsUrl)
            if (mHomeWorkId != 0L) {
                url = WebUrlUtils.resolveUrl(url, "homework_id", mHomeWorkId.toString())
            }
            mWebView.loadUrl(url)

        } else if (mShushiController != null) {
            showShuShi()
            if (isGuideAnimComplete) {
                showReadyGoAnim()
            }
        }
    }

    /**
     * Tells the guide whether to show the vertical-question version. On completion it removes
     * itself, loads the first vertical question and starts the countdown, unless web questions
     * exist and the page has not loaded yet, in which case onPageFinished starts it.
     */
    private fun showPracticeGuide() {
        val bootView = HandWriteSettingGuideView(this)
        bootView.mShowShuShiGuide = mQuestionsController == null
        bootView.setOnGuideCompleteListener(object : HandWriteSettingGuideView.OnGuideCompleteListener {
            override fun onGuideComplete() {
                ViewUtils.removeFromParent(bootView)
                isGuideAnimComplete = true
                setShuShiData()
                if (mQuestionsController == null || isWebViewLoadComplete) {
                    showReadyGoAnim()
                }
            }
        })
        mContainer.addView(bootView)
    }

    /**
     * When the countdown ends it enables handwriting and starts timing: the page's own timer when
     * web questions exist, otherwise the local clock.
     */
    fun showReadyGoAnim() {
        val readyGoView = ReadyGoView(this)
        readyGoView.mOnReadyGoCompleteListener = object : ReadyGoView.OnReadyGoCompleteListener {
            override fun onReadyGoComplete() {
                ViewUtils.removeFromParent(readyGoView)
                isReadyGoAnimComplete = true
                showHandWriteBitmapView()
                if (mQuestionsController != null) {
                    feHandleTimer(true)
                } else {
                    startTime()
                }
            }
        }
        mContainer.addView(readyGoView)
        readyGoView.startReadyGo()
    }

    /**
     * When the shushi guide is still pending, the first question is loaded later by the guide's
     * completion callback instead of here.
     */
    private fun showShuShi() {
        val isFirstEnter = PreferenceHelper.getBoolean(CommonPreference.IS_FIRST_ENTER_SHUSHI_SETTING)
        if (!isFirstEnter) {
            setShuShiData()
        }
        mShushiLayout.visibility = View.VISIBLE
        mWebView.visibility = View.GONE
        updateTitle()

        // 数学题(速算） finish速算下一题
        mVerticalFinishNext.setOnClickListener {
            if (!checkClick()) {
                return@setOnClickListener
            }
            when (mVerticalFinishNextStatus) {
                VERTICALBUTTON_FINISH -> {
                    log("KS_N4_13_2", "moduleId", moduleId, "ButtonText", "0")
                    val isRight = mShushiController?.isCorrect() ?: false
                    playSound(if (isRight) "right" else "wrong")
                    mVerticalTypeView.complete()
                    clearShuShiDraft()
                    if (isRight) {
                        showCorrectAnim()
                        mVerticalFinishNext.text = "完成"
                        mVerticalFinishNext.isEnabled = false
                        mHandWriteSkip.isEnabled = false
                        mHandWriteSkip.setTextColor(0xFFDCDCDC.toInt())
                        mShushiController?.let {
                            it.onAnswerSubmit("", 1, it.currentIndex, false)
                        }
                        // The one-second delay leaves the board in place while the correct
                        // animation plays; skip is unlocked and its colour restored here.
                        mVerticalFinishNext.postDelayed({
                            if (mShushiController!!.currentQuestionModel() != null) {
                                mVerticalTypeView.setData(mShushiController!!.currentQuestionModel()!!)
                            }
                            mHandWriteSkip.isEnabled = true
                            mHandWriteSkip.setTextColor(ContextCompat.getColor(this, 2131100880))
                            updateTitle()
                        }, 1000)
                        return@setOnClickListener
                    }
                    // The label depends on whether this is the last question, i.e. whether
                    // currentIndex equals the question count minus 1.
                    val shushiController = mShushiController
                    if (shushiController != null) {
                        if (shushiController.currentIndex == mShushiController?.currentQuestion()!!.size - 1) {
                            mVerticalFinishNext.text = "完成练习"
                        } else {
                            mVerticalFinishNext.text = "下一题"
                        }
                    } else {
                        mVerticalFinishNext.text = "下一题"
                    }
                    mHandWriteSkip.isEnabled = false
                    mHandWriteSkip.setTextColor(0xFFDCDCDC.toInt())
                    mVerticalFinishNext.isEnabled = true
                    mVerticalFinishNextStatus = VERTICALBUTTON_NEXT
                }
                // NEXT records the shown question as wrong (0), loads the controller's current
                // model, returns to FINISH and disables the button until updateNextButtonState
                // finds every frame filled.
                VERTICALBUTTON_NEXT -> {
                    log("KS_N4_13_2", "moduleId", moduleId, "ButtonText", "1")
                    mVerticalFinishNextStatus = VERTICALBUTTON_FINISH
                    val shushiController = mShushiController
                    if (shushiController != null) {
                        if (shushiController.currentIndex == mShushiController?.currentQuestion()!!.size - 1) {
                            mVerticalFinishNext.text = "完成练习"
                        } else {
                            mVerticalFinishNext.text = "完成"
                        }
                    } else {
                        mVerticalFinishNext.text = "完成"
                    }
                    mHandWriteSkip.isEnabled = true
                    mHandWriteSkip.setTextColor(ContextCompat.getColor(this, 2131100880))
                    mVerticalFinishNext.isEnabled = false
                    mShushiController?.let {
                        it.onAnswerSubmit("", 0, it.currentIndex, false)
                    }
                    if (mShushiController!!.currentQuestionModel() != null) {
                        mVerticalTypeView.setData(mShushiController!!.currentQuestionModel()!!)
                    }
                    updateTitle()
                }
            }
        }
    }

    /**
     * Does nothing when there is no vertical controller or it has no current model.
     */
    fun setShuShiData() {
        mShushiController?.currentQuestionModel()?.let {
            mVerticalTypeView.setData(it)
        }
    }

    /**
     * Loads the animation asynchronously; a null composition shows nothing. The view removes
     * itself from its parent when playback ends, so repeated correct answers do not leave stale
     * views behind.
     */
    private fun showCorrectAnim() {
        val correctAnim = SecureLottieAnimationView(this)
        val imageFolder = "anim/practice/shushi/correct/images"
        correctAnim.loadCompositionFromAsset("anim/practice/shushi/correct/data.json") { composition ->
            if (composition != null) {
                correctAnim.useHardwareAcceleration(true)
                correctAnim.repeatCount = 0
                correctAnim.setComposition(composition)
                correctAnim.setImageAssetsFolder(imageFolder)
                correctAnim.removeAllAnimatorListeners()
                correctAnim.addAnimatorListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        ViewUtils.removeFromParent(correctAnim)
                    }
                })
                val anim = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                anim.gravity = Gravity.CENTER
                correctAnim.layoutParams = anim
                ViewUtils.removeFromParent(correctAnim)
                mContainer.addView(correctAnim)
                if (!correctAnim.isAnimating) {
                    correctAnim.playAnimation()
                }
            }
        }
    }

    /**
     * Reposts itself every 300 ms on TaskExecutor until pauseTime or onDestroy removes it.
     */
    private val updateTimeRunnable = object : Task() {
        override fun work() {
            onTimeTick()
            TaskExecutor.postDelayed(this, 300)
        }
    }

    /**
     * Starts the local clock only on the first call; later starts go through reStartTime.
     */
    fun startTime() {
        if (firstEntry) {
            startTime = SystemClock.elapsedRealtime()
            TaskExecutor.post(updateTimeRunnable)
            firstEntry = false
        }
    }

    /**
     * Opens a new stretch from now; the earlier total is already stored in timeUsed by pauseTime.
     */
    fun reStartTime() {
        if (!firstEntry) {
            startTime = SystemClock.elapsedRealtime()
            TaskExecutor.post(updateTimeRunnable)
        }
    }

    /**
     * Ignored when already paused (startTime 0). Example: timeUsed 20 000 ms and a running stretch
     * of 5 000 ms give timeUsed 25 000 ms.
     */
    private fun pauseTime() {
        if (startTime == 0L) return
        timeUsed = timeUsed + SystemClock.elapsedRealtime() - startTime
        startTime = 0L
        TaskExecutor.remove(updateTimeRunnable)
    }

    /**
     * Elapsed time is now minus startTime plus timeUsed. Once web questions are all answered or
     * the page is hidden, their own time is added, so the shown total covers both phases; the
     * result is also written into the vertical controller.
     */
    fun onTimeTick() {
        var timeUse = SystemClock.elapsedRealtime() + timeUsed - startTime
        mQuestionsController?.let {
            if (it.isAllQuestionAnswer || mWebView.visibility == View.GONE) {
                timeUse += it.timeUse
            }
        }
        mVerticalFinishTime.text = stringForTime(timeUse)

        mShushiController?.timeUse = timeUse

    }

    /**
     * Formats whole seconds as minutes:seconds, padding single-digit minutes. Example: 125 000 ms
     * is 125 s, formatted as 2:05; its length 4 adds a leading 0, giving 02:05. 600 000 ms gives
     * 10:00 with no padding.
     */
    private fun stringForTime(timeMs: Long): String {
        val totalSeconds = timeMs.toInt() / 1000

        val seconds = totalSeconds % 60
        val minutes = totalSeconds / 60
        if (mFormatBuilder == null) {
            mFormatBuilder = StringBuilder()
        }
        if (mFormatter == null) {
            mFormatter = Formatter(mFormatBuilder, Locale.getDefault())
        }
        mFormatBuilder!!.setLength(0)
        var s  = mFormatter!!.format("%d:%02d", minutes, seconds).toString()
        if(s.length == 4) {
            s = "0$s"
        }
        return s

    }

    /**
     * Sends start or pause to the page's handleTimer function as JSON. It also clears firstEntry,
     * so later onResume calls resume the page timer.
     */
    fun feHandleTimer(startTimer: Boolean) {
        val callback = HybridWebView.JsCallback("handleTimer", mWebView)
        val json = JSONObject()
        json.put("action", if (startTimer) "start" else "pause")
        callback.call(json.toString())
        firstEntry = false
    }

    /**
     * Returns 1 when neither controller applies. While web questions remain their controller
     * answers; otherwise the vertical controller answers for the selected item.
     */
    fun getStrokesNum(): Int {
        var strokesNum = 1
        if (mQuestionsController != null && !mQuestionsController!!.isAllQuestionAnswer) {
            strokesNum = mQuestionsController!!.getStrokesNum()
        } else if (mShushiController != null) {
            strokesNum = mShushiController!!.getStrokesNum(mVerticalTypeView.mSelectItem)
        }
        return strokesNum
    }

    override fun getStaticStatusBarColor(): Int {
        return if (!mStatusBarModeResult) Color.BLACK else Color.WHITE
    }

    /**
     * Plays only when the sound-effects setting is on; any name other than right or wrong plays
     * nothing.
     */
    private fun playSound(playName: String? = "") {
        if (PreferenceHelper.getBoolean(CommonPreference.SETTING_SOUND_EFFECTS) && !StringUtils.isEmpty(playName)) {
            if (playName.equals("right")) {
                PracticeSoundManager.getInstance().playRightSound()
                return
            }
            if (playName.equals("wrong")) {
                PracticeSoundManager.getInstance().playWrongSound()
            }
        }
    }

    /**
     * Handles an answer reported by the page. needDelayConfirm 1 only gives the writer more time
     * and records nothing. Otherwise the answer is recorded, recognition state and the draft are
     * cleared, and the controller advances on a skip or, outside homework, on a correct answer.
     */
    fun onAnswerSubmit(
        answers: String,
        isCorrect: Int,
        questionIndex: Int,
        delayMillis: Int,
        skip: Boolean = false,
        totalTime: Long,
        playName: String? = "",
        needDelayConfirm: Int = 0
    ) {
        if (needDelayConfirm == 1) {
            mRecognitionController.extendHandwritingTime()
            return
        }
        playSound(playName)
        mQuestionsController?.onAnswerSubmit(answers, isCorrect, questionIndex, delayMillis, skip, mHomeWorkId)
        mRecognitionController.cleanRecordTimer()
        mRecognitionController.cleanWriteView(delayMillis)
        mRecognitionController.resetWriteCount()
        val webDraftView = get("KEY_DRAFT_VIEW")
        val dView: DraftControllerView? = webDraftView as? DraftControllerView
        dView?.clean()
        if (skip || (mHomeWorkId == 0L && isCorrect == 1)) {
            mQuestionsController?.onNextQuestionSubmit()
        }
        // A total of zero or less from the page leaves the stored time unchanged.
        if (totalTime > 0L) {
            mQuestionsController?.timeUse = totalTime
        }
        // For the last question, e.g. 10 items with index 9, the delayed title refresh is skipped.
        if (mQuestionsController != null && mQuestionsController!!.mQuestionsItems.size - questionIndex == 1) {
            return
        }
        mHandWriteTitle.postDelayed({
            updateTitle()
        }, 400)
    }

    /**
     * Page-driven advance: clears recognition state and the draft, then moves the web controller
     * to the next question.
     */
    fun onNextQuestionSubmit(totalTime: Long, delayMillis: Int, playName: String? = "") {
        playSound(playName)
        mRecognitionController.cleanRecordTimer()
        mRecognitionController.cleanWriteView(delayMillis)
        mRecognitionController.resetWriteCount()
        val webDraftView = get("KEY_DRAFT_VIEW")
        val dView: DraftControllerView? = webDraftView as? DraftControllerView
        dView?.clean()
        mQuestionsController?.onNextQuestionSubmit()
        if (totalTime > 0L) {
            mQuestionsController?.timeUse = totalTime
        }
        mHandWriteTitle.postDelayed({
            updateTitle()
        }, 400)
    }

    /**
     * Combines both controllers into one counter. Vertical progress is added only after web
     * questions are finished or when there are none. Example: web index 9 and vertical index 2
     * with 10 and 5 questions give 13/15.
     */
    fun updateTitle() {
        // 更新题号
        mCurrentIndex = 0
        mAllCount = 0
        mQuestionsController?.let {
            mCurrentIndex = it.currentIndex + 1
            mAllCount += it.currentQuestion().size
        }
        mShushiController?.let {
            if (mQuestionsController?.isAllQuestionAnswer == true) {
                mCurrentIndex += it.currentIndex + 1
            } else if (mQuestionsController == null) {
                mCurrentIndex += it.currentIndex + 1
            }
            mAllCount += it.currentQuestion().size
        }
        // Draws the counter only while current does not exceed total; digits before the slash are
        // blue and the rest grey, all at 18 sp. For 3/10 the slash is at index 1.
        mCurrentIndex.let {
            mAllCount.let { mAllCount ->
                if (it <= mAllCount) {
                    val text = "$it/$mAllCount"
                    val index = text.indexOf("/")
                    val spannable = SpannableStringBuilder(text)
                    spannable.setSpan(AbsoluteSizeSpan(SizeUtils.sp2px(this, 18f)), 0, index, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
                    spannable.setSpan(AbsoluteSizeSpan(SizeUtils.sp2px(this, 18f)), index, text.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
                    val colorSpan = ForegroundColorSpan(Color.parseColor("#44A6FF"))
                    val colorSpan1 = ForegroundColorSpan(Color.parseColor("#9DA0A3"))
                    spannable.setSpan(colorSpan, 0, index, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    spannable.setSpan(colorSpan1, index, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    mHandWriteTitle.text = spannable
                    mHandWriteTitle.visibility = View.VISIBLE
                }
            }
        }


        // Reaching the last question changes the skip label to the finish text; 0/0, with no
        // controllers, also matches.
        if (mCurrentIndex == mAllCount) {
            mHandWriteSkip.text = "完成"
        }

        updateProgressView(mCurrentIndex, mAllCount)
    }

    private fun updateProgressView(mCurrentIndex: Int, mAllCount: Int) {
        mProgressView.visibility = View.VISIBLE
        // 更新进度条长度和index
        mProgressView.setMax(mAllCount.toFloat())
        mProgressView.setProgress(mCurrentIndex.toFloat())
    }

    /**
     * Enables the finish button only when every framed column of every type-2 row in the current
     * vertical question has a non-empty user answer. Once a gap is found the flag stays false and
     * the remaining rows are skipped.
     */
    private fun updateNextButtonState() {
        var isRightContent = true
        mShushiController?.currentQuestionModel()?.let { questionModel ->
            questionModel.rows.forEach { rowData ->
                if (!isRightContent) return@forEach
                when (rowData.rowType) {
                    2 -> {
                        rowData.cols.forEach { colData ->
                            if (colData.isFrame) {
                                if (StringUtils.isEmpty(colData.userAnswer)) {
                                    isRightContent = false
                                    return@forEach
                                }
                            }
                        }
                    }
                }
            }
        }

        mVerticalFinishNext.isEnabled = isRightContent

    }

    /**
     * Debounced with checkClick, so a rapid second tap on back or skip is ignored.
     */
    override fun onClick(view: View) {
        if (!checkClick()) {
            return
        }
        when (view.id) {
            R.id.tv_back -> {
                // Uses the index of whichever controller exists; the log type is 0 while web
                // questions remain and 1 in the vertical phase.
                val iQuestion = mQuestionsController?.currentIndex?.toString()
                    ?: mShushiController?.currentIndex?.toString() ?: ""
                if (mQuestionsController?.isAllQuestionAnswer == false) {
                    log("KS_N4_2_2", "moduleId", moduleId, "count", iQuestion, "type", "0")
                } else if (mShushiController != null) {
                    log("KS_N4_2_2", "moduleId", moduleId, "count", iQuestion, "type", "1")
                }
                onBackPressed()
            }
            R.id.handwrite_skip -> {
                skipQuestion()
            }
        }
    }

    /**
     * One of VERTICALBUTTON_FINISH or VERTICALBUTTON_NEXT, read by the finish/next click handler
     * and reset to FINISH by skipQuestion.
     */
    private var mVerticalFinishNextStatus = VERTICALBUTTON_FINISH

    /**
     * Makes the handwriting surface visible and hands it the top-bar views and the finish layout
     * as areas to leave out.
     */
    fun showHandWriteBitmapView() {
        mHandWriteBitmapView.visibility = View.VISIBLE
        val registerArray = ArrayList<View>()
        registerArray.add(mBack)
        registerArray.add(mHandWriteTitle)
        registerArray.add(mHandWriteSkip)
        registerArray.add(mVerticalFinishLayout)
        registerArray.add(mProgressView)
        mHandWriteBitmapView.setSkipTouchView(registerArray)
    }


    /**
     * Dims the clear button to 0.48 alpha after clearing; the next stroke restores full alpha
     * through toggleClearDraft.
     */
    private fun clearShuShiDraft() {
        mVerticalTypeView.clearDraft()
        mClearDraft.alpha = 0.48f
    }

    /**
     * Ignored until the countdown has ended and recognition has been created.
     */
    private fun skipQuestion() {
        if (!isReadyGoAnimComplete) {
            return
        }

        if (!::mRecognitionController.isInitialized) return
        // For unfinished web questions, clears the draft and passes the controller's skip result
        // to the page as the argument of its next-question call.
        if (mQuestionsController != null) {
            if (!mQuestionsController!!.isAllQuestionAnswer) {

                val webDraftView = get("KEY_DRAFT_VIEW")
                val dView: DraftControllerView? = webDraftView as? DraftControllerView
                dView?.clean()
                log("KS_N4_3_2", "moduleId", moduleId, "wrongCount", 0.toString(), "type", "0")
                val wrongCount = mQuestionsController!!.mWrongCount
                val callback = HybridWebView.JsCallback("feTriggerNextQuestion ", mWebView)
                callback.call(mQuestionsController?.skipQuestion())
                disableSkip()
                return
            }
        }

        // Records the vertical question as skipped with answer 0, loads the next model and resets
        // the button to a disabled FINISH state. The wrong count is read before submitting, so the
        // log shows the value from before this skip.
        if (mShushiController != null) {
            val wrongCount = mShushiController!!.mWrongCount

            mShushiController!!.onAnswerSubmit("", 0, mShushiController!!.currentIndex, true)
            mVerticalTypeView.clean()
            clearShuShiDraft()
            if(mShushiController!!.currentQuestionModel() != null) mVerticalTypeView.setData(
                mShushiController!!.currentQuestionModel()!!)
            mVerticalFinishNextStatus = VERTICALBUTTON_FINISH
            mVerticalFinishNext.text = "完成"
            mVerticalFinishNext.isEnabled = false
            updateTitle()
            log("KS_N4_3_2", "moduleId", moduleId, "wrongCount", wrongCount.toString(), "type", "1")
        }
        disableSkip()

    }

    /**
     * Finds the draft view by a fixed id and returns quietly when it is absent. It applies the
     * margins saved by calculateDraftRect, anchored top-right.
     */
    override fun addDraftViewSuccess() {
        val draftView = findViewById<View>(2131297447) ?: return
        val layoutParams = draftView.layoutParams as FrameLayout.LayoutParams
        layoutParams.topMargin = topDraftMargin
        layoutParams.rightMargin = rightDraftMargin
        layoutParams.gravity = Gravity.TOP or Gravity.RIGHT
        draftView.layoutParams = layoutParams
    }

    /**
     * Back exits at once before the web page loads. It is ignored during the guide and countdown.
     * A back press while the exit tip is shown closes the tip and resumes the running timer.
     */
    override fun onBackPressed() {
        if (mQuestionsController != null && !isWebViewLoadComplete) {
            super.onBackPressed()
            return
        }
        if (!isReadyGoAnimComplete) {
            return
        }
        if (mBackTipView != null) {
            if (mQuestionsController != null && !mQuestionsController!!.isAllQuestionAnswer) {
                feHandleTimer(true)
                ViewUtils.removeFromParent(mBackTipView)
                mBackTipView = null
                return
            }
            if (mShushiController != null) {
                reStartTime()
            }
            ViewUtils.removeFromParent(mBackTipView)
            mBackTipView = null
            return
        }
        // An open draft view gets the first chance to consume back. Otherwise an exit tip is built
        // with the combined index and count of both controllers and the timer is paused. Any
        // exception falls back to the default back behaviour.
        try {
            val webDraftView = get("KEY_DRAFT_VIEW")
            if (webDraftView is DraftControllerView && webDraftView.setGoneDraft2()) {
                return
            }
            mBackTipView = PracticeBackTipView(this)
            var currentIndex = 0
            var size = 0
            if (mQuestionsController != null) {
                currentIndex = mQuestionsController!!.currentIndex
                size = mQuestionsController!!.currentQuestion().size
            }
            if (mShushiController != null) {
                currentIndex += mShushiController!!.currentIndex
                size += mShushiController!!.currentQuestion().size
            }
            (mBackTipView as PracticeBackTipView).setData(currentIndex, size, moduleId)
            (mBackTipView as PracticeBackTipView).mClickListener = object : PracticeBackTipView.ClickListener {
                // Marks the practice as exited for the chapter fragment, then runs the default
                // back behaviour, bypassing this override.
                override fun exitClick() {
                    mBackTipView = null
                    PracticeMathChapterFragment.setExitPractice(true)
                    super@PracticeMainActivity.onBackPressed()
                }

                override fun stayClick() {
                    if (mQuestionsController != null) {
                        if (!mQuestionsController!!.isAllQuestionAnswer) {
                            feHandleTimer(true)
                            ViewUtils.removeFromParent(mBackTipView)
                            mBackTipView = null
                            return
                        }
                    }
                    if (mShushiController != null) {
                        reStartTime()
                    }
                    ViewUtils.removeFromParent(mBackTipView)
                    mBackTipView = null
                }
            }
            // Swallow touches so the page below the tip stays inactive
            mBackTipView?.setOnTouchListener { _, _ -> true }
            // While web questions remain the page timer is paused; otherwise the local clock is
            // paused if there are vertical questions.
            if (mQuestionsController != null && !mQuestionsController!!.isAllQuestionAnswer) {
                feHandleTimer(false)
                mRootView.addView(mBackTipView)
                return
            }
            if (mShushiController != null) {
                pauseTime()
            }
            mRootView.addView(mBackTipView)
        } catch (e: Exception) {
            super.onBackPressed()
        }
    }

    /**
     * Stops the clock task and releases both sound managers.
     */
    override fun onDestroy() {
        super.onDestroy()
        TaskExecutor.remove(updateTimeRunnable)
        PracticeSoundManager.getInstance().releaseMusic()
        SoundPoolManager.getInstance().releaseSound()
    }

    /**
     * FROM_QUESTION ends the session only when no vertical questions remain; after 500 ms it opens
     * results with the web record and finishes. FROM_SHUSHI adds up right counts and records from
     * both controllers; with no vertical controller no result page opens, but the activity still
     * finishes.
     */
    fun onGameOver(gameOverFrom: Int) {
        if (gameOverFrom == ONGAMEOVER_FROM_QUESTION) {
            if (mShushiController != null && mShushiController!!.currentQuestion().isNotEmpty()) {
                return
            }
            TaskExecutor.postDelayed(object : Task() {
                override fun work() {
                    mQuestionsController?.let {
                        val upload = UploadModel(it.answerRecorder.recordData, null, null, it.timeUse)
                        startResultActivity(it.rightCount, upload)
                    }
                    finish()
                }
            }, 500)
        } else if (gameOverFrom == ONGAMEOVER_FROM_SHUSHI) {
            TaskExecutor.postDelayed(object : Task() {
                override fun work() {
                    var rightCount = 0
                    val upload: UploadModel? = if (mQuestionsController != null && mShushiController != null) {
                        rightCount = mQuestionsController!!.rightCount + mShushiController!!.rightCount
                        UploadModel(
                            mQuestionsController!!.answerRecorder.recordData,
                            mShushiController!!.mShuShiItems,
                            null,
                            mShushiController!!.timeUse
                        )
                    } else if (mShushiController != null) {
                        rightCount = mShushiController!!.rightCount
                        UploadModel(null, mShushiController!!.mShuShiItems, null, mShushiController!!.timeUse)
                    } else {
                        null
                    }
                    if (upload != null) {
                        startResultActivity(rightCount, upload)
                    }
                    finish()
                }
            }, 500)
        }
    }

    /**
     * Only vertical sessions consume the touch. y is moved up by 48 dp before hit-testing the
     * vertical view, and a hit re-checks the finish button.
     */
    override fun onMotionEventActionDown(event: MotionEvent): Boolean {
        if (mShushiController != null) {
            val isSelected = mVerticalTypeView.setDownEvent(
                event.x, event.y - DisplayUtils.dpToPx(AppContext.application, 48f))
            if (isSelected) {
                updateNextButtonState()
            }
            return isSelected
        }
        return false
    }

    /**
     * Pauses the page timer while web questions remain, otherwise the local clock if there are
     * vertical questions; sound is paused in both cases.
     */
    override fun onPause() {
        super.onPause()
        if (mQuestionsController != null && !mQuestionsController!!.isAllQuestionAnswer) {
            feHandleTimer(false)
            PracticeSoundManager.getInstance().pause()
            return
        }
        if (mShushiController != null) {
            pauseTime()
        }
        PracticeSoundManager.getInstance().pause()
    }

    /**
     * While web questions remain, the controller turns the result into the argument of the page's
     * next-question call.
     */
    override fun onRecognitionComplete(
        result: String,
        imagePath: String?,
        bitmap: Bitmap,
        isFinished: Boolean,
        needDelayConfirm: Int
    ) {
        if (mQuestionsController != null && !mQuestionsController!!.isAllQuestionAnswer) {
            val callback = HybridWebView.JsCallback("feTriggerNextQuestion ", mWebView)
            callback.call(
                mQuestionsController?.onRecognitionResult(result, imagePath!!, bitmap, isFinished, needDelayConfirm))
            return
        }
        // In vertical mode a result equal to the selected item's answer is applied and the board
        // cleared at once. A wrong result is applied only when isFinished; with no selected item a
        // finished stroke is just cleared.
        if (mShushiController != null) {
            val selectItem = mVerticalTypeView.mSelectItem
            val isRight = selectItem?.answer == result
            if (selectItem != null) {
                mRecognitionController.isAnswerRight = isRight
                if (isRight) {
                    mRecognitionController.cleanWriteView(300)
                    mRecognitionController.cleanRecordTimer()
                    mRecognitionController.resetWriteCount()
                    mVerticalTypeView.setRecognitionData(result)
                    mShushiController?.onRecognitionResult(selectItem, result, imagePath!!, bitmap, isFinished, isRight)
                    updateNextButtonState()
                    return
                }
                if (isFinished) {
                    mRecognitionController.cleanWriteView(300)
                    mVerticalTypeView.setRecognitionData(result)
                    mShushiController?.onRecognitionResult(selectItem, result, imagePath!!, bitmap, isFinished, isRight)
                    updateNextButtonState()
                    return
                }
            } else if (isFinished) {
                mRecognitionController.cleanWriteView(300)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        if (mQuestionsController != null && !mQuestionsController!!.isAllQuestionAnswer) {
            // moduleType is the first character of moduleId, or -1 when moduleId is empty.
            val moduleType = if (moduleId.isNotEmpty()) moduleId.first().toString() else "-1"
            log("KS_N4_1_1", "moduleId", moduleId, "from", mFrom.toString(), "type", "0", "no",
                questionAmount, "moduleType", moduleType)
        } else if (mShushiController != null) {
            log("KS_N4_1_1", "moduleId", moduleId, "from", mFrom.toString(), "type", "1", "no",
                questionAmount, "moduleType", "3")
        }
        // Timers resume only after the first start, so the first onResume does not start timing
        // before the countdown.
        if (!firstEntry) {
            if (mQuestionsController != null && !mQuestionsController!!.isAllQuestionAnswer) {
                feHandleTimer(true)
                PracticeSoundManager.getInstance().resume()
                return
            }
            if (mShushiController != null) {
                reStartTime()
            }
        }
        PracticeSoundManager.getInstance().resume()
    }

    /**
     * Maps mFrom to result parameters: 6 gives source 2, origin 6 and revise; 8 gives origin 8 and
     * taskPractice; 13 gives origin 13 and practice; anything else gives origin 4 and practice,
     * with source 1 for every value but 6.
     */
    fun startResultActivity(rightCount: Int = 0, upload: UploadModel) {
        val source = if (mFrom == 6) "2" else "1"
        val resultFrom = when (mFrom) {
            6 -> 6
            8 -> 8
            13 -> 13
            else -> 4
        }
        val pageType = when (mFrom) {
            6 -> "revise"
            8 -> "taskPractice"
            else -> "practice"
        }
        val hasShushi = mShushiController != null
        val getActivityParam = intent?.getStringExtra("getActivityParam")
        startActivity(
            PracticeResultActivity.createIntent(
                baseContext, moduleId, sectionId, sectionName, rightCount, questionAmount, upload,
                source, pageType, resultFrom, hasShushi,
                homeWorkId = mHomeWorkId,
                typeArithBookReport = mTypeArithBookReport,
                typeArithBookReportId = mTypeArithBookReportId,
                showResultRank = mShowResultRank,
                getActivityParam = getActivityParam
            )
        )
    }

    override fun translucentFull(): Boolean {
        return true
    }

    companion object {
        const val FROM_WRONG_MODULEID: String = "99"
        /** 题目完成从哪个模块来  */
        const val ONGAMEOVER_FROM_QUESTION = 1
        const val ONGAMEOVER_FROM_SHUSHI = 2
        /**
         * States of the vertical finish/next button: FINISH checks the answer, NEXT moves past a
         * wrong one.
         */
        const val VERTICALBUTTON_FINISH = 1
        const val VERTICALBUTTON_NEXT = 2

        /**
         * Shows the clear-draft button on the first stroke; on later strokes it restores full
         * alpha after clearShuShiDraft dimmed it.
         */
        @JvmStatic
        fun toggleClearDraft(activity: PracticeMainActivity) {
            if (activity.mClearDraft.visibility == View.GONE) {
                activity.mClearDraft.visibility = View.VISIBLE
            } else {
                activity.mClearDraft.alpha = 1.0f
            }
        }

        @JvmStatic
        fun onClearDraftClick(activity: PracticeMainActivity, v: View?) {
            activity.clearShuShiDraft()
            log("PRACTICE_SHUSHI_CLEAR_DRAFT_CLICK")
        }

        /**
         * Extra keys must match those read in initParam; the lists go in as Serializable extras,
         * and shushiList may be null for a web-only session.
         */
        @JvmStatic
        fun createQuestionIntent(
            context: Context,
            moduleId: String = "",
            sectionId: String,
            sectionName: String,
            questionAmount: String,
            questions: ArrayList<QuestionModel>,
            shushiList: ArrayList<ShuShiModel>?,
            from: Int,
            homeWorkId: Long = 0,
            typeArithBookReport: Long = 0,
            typeArithBookReportId: Long = 0,
            showResultRank: Boolean = false,
            getActivityParam: String? = null
        ): Intent {

            val intent = Intent(context, PracticeMainActivity::class.java)
            intent.putExtra("INPUT_MODULEID", moduleId)
            intent.putExtra("INPUT_QUESTION", questions)
            intent.putExtra("INPUT_SHUSHI", shushiList)
            intent.putExtra("INPUT_SECTIONNAME", sectionName)
            intent.putExtra("INPUT_SECTIONID", sectionId)
            intent.putExtra("INPUT_QUESTIONAMOUNT", questionAmount)
            intent.putExtra("INPUT_FROM", from)
            intent.putExtra("INPUT_HOMEWORK_ID", homeWorkId)
            intent.putExtra("INPUT_TYPEARITHBOOKREPORT", typeArithBookReport)
            intent.putExtra("INPUT_TYPEARITHBOOKREPORTID", typeArithBookReportId)
            intent.putExtra("INPUT_SHOW_RESULT_RANK", showResultRank)
            intent.putExtra("getActivityParam", getActivityParam)
            return intent
        }
    }
}
