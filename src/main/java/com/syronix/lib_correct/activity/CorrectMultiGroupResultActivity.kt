/*
 * Shows the correction results for several groups: a ViewPager with one page per group sits under
 * a draggable bottom sheet that holds a feedback web page. onCreate resolves the layout, wires the
 * pager, tabs, buttons and web view, and then attaches the sheet behavior, so that layout must be
 * set before any lazily found view is touched. Both web pages report back through updateResultData
 * and updateScore, and the page index counted from 0 gates which reports apply. Messages from
 * update are routed by prefix either to the sheet page or to the current group's page. Account
 * changes reload every group, and a close flag on the shared state LiveData ends the screen.
 */
package com.syronix.lib_correct.activity

import abtest.AbTestFacade
import app.account.AccountListener
import app.account.AccountObserver
import app.ad.ToggleClickListener
import android.animation.ValueAnimator
import android.content.Context
import android.content.res.Resources
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager
import com.baidu.homework.activity.base.ZybBaseActivity
import com.baidu.homework.activity.index.desktop.unload_camera.ClickDispatcher
import com.baidu.homework.activity.search.newsearchv3.core.WebActionListener
import com.baidu.homework.base.AppContext
import com.baidu.homework.common.ui.widget.HybridWebView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.tabs.TabLayout
import com.homework.ai_dialog.widget.DialogAiBottomClickListener
import com.homework.translate.TypedObserver
import com.meituan.robust.ChangeQuickRedirect
import com.syronix.lib_correct.R
import com.syronix.lib_correct.adapter.CorrectMultiGroupViewPagerAdapter
import com.syronix.lib_correct.fragment.CorrectResultFragment
import com.syronix.lib_correct.widget.CorrectAiLoadingView
import com.syronix.lib_correct.widget.CorrectNestedScrollWebView
import com.syronix.lib_correct.widget.CorrectViewPagerBottomSheetBehavior
import app.display2.DisplayUtils
import app.dialog2.DialogFactory
import app.home.ui.DispatchRunnable
import kotlin.jvm.internal.Ref
import essay.correct.EssayCorrectLauncher
import app.correct.result.FeedbackClickListener
import listener.FeedbackVisibleRunnable
import app.correct.result.MultiGroupButtonsEnabler
import app.correct.result.MultiGroupClickListener
import app.correct.result.MultiGroupLayoutRunnable
import app.correct.result.MultiGroupLongClickListener
import app.correct.result.MultiGroupSheetCallback
import app.correct.result.MultiGroupWebListener
import app.correct.result.PolishButtonClickListener2
import app.correct.result.TabTypefaceListener
import app.correct.result.TranslateUpdateListener
import app.correct.result.LayoutVisibilityListener
import org.json.JSONObject
import panel.MultiGroupPanel
import app.image4.CorrectConfig
import com.syronix.lib_correct.util.CorrectConstant
import com.syronix.lib_correct.util.CorrectNavigator
import app.image4.DisplayUtil
import app.image4.EventLogger
import app.image4.NavigationBarHelper
import app.image4.ToolbarHelper
import com.syronix.export.ContextProvider

class CorrectMultiGroupResultActivity : ZybBaseActivity(), AccountListener {

    /** The page's reply waiting for the result page to finish or fail loading. */
    @JvmField
    var pageLoadCallback: HybridWebView.JsCallback? = null

    /**
     * Constants compared against pageLoadState by outside code; the initial value 0 matches none
     * of them.
     */
    @JvmField
    val loadingState = 1

    @JvmField
    val errorState = 2

    @JvmField
    val finishedState = 3

    /**
     * Starts at 0, and nothing in this class assigns it.
     */
    @JvmField
    var pageLoadState = 0

    /** The last resting state of the sheet: 3 expanded, 4 collapsed, 6 anchored. */
    @JvmField
    var sheetState = 4

    var bottomSheetBehavior: CorrectViewPagerBottomSheetBehavior<View>? = null

    @JvmField
    var groupPanel: MultiGroupPanel? = null

    /** "locked" while the group's result is locked. */
    @JvmField
    var groupType: String = ""

    /**
     * Read-only view of groupType, so it returns "locked" exactly when groupType does.
     */
    val lockStatus: String
        get() = groupType

