/*
 * Shows a handwriting photo full-screen, runs a search for it, and then fills a result area below
 * the image with either an error web page or a fixed panel. Image bytes arrive through the static
 * pendingImageBytes field that createIntent sets, not through Intent extras. bindIntent reads
 * them, initView hands the views to the helper objects, decodes the bitmap and starts the
 * view-model observer, and onStart calls startSearch once. startSearch either fetches a history
 * record, when an sid was passed, or runs a fresh search, both on the view model's scope.
 * onDestroy releases the web views held by the result adapter and clears the static bytes only
 * when the activity is finishing.
 */
package com.homework.handwriting

import com.meituan.robust.ChangeQuickRedirect
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.RectF
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import com.baidu.homework.activity.base.ZybBaseActivity
import com.baidu.homework.activity.newhomepage.widget.SearchResultCallback
import com.baidu.homework.activity.search.newsearchv3.correct.MultiTaskRunnable
import com.baidu.homework.activity.user.bind.BindMultiClickListener
import com.baidu.homework.activity.user.bind.BindSheetClickListener
import com.baidu.homework.base.AppContext
import com.baidu.homework.common.utils.StatusBarHelper
import com.alrato.api.reward.RewardActionClickListener
import com.homework.handwriting.R
import com.homework.handwriting.bubble.ImageDecorFuseContainer
import com.homework.handwriting.helper.CorrectionBubbleHelper
import com.homework.handwriting.helper.HandwritingContentViewHelper
import com.homework.handwriting.helper.HandwritingHelper
import com.homework.handwriting.helper.ResultActionListener
import com.homework.handwriting.helper.ScanViewController
import com.homework.handwriting.model.HandwritingResult
import com.homework.handwriting.router.HandwritingServiceRouter
import com.homework.handwriting.viewmodel.FetchHistoryCoroutine
import com.homework.handwriting.viewmodel.HandwritingViewModel
import com.homework.handwriting.viewmodel.SearchCoroutine
import com.homework.handwriting.widget.NestedHybridWebView
import com.syronix.design.toast.ToastUtils
import com.syronix.widget.CacheHybridWebView
import com.brivolix.framework.interfaces.WCallback
import com.brivolix.framework.view.touch.TouchImageView
import app.display2.DisplayUtils
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import com.homework.handwriting.screen.ScreenHeightHelper
import app.stat2.StatisticsLogger

class HandwritingSearchActivity : ZybBaseActivity() {

    /**
     * Holds layout sizes computed once per process from screen metrics, plus the static buffer
     * that passes image bytes from createIntent to bindIntent.
     */
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
        init {
            StatusBarHelper.getStatusBarHeight(AppContext.application)
        }

        /**
         * Subtracted, together with bottomBarHeight, from two thirds of screenHeight. For example,
         * a 2400 px screen with a 204 px title bar and a 522 px bottom bar gives
         * bottomOffsetHeight = 1600 - 522 - 204 = 874.
         */
        private val titleBarHeight: Int = DisplayUtils.dpToPx(68.0f)

        /** 屏幕高度（像素），首次取到后缓存 */
        val screenHeight: Int = run {
            var height = ScreenHeightHelper.cachedHeight
            // A value of zero or less means nothing is cached yet. The first successful read is
            // stored in ScreenHeightHelper, and later reads reuse it.
            if (height <= 0) {
                height = try {
                    DisplayUtils.getScreenMetrics(AppContext.application).heightPixels
                } catch (e: Exception) {
                    // Used only when the DisplayUtils read throws; the value it returns is cached
                    // the same way.
                    AppContext.application.resources.displayMetrics.heightPixels
                }
                ScreenHeightHelper.cachedHeight = height
            }
            height
        }

        /**
         * 底部书签的高度
         */
        internal val bottomBarHeight: Int = DisplayUtils.dpToPx(174.0f)

        /**
         * 图片底部留给 bottomSheet 的高度
         */
        val bottomOffsetHeight: Int = screenHeight * 2 / 3 - bottomBarHeight - titleBarHeight

