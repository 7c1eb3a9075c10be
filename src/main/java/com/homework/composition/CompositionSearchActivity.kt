/*
 * Displays the outcome of a search started from image bytes or from an existing search id, with
 * the image on top and a ViewPager of result web views in a bottom sheet. Callers build the intent
 * with a companion createIntent overload, which parks the image in the static pendingImageBytes.
 * onCreate copies it in initData, then initView wires the views, the lazy helpers and the sheet
 * behavior. The first onStart calls requestResult, which shows a loading view and starts a
 * record-detail or image-search coroutine, while showResult puts up the no-result or no-network
 * panel. Lifecycle callbacks pause, resume and release the adapter's web views.
 */
package com.homework.composition

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.ViewPager

import analytics.AnalyticsService

import com.baidu.homework.activity.base.ZybBaseActivity
import com.baidu.homework.base.AppContextHolder
import com.baidu.homework.common.net.ErrorCode
import com.baidu.homework.common.ui.widget.DelegatingCallback
import com.baidu.homework.common.utils.NetUtils
import com.baidu.homework.common.utils.UiUtils
import com.google.android.material.appbar.AppBarLayout
import com.homework.composition.adapter.CompositionResultPagerAdapter
import com.homework.composition.helper.CompositionClickHandler
import com.homework.composition.helper.CompositionStatReporter
import com.homework.composition.helper.ContextHolder2
import com.homework.composition.helper.ShareDialogHelper
import com.homework.composition.helper.StateViewHelper
import com.homework.composition.model.CompositionResult
import com.homework.composition.router.CompositionServiceRouter
import com.homework.composition.viewmodel.CompositionViewModel
import com.homework.composition.viewmodel.imageSearchCoroutine
import com.homework.composition.viewmodel.recordDetailCoroutine
import com.homework.composition.widget.HSearchResultPager
import com.homework.composition.widget.CompositionPanel
import com.homework.composition.widget.ViewPagerBottomSheetBehaviorSingleComposition
import com.homework.composition.widget.indicator.CNumberIndicator
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.syronix.design.toast.ToastUtils
import com.syronix.widget.CacheHybridWebView

import app.display2.DisplayUtils

import java.lang.ref.WeakReference

import kotlinx.coroutines.launch

import notice.NoticeToast

import com.alibaba.android.arouter.launcher.ARouter

import screen.ScreenUtil

import app.search.SearchTextProvider

import app.stat2.StatisticsLogger

class CompositionSearchActivity : ZybBaseActivity() {

    /**
     * Static state shared by the intent builders. The image travels through pendingImageBytes
     * rather than through the intent, so the activity depends on createIntent having run in the
     * same process.
     */
    companion object Launcher {
        /**
         * Each createIntent call overwrites this. initData copies it and finishes the activity
         * when it is null, and onDestroy clears it only under the conditions checked there.
         */
        @JvmField
        var pendingImageBytes: ByteArray? = null

        /**
         * Every PatchProxy.proxy call in the class receives this field, including those in
         * instance methods and in the page listener, which all resolve to this companion field.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * Runs when the companion is initialised, so UiUtils is set up with the application
         * context before createIntent runs or any instance is built.
         */
        init {
            UiUtils.init(AppContextHolder.appContext)
        }

        private val minTopOffset = ScreenUtil.dp2px(72f)
        /**
         * i1 is stored as INPUT_IS_CAMERA. Any value >= 0 makes back and the title bar go to
         * resultHelper.openResultPage() instead of finishing. s becomes the referer; if it is empty,
         * initData falls back to "camera".
         */
        fun createIntent(context: Context?, bs: ByteArray?, i1: Int, z: Boolean, s: String,
                         `is`: IntArray?
        ): Intent {
            // When PatchProxy reports the call as supported, its result is returned and nothing
            // below runs; the same kind of guard opens almost every method in this class.
            val proxy = PatchProxy.proxy(
                arrayOf(
                    context, bs, i1, z, s, `is`
                ),
                this,
                changeQuickRedirect,
                false,
                28112,
                arrayOf(
                    Context::class.java, ByteArray::class.java, Int::class.java,
                    Boolean::class.java, String::class.java, IntArray::class.java
                ),
                Intent::class.java
            )
            if (proxy.isSupported) {
                return proxy.result as Intent
            }
            // Only four values go into the intent: the referer, INPUT_IS_GUIDE, INPUT_SEARCH_MODES
            // and INPUT_IS_CAMERA. The bytes stay in the static field, so another createIntent
            // call made before this activity reads them replaces them.
            val intent = Intent(context, CompositionSearchActivity::class.java)
            pendingImageBytes = bs
            intent.putExtra("INPUT_REFERER", s)
            intent.putExtra("INPUT_IS_GUIDE", z)
            intent.putExtra("INPUT_SEARCH_MODES", `is`)
            intent.putExtra("INPUT_IS_CAMERA", i1)
            return intent
        }

        /**
         * Builds an intent for reopening a stored search: s and s1 go to INPUT_SID and INPUT_PID,
         * and the referer is fixed to wc_history. INPUT_IS_CAMERA and INPUT_IS_GUIDE are left
         * unset, so initData reads -1 and false. The -1 makes back and the title bar finish the
         * activity, and a non-empty s makes requestResult ask for the record detail instead of
         * searching by image.
         */
        fun createIntent(context: Context?, bs: ByteArray?, s: String?, s1: String?): Intent {
            val proxy = PatchProxy.proxy(
                arrayOf(
                    context, bs, s, s1
                ),
                this,
                changeQuickRedirect,
                false,
                28113,
                arrayOf(
                    Context::class.java,
                    ByteArray::class.java, String::class.java, String::class.java
                ),
                Intent::class.java
            )
            if (proxy.isSupported) {
                return proxy.result as Intent
            }
            val intent = Intent(context, CompositionSearchActivity::class.java)
            pendingImageBytes = bs
            intent.putExtra("INPUT_SID", s)
            intent.putExtra("INPUT_PID", s1)
            intent.putExtra("INPUT_REFERER", "wc_history")
            return intent
        }
    }