    var isReady = false
    var shareUrl: String = ""
    var saveUrl: String = ""
    var hasArticlePolish: Int? = 0
    var showGuideMask = false
    var needReloadUrl = true

    /**
     * 是否展开了见解面板
     */
    private var panelExpanded = false

    /**
     * animatePanel skips expand requests while this is 0, and nothing in this class changes it
     * from 0.
     */
    private var panelState: Int? = 0


    /**
     * Each view below is looked up on first access, so none may be read before setContentView in
     * onCreate; a missing id makes the nullable ones null.
     */
    private val closeButton: ImageView by lazy { findViewById(R.id.close_button) }

    private val mMoreFeedback: TextView by lazy { findViewById(R.id.more_feedback_text) }

    private val bottomContainerLazy: ConstraintLayout? by lazy { findViewById(R.id.bottom_container) }

    val bottomContainer: ConstraintLayout?
        get() = bottomContainerLazy

    /**
     * Kept as Lazy objects rather than delegates so that outside code can read .value directly.
     */
    @JvmField
    val actionIconLazy: Lazy<ImageView?> = lazy { findViewById<ImageView>(R.id.action_icon) }

    @JvmField
    val actionTextLazy: Lazy<TextView?> = lazy { findViewById<TextView>(R.id.action_text) }

    private val feedbackLayoutLazy: LinearLayout? by lazy { findViewById(R.id.feedback_layout) }

    private val webViewLazy: CorrectNestedScrollWebView? by lazy { findViewById(R.id.web_view) }

    private val actionLayoutLazy: LinearLayout? by lazy { findViewById(R.id.action_layout) }

    private val tabLayoutLazy: TabLayout by lazy { findViewById(R.id.tabLayout) }

    private val viewPagerLazy: ViewPager by lazy { findViewById(R.id.viewPager) }

    private val adLayoutLazy: LinearLayout? by lazy { findViewById(R.id.ad_layout) }

    private val headerLayoutLazy: FrameLayout? by lazy { findViewById(R.id.header_layout) }

    private val subtitleViewLazy: TextView? by lazy { findViewById(R.id.subtitle_view) }

    private val loadingViewLazy: CorrectAiLoadingView? by lazy { findViewById(R.id.loading_view) }

    private val scoreIcon: ImageView? by lazy { findViewById(R.id.score_icon) }

    private val tipView: TextView? by lazy { findViewById(R.id.tip_view) }

    /**
     * Zero-based page index, while both web pages count groups from 1, so every report is checked
     * against currentPageIndex + 1.
     */
    var currentPageIndex: Int = 0

    var currentGroupOrder: Int = 0

    /**
     * 如果评级过得，显示提示文字
     */
    var isGraded = false

    private var polishNum = 0

    var pendingController: DialogFactory? = null

