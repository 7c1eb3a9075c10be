/*
 * Shows a correction result with two web views: the main hybrid page and a nested-scroll result
 * web view inside a bottom sheet. The result page's actions go through dispatchWebAction to
 * HybridActionManager, and the page drives the sheet and panel through handleWebAction and
 * onSheetStateRequest. The sheet callback records each settled state in sheetState and slides the
 * search option container in or out. pageLoadState and pageLoadCallback together let an "open"
 * request be answered at once, or held until the result page finishes or fails. updateShareImage
 * switches the share, save and polish buttons between their loading and ready behaviour, and
 * saving an image passes a storage permission check before WebImageSaver runs with
 * SaveImageCallback.
 */
package com.syronix.lib_correct.activity

import abtest.AbTestFacade
import app.image4.CorrectConfig
import android.animation.Animator
import com.meituan.robust.ChangeQuickRedirect
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.baidu.homework.base.AppContextHolder
import com.baidu.homework.common.ui.widget.HybridWebView
import com.baidu.homework.common.utils.StringUtils
import com.baidu.homework.common.ui.dialog.DialogUtils
import app.display2.DisplayUtils
import com.syronix.action.HybridActionManager
import com.syronix.common.web.WebConsoleMessage
import com.syronix.common.web.WebView
import com.syronix.common.web.WebChromeClient2
import com.syronix.export.ContextProvider
import com.syronix.lib_correct.CorrectSdk
import com.syronix.lib_correct.R
import com.syronix.lib_correct.webpage.WebPageConfig
import uri.BaseWebActivity2
import android.net.Uri
import com.syronix.lib_correct.entity.EssayCorrectFEBean
import com.syronix.lib_correct.entity.OcrRecognize
import com.syronix.lib_correct.util.CorrectSchemeResolver
import com.syronix.lib_correct.util.UrlUtils
import com.syronix.lib_correct.util.NavBarDetector
import com.syronix.lib_correct.util.ScreenUtils
import com.syronix.lib_correct.util.logEvent
import com.syronix.lib_correct.util.StatusBarHelper
import com.syronix.lib_correct.util.WebImageSaver
import com.syronix.lib_correct.widget.CorrectNestedScrollWebView
import com.syronix.lib_correct.widget.CorrectViewPagerBottomSheetBehavior
import com.syronix.lib_correct.api.PageProvider
import client.WebViewCallbacks
import app.view.WebPageLoader
import com.syronix.page.provider.PageView
import com.syronix.widget.CacheHybridWebView
import com.dradenor.gson.GsonUtils
import com.dradenor.permission.PermissionCheck
import org.json.JSONException
import org.json.JSONObject
import java.io.Serializable

/**
 * onCreate runs initWindowAndWebClient, which binds the buttons, before initResultWebView, which
 * loads the result page and then sets up the bottom sheet around it.
 */
class CorrectResultActivity : BaseAiWritingWebActivity() {

    /**
     * Static entry points that other code calls with an activity instance: intent builders and
     * hooks for the page's actions.
     */
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /** Answers a page request parked while the result page loaded; 1 finished, 0 failed. */
        @JvmStatic
        fun notifyPageLoadResult(activity: CorrectResultActivity, callback: HybridWebView.JsCallback?, result: Int) {
            // A null callback still clears any held request, because callbackWithResult always
            // drops pageLoadCallback.
            activity.callbackWithResult(callback, result)
        }

        /** Shows the search option when the sheet leaves collapsed, hides it when it returns. */
        @JvmStatic
        fun setPanelExpanded(activity: CorrectResultActivity, expanded: Boolean) {
            activity.setSearchOptionVisible(expanded)
        }

        /**
         * The sheet's collapsed height in pixels. It is computed once, from the application
         * context, when the companion is first used.
         */
        private val PEEK_HEIGHT = DisplayUtils.dpToPx(AppContextHolder.getApplication(), 96f)
        /**
         * The distance in pixels that setSearchOptionVisible slides the container. It is also
         * exposed as minHeightPx.
         */
        private val SEARCH_OPTION_OFFSET = DisplayUtils.dpToPx(AppContextHolder.getApplication(), 56f)
        val minHeightPx: Int
            get() = SEARCH_OPTION_OFFSET