    override fun translucentFull(): Boolean {
        return true
    }

    override fun translucentStatusBar(): Boolean {
        return true
    }

    // 屏幕高度, 未缓存时从 DisplayMetrics 读取并写入缓存
    @JvmField
    internal val screenHeight: Int = run {
        var height = ScreenUtil.screenHeight
        // A non-positive cached height counts as unmeasured; getScreenMetrics is tried first, and
        // the resources' DisplayMetrics is used if it throws.
        if (height <= 0) {
            height = try {
                DisplayUtils.getScreenMetrics(AppContextHolder.appContext).heightPixels
            } catch (e: Exception) {
                AppContextHolder.appContext.resources.displayMetrics.heightPixels
            }
            ScreenUtil.screenHeight = height
        }
        height
    }
    /**
     * Reuses the cached ScreenUtil width unless it is non-positive or the device model is
     * TAH-AN00m. In either of those cases the width is measured the same way as screenHeight and
     * written back to the cache. It is a var because onConfigurationChanged replaces it when the
     * width changes.
     */
    private var screenWidth: Int = run {
        if (ScreenUtil.screenWidth > 0 && "TAH-AN00m" != Build.MODEL) {
            ScreenUtil.screenWidth
        } else {
            val width = try {
                DisplayUtils.getScreenMetrics(AppContextHolder.appContext).widthPixels
            } catch (e: Exception) {
                AppContextHolder.appContext.resources.displayMetrics.widthPixels
            }
            ScreenUtil.screenWidth = width
            width
        }
    }
    /**
     * Lower bound on the preview height, applied only in the wide-image branch of
     * updatePreviewLayout.
     */
    private val minImageHeight: Int = DisplayUtils.dpToPx(72f)
    /**
     * Height of the box the preview is fitted into. The sheet's anchor starts at this value until
     * updatePreviewLayout replaces it with the real preview height.
     */
    private val anchorHeight: Int = ScreenUtil.dp2px(240f)
    @JvmField
    internal var anchorOffset = anchorHeight
    /**
     * Collapsed height given to the bottom sheet in initView.
     */
    private val peekHeight = ScreenUtil.dp2px(114f)
    /**
     * Builds the panels that showResult displays. showResult replaces its onAction handler on
     * every call, so only the latest panel's handler is active.
     */
    private val stateViews: CompositionPanel = CompositionPanel(
        this
    )
    /**
     * StateViewHelperFactory builds this on first access. initView then sets its container and
     * context, which requestResult needs to inflate the loading view.
     */
    internal val stateViewHelper: StateViewHelper by lazy(StateViewHelperFactory)
    /**
     * Each helper below is created with this activity on first access. initView hands them their
     * views, and resultHelper and previewHelper also track the selected page index.
     */
    internal val imageHelper: CompositionStatReporter by lazy {
        CompositionStatReporter(
            this@CompositionSearchActivity
        )
    }
    internal val resultHelper: CompositionClickHandler by lazy {
        CompositionClickHandler(
            this@CompositionSearchActivity
        )
    }
    internal val headerHelper: ContextHolder2 by lazy {
        ContextHolder2(this@CompositionSearchActivity)
    }
    internal val previewHelper: ShareDialogHelper by lazy {
        ShareDialogHelper(this@CompositionSearchActivity)
    }
    private val analyticsService: AnalyticsService?
            by lazy(AnalyticsServiceFactory)
    /**
     * Taken from ViewModelProvider, so the same instance survives a configuration change.
     * requestResult passes it to the search coroutines both as receiver and as argument.
     */
    internal val viewModel: CompositionViewModel by lazy {
        ViewModelProvider(
            this
        )[CompositionViewModel::class.java]
    }