    /**
     * Read once when the activity is constructed; a missing item or value gives 0, which hides the
     * polish count in initPageUI.
     */
    val abTestValue: Int = AbTestFacade.getItem("")?.value?.toInt() ?: 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.correct_activity_multi_group_result_layout)

        // Paired with removeListener in onDestroy so the shared observer drops this activity.
        AccountObserver.INSTANCE.addListener(this)

        // Must run before initPageUI, because it loads polishNum, which the subtitle text depends
        // on.
        initAiLoading()
        initViewPager()
        initPageUI()
        // Runs last because it finds the bottom-sheet parent of the web view and sets its peek and
        // anchor heights.
        initWebView()
        // Bound to this activity's lifecycle, so the observer stops with it and needs no manual
        // removal.
        AccountObserver.stateLiveData.observe(this, TypedObserver({ state: Any? -> onResultState(state) }, 1))
    }

    /**
     * 初始化view
     */
    private fun initViewPager() {
        getAiLoadingView()?.setOnClickListener(MultiGroupClickListener())
        closeButton.setOnClickListener(ClickDispatcher(this, 5))
        mMoreFeedback.setOnClickListener(FeedbackClickListener(Ref.LongRef(), this))
        // viewPagerAdapter is created during construction, so it already exists when onCreate
        // reaches this point.
        viewPagerLazy.adapter = viewPagerAdapter
        viewPagerLazy.offscreenPageLimit = 1
        viewPagerLazy.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(i: Int) {
                var i2 = i
                // groupIdList must hold at least as many ids as there are pages, or selecting a
                // page throws IndexOutOfBoundsException.
                currentGroupId = groupIdList[i2]
                currentPageIndex = i2
                currentGroupOrder = 0
                // Tells the sheet page which tab is shown, counting from 1; for example, selecting
                // index 1 sends order:2.
                getActivityWebView()?.loadUrl("javascript:if(window){window.feTabChange(data={order:" + (i2 + 1) + "})};")
                // Now equals the new currentPageIndex + 1, so updateScore passes its order check
                // and clears the grade, score and icon of the page just left. levelText stays as
                // it was because the empty string is skipped.
                i2++
                updateScore(false, "", "", 0, 0, "", i2, aiExifInfo)
            }

            override fun onPageScrollStateChanged(i: Int) {
            }
        })

        tabLayoutLazy.setupWithViewPager(viewPagerLazy)
        initTabTypeface()
    }

    private val viewPagerAdapter = CorrectMultiGroupViewPagerAdapter(this, supportFragmentManager)

    private fun initPageUI() {
        subtitleViewLazy?.let { view ->
            view.setTextColor(ContextCompat.getColor(this, CorrectConfig.themeColorRes))
            view.setTypeface(null, CorrectConfig.sourceType)
            // For example, polishNum 3 with a positive abTestValue shows the feedback text
            // followed by 3; otherwise only the text is shown.
            if (polishNum > 0 && abTestValue > 0) {
                view.text = getString(R.string.feedback_btn_text) + "" + polishNum + ""
            } else {
                view.text = getString(R.string.feedback_btn_text)
            }
        }
        subtitleViewLazy?.setOnClickListener(PolishButtonClickListener2(Ref.LongRef(), this))
        adLayoutLazy?.setOnClickListener(ToggleClickListener(this, 4))
        actionLayoutLazy?.setOnClickListener(DialogAiBottomClickListener(this, 2))
        refreshScoreIcon()
    }

    /**
     * 打开润色页面
     */
    fun loadPolishUrl(level: String, abLevel: String, isNew: Boolean = false) {
        // With isNew the new polish page URL replaces the default one before anything is logged or
        // opened.
        var url = CorrectConfig.getPageUrl("CORRECT_POLISH")
        if (isNew) {
            url = CorrectConfig.getPageUrl("CORRECT_POLISH_NEW")
        }
        EventLogger.reportVLog("CORRECT_POLISH", url, 3, this)
        // currentGroupId is appended directly after the configured URL with no separator, and the
        // string template writes "null" when it is null.
        CorrectNavigator.openUrl(
            this,
            "$url$currentGroupId&isExampleGuide=$isExampleGuide&referer=$referer&level=$level&abLevel=$abLevel"
        )
        EventLogger.logEvent("", "", currentGroupId ?: "", "gradeId", getGradeId().toString())
    }

    private fun initWebView() {
        webViewLazy?.apply {
            setHorizontalScrollBarEnabled(false)
            // Fixes text zoom at 100% so the page ignores the system font scale.
            settings.setTextZoom(100)
            ContextProvider.setupWebView(this, 1)
            setDomainBlockerEnabled(true)
            setDomainMonitorEnabled(true)
            setHapticFeedbackEnabled(false)
            // 屏蔽长按小弹窗
            try {
                view.setOnLongClickListener(longClickListener)
                view.setHapticFeedbackEnabled(false)
            } catch (e: Throwable) {
            }
            setVerticalScrollBarEnabled(false)
            addActionListener(WebActionListener(this, this@CorrectMultiGroupResultActivity, 1))
            overScrollMode = View.OVER_SCROLL_NEVER
            setPageStatusListener(MultiGroupWebListener(this@CorrectMultiGroupResultActivity))
            // Needs the web view itself, because the sheet is found by walking up from it.
            initBottomSheetBehavior(this)
        }
    }

    private fun initTabTypeface() {
        tabLayoutLazy.addOnTabSelectedListener(TabTypefaceListener())
    }

    private fun initBottomSheetBehavior(contentView: View) {
        val screenHeight =
            if (DisplayUtil.isTallScreen(this)) DisplayUtil.getScreenHeight() else DisplayUtil.getRealScreenHeight()
        // The anchor sits at 58% of the screen height; for example, a 2000 px screen gives 1160
        // px.
        val anchorOffsetPx = (screenHeight * 0.58f).toInt()

        // 获取状态栏和底部导航栏高度
        val toolbarHelper = ToolbarHelper(this)
        val statusBarHeight = toolbarHelper.statusBarHeight
        // A hidden navigation bar counts as 0 px, so the layout runnable does not reserve space
        // for it.
        val navigationBarHeight = if (NavigationBarHelper.instance.isNavigationBarHidden(this)) {
            0
        } else {
            getNavigationBarHeight(this)
        }

        // 设置布局背景色
        feedbackLayoutLazy?.setBackgroundResource(CorrectConfig.getSourceDrawableRes())

        // Posted so the sizing runs after the panel has been laid out and measured.
        feedbackLayoutLazy?.post(MultiGroupLayoutRunnable(this, screenHeight, statusBarHeight, navigationBarHeight))

        // 获取最近的BottomSheetBehavior
        val parentSheet = contentView.findNearestParentBottomSheet()
        // parentSheet is null when no ancestor carries the behavior.
        bottomSheetBehavior = CorrectViewPagerBottomSheetBehavior.from(parentSheet)
        bottomSheetBehavior?.apply {
            this.peekHeight = peekHeightPx
            anchorOffset = anchorOffsetPx
            disableAnchoreDown = false
            // Starts collapsed, matching the initial sheetState of 4.
            state = BottomSheetBehavior.STATE_COLLAPSED
            setBottomSheetCallback(MultiGroupSheetCallback(this@CorrectMultiGroupResultActivity))
        }
    }

    // 沿父级向上查找挂载了 CorrectViewPagerBottomSheetBehavior 的视图
    private fun View.findNearestParentBottomSheet(): View? {
        // Starts with the view itself, so a view that carries the behavior directly is returned.
        var current: View? = this
        while (current != null) {
            val layoutParams = current.layoutParams
            // Only a CoordinatorLayout child can hold a behavior, so any other layout params are
            // passed over.
            if (layoutParams is CoordinatorLayout.LayoutParams
                && layoutParams.behavior is CorrectViewPagerBottomSheetBehavior<*>
            ) {
                return current
            }
            val parent = current.parent
            // Stops when the parent is not a View, for example the view root, and the method
            // returns null.
            current = if (parent is View) parent else null
        }
        return null
    }

    /**
     * Computed during construction from the application context, before initBottomSheetBehavior
     * reads it as the peek height.
     */
    private val peekHeightPx = DisplayUtils.dpToPx(AppContext.context, 96f)
    val anchorHeightPx = DisplayUtils.dpToPx(AppContext.context, 56f)

    override fun onDestroy() {
        super.onDestroy()
        AccountObserver.INSTANCE.removeListener(this)
    }

    /** Closes the page when a failed upload posts the close flag (Correct.closeErrorStatusCorrectResult); finish resets it. */
    private fun onResultState(state: Any?) {
        if (CorrectConstant.closeResultFlag == state) {
            finish()
        }
    }

    fun showFeedback(show: Boolean) {
        // Nothing is posted once the activity is finishing or destroyed, so a late report cannot
        // touch views being torn down.
        if (!isFinishing && !isDestroyed) {
            runOnUiThread(FeedbackVisibleRunnable(this, show))
        }
    }

    fun getActivityWebView(): CorrectNestedScrollWebView? {
        return webViewLazy
    }

    private fun getNavigationBarHeight(context: Context): Int {
        var navBarHeight = 0
        val resources: Resources = context.resources
        // Reads the platform's own navigation_bar_height dimension by name; when it is not found,
        // getIdentifier returns 0 and the height stays 0.
        val resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android")
        if (resourceId > 0) {
            // 获取NavigationBar的高度
            navBarHeight = resources.getDimensionPixelSize(resourceId)
        }
        return navBarHeight
    }

    fun callResultCallback(callback: HybridWebView.JsCallback?, result: Int) {
        // Replies to the page with {"result": result}; a null callback sends nothing.
        callback?.call(JSONObject().put("result", result))
        // Clears the stored load callback whichever callback was passed in, so a later reply
        // cannot reach the stored one.
        if (pageLoadCallback != null) {
            pageLoadCallback = null
        }
    }

    /** The bottom panel that holds the feedback web page. */
    fun getPanelView(): View? = feedbackLayoutLazy

    /** Enables the action buttons (save, share) again once a save is over, or disables them while one runs. */
    fun setLoadingVisibleOnUi(enabled: Boolean) {
        runOnUiThread(MultiGroupButtonsEnabler(this, enabled))
    }

    fun setGroupType(type: String) {
        groupType = type
    }

    /** The result page's data status for group [order] (counted from 1); other groups' reports are ignored. */
    fun updateResultData(
        finished: Boolean,
        shareUrl: String,
        score: String,
        isPolishReady: Int,
        polishDaoLiuSwitch: Int,
        saveUrl: String,
        order: Int,
        exif: String,
    ) {
        // Reports for other groups return before any state changes.
        if (order != currentPageIndex + 1) {
            return
        }
        // shareUrl is always replaced, even with an empty string, while saveUrl below keeps its
        // previous value when the new one is empty. score, isPolishReady and polishDaoLiuSwitch
        // are not used here.
        isReady = finished
        this.shareUrl = shareUrl
        if (!TextUtils.isEmpty(saveUrl)) {
            this.saveUrl = saveUrl
        }
        aiExifInfo = exif
    }

    override fun onDataChanged(jsonObject: JSONObject?) {
        // Runs when the account changes: it shows the loading view, then asks the search tab to
        // reload results for all group ids at once.
        showLoadingAnim()
        EssayCorrectLauncher.getSearchTab()?.reloadResult(groupIdList, jsonObject, CorrectConfig.searchType)
    }

    override fun finish() {
        // Sets the exit animation before the search tab is notified with the pigaiFrom source.
        overridePendingTransition(R.anim.slide_hold, R.anim.slide_exit)
        val params = JSONObject()
        params.put("pigaiFrom", EssayCorrectLauncher.from)
        EssayCorrectLauncher.getSearchTab()?.onPageFinish(this, params.toString())
        // Clearing the shared state stops a stale close flag from finishing the next result screen
        // that observes it.
        AccountObserver.stateLiveData.value = ""
        // Stops the Lottie animation so it does not keep running after the screen closes.
        getAiLoadingView()?.stopLottieAnimation()
        super.finish()
    }

    fun getAiLoadingView(): CorrectAiLoadingView? = loadingViewLazy

    /**
     * Follows groupIdList at the selected page and is placed into the polish URL and its log
     * entry.
     */
    @JvmField
    var currentGroupId: String? = ""
    var isExampleGuide: Int? = 0
    private val referer = ""

    private val longClickListener = MultiGroupLongClickListener()

    private var isFirstLoad = true

    private fun initAiLoading() {
        // The loading view is shown only when the launching intent asks for it; polishNum defaults
        // to 0 when the extra is absent.
        if (intent.getBooleanExtra("show_ai_loading_view", false)) {
            showLoadingAnim()
        }
        polishNum = intent.getIntExtra("polishNum", 0)
    }

    val groupIdList = arrayListOf<String>()
    private var aiBizType: String = ""
    var score: String = ""
    var groupLevel: Int? = 0
    @JvmField
    var levelText: String = ""
    @JvmField
    var aiExifInfo: String = ""

    /**
     * 批改评级
     */
    fun updateScore(
        graded: Boolean,
        gradeLevel: String,
        score: String,
        gradeBackgroundType: Int,
        gradeLevelMethod: Int,
        levelText: String,
        order: Int,
        aiExif: String,
    ) {
        // Values for a group other than the current one are dropped, just as in updateResultData.
        if (order == currentPageIndex + 1) {
            isGraded = graded
            aiBizType = gradeLevel
            this.score = score
            // currentGroupOrder takes gradeBackgroundType here and is reset to 0 on every page
            // change.
            currentGroupOrder = gradeBackgroundType
            groupLevel = gradeLevelMethod
            // An empty levelText keeps the previous one, while every other field is overwritten.
            if (!TextUtils.isEmpty(levelText)) {
                this.levelText = levelText
            }
            aiExifInfo = aiExif
            refreshScoreIcon()
        }

    }

    fun refreshScoreIcon() {
        // The tip follows isGraded on every refresh, even when the score icon is missing from the
        // layout.
        setTipVisibility(isGraded)
        scoreIcon?.let {
            EventLogger.logEvent("", "score", score)
            // Any non-empty score picks the red icon; an empty score restores the plain one.
            if (score != "" && score != "") {
                it.setImageResource(R.drawable.correct_result_common_icon_red)
            } else {
                it.setImageResource(R.drawable.correct_result_common_icon)
            }
        }
    }

    fun getGradeId(): Int? {
        // Null when the launcher has no search view.
        return EssayCorrectLauncher.getSearchView()?.getGradeId()
    }

    fun setTipVisibility(visible: Boolean) {
        if (visible) {
            tipView?.visibility = View.VISIBLE
        } else {
            tipView?.visibility = View.GONE
        }
    }

    fun showLoadingAnim() {
        getAiLoadingView()?.let { view ->
            view.setImageBitmap()
            // Starts only from GONE, so repeated calls while it is visible neither restart the
            // animation nor queue another 60-second runnable.
            if (view.visibility == View.GONE) {
                view.visibility = View.VISIBLE
                view.startLottieAnimation()
                view.postDelayed(DispatchRunnable(this, 3), 60000L)
            }
        }
    }

    fun animatePanel(expand: Boolean) {
        val state = panelState
        // Runs only when the request differs from panelExpanded, so repeated calls in the same
        // direction do nothing; an expand request is also skipped while panelState is 0.
        if ((state == null || state != 0 || !expand) && expand != panelExpanded) {
            panelExpanded = expand
            // Made visible before the animation starts so both directions animate a shown
            // container.
            bottomContainerLazy?.visibility = View.VISIBLE
            // Counts from 0 to 10000 over 200 ms; both listeners receive the expand flag and use
            // it for every frame and for the end state.
            val animator = ValueAnimator.ofInt(0, 10000)
            animator.addUpdateListener(TranslateUpdateListener(this, expand))
            animator.addListener(LayoutVisibilityListener(this, expand))
            animator.duration = 200
            animator.start()
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * Static forwarders let Java callers reach these instance methods through the activity
         * parameter.
         */
        @JvmStatic
        fun getActivityWebView(activity: CorrectMultiGroupResultActivity): CorrectNestedScrollWebView? =
            activity.getActivityWebView()

        @JvmStatic
        fun notifyPageLoadResult(activity: CorrectMultiGroupResultActivity, callback: HybridWebView.JsCallback?, result: Int) {
            activity.callResultCallback(callback, result)
        }

        @JvmStatic
        fun setPanelExpanded(activity: CorrectMultiGroupResultActivity, expanded: Boolean) {
            activity.animatePanel(expanded)
        }

        @JvmStatic
        fun startPolish(activity: CorrectMultiGroupResultActivity, abLevel: String) {
            // Starts the default polish page with an empty level.
            activity.loadPolishUrl("", abLevel)
        }

        @JvmStatic
        fun startPolishNew(activity: CorrectMultiGroupResultActivity, level: String, abLevel: String) {
            activity.loadPolishUrl(level, abLevel, true)
        }
    }

    override fun update(to: String, content: String) {
        // The prefix match is case-sensitive; comment messages go to the sheet's web view, and
        // content is put into the script as is, so it must be a valid JavaScript expression.
        if (to.startsWith("aiwriting-correct-multi-comments", false)) {
            val script = "javascript:if(window){window.fePostMessage($content)}"
            val view: HybridWebView? = getActivityWebView()
            view?.evaluateJavascript(script, null)
        } else if (to.startsWith("aiwriting-correct-multi-correction", false)) {
            // Correction messages go to the current page's fragment; the cast throws if the
            // adapter returns any other fragment type for that index.
            val fragment = viewPagerAdapter.getItem(currentPageIndex) as CorrectResultFragment
            val script = "javascript:if(window){window.fePostMessage($content)}"
            fragment.webView.evaluateJavascript(script, null)
        }
    }

}