        /**
         * 图片数据由 createIntent 写入，在 bindIntent 中取走
         */
        @JvmField
        var pendingImageBytes: ByteArray? = null

        /**
         * Stores picData in the static field, not as an extra, and overwrites whatever an earlier
         * call left there. inputMode is saved under "INPUT_IS_CAMERA" and later becomes inputType,
         * which decides what the back button does.
         */
        fun createIntent(
            context: Context?,
            picData: ByteArray?,
            inputMode: Int,
            isGuide: Boolean,
            referer: String,
            searchModes: IntArray?
        ): Intent {
            return Intent(context, HandwritingSearchActivity::class.java).apply {
                // Although this sits inside apply on the Intent, it sets the companion field. It
                // takes effect as soon as createIntent runs, whether or not the Intent is ever
                // started.
                pendingImageBytes = picData
                putExtra("INPUT_REFERER", referer)
                putExtra("INPUT_IS_GUIDE", isGuide)
                putExtra("INPUT_SEARCH_MODES", searchModes)
                putExtra("INPUT_IS_CAMERA", inputMode)
            }
        }

        /**
         * 从搜题历史启动
         */
        fun createIntent(
            context: Context?,
            picBytes: ByteArray?,
            sid: String?,
            pid: String?
        ): Intent {
            // History launch. The sid makes bindIntent set hasSearchId, so startSearch fetches the
            // stored record instead of searching again. No input mode is stored, so inputType
            // stays -1 and back simply finishes.
            return Intent(context, HandwritingSearchActivity::class.java).apply {
                pendingImageBytes = picBytes
                putExtra("INPUT_SID", sid)
                putExtra("INPUT_PID", pid)
                putExtra("INPUT_REFERER", "wc_history")
            }
        }
    }

    // 各区域的辅助类
    internal val loadingHelper: ScanViewController by lazy { ScanViewController() }
    /**
     * The helpers are built lazily on first access. Their view fields are assigned in initView, so
     * their view-dependent methods belong after initView.
     */
    val searchHelper: CorrectionBubbleHelper by lazy { CorrectionBubbleHelper(this) }
    val resultHelper: ResultActionListener by lazy { ResultActionListener(this) }
    val resultPagerHelper: HandwritingContentViewHelper by lazy {
        HandwritingContentViewHelper(this)
    }
    val imageHelper: HandwritingHelper by lazy { HandwritingHelper(this) }

    private val statisticsService: HandwritingServiceRouter? by lazy {
        android.support.v4.media.RouterAndAppendHelper.b(HandwritingServiceRouter::class.java) as HandwritingServiceRouter
        null
    }

    //viewModel
    internal val viewModel: HandwritingViewModel by lazy {
        // ViewModelProvider(this) scopes the model to this activity. The coroutines that
        // startSearch launches on its viewModelScope therefore outlive a configuration change.
        ViewModelProvider(this).get(
            HandwritingViewModel::class.java
        )
    }

    //是否是从搜题历史启动
    internal var hasSearchId = false

    //是否是新手引导进入
    var isGuide = false
    /**
     * -1 means no input mode was passed. onBackPressed treats any value of 0 or more as a launch
     * from the input flow.
     */
    private var inputType = -1
    internal var imageBytes: ByteArray? = null
    private var searchModes: IntArray? = null

    /**
     * Stays empty unless the history createIntent supplied an sid.
     */
    private var sid = ""
    /**
     * bindIntent falls back to "camera" when the extra is missing or empty.
     */
    private var referer: String? = "camera"

    /**
     * Null when no bytes arrived or BitmapFactory could not decode them. showImage then does
     * nothing, and startSearch passes 0 for the width and height.
     */
    internal var bitmap: Bitmap? = null

    private var titleBar: View? = null
    private var imageDecorContainer: ImageDecorFuseContainer? = null
    internal var touchImageView: TouchImageView? = null
    internal var resultContainerLinear: LinearLayout? = null
    private var resultContainer: RelativeLayout? = null
    internal var backButton: AppCompatImageView? = null
    internal var actionIcon: ImageView? = null
    private var guideLayout: ConstraintLayout? = null
    /**
     * Starts as an empty object rather than null, so reportStatistics and onSheetStateChanged read
     * its defaults until showResult replaces it.
     */
    internal var result: HandwritingResult? = HandwritingResult()
    /**
     * Keeps onStart from calling startSearch again after the activity returns from the background.
     */
    var hasStarted = false
    var isInitialized = false

    /**
     * 设置导航栏状态栏
     */
    override fun translucentFull(): Boolean {
        return true
    }

    /**
     * 设置导航栏是否透明
     */
    override fun translucentStatusBar(): Boolean {
        return true
    }

    /**
     * Order matters here. bindIntent must run before initView, because initView copies imageBytes,
     * hasSearchId, isGuide and searchModes into the helpers. When bindIntent finishes the
     * activity, onCreate still continues, and initView skips decoding because imageBytes is null.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // 全屏显示
        window.setFlags(1024, 1024)
        super.onCreate(savedInstanceState)
        bindIntent()
        setContentView(2131493549)

        initView()
    }

    /**
     * Takes the bytes from the static field without clearing it, so a recreated instance reads the
     * same array again. onDestroy clears it only when the activity is finishing.
     */
    private fun bindIntent() {
        // 1. 从 createIntent 存的缓冲里拿图片字节
        val bytes = pendingImageBytes
        imageBytes = bytes

        // 2. 缓冲保留到页面真正结束时再清，页面重建时仍可取回

        // 3. 如果图片字节为空，说明启动异常，直接 finish
        if (bytes == null) {
            finish()
            return
        }
        // 4. 其它来参
        isGuide = intent.getBooleanExtra("INPUT_IS_GUIDE", false)
        inputType = intent.getIntExtra("INPUT_IS_CAMERA", -1)
        searchModes = intent.getIntArrayExtra("INPUT_SEARCH_MODES")
        // A missing extra becomes "", and only a non-empty sid selects the history path in
        // startSearch.
        sid = intent.getStringExtra("INPUT_SID").orEmpty()
        if (sid.isNotEmpty()) {
            hasSearchId = true
        }
        referer = intent.getStringExtra("INPUT_REFERER")

        // 兜底
        if (referer.isNullOrEmpty()) {
            referer = "camera"
        }
    }

    private fun initView() {
        setSwapBackEnabled(false)

        findViewById<ConstraintLayout>(2131301660).apply {
            // The cast requires this view's parent to be a RelativeLayout; with any other parent
            // the cast throws.
            layoutParams = (layoutParams as RelativeLayout.LayoutParams).apply {
                // 标题栏下移状态栏的高度
                topMargin = StatusBarHelper.getStatusBarHeight(this@HandwritingSearchActivity)
            }
        }

        titleBar = findViewById(2131296419)
        actionIcon = findViewById(2131298278)
        backButton = findViewById(2131301662)
        backButton?.setOnClickListener(BindMultiClickListener(this, 4))

        touchImageView = findViewById(2131300936)
        // 允许图片双击缩放
        touchImageView?.setDoubleClickDisable(false)
        // The same bottomOffsetHeight is later passed to the sheet layout in showResult.
        touchImageView?.setOffBottomHeight(bottomOffsetHeight)
        resultContainer = findViewById(2131296428)
        imageDecorContainer = findViewById<ImageDecorFuseContainer>(2131300935)
        resultContainerLinear = findViewById<LinearLayout>(2131296426)

        guideLayout = findViewById<ConstraintLayout>(2131296594)
        guideLayout?.setOnClickListener(BindSheetClickListener(this, 1))

        touchImageView?.setImageDectorContainer(imageDecorContainer)
        imageDecorContainer?.setClick(SearchResultCallback(this) as WCallback<Int>)

        // Copies activity state into imageHelper. The action button and float layout start hidden,
        // and imageHelper itself handles clicks on the action button.
        val helper = imageHelper
        val titleView = titleBar
        val imageView = touchImageView
        val container = imageDecorContainer
        val searchId = hasSearchId
        val bytes = imageBytes
        statisticsService
        val imageListener = ActivityRefListener(this)
        helper.hasSearchId = searchId
        helper.imageBytes = bytes
        helper.touchImageView = imageView
        helper.imageDecorContainer = container
        helper.callback = imageListener
        helper.topLayout = titleView?.findViewById(2131301138)
        val actionButton: TextView? = titleView?.findViewById(2131296788)
        helper.actionButton = actionButton
        actionButton?.visibility = View.GONE
        helper.actionButton?.setOnClickListener(helper)
        val floatLayout: FrameLayout? = titleView?.findViewById(2131301112)
        helper.floatLayout = floatLayout
        floatLayout?.visibility = View.GONE

        // Most of the views below are looked up inside titleBar, not the whole window, so they
        // must be descendants of that view or the lookups return null.
        resultPagerHelper.bindViews(titleBar, ActivityRefCallback(this))

        val actionHelper = resultHelper
        val actionTitleView = titleBar
        val guide = isGuide
        val modes = searchModes
        statisticsService
        // Gives resultHelper the guide flag, the search modes and its views. bottomBar and
        // bottomActionLayout start hidden, and showResult makes bottomActionLayout visible again.
        actionHelper.isGuide = guide
        actionHelper.searchModes = modes
        val bottomBar: ConstraintLayout? = actionTitleView?.findViewById(2131296553)
        actionHelper.bottomBar = bottomBar
        bottomBar?.visibility = View.GONE
        actionHelper.modeLayout = actionTitleView?.findViewById(2131297948)
        actionHelper.modeIcon = actionTitleView?.findViewById(2131297951)
        actionHelper.modeArrow = actionTitleView?.findViewById(2131297950)
        actionHelper.modeBackground = actionTitleView?.findViewById(2131297947)
        actionHelper.modeText = actionTitleView?.findViewById(2131297949)
        val bottomActionLayout: ViewGroup? = actionTitleView?.findViewById(2131296427)
        actionHelper.bottomActionLayout = bottomActionLayout
        bottomActionLayout?.visibility = View.GONE
        actionHelper.bottomContainer = actionTitleView?.findViewById(2131296786)
        val primaryButton: TextView? = actionTitleView?.findViewById(2131300996)
        actionHelper.primaryButton = primaryButton
        // Both buttons send their clicks to resultHelper.
        primaryButton?.setOnClickListener(actionHelper)
        val secondaryButton: TextView? = actionTitleView?.findViewById(2131300992)
        actionHelper.secondaryButton = secondaryButton
        secondaryButton?.setOnClickListener(actionHelper)
        actionHelper.guideIcon = actionTitleView?.findViewById(2131296593)
        actionHelper.guideText = actionTitleView?.findViewById(2131296595)
        actionHelper.medalLayout = actionTitleView?.findViewById(R.id.take_hw_medal_layout)
        actionHelper.medalContent = actionTitleView?.findViewById(R.id.take_hw_medal_content)
        actionHelper.medalLight = actionTitleView?.findViewById(R.id.take_hw_medal_light)
        actionHelper.ribbonImage = actionTitleView?.findViewById(R.id.take_hw_medal_ribbon)
        actionHelper.medalIcon = actionTitleView?.findViewById(R.id.take_hw_medal_icon)
        actionHelper.scoreText = actionTitleView?.findViewById(R.id.take_hw_medal_score)
        actionHelper.scoreImage = actionTitleView?.findViewById(R.id.take_hw_score_image)
        actionHelper.totalWordText = actionTitleView?.findViewById(R.id.take_hw_total_word)

        // The loading controller gets the image view, the scan view and the countdown view.
        // startSearch shows them and starts the animation.
        val controller = loadingHelper
        val loadingTitleView = titleBar
        controller.imageView = touchImageView
        controller.container = loadingTitleView?.findViewById(2131300975)
        controller.scanView = loadingTitleView?.findViewById(2131296676)
        controller.countDownView = loadingTitleView?.findViewById(2131297375)
        controller.countDownView?.setLoadingColor(ResourcesCompat.getColor(resources, 2131100167, null))

        val bubbleHelper = searchHelper
        bubbleHelper.isGuide = isGuide
        bubbleHelper.decorContainer = imageDecorContainer
        bubbleHelper.touchImageView = touchImageView

        // The labeled run lets return@decode leave only this block, so the observer launch below
        // still runs when there are no bytes or decoding runs out of memory. Running out of memory
        // shows a toast and finishes the activity. If decoding returns null, showImage returns
        // early.
        run decode@{
            val data = imageBytes ?: return@decode
            try {
                bitmap = BitmapFactory.decodeByteArray(data, 0, data.size)
            } catch (e: OutOfMemoryError) {
                //OOM，图片加载失败，提示错误信息
                ToastUtils.showToast("内存不足图片加载失败")
                finish()
                return@decode
            }
            showImage()
        }
        // Starts the view-model observer in a coroutine tied to the activity lifecycle, so it is
        // cancelled when the activity is destroyed.
        lifecycleScope.launch {
            with(ViewModelStateObserver(this@HandwritingSearchActivity)) { observe() }
        }
    }

    /**
     * 根据 bottomSheet 的状态切换图标和引导区域的显示
     */
    fun onSheetStateChanged(state: Int) {
        // Only the values 3, 4 and 6 change anything. Each of them sets the same drawable on
        // actionIcon and on the sheet icon, which is looked up on every call and may be null.
        // Values 3 and 6 hide the guide layout and value 4 shows it.
        val sheetIcon = findViewById<ImageView>(2131301525)
        if (state == 3) {
            reportStatistics("GLD_022")
            actionIcon?.setImageResource(2131232317)
            sheetIcon?.setImageResource(2131232317)
            if (guideLayout?.visibility == View.VISIBLE) {
                guideLayout?.visibility = View.GONE
            }
            return
        }
        if (state == 4) {
            val imageView = touchImageView
            if (imageView != null) {
                imageView.resetMinSize()
                // Negating the current translation moves the image back to its origin before
                // adding the default Y offset. For example, a current translation of (30, -120)
                // with a default Y of 200 gives translateAnim(-30, 320).
                val transX = -imageView.getCurrentTransX()
                val transY = -imageView.getCurrentTransY()
                imageView.translateAnim(transX, imageView.getDefaultTranslateY() + transY)
            }
            // A null result gives a null status, so the icons are swapped in that case too. Only
            // status 1 or 2 keeps the current icon.
            if (result?.status != 1 && result?.status != 2) {
                actionIcon?.setImageResource(2131232315)
                sheetIcon?.setImageResource(2131232315)
            }
            if (guideLayout?.visibility == View.GONE) {
                guideLayout?.visibility = View.VISIBLE
            }
            return
        }
        if (state == 6) {
            actionIcon?.setImageResource(2131232316)
            sheetIcon?.setImageResource(2131232316)
            if (guideLayout?.visibility == View.VISIBLE) {
                guideLayout?.visibility = View.GONE
            }
        }
    }

    /**
     * 开始的时候展示加载View，隐藏结果区域，然后开始搜题
     */
    fun startSearch() {
        // Hides every result area and shows the loading views. The runnable is posted to the image
        // view, so it runs on the UI thread after the current frame.
        resultHelper.bottomActionLayout?.visibility = View.GONE
        resultContainer?.visibility = View.GONE
        resultContainerLinear?.visibility = View.GONE

        val controller = loadingHelper
        controller.container?.visibility = View.VISIBLE
        val imageView = controller.imageView
        imageView?.post(MultiTaskRunnable(3, controller, imageView))
        controller.countDownView?.visibility = View.VISIBLE
        controller.countDownView?.startAnimation()

        // History path. The bitmap size is passed as 0 x 0 when decoding failed, and the early
        // return keeps a fresh search from starting as well.
        if (hasSearchId) {
            val model = viewModel
            val searchSid = sid
            val width = bitmap?.width ?: 0
            val height = bitmap?.height ?: 0
            model.viewModelScope.launch {
                FetchHistoryCoroutine().fetchHistory(searchSid, this@HandwritingSearchActivity, model, width, height)
            }
            return
        }
        val model = viewModel
        // bindIntent has finished the activity when there are no bytes.
        val bytes = imageBytes ?: return
        model.viewModelScope.launch {
            // referer is never null after bindIntent, but its type is nullable, so the fallback is
            // repeated here.
            SearchCoroutine().search(isGuide, bytes, referer ?: "camera", this@HandwritingSearchActivity, model)
        }
    }

    /**
     * 显示结果
     */
    fun showResult(result: HandwritingResult?) {
        // Clears resultContainer on every call, so showing a second result replaces the first page
        // instead of stacking it. Expanding the sheet is disabled only when errorCode is 1.
        this.result = result
        resultContainerLinear?.visibility = View.VISIBLE
        resultContainer?.visibility = View.VISIBLE
        resultContainer?.removeAllViews()

        val panelHelper = resultPagerHelper
        val errorCode: Int? = result?.errorCode
        panelHelper.appBarLayout?.visibility = View.GONE
        panelHelper.setSheetLayout(0, bottomOffsetHeight)
        panelHelper.getSheetBehavior()?.setDisableExpanded(errorCode == 1)
        panelHelper.getSheetBehavior()?.setDisableAnchoreDown(true)
        panelHelper.resultPager?.visibility = View.GONE
        panelHelper.numberIndicator?.visibility = View.GONE

        val actionHelper = resultHelper
        actionHelper.result = result
        actionHelper.bottomActionLayout?.visibility = View.VISIBLE
        actionHelper.refreshView()
        // The secondary button is hidden only for errorCode 1 with a status other than 1. A null
        // result keeps it visible.
        if (result != null && result.errorCode == 1 && result.status != 1) {
            actionHelper.secondaryButton?.visibility = View.GONE
        } else {
            actionHelper.secondaryButton?.visibility = View.VISIBLE
        }

        // Every case except errorCode 1, null included, loads the exception page. A status of 1
        // first rewrites the stored errorCode to 1001, and the code parameter is read from
        // this.result. So errorCode 5 with status 1 sends code=1001, and a null result puts the
        // text "null" into each parameter.
        if (result == null || result.errorCode != 1) {
            if (result != null && result.status == 1) {
                this.result?.errorCode = 1001
            }
            actionIcon?.visibility = View.VISIBLE
            reportStatistics("GGH_004")
            // Because resultContainer is passed as the root, the inflated layout is attached to
            // it, and the web view is then found inside it.
            val webView = View.inflate(this, 2131493552, resultContainer)
                .findViewById<NestedHybridWebView>(2131297606)
            webView.loadUrl(
                "zyb://question-vue/page/result-exception?pid=" + result?.pid + "&sid=" + result?.sid + "&queryType=" + result?.queryType + "&code=" + this.result?.errorCode
            )
            return
        }
        // The errorCode 1 path. The layout is inflated without a parent and then added at half the
        // screen height, for example 1200 px on a 2400 px screen.
        val frozenView = View.inflate(this, 2131493555, null)
        val params = RelativeLayout.LayoutParams(-1, screenHeight / 2)
        reportStatistics("GLD_011")
        resultContainer?.addView(frozenView, params)
        frozenView.findViewById<View>(2131301534).setOnClickListener(RewardActionClickListener(this, 3))
        actionIcon?.visibility = View.GONE
    }

    /**
     * 显示图片
     */
    fun showImage() {
        // Scales the bitmap to the screen width, then moves it down so it sits centred in the
        // space above the bottom bar.
        if (this.bitmap == null) return

        val width = DisplayUtils.getScreenMetrics().widthPixels.toFloat()
        touchImageView?.setCenterRegion(RectF(0f, 0f, width, 0f))
        touchImageView?.showBitmapCenterCropForMany(bitmap, 0, 2f)
        touchImageView?.setOffTopHeight(0)

        val controller = loadingHelper
        val image = bitmap
        if (image != null) {
            try {
                // A failure here is only logged, and the rest of showImage still runs.
                controller.scanView?.setImageBitmap(image)
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }

        val b = this.bitmap
        if (b != null) {
            // For example, with a 2400 px screen, a 522 px bottom bar, a 1080 px screen width and
            // a 1000x1500 bitmap, the scaled height is 1620 and the offset is (2400 - 522 - 1620)
            // / 2 = 129. An image taller than that space gives a negative value, and the image is
            // not moved.
            val offsetY = ((screenHeight - bottomBarHeight - b.height * width * 1f / b.width) / 2).toInt()
            if (offsetY > 0) touchImageView?.translateDefault(0f, offsetY.toFloat())
        }
    }

    override fun onStart() {
        super.onStart()
        // 只有在首次启动时才开始搜题
        if (!hasStarted) {
            hasStarted = true
            startSearch()
        }
    }

    /**
     * Resumes only the web view of the page that is currently shown.
     */
    override fun onResume() {
        super.onResume()
        val adapter = resultPagerHelper.getResultAdapter()
        if (adapter != null) {
            val webView = adapter.getWebView(adapter.currentPage)
            if (webView != null) {
                adapter.resumePage(webView)
            }
        }
        resultHelper
    }

    override fun onPause() {
        super.onPause()
        resultPagerHelper.onPause()
        resultHelper
    }

    /**
     * Forwards the result to the current page's web view, if there is one, along with the
     * adapter's activity.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val adapter = resultPagerHelper.getResultAdapter()
        if (adapter != null) {
            adapter.getWebView(adapter.currentPage)
                ?.onActivityResult(adapter.activity as ZybBaseActivity, requestCode, resultCode, data)
        }
    }

    /**
     * When an input mode was passed, back opens the "wc_result" page through resultHelper instead
     * of closing. History launches leave inputType at -1 and just finish.
     */
    override fun onBackPressed() {
        if (inputType >= 0) {
            resultHelper.openPage("wc_result")
        } else {
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The identity check clears the buffer only if it still holds this instance's array, so
        // bytes set by a newer createIntent call are kept. A destroy for a configuration change
        // leaves the buffer in place for the recreated activity.
        if (isFinishing && pendingImageBytes === imageBytes) {
            pendingImageBytes = null
        }

        // Releases the web views from three places: the first page view, the webViewCache entries,
        // and the itemList entries. Weak references that have already been cleared are skipped.
        val adapter = resultPagerHelper.getResultAdapter()
        if (adapter != null) {
            val preparingView = adapter.firstPageView
            if (preparingView != null) {
                adapter.releaseWebView(preparingView.findViewById<CacheHybridWebView>(2131297988))
                adapter.firstPageView = null
            }

            val webViewRefs = adapter.webViewCache
            for (i in 0 until webViewRefs.size()) {
                val reference = webViewRefs.get(i)
                if (reference != null && reference.get() != null) {
                    adapter.releaseWebView(reference.get()!!.findViewById<CacheHybridWebView>(2131297988))
                }
            }

            (android.support.v4.media.RouterAndAppendHelper.b(HandwritingServiceRouter::class.java) as HandwritingServiceRouter)
                .setSearchReturnTime(3, 0L)

            // itemList is emptied after its web views are released.
            val viewRefs = adapter.itemList
            if (!viewRefs.isEmpty()) {
                for (item in viewRefs) {
                    val reference = item as WeakReference<*>?
                    if (reference != null && reference.get() != null) {
                        adapter.releaseWebView((reference.get() as View).findViewById<CacheHybridWebView>(2131297988))
                    }
                }
                viewRefs.clear()
            }
        }

        resultHelper
        statisticsService
    }

    /**
     * 上报统计事件，附带当前结果的 sid、pid、queryType 和 level
     */
    fun reportStatistics(event: String) {
        // Sends every missing value as an empty string. For example, a null result logs the event
        // with "mSid", "pid", "querytype" and "level" all set to "".
        val sid: String = result?.sid ?: ""
        val pid: String = result?.pid ?: ""
        val queryType: String = result?.queryType?.toString() ?: ""
        val scoreId: String? = result?.statisticsInfo?.scoreId

        StatisticsLogger.logEvent(
            event,
            100,
            "mSid",
            sid,
            "pid",
            pid,
            "querytype",
            queryType,
            "level",
            scoreId ?: ""
        )
    }

}