    /**
     * Set in initView from resultPager or from the nearest ancestor whose CoordinatorLayout params
     * hold this behavior. Peek height, anchor, callback and the expand lock all go through it.
     */
    @JvmField
    internal var bottomSheetBehavior: ViewPagerBottomSheetBehaviorSingleComposition<*>? = null
    private var rootView: View? = null
    internal var contentContainer: RelativeLayout? = null
    private var stateContainer: RelativeLayout? = null
    private var progressLayout: LinearLayout? = null
    internal var appBarLayout: AppBarLayout? = null
    internal var numberIndicator: CNumberIndicator? = null
    internal var resultPager: HSearchResultPager? = null
    @JvmField
    internal var questionImage: ImageView? = null
    var resultPagerAdapter: CompositionResultPagerAdapter? = null
    @JvmField
    internal var imageLayoutParams: FrameLayout.LayoutParams? = null
    /**
     * Decoded from imageBytes in initView. While it is null, updatePreviewLayout does nothing and
     * requestResult reports a 0 by 0 size.
     */
    internal var previewBitmap: Bitmap? = null
    /**
     * Page last selected in the pager; the TAKE_AGAIN handlers in showResult log the article id at
     * this index.
     */
    private var currentIndex = 0
    /**
     * Empty unless INPUT_SID was given; a non-empty value sets hasSid in initData.
     */
    private var sid = ""
    /**
     * Starts as a default CompositionResult, and showResult replaces it, possibly with null.
     * logEvent falls back to empty strings for null fields.
     */
    internal var result: CompositionResult? = CompositionResult()

    /**
     * Holds the same array reference as pendingImageBytes at creation; onDestroy compares identity
     * with it before clearing the static field.
     */
    internal var imageBytes: ByteArray? = null

    private var referer: String? = "camera"
    internal var isGuide = false
    /**
     * Is -1 when INPUT_IS_CAMERA is absent, as with the sid/pid intent. requestResult also sends
     * its string form with the image search.
     */
    private var inputCameraType: Int = 0
    /**
     * May be null; handed to resultHelper.positions in initView.
     */
    private var searchModes: IntArray? = null
    /**
     * When true, requestResult uses the sid request and ignores imageBytes.
     */
    internal var hasSid = false
    private var dataRequested = false // 只在首次 onStart 时发起请求
    /**
     * initData runs before setContentView, but finish() does not leave onCreate. When the pending
     * image is missing, the layout and initView still run with imageBytes null, which skips the
     * bitmap decode.
     */
    override fun onCreate(bundle: Bundle?) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(bundle),
                this,
                changeQuickRedirect,
                false,
                28077,
                arrayOf(Bundle::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        super.onCreate(bundle)
        initData()
        setContentView(R.layout.composition_activity_search_result)
        initView()
    }