        /** Opens the polish page at no given level. */
        @JvmStatic
        fun polish(activity: CorrectResultActivity?, abLevel: String) {
            activity?.openPolish("", abLevel)
        }

        /** Opens the new polish page at the given level. */
        @JvmStatic
        fun reloadPolish(activity: CorrectResultActivity?, level: String, abLevel: String) {
            activity?.openPolish(level, abLevel, true)
        }

        @JvmStatic
        fun createIntent(context: Context, json: String): Intent {
            // The config travels under the "HybridParamsInfo" extra and gives a full-screen page
            // with no title bar. json is appended to the resolved CORRECT_RESULT scheme unchanged,
            // so the caller must URL-encode it, as both bean-based builders do.
            val intent = Intent(context, CorrectResultActivity::class.java)
            val info = WebPageConfig()
            info.screenFull = 1
            info.isShowTitleBar = false
            info.inputUrl = CorrectSchemeResolver.resolve("CORRECT_RESULT") + json
            intent.putExtra("HybridParamsInfo", info as Serializable)
            return intent
        }

        /** The result page of the bean, carried as its encoded JSON as createHistoryIntent does. */
        @JvmStatic
        fun createIntent(context: Context, bean: EssayCorrectFEBean): Intent {
            return createIntent(context, StringUtils.urlEncode(GsonUtils.toJson(bean)))
        }

        @JvmStatic
        fun createIntentAB(context: Context, response: OcrRecognize?, url: String): Intent {
            val intent = Intent(context, CorrectResultActivity::class.java)
            val webPageConfig = WebPageConfig()
            webPageConfig.screenFull = 1
            webPageConfig.isShowTitleBar = false
            // Extra parameters are added only when a recognizeId is present. They are joined with
            // "&", so url is expected to already hold a query. Only the title is encoded, and a
            // null field becomes the text "null".
            if (response?.recognizeId.isNullOrEmpty()) {
                webPageConfig.inputUrl = url
            } else {
                // For example, url "p?x=1" with recognizeId "r", sessionId "s", sid "d" and title
                // "a b" gives "p?x=1&recognizeId=r&sessionId=s&sid=d&title=a%20b".
                webPageConfig.inputUrl = "$url&recognizeId=" + response?.recognizeId + "&sessionId=" + response?.sessionId + "&sid=" + response?.sid + "&title=" + Uri.encode(response?.title)
            }
            intent.putExtra("HybridParamsInfo", webPageConfig as Serializable)
            return intent
        }

        @JvmStatic
        fun createHistoryIntent(context: Context, sid: String, hasArticlePolish: Int): Intent {
            // Only referer, hasArticlePolish and sid are set. Every other field of the bean keeps
            // its default when it is serialized.
            val essayCorrectFEBean = EssayCorrectFEBean().apply {
                referer = "history"
                this.hasArticlePolish = hasArticlePolish
                this.sid = sid
            }
            val params = StringUtils.urlEncode(GsonUtils.toJson(essayCorrectFEBean))
            return createIntent(context, params)
        }

