/*
 * Shows a photo sent for diagnosis, gets its result either by submitting the image or by reloading
 * a saved record through its sid, and lays that result out in a bottom sheet over the zoomable
 * image. The image bytes travel from createIntent or createHistoryIntent through the companion's
 * pendingBytes into imageBytes when onCreate runs. initView wires the views and controllers,
 * initBitmap decodes and positions the picture, loadData starts the request, and observeData
 * routes every emitted result into showResult. showResult picks one of four sheet layouts, and
 * onBottomSheetStateChanged keeps the state icon and selected bubble in step with the sheet.
 */
package com.homework.aidiagnose.activity

import com.meituan.robust.ChangeQuickRedirect
import android.app.Activity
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

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope

import com.alibaba.android.arouter.launcher.ARouter
import com.baidu.homework.activity.base.ZybBaseActivity
import com.baidu.homework.activity.midario.MidaRioActionClickListener
import com.baidu.homework.activity.midario.MidaRioClickHandler
import com.baidu.homework.activity.user.passport.CallbackHandler
import com.baidu.homework.common.ui.widget.HybridWebView
import com.syronix.action.HybridActionManager
import com.baidu.homework.common.utils.StatusBarHelper
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.homework.aidiagnose.R
import com.homework.welnerix.activity.WelneRixActivityListener
import com.homework.welnerix.activity.WelneRixRecordListActivity
import com.homework.welnerix.bubble.ImageDecorWelneRixContainer
import com.homework.welnerix.router.WelneRixServiceRouter
import com.homework.welnerix.view.WelneRixScanLottieView
import com.homework.welnerix.view.NestedHybridWebView
import com.homework.welnerix.viewmodule.WelneRixViewModel
import com.syronix.design.toast.ToastUtils
import com.brivolix.framework.interfaces.WCallback
import com.brivolix.framework.view.touch.TouchImageView

import app.display2.DisplayUtils
import app.ui.ForwardingListener
import app.diagnose.PigaiSubmitState
import welnerix.support.AnalyticsTracker
import welnerix.support.BottomSheetController
import welnerix.support.BubbleSelector
import welnerix.support.DiagnoseViews
import welnerix.support.WebViewUtils
import diagnostics.Logger2
import webbridge.JsApiHandler

import kotlinx.coroutines.launch

import org.json.JSONObject

/**
 * As a JsApiHandler it answers invokeFromWeb, which acts only on the actions selectPointIndex and
 * studyList.
 */
class WelneRixActivity : ZybBaseActivity(), JsApiHandler {


    /**
     * Host for the layouts that showResult inflates; it stays visible in every branch except the
     * status 0 one, which hides it again.
     */
    private val errorContainer: RelativeLayout by lazy { findViewById(R.id.layout_success_page_error) }

    private val mBackBtn: ImageView by lazy { findViewById(R.id.back_btn) }

    private val scanView: WelneRixScanLottieView by lazy { findViewById(R.id.diagnose_scan_view) }

    private val touchImageView: TouchImageView by lazy { findViewById(R.id.touch_image_view) }

    /**
     * Draws the result bubbles over the photo; it is shared with touchImageView and
     * bubbleController, and destroyed in onDestroy.
     */
    val decorContainer: ImageDecorWelneRixContainer by lazy { findViewById(R.id.custom_image_view) }

    private var bottomContentView: View? = null

    private var loadingContainer: LinearLayout? = null

    /**
     * The sheet's web view: page calls are forwarded from initWebView, activity results from
     * onActivityResult, and it is reset in onDestroy.
     */
    var webView: NestedHybridWebView? = null
    private var appBarLayout: AppBarLayout? = null

    private var stateIcon: ImageView? = null

    /** The tip above the sheet, cleared by SheetStateListener; no code sets it, so that stays idle. */
    var tipContent: View? = null
    var tipContainer: ViewGroup? = null

    /**
     * Created on first use, which is initWelneRixBottomSheet during onCreate; showResult and
     * onBottomSheetStateChanged later set its peek, anchor and state.
     */
    val bottomSheetManager by lazy {
        BottomSheetController(this)
    }

    private val bottomContentController by lazy {
        DiagnoseViews(this)
    }

    private val bubbleController by lazy {
        BubbleSelector(this)
    }