    private fun initData() {
        if (PatchProxy.proxy(
                arrayOf(),
                this,
                changeQuickRedirect,
                false,
                28097,
                arrayOf(),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        // The pending bytes are kept until the screen really finishes (onDestroy), so a recreated
        // instance finds them again.
        imageBytes = pendingImageBytes
        if (imageBytes == null) {
            finish()
            return
        }
        isGuide = intent.getBooleanExtra("INPUT_IS_GUIDE", false)
        // -1 is the default, so intents from the sid/pid overload keep the finishing back path.
        intent.getIntExtra("INPUT_IS_CAMERA", -1)
            .also { inputCameraType = it }
        searchModes = intent.getIntArrayExtra("INPUT_SEARCH_MODES")
        sid = intent.getStringExtra("INPUT_SID") ?: ""
        if (sid.length > 0) {
            hasSid = true
        }
        referer = intent.getStringExtra("INPUT_REFERER")
        if (referer.isNullOrEmpty()) {
            referer = "camera"
        }
    }

    private fun initView() {
        if (PatchProxy.proxy(
                arrayOf(),
                this,
                changeQuickRedirect,
                false,
                28078,
                arrayOf(),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        setSwapBackEnabled(false)
        UiUtils.setup(this)
        rootView = findViewById(R.id.composition_root_view)
        // Uses the same condition as onBackPressed, so tapping the title bar and pressing back
        // leave the screen the same way.
        findViewById<View>(R.id.title_bar).setOnClickListener { v: View? ->
            if (inputCameraType >= 0) {
                resultHelper.openResultPage()
            } else {
                finish()
            }
        }
        questionImage = findViewById(R.id.composition_question_image)
        contentContainer = findViewById(R.id.composition_view_container)
        stateContainer = findViewById(R.id.composition_state_container)
        progressLayout = findViewById(R.id.composition_progress_layout)
        val previewRoot = rootView
        // previewHelper gets a CompositionSearchCallback on this activity and its top and bottom
        // frames. The bottom frame starts hidden and sends its clicks to previewHelper itself.
        previewHelper.compositionFragment = CompositionSearchCallback(this)
        previewHelper.topFrame = previewRoot?.findViewById<FrameLayout>(2131301138)
        val actionContainer = previewRoot?.findViewById<FrameLayout>(2131296788)
        previewHelper.bottomFrame = actionContainer
        actionContainer?.visibility = View.GONE
        previewHelper.bottomFrame?.setOnClickListener(previewHelper)
        appBarLayout = findViewById(R.id.composition_app_bar)
        resultPager = findViewById(R.id.composition_pager_result)
        resultPagerAdapter = CompositionResultPagerAdapter(this, referer ?: "")
        resultPager?.setAdapter(resultPagerAdapter)
        resultPager?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(i: Int) = Unit
            override fun onPageScrolled(i: Int, f: Float, i1: Int) = Unit
            // adapter.currentPage is used to pause the previous page before it moves to i, and
            // then the new page is resumed. Web views that are still loading are neither paused
            // nor resumed. Example: going from page 0 to page 2 pauses page 0's view and resumes
            // page 2's.
            override fun onPageSelected(i: Int) {
                if (PatchProxy.proxy(
                        arrayOf(i),
                        this,
                        changeQuickRedirect,
                        false,
                        28123,
                        arrayOf(Int::class.java),
                        Void.TYPE
                    ).isSupported
                ) {
                    return
                }
                bottomSheetBehavior?.invalidateScrollingChild()
                currentIndex = i
                val adapter = resultPagerAdapter
                if (adapter != null) {
                    // 暂停上一页的网页, 恢复当前页的网页
                    val previousWebView = adapter.getWebView(adapter.currentPage)
                    if (previousWebView != null && previousWebView.isPageLoadCompleted()) {
                        adapter.pausePage(previousWebView)
                    }
                    adapter.currentPage = i
                    val currentWebView = adapter.getWebView(i)
                    if (currentWebView != null && currentWebView.isPageLoadCompleted()) {
                        adapter.resumePage(currentWebView)
                    }
                }
                // Both helpers get the same index, so their actions refer to the visible page.
                resultHelper.resultIndex = i
                previewHelper.resultIndex = i
                // Sends the selected index, the article id at that index (empty when result or
                // articleIds is null) and the current search text, after the common fields that
                // logEvent adds.
                logEvent(
                    "H2F_006",
                    "resultindex",
                    i.toString(),
                    "bigsearch_itemid",
                    result?.articleIds?.get(i) ?: "",
                    "newSearchZW",
                    SearchTextProvider.getSearchText()
                )
            }
        })
        // 向上查找挂载了底部弹层 Behavior 的父 View
        var sheetView: View? = resultPager
        // The walk starts at resultPager itself and climbs while parents are Views. If no view in
        // the chain carries a ViewPagerBottomSheetBehaviorSingleComposition, sheetView ends up
        // null and null is passed to from.
        while (sheetView != null) {
            val layoutParams = sheetView.layoutParams
            if (layoutParams is CoordinatorLayout.LayoutParams
                && layoutParams.behavior is ViewPagerBottomSheetBehaviorSingleComposition<*>
            ) {
                break
            }
            val parent = sheetView.parent
            sheetView = if (parent is View) parent else null
        }
        bottomSheetBehavior =
            ViewPagerBottomSheetBehaviorSingleComposition.from(sheetView)
        // At this point anchorOffset still equals anchorHeight; updatePreviewLayout sets the
        // anchor again later from the measured preview.
        bottomSheetBehavior?.setPeekHeight(peekHeight)
        bottomSheetBehavior?.setAnchorOffset(anchorOffset)
        bottomSheetBehavior?.setBottomSheetCallback(CompositionBottomSheetCallback(this))
        numberIndicator = rootView?.findViewById(R.id.composition_search_number_indicator)
        numberIndicator?.setTopicNumberString(R.string.composition_search_result_articel_number)
        numberIndicator?.setPaintColor(
            getResources().getColor(R.color.white),
            getResources().getColor(R.color.yellow)
        )
        headerHelper.layout = rootView?.findViewById<LinearLayout>(2131299386)
        val helper = resultHelper
        val resultRoot = rootView
        analyticsService
        // resultHelper receives the search modes, a DelegatingCallback on this activity, and its
        // views. The container starts hidden and showResult shows it. The three clickable views
        // all use resultHelper as their click listener.
        helper.positions = searchModes
        helper.callback = DelegatingCallback(this)
        val actionBar = resultRoot?.findViewById<ViewGroup>(2131296427)
        helper.container = actionBar
        actionBar?.visibility = View.GONE
        resultRoot?.findViewById<TextView>(2131300996)?.setOnClickListener(helper)
        val actionButton = resultRoot?.findViewById<TextView>(2131300992)
        helper.titleView = actionButton
        actionButton?.setOnClickListener(helper)
        val actionLayout = resultRoot?.findViewById<RelativeLayout>(2131300685)
        helper.bottomBar = actionLayout
        actionLayout?.setOnClickListener(helper)
        helper.hintView = resultRoot?.findViewById<TextView>(2131302013)
        // contentContainer also serves as the state helper's container, so the loading view that
        // requestResult inflates lives there and showResult clears it.
        stateViewHelper.container = contentContainer
        stateViewHelper.context = this
        imageHelper.imageView = questionImage
        val imageBytes = imageBytes
        // A second PatchProxy guard covers only the decode. A null imageBytes, as when initData
        // has already finished the activity, also skips it.
        if (!PatchProxy.proxy(
                arrayOf(),
                this,
                changeQuickRedirect,
                false,
                28081,
                arrayOf(),
                Void.TYPE
            ).isSupported && imageBytes != null
        ) {
            // An OutOfMemoryError is caught, reported with a toast, and ends the activity.
            // previewBitmap stays null, so the updatePreviewLayout call below returns early.
            try {
                val b = imageBytes
                previewBitmap = BitmapFactory.decodeByteArray(b, 0, b!!.size)
            } catch (e: OutOfMemoryError) {
                ToastUtils.showToast("内存不足图片加载失败")
                finish()
            }
        }
        updatePreviewLayout()
        // collectUiState runs in lifecycleScope, so it is cancelled together with the activity's
        // lifecycle.
        lifecycleScope.launch {
            collectUiState()
        }
    }

    override fun onStart() {
        if (PatchProxy.proxy(
                arrayOf(),
                this,
                changeQuickRedirect,
                false,
                28084,
                arrayOf(),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        super.onStart()
        // A newly created instance starts with the flag false and requests again, while coming
        // back to an existing instance from another screen does not.
        if (!dataRequested) {
            dataRequested = true
            requestResult()
        }
    }

    // 按图片宽高比调整预览图尺寸与底部弹层锚点
    fun updatePreviewLayout() {
        if (PatchProxy.proxy(
                arrayOf(),
                this,
                changeQuickRedirect,
                false,
                28079,
                arrayOf(),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        if (previewBitmap == null) {
            return
        }
        val bitmapWidth = previewBitmap!!.width
        val bitmapHeight = previewBitmap!!.height
        var marginLeft = 0
        var imageWidth = screenWidth
        var imageHeight = anchorHeight
        // Fits the bitmap into a screenWidth by anchorHeight box. Example with screenWidth 1080
        // and anchorHeight 720: a 600x800 bitmap (ratio 0.75, not above 1.5) keeps height 720 and
        // gets width 720/800*600 = 540, with left margin (1080-540)/2 = 270. A 2000x500 bitmap
        // (ratio 4) keeps width 1080 and gets height 1080/2000*500 = 270, raised to minImageHeight
        // if that is larger, with margin 0.
        imageHeight =
            if (bitmapWidth * 1.0 / bitmapHeight <= imageWidth * 1.0 / imageHeight) {
                imageWidth = (imageHeight * 1.0 / bitmapHeight * bitmapWidth).toInt()
                marginLeft = (screenWidth - imageWidth) / 2
                imageHeight
            } else {
                imageHeight = (imageWidth * 1.0 / bitmapWidth * bitmapHeight).toInt()
                if (minImageHeight >= imageHeight) minImageHeight else imageHeight
            }
        // The final height becomes both anchorOffset and the sheet's anchor, so the sheet follows
        // the preview height.
        anchorOffset = imageHeight
        bottomSheetBehavior?.setAnchorOffset(imageHeight)
        // The params are cast to FrameLayout.LayoutParams and kept in imageLayoutParams.
        // onConfigurationChanged takes a non-null value to mean a preview has been laid out.
        imageLayoutParams =
            questionImage?.layoutParams as FrameLayout.LayoutParams?
        questionImage?.x = marginLeft.toFloat()
        // FIT_XY stretches the bitmap to the computed box, whose ratio matches the bitmap except
        // when minImageHeight raised the height.
        questionImage?.scaleType = ImageView.ScaleType.FIT_XY
        imageLayoutParams?.width = imageWidth
        imageLayoutParams?.height = imageHeight

        questionImage?.layoutParams = imageLayoutParams
        questionImage?.setImageBitmap(previewBitmap)
    }

    /**
     * Nothing is recomputed when the width is unchanged or no preview has been laid out yet.
     */
    override fun onConfigurationChanged(configuration: Configuration) {
        if (PatchProxy.proxy(
                arrayOf<Any>(configuration),
                this,
                changeQuickRedirect,
                false,
                28085,
                arrayOf(Configuration::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        super.onConfigurationChanged(configuration)
        // The new screen width is stored, then size, left offset and sheet anchor are recomputed
        // from it.
        if (screenWidth != DisplayUtils.getScreenMetrics().widthPixels
            && imageLayoutParams != null
        ) {
            screenWidth = DisplayUtils.getScreenMetrics().widthPixels
            imageLayoutParams?.width = screenWidth
            questionImage?.layoutParams = imageLayoutParams
            updatePreviewLayout()
        }
    }

    override fun onBackPressed() {
        if (PatchProxy.proxy(
                arrayOf(),
                this,
                changeQuickRedirect,
                false,
                28096,
                arrayOf(),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        // 从拍照进入时不直接关闭页面, 交给 resultHelper 处理
        if (inputCameraType >= 0) {
            resultHelper.openResultPage()
        } else {
            finish()
        }
    }

    override fun onResume() {
        if (PatchProxy.proxy(
                arrayOf(),
                this,
                changeQuickRedirect,
                false,
                28092,
                arrayOf(),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        super.onResume()
        // Unlike onPageSelected, this resumes the current page's web view without checking
        // isPageLoadCompleted.
        val adapter = resultPagerAdapter
        if (adapter != null) {
            val webView = adapter.getWebView(adapter.currentPage)
            if (webView != null) {
                adapter.resumePage(webView)
            }
        }
    }

    override fun onPause() {
        if (PatchProxy.proxy(
                arrayOf(),
                this,
                changeQuickRedirect,
                false,
                28091,
                arrayOf(),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        super.onPause()
        // Pausing is left to the adapter's onActivityPause rather than to pausePage on a single
        // view.
        resultPagerAdapter?.onActivityPause()
    }

    override fun onDestroy() {
        if (PatchProxy.proxy(
                arrayOf(),
                this,
                changeQuickRedirect,
                false,
                28093,
                arrayOf(),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        super.onDestroy()
        // The static bytes are cleared only when this instance is finishing and still holds the
        // same array. A destroy for recreation keeps them for the new instance, and bytes stored
        // by a newer createIntent call are left alone.
        if (isFinishing && pendingImageBytes === imageBytes) {
            pendingImageBytes = null
        }
        val adapter = resultPagerAdapter
        if (adapter != null) {
            // 释放适配器持有的所有网页
            val cachedView = adapter.firstView
            // The first page view is released and dropped on its own, apart from the webViews
            // collection.
            if (cachedView != null) {
                adapter.releaseWebView(cachedView.findViewById<CacheHybridWebView>(2131297988))
                adapter.firstView = null
            }
            val webViews = adapter.webViews
            // Each entry is a reference, and null entries or references whose view is gone are
            // skipped. For each live view, the web view with the fixed id inside it is released.
            for (index in 0 until webViews.size()) {
                val reference = webViews.get(index)
                if (reference != null && reference.get() != null) {
                    adapter.releaseWebView(reference.get()!!.findViewById<CacheHybridWebView>(2131297988))
                }
            }
            (android.support.v4.media.RouterAndAppendHelper.b(CompositionServiceRouter::class.java) as CompositionServiceRouter)
                .notifyEvent(3, 0L)
            // pendingItems holds WeakReferences to views. Live ones have their web view released,
            // and the list is emptied afterwards.
            val recycledViews = adapter.pendingItems
            if (!recycledViews.isEmpty()) {
                for (index in 0 until recycledViews.size) {
                    val reference = recycledViews[index] as WeakReference<*>?
                    if (reference != null && reference.get() != null) {
                        adapter.releaseWebView((reference.get() as View).findViewById<CacheHybridWebView>(2131297988))
                    }
                }
                recycledViews.clear()
            }
        }
        analyticsService
    }

    override fun onActivityResult(i1: Int, i2: Int, intent: Intent?) {
        if (PatchProxy.proxy(
                arrayOf(
                    i1,
                    i2,
                    intent
                ),
                this,
                changeQuickRedirect,
                false,
                28095,
                arrayOf(
                    Int::class.java,
                    Int::class.java, Intent::class.java
                ),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        super.onActivityResult(i1, i2, intent)
        val adapter = resultPagerAdapter
        // Only the current page's web view receives the result, together with the adapter's
        // activity.
        if (adapter != null) {
            adapter.getWebView(adapter.currentPage)
                ?.onActivityResult(adapter.activity, i1, i2, intent)
        }
    }

    // 打点上报, 附带年级、sid、pid 和 queryType
    fun logEvent(s: String, vararg ss: String) {
        if (PatchProxy.proxy(
                arrayOf<Any>(s, ss),
                this,
                changeQuickRedirect,
                false,
                28098,
                arrayOf(
                    String::class.java,
                    Array<String>::class.java
                ),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        // The grade id is read from the router that ARouter returns on each call. The fixed pairs
        // go first and the caller's ss values are appended after them, so callers pass key/value
        // pairs in the same layout. Example: logEvent("H2F_004") sends only gradeid, mSid, pid and
        // queryType, with empty strings for null result fields.
        val gradeId = (ARouter.getInstance().navigation(
            CompositionServiceRouter::class.java
        ) as CompositionServiceRouter)
            .getUserInfo().gradeId
            .toString()
        StatisticsLogger.logEvent(
            s,
            100,
            "gradeid",
            gradeId,
            "mSid",
            result?.sid ?: "",
            "pid",
            result?.pid ?: "",
            "queryType",
            result?.queryType?.toString() ?: "",
            *ss
        )
    }

    fun requestResult() {
        if (PatchProxy.proxy(
                arrayOf(),
                this,
                changeQuickRedirect,
                false,
                28083,
                arrayOf(),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        // This second guard covers only the loading-state block, so a patch there can replace the
        // loading UI while the request below still runs.
        if (!PatchProxy.proxy(
                arrayOf(),
                this,
                changeQuickRedirect,
                false,
                28082,
                arrayOf(),
                Void.TYPE
            ).isSupported
        ) {
            // Sets the loading state: the action bar, state panel, pager and app bar are hidden
            // and progressLayout is shown. A full-size loading view replaces whatever the state
            // helper's container held.
            resultHelper.container?.visibility = View.GONE
            stateContainer?.visibility = View.GONE
            contentContainer?.visibility = View.VISIBLE
            progressLayout?.visibility = View.VISIBLE
            resultPager?.visibility = View.GONE
            appBarLayout?.visibility = View.GONE
            val loadingView = View.inflate(stateViewHelper.context, 2131493325, null)
            val loadingParams = RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT
            )
            stateViewHelper.container?.removeAllViews()
            stateViewHelper.container?.addView(loadingView, loadingParams)
            // Posted so the preview is sized again on a later main-thread turn, after these
            // visibility changes.
            questionImage?.post { updatePreviewLayout() }
        }
        // 使用已有的 sid 进行复用搜索
        if (hasSid) {
            // The sid path wins even when image bytes exist, and the image search below is then
            // skipped. The size sent is 0 by 0 when no bitmap was decoded.
            viewModel.recordDetailCoroutine(
                sid,
                this,
                viewModel,
                previewBitmap?.width ?: 0,
                previewBitmap?.height ?: 0
            )
            return
        }
        // 使用拍图搜索
        imageBytes?.let { viewModel.imageSearchCoroutine(it, inputCameraType.toString(), this, viewModel) }
    }

    fun showResult(result: CompositionResult?) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(result),
                this,
                changeQuickRedirect,
                false,
                28090,
                arrayOf(CompositionResult::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        // The screen is reset first, whatever arrives: loading views are cleared, expanding is
        // disabled on the sheet, and the pager and app bar are hidden. resultHelper's container is
        // then shown with its title and bottom bar hidden.
        this.result = result
        progressLayout?.visibility = View.GONE
        contentContainer?.visibility = View.GONE
        contentContainer?.removeAllViews()
        bottomSheetBehavior?.setDisableExpanded(true)
        resultPager?.visibility = View.GONE
        appBarLayout?.visibility = View.GONE
        resultHelper.result = result
        resultHelper.container?.visibility = View.VISIBLE
        resultHelper.titleView?.visibility = View.GONE
        resultHelper.bottomBar?.visibility = View.GONE
        // 错误码单独处理
        val errorCode = result?.errorCode ?: 0
        // 以下错误码按网络异常展示
        val isNetworkError = errorCode == 6 || errorCode == 5110 || errorCode == 5115 ||
                errorCode == 5112 || errorCode == 4000 || errorCode == -1 || errorCode == -3 ||
                errorCode == 905004 || errorCode == ErrorCode.NETWORK_ERROR.code
        // 没有搜索结果显示文案
        if (NetUtils.isNetworkConnected() && (result == null ||
                    result.errorCode != 1) && !isNetworkError
        ) {
            // Reached when online and errorCode is neither 1 nor in the network list; a null
            // result counts as errorCode 0 and lands here. Example: errorCode 0 with status 1
            // shows the no-result panel and sets errorCode to 1001 on this.result, which is the
            // same object the caller passed.
            if (result != null && result.status == 1) {
                this.result?.errorCode = 1001
            }
            // H2E_002 is logged each time the no-result panel is shown.
            logEvent("H2E_002")
            val view = stateViews.createStateView(
                CompositionPanel.CompositionState.NO_RESULT_COMPOSITION
            )
            val params = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            stateContainer?.removeAllViews()
            stateContainer?.addView(view, params)
            stateContainer?.visibility = View.VISIBLE
            // TAKE_AGAIN logs H2F_004, adding the page index and article id only when errorCode is
            // not 1 and status is 0, and then calls resultHelper.openResultPage. Other actions are
            // ignored on this panel.
            stateViews.onAction = { action: CompositionPanel.PanelAction ->
                if (action == CompositionPanel.PanelAction.TAKE_AGAIN) {
                    if (this.result?.errorCode == 1) {
                        logEvent("H2F_004")
                    } else if (this.result?.status == 0) {
                        logEvent(
                            "H2F_004",
                            "resultindex",
                            currentIndex.toString(),
                            "bigsearch_itemid",
                            this.result?.articleIds?.get(currentIndex) ?: ""
                        )
                    } else {
                        logEvent("H2F_004")
                    }
                    resultHelper.openResultPage()
                }
            }
            return
        }
        // 无网络状态显示文案
        val view = stateViews.createStateView(
            CompositionPanel.CompositionState.NO_NETWORK
        )
        val params = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // Reached when offline, for the listed network codes, and also for errorCode 1 while
        // online, since the branch above excludes it.
        stateContainer?.removeAllViews()
        stateContainer?.addView(view, params)
        stateContainer?.visibility = View.VISIBLE
        // REFRESH retries only when a connection exists and shows a toast otherwise. A retry hides
        // this panel through requestResult's loading state. TAKE_AGAIN behaves as it does on the
        // no-result panel.
        stateViews.onAction = { action: CompositionPanel.PanelAction ->
            if (action == CompositionPanel.PanelAction.REFRESH) {
                if (NetUtils.isNetworkConnected()) {
                    requestResult()
                } else {
                    NoticeToast.show(
                        this@CompositionSearchActivity,
                        0,
                        "网络连接失败"
                    )
                }
            } else if (action == CompositionPanel.PanelAction.TAKE_AGAIN) {
                if (this.result?.errorCode == 1) {
                    logEvent("H2F_004")
                } else if (this.result?.status == 0) {
                    logEvent(
                        "H2F_004",
                        "resultindex",
                        currentIndex.toString(),
                        "bigsearch_itemid",
                        this.result?.articleIds?.get(currentIndex) ?: ""
                    )
                } else {
                    logEvent("H2F_004")
                }
                resultHelper.openResultPage()
            }
        }
    }
}