        /** The history page of one correction, with its referer and search type; appId and polishNum name no field of the page's bean. */
        fun createHistoryIntent(context: Context, appId: String, sid: String, polishNum: Int, hasArticlePolish: Int, referer: String, searchType: Int): Intent {
            val essayCorrectFEBean = EssayCorrectFEBean().apply {
                this.referer = referer
                this.hasArticlePolish = hasArticlePolish
                this.sid = sid
                this.searchType = searchType
            }
            return createIntent(context, StringUtils.urlEncode(GsonUtils.toJson(essayCorrectFEBean)))
        }
    }

    /**
     * Returning true consumes each long press, so the result web view's own long-press handling
     * does not run.
     */
    private val longClickListener = View.OnLongClickListener { consumeLongClick(it) }

    /**
     * The last settled sheet state: 3 expanded, 4 collapsed, 6 anchored. It starts at 4 to match
     * the state initBottomSheet sets. The sheet callback stores only these three values, so
     * dragging and settling never overwrite it.
     */
    @JvmField
    var sheetState = 4
    /**
     * The result page's load state: 1 loading, 2 failed, 3 finished. The page status listener sets
     * it, and the "open" action reads it.
     */
    @JvmField
    var pageLoadState: Int = 1
    /**
     * This is the sheet's web view. It loads the CORRECT_BEHAVIOR page and receives
     * postMessageToWeb messages whose origin contains "correction".
     */
    var resultWebView: CorrectNestedScrollWebView? = null
    /** The camera parameters the page hands back when it asks to open the camera. */
    var resultJson: JSONObject? = null
    /** The bottom panel (the sheet's content) that the layout pass sizes. */
    @JvmField
    var panelView: LinearLayout? = null

    /** The panel shown in the sheet, told of taps on it; none until one is shown. */
    var resultPanel: ResultPanel? = null

    interface ResultPanel {
        fun onPanelClick()
    }

    /**
     * Holds an "open" request while pageLoadState is neither 2 nor 3. The request is answered with
     * 1 on page finish or 0 on error, then cleared.
     */
    @JvmField
    var pageLoadCallback: HybridWebView.JsCallback? = null
    private var searchOptionContainer: ViewGroup? = null
    /**
     * The target state of the slide, set before the animation starts, so a repeated call with the
     * same value does nothing even mid-animation.
     */
    private var searchOptionVisible: Boolean = false
    private var shareImageLayout: LinearLayout? = null
    private var shareImageIcon: ImageView? = null
    private var sharePointView: TextView? = null
    private var saveImageLayout: LinearLayout? = null
    private var polishLayout: ConstraintLayout? = null
    var bottomSheetBehavior: CorrectViewPagerBottomSheetBehavior<View>? = null
    /**
     * Polish availability, stored by updateShareImage. The polish button opens anything only when
     * this is 1.
     */
    private var polishState = 0
    /**
     * Starts true, so the updateShareImage(false, ...) call in bindViews differs from it and
     * installs the loading click handlers.
     */
    var dataLoaded = true
    /**
     * Overwritten from msgPDF on every handleWebAction call. While it equals 0,
     * setSearchOptionVisible refuses to show the container; null does not count as 0.
     */
    private var guideFlag: Int? = 0
    var isExampleGuide: Int? = 0
    var sid: String? = ""
    /** False while the page reports the score locked (the locked-button action sets it). */
    var scoreVisible = true
    /** The grade the page reported with its bottom board; null until then. */
    @JvmField
    var gradeId: String? = null
    /** The polish experiment's value, read as CorrectMultiGroupResultActivity reads it. */
    val abValue: Int = AbTestFacade.getItem("")?.value?.toInt() ?: 0
    /** The container that setSearchOptionVisible slides, under its listeners' name. */
    val loadingContainer: ViewGroup?
        get() = searchOptionContainer
    /**
     * The result tips that the bottom board shows once when it opens, while resultTipsCount is
     * positive; this page's layout has no tips, so neither is set here.
     */
    var resultTipsView: View? = null
    var resultTipsCount = 0
    /** Whether the article has a polish (1) or not, as the page last reported it. */
    var articlePolishState: Int? = 0

    /**
     * super.onCreate must run first, because both init steps use views and the webView set up by
     * the base activity.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initWindowAndWebClient()
        initResultWebView()
    }

    override fun onPause() {
        super.onPause()
        // Tells the result page it is pausing. The script checks window before calling
        // fePagePause.
        resultWebView?.evaluateJavascript("javascript:if(window){window.fePagePause()}", null)
    }

    private fun initWindowAndWebClient() {
        // On API 28 and above, the window may lay out into the short-edge display cutout area.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val lp = window.attributes
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
            window.attributes = lp
        }
        // On the main webView, the page title becomes the screen title only when pageController
        // uses web titles. The console message "[@WEB_STOP_LOADING]" hides the loading view, as
        // hideAiLoading does.
        webView.setWebChromeClient(object : WebChromeClient2() {
            override fun onReceivedTitle(view: WebView, title: String) {
                super.onReceivedTitle(view, title)
                if (pageController != null && pageController.isUseWebTitle) {
                    setTitleText(title)
                }
            }

            override fun onConsoleMessage(consoleMessage: WebConsoleMessage?): Boolean {
                if (consoleMessage != null && "[@WEB_STOP_LOADING]" == consoleMessage.getMessage() && pageController != null) {
                    pageController.viewHolder.loadingView.hide()
                }
                return super.onConsoleMessage(consoleMessage)
            }
        })
        bindViews()
    }

    private fun bindViews() {
        searchOptionContainer = findViewById(R.id.fl_search_option_container)

        shareImageLayout = findViewById(R.id.layout_share_image)
        shareImageIcon = findViewById(R.id.layout_share_image_icon)
        sharePointView = findViewById(R.id.layout_share_image_icon_point)
        saveImageLayout = findViewById(R.id.layout_save_image)
        polishLayout = findViewById(R.id.layout_go_polish)

        // The checks run in order: data loaded, polish state equal to 1, sid non-empty. The first
        // one that fails shows its toast and stops. When the article has no polish yet, the polish
        // page opens; otherwise the result page is asked to show its guide popup.
        polishLayout?.setOnClickListener {
            if (!dataLoaded) {
                DialogUtils.showToast(getString(R.string.correct_data_loading))
                return@setOnClickListener
            }
            if (polishState != 1) {
                DialogUtils.showToast(getString(R.string.correct_polish_maintain))
                return@setOnClickListener
            }
            if (TextUtils.isEmpty(sid)) {
                DialogUtils.showToast(getString(R.string.correct_polish_error))
                return@setOnClickListener
            }
            if (articlePolishState != 1) {
                // For example, sid "42" with isExampleGuide 1 gives the resolved CORRECT_POLISH
                // scheme followed by "42&isExampleGuide=1". A null isExampleGuide is written as
                // "null".
                val url = CorrectSchemeResolver.resolve("CORRECT_POLISH") + sid + "&isExampleGuide=$isExampleGuide"
                startActivity(AiWritingWebActivity.createIntent(this, url))
                "GGJ_031".logEvent("mSid", sid ?: "", "gradeId", getGradeId())
            } else {
                resultWebView?.evaluateJavascript("javascript:if(window){window.showGuidePopup()}", null)
            }
        }

        // Puts the share and save buttons into their loading behaviour until the page reports its
        // data through updateShareImage(true, ...).
        updateShareImage(false, "", "", 0, 0)
        "H4L_002".logEvent("score", "notReady")
    }

    /** Opens the polish page of this result (the new one when isNew) at the level and abLevel given. */
    fun openPolish(level: String, abLevel: String, isNew: Boolean = false) {
        // Unlike the polish button, this path does not check dataLoaded, polishState or sid. It
        // takes its base URL from CorrectConfig and also appends level and abLevel.
        val url = CorrectConfig.getPageUrl(if (isNew) "CORRECT_POLISH_NEW" else "CORRECT_POLISH")
        startActivity(AiWritingWebActivity.createIntent(this, "$url$sid&isExampleGuide=$isExampleGuide&level=$level&abLevel=$abLevel"))
    }

    fun getGradeId(): String {
        // When userInfo or its grade id is null, this returns the text "null" rather than null, so
        // event logging always gets a string.
        return CorrectSdk.userInfo?.getGradeId().toString()
    }

    override fun getLayoutId() = R.layout.activity_libcorrect_result

    override fun createHybridParams(): BaseWebActivity2 = WebPageConfig()

    /**
     * Reuses the layout's web_result_content view as the main webView, with this class's name as
     * its container name.
     */
    override fun createWebView(): CacheHybridWebView = findViewById<CacheHybridWebView>(R.id.web_result_content).apply {
        setContainerName(this@CorrectResultActivity.javaClass.name)
        setVerticalScrollBarEnabled(false)
    }

    /**
     * Uses the SDK factory provider's page config when there is one; otherwise the base loader is
     * used.
     */
    override fun createPageLoader(): WebPageLoader = CorrectSdk.getPageProviderFactory()?.getPageProvider()?.getPageConfig() ?: super.createPageLoader()

    override fun getPageProvider(): PageProvider? = CorrectSdk.getPageProviderFactory()?.getPageProvider()

    override fun createWebViewCallbacks(): WebViewCallbacks {
        return object : WebViewCallbacks() {
            override fun onPageStarted(webView: WebView, s: String, bitmap: Bitmap?) {
                super.onPageStarted(webView, s, bitmap)
            }

            override fun onPageFinished(webView: WebView, s: String) {
                super.onPageFinished(webView, s)
                // The main page finishing ends any waiting dialog that is still showing.
                if (dialogUtil.isWaitingDialogShowing()) {
                    dialogUtil.dismissWaitingDialog()
                }
            }

        }
    }

    override fun getClientProvider(): PageView {
        return ResultLoadingProvider()
    }

    private fun initResultWebView() {
        resultWebView = findViewById(R.id.web_search_result)
        resultWebView?.apply {
            setHorizontalScrollBarEnabled(false)

            // A fixed 100 percent text zoom keeps the system font size from scaling the result
            // page.
            settings.setTextZoom(100)

            ContextProvider.setupWebView(this, 1)
            setDomainBlockerEnabled(true)
            setDomainMonitorEnabled(true)
            isHapticFeedbackEnabled = false
            // Any Throwable from the inner view is swallowed, so the rest of the setup still runs.
            try {
                view.setOnLongClickListener(longClickListener)
                view.isHapticFeedbackEnabled = false
            } catch (_: Throwable) {
            }
            setVerticalScrollBarEnabled(false)
            // Every action the result page sends is run against this view and activity.
            addActionListener { action, params, returnCallback ->
                dispatchWebAction(this, this@CorrectResultActivity, action, params, returnCallback)
            }
            overScrollMode = View.OVER_SCROLL_NEVER
            setPageStatusListener(object : HybridWebView.PageStatusAdapter() {
                // Each page start resets the state to 1, so a reload after an error can hold an
                // "open" request again.
                override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                    pageLoadState = 1
                }

                override fun onPageFinished(view: WebView?, url: String?) {
                    // After an error the state stays 2, and the callback was already answered.
                    if (pageLoadState == 2) return
                    pageLoadState = 3
                    pageLoadCallback?.let {
                        callbackWithResult(it, 1)
                    }
                }

                // After the failure is answered with 0, the state stays 2, so the later
                // onPageFinished returns early.
                override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
                    pageLoadState = 2
                    pageLoadCallback?.let {
                        callbackWithResult(it, 0)
                    }
                }
            })
            // The page status listener is set before this load, so the first start and finish
            // events are seen. The sheet is then found by walking up from this view.
            loadUrl(CorrectSchemeResolver.resolve("CORRECT_BEHAVIOR"))
            initBottomSheet(this)
        }
    }

    private fun dispatchWebAction(webView: CorrectNestedScrollWebView, activity: CorrectResultActivity, action: String, params: JSONObject, returnCallback: HybridWebView.JsCallback) {
        // Actions with no registered handler are ignored, and their returnCallback is never
        // called.
        val webAction = HybridActionManager.getInstance().getWebAction(null, action)
        if (webAction != null) {
            // An action that needs activity results is registered with the view before it runs. If
            // onAction throws JSONException, it is removed again; other exceptions are not caught
            // here.
            if (webAction.isNeedOnActiviyResult) {
                webView.addActivityResultAction(webAction)
            }
            try {
                webAction.onAction(activity, params, returnCallback)
            } catch (e: JSONException) {
                e.printStackTrace()
                webView.allActivityResultActions().remove(webAction)
            }
        }
    }

    private fun initBottomSheet(view: View) {
        // The anchor sits 58 percent down the chosen height. For example, a height of 2000 px
        // gives an anchor offset of 1160 px.
        val screenHeight = if (ScreenUtils.isTallScreen(this)) ScreenUtils.getScreenHeight() else ScreenUtils.getDisplayHeight()
        val anchorOffsetPx = (screenHeight * 0.58f).toInt()
        panelView = findViewById(R.id.admcc_container)
        val statusBarHeight = StatusBarHelper(this).getStatusBarHeight()
        val navigationBarHeight = if (NavBarDetector.isNavBarHidden(this)) 0 else getNavigationBarHeight(this)
        // Sizing runs later on the panel's message queue, using the heights measured here.
        panelView?.post {
            updateContainerLayout(screenHeight, statusBarHeight, navigationBarHeight)
        }
        val bottomSheetView = findBottomSheetParent(view)
        bottomSheetBehavior = CorrectViewPagerBottomSheetBehavior.from(bottomSheetView)
        bottomSheetBehavior?.apply {
            peekHeight = PEEK_HEIGHT
            setAnchorOffset(anchorOffsetPx)
            setDisableAnchoreDown(false)
            // The sheet starts collapsed, matching sheetState's initial 4.
            state = 4
            setBottomSheetCallback(object : CorrectViewPagerBottomSheetBehavior.BottomSheetCallback() {
                // States: 3 expanded, 4 collapsed, 6 anchored
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    // Leaving collapsed for anchored or expanded shows the search option, and
                    // returning to collapsed from either one hides it. Moving between anchored and
                    // expanded changes nothing. Because sheetState holds only settled states, 4
                    // then dragging then 6 still compares against 4 and shows it.
                    if ((newState == 6 || newState == 3) && sheetState == 4) {
                        setSearchOptionVisible(true)
                    } else if (newState == 4 && (sheetState == 6 || sheetState == 3)) {
                        setSearchOptionVisible(false)
                    }
                    if (newState == 3 || newState == 4 || newState == 6) {
                        sheetState = newState
                    }
                }

                override fun onSlide(bottomSheet: View, top: Int, slideOffset: Float) {
                }
            })
        }
    }

    private fun getNavigationBarHeight(mContext: Context): Int {
        val resources = mContext.resources
        // Returns 0 when the system defines no navigation_bar_height dimension.
        val resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android")
        return if (resourceId > 0) resources.getDimensionPixelSize(resourceId) else 0
    }

    private fun findBottomSheetParent(view: View?): View? {
        var parent = view
        while (parent != null) {
            (parent.layoutParams as? CoordinatorLayout.LayoutParams)?.behavior?.takeIf { it is CorrectViewPagerBottomSheetBehavior<*> }?.let { return parent }
            parent = parent.parent as? View
        }
        return null
    }

    /** Hides the page's loading view once the page reports it has loaded (as its console message does). */
    fun hideAiLoading() {
        if (pageController != null) {
            pageController.viewHolder.loadingView.hide()
        }
    }

    fun postMessageToWeb(origin: String, content: String) {
        // content is placed into the script as a raw argument, so it must already be valid
        // JavaScript, such as JSON text. An origin containing both words goes to the result view,
        // and an origin containing neither is dropped.
        val message = "javascript:if(window){window.fePostMessage($content)}"
        if (origin.contains("correction")) {
            resultWebView?.evaluateJavascript(message, null)
        } else if (origin.contains("comments")) {
            webView.evaluateJavascript(message, null)
        }
    }

    /**
     * Each request name maps to a sheet state (4, 6 or 3) and is skipped when sheetState already
     * matches. Unknown or null names are ignored. sheetState itself changes later, in the sheet
     * callback.
     */
    fun onSheetStateRequest(state: String?) {
        when (state) {
            "COLLAPSED" -> if (sheetState != 4) bottomSheetBehavior?.state = 4
            "ANCHORED" -> if (sheetState != 6) bottomSheetBehavior?.state = 6
            "EXPANDED" -> if (sheetState != 3) bottomSheetBehavior?.state = 3
        }
    }

    @Throws(JSONException::class)
    fun handleWebAction(w: HybridWebView.JsCallback?, target: String?, msgSid: String?, msgPDF: Int?, isExample: Int?, contentList: String?, img: String?, appName: String?, iconUrl: String?) {
        // sid and guideFlag are overwritten for every target, including unknown ones.
        sid = msgSid
        guideFlag = msgPDF


        when (target) {
            "close" -> {
                isExampleGuide = isExample
                // Closing keeps the panel's layout space (INVISIBLE), collapses the sheet and
                // always answers 1.
                if (panelView?.visibility != View.INVISIBLE) panelView?.visibility = View.INVISIBLE
                if (sheetState != 4) bottomSheetBehavior?.state = 4
                callbackWithResult(w, 1)
                // The search option is hidden at once, with no slide, and the flag is cleared so
                // that a later show can animate again.
                if (searchOptionVisible) {
                    searchOptionVisible = false
                    searchOptionContainer?.visibility = View.GONE
                }
            }

            "open" -> {
                isExampleGuide = isExample
                // A failed page answers 0 at once and a finished page answers 1 at once. While
                // loading, the callback is held and answered from the page status listener.
                when (pageLoadState) {
                    2 -> callbackWithResult(w, 0)
                    3 -> callbackWithResult(w, 1)
                    else -> pageLoadCallback = w
                }
                if (panelView?.visibility != View.VISIBLE) panelView?.visibility = View.VISIBLE
                if (sheetState != 6) bottomSheetBehavior?.state = 6
            }

            "save" -> {
                val result = try {
                    // Keeps the text between the first "/" and the last "." of the first
                    // comma-separated entry. For example, "pics/abc.png,x" gives "abc", and with
                    // no "/" the text starts at index 0. With no ".", or a "." before the "/",
                    // substring throws, and the result becomes "".
                    contentList?.split(",")?.get(0)?.let { firstPart ->
                        val beginIndex = firstPart.indexOf("/")
                        val endIndex = firstPart.lastIndexOf(".")
                        firstPart.substring(beginIndex + 1, endIndex)
                    } ?: ""
                } catch (e: IndexOutOfBoundsException) {
                    e.printStackTrace()
                    ""
                }
                // The extracted name, the sid and the image details go to the SDK's correct
                // callback, if one is registered.
                CorrectSdk.getCorrectCallback()?.onSave(result, msgSid, img, appName, iconUrl)
            }
        }
    }

    private fun callbackWithResult(w: HybridWebView.JsCallback?, result: Int) {
        // The page receives {"result": n}, where n is 1 or 0 in every call here.
        w?.call(JSONObject().put("result", result))
        // Any held request is dropped whichever callback was just answered, so a held request is
        // never answered twice.
        if (pageLoadCallback != null) {
            pageLoadCallback = null
        }
    }

    override fun finish() {
        super.finish()
        // The exit transition is applied after super.finish, and the SDK callback hears of every
        // finish call.
        overridePendingTransition(R.anim.translate_in, R.anim.translate_out)
        CorrectSdk.getCorrectCallback()?.onFinish()
    }

    private fun updateContainerLayout(availableHeight: Int, statusBarHeight: Int, navigationHeight: Int) {
        panelView?.apply {
            layoutParams = layoutParams?.apply {
                width = DisplayUtils.getScreenMetrics(this@CorrectResultActivity).widthPixels
                // For example, a 2000 px height at density 3 (190 dp = 570 px), with an 80 px
                // status bar and a 120 px navigation bar, gives 1230 px.
                height = availableHeight - DisplayUtils.dpToPx(AppContextHolder.getApplication(), 190f) - statusBarHeight - navigationHeight
            }
        }
        panelView?.requestLayout()
    }

    private fun setSearchOptionVisible(visible: Boolean) {
        // A guideFlag of 0 blocks only showing, never hiding.
        if (guideFlag == 0 && visible) return
        if (visible == searchOptionVisible) return
        searchOptionVisible = visible
        // The container is made visible for both directions so the slide can be seen. It becomes
        // GONE only when a hide ends.
        searchOptionContainer?.visibility = View.VISIBLE
        // Counting from 0 to 10000 gives fine progress steps over the 200 ms run.
        val animator = ValueAnimator.ofInt(0, 10000)
        animator.addUpdateListener { anim ->
            val value = anim.animatedValue as Int
            val alpha = value / 10000f
            // Showing moves the container from the full offset down to 0, and hiding moves it from
            // 0 to the full offset. For example, with a 168 px offset, both are at 84 px halfway
            // through.
            searchOptionContainer?.translationY = (SEARCH_OPTION_OFFSET * (1f - if (visible) alpha else 1f - alpha)).toFloat()
        }
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                searchOptionContainer?.visibility = if (visible) View.VISIBLE else View.GONE
            }
        })
        animator.duration = 200
        animator.start()
    }

    private fun consumeLongClick(view: View) = true

    /**
     * The polish values are stored on every call. The buttons change only when state differs from
     * dataLoaded; a repeated state just hides the share dot.
     */
    fun updateShareImage(state: Boolean, jumpUrl: String, markFlag: String, polishStatus: Int = 0, articlePolish: Int = 0) {
        polishState = polishStatus
        articlePolishState = articlePolish
        if (state == dataLoaded) {
            sharePointView?.visibility = View.GONE
        } else {
            setShareState(state, jumpUrl, markFlag)
            dataLoaded = state
            if (!state) {
                saveImageLayout?.setOnClickListener { view ->
                    onSaveImageLoadingClick(this, view)
                }
            } else {
                saveImageLayout?.setOnClickListener { view ->
                    onSaveImageClick(this, view)
                }
            }
        }
    }

    private fun onSaveImageLoadingClick(activity: CorrectResultActivity, view: View) {
        DialogUtils.showToast(activity.getString(R.string.correct_data_loading))
        "GGJ_026".logEvent("mSid", sid ?: "", "gradeId", getGradeId())
    }

    private fun onSaveImageClick(activity: CorrectResultActivity, view: View) {
        // Both storage permissions are required. When either is missing, they are requested; a
        // grant saves the image and a denial does nothing.
        if (PermissionCheck.hasPermissions(activity, "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE")) {
            activity.saveImage()
        } else {
            PermissionCheck.checkPermission(activity, { permissions ->
                onStoragePermissionGranted(activity, permissions)
            }, { permissions ->
                onStoragePermissionDenied(permissions)
            }, *arrayOf("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"))
        }
    }

    private fun onStoragePermissionGranted(activity: CorrectResultActivity, permissions: List<*>) {
        activity.saveImage()
    }

    private fun onStoragePermissionDenied(permissions: List<*>) {
    }

    private fun saveImage() {
        val dialogUtil = DialogUtils()
        // A new DialogUtils holds the waiting dialog, and SaveImageCallback dismisses it when the
        // save result arrives.
        val imageUrl = CorrectSchemeResolver.resolve("CORRECT_SAVE_PICTURE")
        dialogUtil.showWaitingDialog(this, "")
        WebImageSaver.saveWebPageImage(this, imageUrl, SaveImageCallback(dialogUtil, this))
        "GGJ_026".logEvent("mSid", sid ?: "", "gradeId", getGradeId())
    }

    private fun onShareImageClick(activity: CorrectResultActivity, grade: String, scheme: String, view: View) {
        activity.sharePointView?.visibility = View.GONE
        "H4L_003".logEvent("score", grade)
        // hideTitle=1 and transition=true are appended to the page's share scheme, which then
        // opens full screen, sliding in from the bottom.
        activity.startActivity(AiWritingWebActivity.createNoTitleBarFullScreenIntent(activity, UrlUtils.appendQuery(UrlUtils.appendQuery(scheme, "hideTitle", "1"), "transition", "true")))
        activity.overridePendingTransition(R.anim.common_activity_slide_in_bottom, 0)
    }

    private fun setShareState(dataLoaded: Boolean, url: String, grade: String) {
        // Before data loads, a tap only toasts and logs. Once loaded, the dot is shown and the
        // icon is chosen by grade. The share handler is installed only for a non-empty url, so an
        // empty one leaves the earlier not-ready handler in place.
        if (!dataLoaded) {
            shareImageLayout?.setOnClickListener { view ->
                onShareNotReadyClick(this, view)
            }
        } else {
            sharePointView?.visibility = View.VISIBLE
            if (shareImageIcon != null) {
                "H4L_002".logEvent("score", grade)
                // Only the two grade values compared here get the best-grade icon; every other
                // grade gets the default one.
                shareImageIcon!!.setImageResource(if (grade == "\u4f18" || grade == "A+") R.drawable.icon_share_correct_best_image else R.drawable.icon_share_correct_image)
            }
            if (shareImageLayout != null && !TextUtils.isEmpty(url)) {
                shareImageLayout!!.setOnClickListener { view ->
                    onShareImageClick(this, grade, url, view)
                }
            }
        }
    }

    private fun onShareNotReadyClick(activity: CorrectResultActivity, view: View) {
        DialogUtils.showToast(activity.getString(R.string.correct_data_loading))
        "H4L_003".logEvent("score", "notReady")
    }

    override fun translucentFull() = true

}