    /**
     * Decoded once in initBitmap; stays null if the bytes are not a decodable image, which makes
     * showCenterBitmap do nothing.
     */
    private var sourceBitmap: Bitmap? = null

    private var secondWebView: NestedHybridWebView? = null

    private var webContainer: FrameLayout? = null

    /**
     * Falls back to "0" when the extra is missing or empty; it is sent with submitPointSearch and
     * passed to the router on back.
     */
    private var referer: String? = "0"

    private var originate: String? = ""

    /**
     * Non-empty only for a reopened record; it decides between loading and submitting, where back
     * leads, and whether a result is saved as a new record.
     */
    private var sid: String = ""

    /**
     * Taken from the retained instance after a configuration change, otherwise from pendingBytes,
     * and handed back by onRetainCustomNonConfigurationInstance.
     */
    private var imageBytes : ByteArray ?= null

    /**
     * Holds the latest result from showResult, and the empty default before that;
     * injectQuestionData reads its footer.
     */
    @JvmField
    var diagnoseResult: PigaiSubmitState = PigaiSubmitState()


    /**
     * Obtained through ViewModelProvider, so it outlives a configuration change and the recreated
     * instance collects the same resultFlow.
     */
    private val viewModel: WelneRixViewModel by lazy {
        ViewModelProvider(this).get(WelneRixViewModel::class.java)
    }

    override fun translucentStatusBar(): Boolean = true

    override fun translucentFull(): Boolean = true

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * Carries the image from the create functions to onCreate instead of an intent extra;
         * prepareIntentData clears it at once, so only the next instance created reads it, and a
         * second createIntent before launch overwrites the first bytes.
         */
        @JvmField
        var pendingBytes: ByteArray? = null

        /**
         * Read once, when the class is first loaded.
         */
        private val screenHeight: Int = DisplayUtils.getScreenMetrics().heightPixels

        val peekHeight: Int
        val expandedHeight: Int
        val middleOffset: Int
        /** The toolbar's height, kept free above the sheet. */
        val reservedHeight: Int

        /**
         * Example on a 2400 px tall screen at 3 px per dp: peek 690, expanded 960, reserved 204,
         * and middleOffset = (2400 - 690) * 0.4 = 684.
         */
        init {
            val toolbarHeight: Int = DisplayUtils.dpToPx(68f)
            reservedHeight = toolbarHeight
            peekHeight = DisplayUtils.dpToPx(230f)
            expandedHeight = DisplayUtils.dpToPx(320f)
            // Anchor offset: 40% of the space above the peek height
            val halfScreenHeight =
                (screenHeight - peekHeight) * 0.4f
            middleOffset = halfScreenHeight.toInt()
        }

        /**
         * Opens a saved record; INPUT_SID makes hasSid true, so loadData fetches the stored detail
         * instead of submitting, and the referer is fixed to "history".
         */
        fun createHistoryIntent(
            context: Context?, bytes : ByteArray?, sid: String?, originate : String?
        ): Intent {
            val intent = Intent(context, WelneRixActivity::class.java)
            pendingBytes = bytes
            intent.putExtra("INPUT_SID", sid)
            intent.putExtra("INPUT_REFERER", "history")
            intent.putExtra("INPUT_ORIGINATE", originate)
            return intent
        }

        /**
         * Sets no sid, so loadData submits the bytes as a new diagnosis.
         */
        @JvmStatic
        fun createIntent(
            context: Context, bytes: ByteArray?, referer: String, originate: String
        ): Intent {
            val intent = Intent(context, WelneRixActivity::class.java)
            pendingBytes = bytes
            intent.putExtra("INPUT_REFERER", referer)
            intent.putExtra("INPUT_ORIGINATE", originate)
            return intent
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_welnerix)

        // Has to run first, because initBitmap, loadData and the back handling read the bytes, sid
        // and referer it sets.
        prepareIntentData()

        initView()

        initBitmap()

        // After a configuration change the kept view model already holds, or still gets, the
        // result, so the picture is not sent again.
        if (lastCustomNonConfigurationInstance == null) loadData() else startLoading()

        observeData()

        // Clears the shared tracker's course id; onDestroy clears it again.
        resetCourseId()
    }

    private fun resetCourseId() {
        AnalyticsTracker.courseId = ""
    }

    /** Keeps the image bytes for the instance recreated after a configuration change. */
    @Deprecated("Deprecated in Java")
    override fun onRetainCustomNonConfigurationInstance(): Any? = imageBytes

    private fun prepareIntentData() {
        // The retained bytes take precedence; after a configuration change pendingBytes is already
        // null.
        imageBytes = (lastCustomNonConfigurationInstance as? ByteArray) ?: pendingBytes
        pendingBytes = null
        if (imageBytes == null) {
            finish()
            return
        }

        // An absent extra leaves sid empty, which marks a new submission.
        sid = intent.getStringExtra("INPUT_SID") ?: ""

        referer = intent.getStringExtra("INPUT_REFERER")
        originate = intent.getStringExtra("INPUT_ORIGINATE")
        if (referer.isNullOrEmpty()) {
            referer = "0"
        }
    }

    private fun initView() {
        setSwapBackEnabled(false)
        initContentView()
        initAppBar()
        initWebContainer()
        initWebView()
        initImageView()
        initLoadingContainer()
        initBackButton()
        initBubbleController()
        // Relies on bottomContentView having been found in initContentView above.
        initWelneRixBottomSheet()
    }


    private fun initContentView() {
        bottomContentView = findViewById(R.id.content_wrapper)
    }

    private fun initAppBar() {
        appBarLayout = findViewById(R.id.appbar)
    }

    private fun initWebContainer() {
        webContainer = findViewById(R.id.diagnose_web)
    }

    private fun initWebView() {
        webView = findViewById(R.id.bottom_sheet_web)
        // Only the sheet web view is wired here; the web views that showResult inflates are wired
        // when they are created.
        webView?.let { handActions(it) }
    }

    /** Hands a web view's page calls to the web action of their name, run with this page. */
    private fun handActions(hybridWebView: HybridWebView) {
        // Page calls whose name has no registered web action are dropped without a reply.
        hybridWebView.addActionListener(HybridWebView.ActionListener { action, params, callback ->
            HybridActionManager.getInstance().getWebAction(hybridWebView, action)?.onAction(this, params, callback)
        })
    }

    private fun initImageView() {
        touchImageView.setImageDectorContainer(decorContainer)
        touchImageView.setDoubleClickDisable(false)
    }

    private fun initLoadingContainer() {
        loadingContainer = findViewById(R.id.loading_wrapper)
    }

    private fun initBackButton() {
        mBackBtn.setOnClickListener(MidaRioClickHandler(this, 2))
    }

    private fun initBubbleController() {
        // selectBubble and animateToSelected need both views, so they are set before any web call
        // or sheet state change can arrive.
        bubbleController.decorContainer = decorContainer
        bubbleController.imageView = touchImageView
        stateIcon = findViewById(R.id.bottom_state_icon)
        stateIcon?.setOnClickListener(
            com.baidu.homework.activity.search.newsearchv3.core.DispatchClickListener(this, 3)
        )
    }

    private fun initWelneRixBottomSheet() {
        bottomSheetManager.setupSheet(
            bottomContentView,
            WelneRixActivityListener(this)
        )
        decorContainer.setClick(
            CallbackHandler(this) as WCallback<Int>
        )
        bottomContentController.setupView(bottomContentView, ForwardingListener(this))
        bottomContentController.hideDialog()
    }

    private fun initBitmap() {
        // With no bytes there is nothing to show; prepareIntentData has already called finish.
        val bytes = imageBytes ?: return
        try {
            // Only running out of memory is caught here; that case shows a toast and closes the
            // page.
            sourceBitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
        } catch (e: OutOfMemoryError) {
            ToastUtils.showToast("\u5185\u5b58\u4e0d\u8db3\u56fe\u7247\u52a0\u8f7d\u5931\u8d25")
            finish()
            return
        }
        showCenterBitmap()
    }

    private fun observeData() {
        lifecycleScope.launch {
            // Collects for as long as lifecycleScope lives, so every value the view model emits
            // runs showResult again.
            viewModel.resultFlow.collect { showResult(it) }
        }
    }

    fun loadData() {
        startLoading()
        // A saved record is fetched by its sid; a new picture is uploaded along with its referer.
        if (hasSid()) {
            val sid = sid
            viewModel.loadPointSearchDetail(this, sid)
        } else {
            val bytes = imageBytes
            val referer = referer
            viewModel.submitPointSearch(this, bytes, referer)
        }
    }

    /**
     * The back button stays hidden while the scan animation runs, and stopLoading shows it again.
     */
    private fun startLoading() {
        mBackBtn.visibility = View.GONE
        scanView.startAnim()
    }

    fun stopLoading() {
        mBackBtn.visibility = View.VISIBLE
        scanView.stopAnim()
        loadingContainer?.visibility = View.VISIBLE
    }

    /**
     * Fits the image to the screen width, then moves it down so it sits centred in the space above
     * the sheet's peek.
     */
    private fun showCenterBitmap() {
        sourceBitmap?.let { bitmap ->
            val screenWidth = DisplayUtils.getScreenMetrics().widthPixels.toFloat()
            touchImageView.setCenterRegion(
                RectF(
                    0f, 0f, screenWidth, 0f
                )
            )
            touchImageView.showBitmapCenterCropForMany(sourceBitmap, 0, 2.0f)
            touchImageView.setOffTopHeight(0)
            // Example: a 2000x1000 image on a 1080 px wide screen scales to 540 px high; with a 72
            // px status bar, a 2400 px screen and a 690 px peek, marginVertical is 1782, so the
            // image shifts down (1782 - 540) / 2 = 621 px.
            val scaledImageHeight = bitmap.height * screenWidth * 1.0f / bitmap.width
            val marginVertical = StatusBarHelper.getStatusBarHeight(this) + screenHeight - peekHeight
            val needOffsetDy = ((marginVertical - scaledImageHeight) / 2).toInt()
            // A tall image such as 1000x2000 scales to 2160 px and gives a negative offset, so it
            // is left where it is.
            if (needOffsetDy > 0) {
                touchImageView.translateDefault(0f, needOffsetDy.toFloat())
            }
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the sheet web view receives results here; the error web views from showResult do
        // not.
        webView?.onActivityResult(this, requestCode, resultCode, data)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        handleBack()
    }
    /**
     * A reopened record goes back to the record list, while a new picture goes through the
     * diagnosis service route; both paths finish this page.
     */
    private fun handleBack() {
        if (hasSid()) {
            val intent = WelneRixRecordListActivity.createIntent(this)
            startActivity(intent)
            finish()
        } else {
            openServiceRouteAndFinish()
        }
    }

    fun openServiceRouteAndFinish() {
        val router = ARouter.getInstance().navigation(WelneRixServiceRouter::class.java) as WelneRixServiceRouter
        router.startDiagnoseFromActivity(this, referer)
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        resetCourseId()
        scanView.stopAnim()
        // Both web views are reset here; the second one may still be null.
        decorContainer.destroy()
        WebViewUtils.resetWebView(webView)
        WebViewUtils.resetWebView(secondWebView)
    }


    private fun hasSid(): Boolean {
        return sid.isNotEmpty()
    }


    /**
     * Every branch first hides the content and web view and shows errorContainer, then picks a
     * sheet layout; marked items hide errorContainer again for their marks and error count.
     */
    fun showResult(diagnoseResult: PigaiSubmitState) {
        val resultType = diagnoseResult.resultType
        stopLoading()
        this.diagnoseResult = diagnoseResult
        // A new picture's answer becomes a record; a reopened record is one already.
        val bytes = imageBytes
        if (!hasSid() && diagnoseResult.sid.isNotEmpty() && bytes != null) {
            WelneRixRecordListActivity.saveRecord(this, diagnoseResult, bytes)
        }
        bottomSheetManager.updateAppbar(diagnoseResult)
        bottomContentController.hideContainer()
        webView?.visibility = View.GONE
        errorContainer.visibility = View.VISIBLE
        // Main title result: no peek, anchored at expandedHeight, and the title layout fills
        // errorContainer. Its own back button also gets a click handler.
        if (resultType == 1) {
            val originate = originate
            AnalyticsTracker.logMainTitleEvent("FS3_186", originate)
            bottomSheetManager.setPeekAndAnchor(0, expandedHeight)
            val inflate = View.inflate(this, R.layout.layout_welnerix_main_title_result, null)
            val layoutParams = RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
            )
            errorContainer.addView(inflate, layoutParams)
            val inflateBackBtn = inflate.findViewById<View>(R.id.main_title_back_btn)
            inflateBackBtn.setOnClickListener(MidaRioActionClickListener(this, 2))
        } else if ((diagnoseResult.flag == 1 || diagnoseResult.flag == 3) && diagnoseResult.source == 1) {
            appBarLayout?.visibility = View.GONE
            bottomSheetManager.setPeekAndAnchor(0, DisplayUtils.dpToPx(320f))
            val emptyView =
                View.inflate(this, R.layout.layout_welnerix_full_error, errorContainer)
            val webView = emptyView.findViewById<NestedHybridWebView>(R.id.empty_webview)
            handActions(webView)
            WebViewUtils.loadDiagnoseUrl(this, webView, "zyb://vip-recharge/page/svip-result-exception?type=2")
        } else if (diagnoseResult.status == 0) {
            // Marked items: their marks over the photo and the error count, the sheet half open.
            errorContainer.visibility = View.GONE
            decorContainer.setBubbles(diagnoseResult.bubbles)
            findViewById<TextView>(R.id.welnerix_error_count).text = getString(R.string.welnerix_error_count, diagnoseResult.errorNum)
            // The sheet peeks at peekHeight and rests half open at middleOffset.
            bottomSheetManager.setPeekAndAnchor(peekHeight, middleOffset)
            bottomSheetManager.setSheetState(BottomSheetBehavior.STATE_HALF_EXPANDED)
        } else {
            // Any other status shows a partial error page; the sheet cannot be hidden, and its
            // scrolling child is refreshed once the new web view has been added.
            bottomSheetManager.setPeekAndAnchor(peekHeight, middleOffset)
            bottomSheetManager.setSheetState(BottomSheetBehavior.STATE_HALF_EXPANDED)
            bottomSheetManager.behavior?.setHideable(false)
            val emptyView =
                View.inflate(this, R.layout.layout_welnerix_not_full_error, errorContainer)
            val webView = emptyView.findViewById<NestedHybridWebView>(R.id.empty_webview)
            handActions(webView)
            WebViewUtils.loadDiagnoseUrl(this, webView, "zyb://vip-recharge/page/svip-result-exception?type=1")
            bottomSheetManager.refreshScrollingChild()
        }
    }

    override fun invokeFromWeb(
        activity: Activity?, action: String, params: JSONObject?, callback: HybridWebView.JsCallback?
    ) {
        // optInt yields 0 for a missing key; with null params both values reach selectBubble as
        // null.
        if (action == "selectPointIndex") {
            val correctType = params?.optInt("correctType")
            val pointIndex = params?.optInt("pointIndex")
            bubbleController.selectBubble(correctType, pointIndex)
        } else if (action == "studyList") {
            // Null only when params is null; then the study list count is left as it is.
            val number = params?.optInt("number")
            if (number != null) {
                bottomContentController.setStudyListCount(number)
            }
        }
    }


    fun injectQuestionData(hybridWebView: HybridWebView?) {
        if (hybridWebView == null) {
            return
        }
        // The footer is pasted into the script unchanged, so it has to be a JavaScript expression,
        // such as a JSON object, in order to become the page's questionData.
        hybridWebView.loadUrl("javascript:var questionData = " + diagnoseResult.footer + ";")
    }


    /**
     * Expanded logs an event and shows the down arrow. Collapsed shows the up arrow and
     * re-animates the bubble unless anchoring down is disabled. Half expanded clears guides,
     * selects the default bubble and animates to it.
     */
    fun onBottomSheetStateChanged(newState: Int) {
        val state = newState
        Logger2.forTag("WelneRixActivity").info("bottomContentBehaviorState : $state")
        if (state == BottomSheetBehavior.STATE_EXPANDED) {
            AnalyticsTracker.logEvent("FS3_187")
            stateIcon?.setImageResource(R.drawable.ic_sheet_expanded_arrow)
        }
        if (state == BottomSheetBehavior.STATE_COLLAPSED) {
            // The early return only skips the collapsed updates; the half-expanded check below
            // could not match this state in any case.
            if (bottomSheetManager.behavior?.isDisableAnchoreDown == true) {
                return
            }
            stateIcon?.setImageResource(R.drawable.ic_double_arrow_up)
            bubbleController.animateToSelected()
        }
        if (state == BottomSheetBehavior.STATE_HALF_EXPANDED) {
            stateIcon?.setImageResource(R.drawable.ic_double_arrow_down)
            decorContainer.cleanAllGuide()
            bubbleController.selectDefaultBubble()
            bubbleController.animateToSelected()
        }
    }

}
