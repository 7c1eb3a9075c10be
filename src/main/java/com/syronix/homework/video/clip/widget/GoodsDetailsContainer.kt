/*
 * Shows a product page in a web view inside a bottom sheet that sits over the live screen and
 * opens at a collapsed peek height. showGoodsDetails puts a pooled or new web view into the sheet,
 * sets it up once through initWebView, collapses the sheet and loads the URL. Overscroll events
 * from the page move the sheet: overscrolling the bottom expands it, and overscrolling the top
 * either collapses it or closes it. The BottomSheetCallback registered in onAttachedToWindow
 * re-arms the one-shot overscroll flags and resizes the web view for each state. close() blanks
 * the page and hides the sheet, and the HIDDEN state then makes the container invisible.
 */
package com.syronix.homework.video.clip.widget

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Build
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import com.baidu.homework.common.ui.widget.HybridWebView
import com.baidu.homework.common.utils.StatusBarHelper
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.syronix.common.web.WebView
import com.syronix.common.web.WebChromeClient
import com.syronix.common.web.WebSwitches
import com.syronix.homework.video.clip.databinding.ShortVideoLiveViewGoodsDetailsBinding
import com.syronix.homework.video.clip.ui.activity.live.LiveActivity
import com.syronix.homework.video.clip.utils.dip2px
import com.syronix.homework.video.clip.utils.onSingleClick
import com.syronix.homework.video.clip.utils.shortLog
import com.syronix.hybrid.util.WebViewPoolUtil
import com.syronix.widget.CacheHybridWebView

import org.json.JSONObject

class GoodsDetailsContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated and attached to this container on the first access of binding, so
     * onAttachedToWindow and showGoodsDetails both trigger it.
     */
    private val bindingDelegate = lazy {
        ShortVideoLiveViewGoodsDetailsBinding.inflate(LayoutInflater.from(context), this, true)
    }

    val binding: ShortVideoLiveViewGoodsDetailsBinding by bindingDelegate

    var webView: CacheHybridWebView? = null

    /**
     * True from the EXPANDED state until the sheet reaches COLLAPSED or HIDDEN; overscroll and
     * drag handling branch on it.
     */
    private var stateExpandedFlag = false

    /**
     * True only when the web view's last reported scrollY was 0; it starts false until a scroll
     * event arrives.
     */
    private var topFlag = false

    /**
     * Makes initWebView run once per show; close() clears it so the next web view gets set up
     * again.
     */
    private var webViewHadLoaded = false

    /**
     * 0 means no page has finished loading yet; nothing shown resets it, so only the first load in
     * this container's life is timed.
     */
    private var webViewPageFinishedTimestamp: Long = 0

    private var webViewStartLoadTimestamp: Long = 0

    private var title = ""

    /**
     * One-shot gate so a top overscroll acts only once per sheet state change; onStateChanged sets
     * it back to true.
     */
    private var onTopOverScrollFlag = true

    /**
     * One-shot gate for expanding on bottom overscroll, re-armed when the sheet becomes COLLAPSED
     * or EXPANDED.
     */
    private var onBottomOverScroll = true


    /**
     * Sets up the current webView with listeners that read and change the sheet state; it must run
     * after the web view is assigned in showGoodsDetails.
     */
    private fun initWebView() {
        if (webViewHadLoaded) return
        webViewHadLoaded = true
        webView?.setBackgroundColor(Color.WHITE)
        webView?.background?.alpha = 255

        webView?.setAllowFileSchema(true)

        webView?.settings?.setTextZoom(100)

        // The height matches the collapsed peek height, e.g. 2000 px × 0.73 = 1460 px plus
        // `StatusBarHelper.getStatusBarHeight(context)`.
        webView?.layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            (context.resources.displayMetrics.heightPixels * 0.73f).toInt() + StatusBarHelper.getStatusBarHeight(context)
        )

        webView?.setScrollChangeListener { _, _, scrollY, _, _ ->
            shortLog(TAG, "onScrollChanged: =========t ->$scrollY")
            // Records whether the page is at its top, which decides in onStateChanged whether
            // dragging goes to the sheet or to the page.
            topFlag = scrollY == 0
        }

        webView?.setOverScrollListener(object : HybridWebView.OverScrollListener {
            override fun onTopOverScroll() {
                if (onTopOverScrollFlag) {
                    onTopOverScrollFlag = false
                    // When expanded, a top overscroll first collapses the sheet and turns off
                    // nested scrolling; a second overscroll from COLLAPSED closes it.
                    if (stateExpandedFlag) {
                        if (BottomSheetBehavior.from(binding.llBottomSheet).state == BottomSheetBehavior.STATE_EXPANDED) {
                            BottomSheetBehavior.from(binding.llBottomSheet)
                                .setState(BottomSheetBehavior.STATE_COLLAPSED)
                            webView?.isNestedScrollingEnabled = false
                        } else if (BottomSheetBehavior.from(binding.llBottomSheet).state == BottomSheetBehavior.STATE_COLLAPSED) {
                            shortLog(TAG, "onTopOverScroll: ========= stateExpandedFlag ->$stateExpandedFlag close()")
                            close()
                        }
                    } else {
                        // When the sheet is not expanded, a top overscroll closes only if the
                        // sheet is COLLAPSED and the page can still scroll downward.
                        if (webView!!.canScrollVertically(1) && BottomSheetBehavior.from(binding.llBottomSheet).state == BottomSheetBehavior.STATE_COLLAPSED) {
                            shortLog(TAG, "onTopOverScroll: ========= stateExpandedFlag ->$stateExpandedFlag close()")
                            close()
                        }
                    }
                }
            }

            override fun onBottomOverScroll() {
                shortLog(TAG, "onBottomOverScroll: =========")
                if (onBottomOverScroll) {
                    onBottomOverScroll = false
                    // Expands only from COLLAPSED; in any other state the call just uses up the
                    // gate until it is re-armed.
                    if (BottomSheetBehavior.from(binding.llBottomSheet).state == BottomSheetBehavior.STATE_COLLAPSED) {
                        BottomSheetBehavior.from(binding.llBottomSheet)
                            .setState(BottomSheetBehavior.STATE_EXPANDED)
                    }
                }
            }
        })

        //  打开本地HTML文件
        webView?.setAllowFileSchema(true)
        // Compatibility mode lets an HTTPS page load some HTTP content.
        webView?.settings?.settings?.mixedContentMode = android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        webView?.setCacheStrategy(CacheHybridWebView.CacheStrategy.NO_CACHE)
        webViewStartLoadTimestamp = System.currentTimeMillis()

        // Handles JS bridge actions: "core_exit" closes the sheet, and every action, including
        // that one, is still passed on to handleAction.
        webView?.addActionListener { action: String, params: JSONObject, callback: HybridWebView.JsCallback ->
            shortLog("LiveActivity", "addActionListener, action $action, params $params,viewModel")
            when (action) {
                "core_exit" -> {
                    close()
                }
            }
            webView?.handleAction(action, params, callback)
        }

        webView?.setWebChromeClient(object : WebChromeClient() {
            override fun onReceivedTitle(view: WebView?, title: String?) {
                super.onReceivedTitle(view, title)
                shortLog(TAG, "onReceivedTitle: title ->$title")
                // Stored so the EXPANDED state can refill the title view if it is empty.
                this@GoodsDetailsContainer.title = title ?: ""
                binding.tvTitle.text = title
            }
        })

        webView?.setPageStatusListener(object : HybridWebView.PageStatusListener {
            override fun onPageStarted(webView: WebView?, url: String?, favicon: Bitmap?) {
            }

            override fun onPageFinished(webView: WebView?, url: String?) {
                shortLog("LiveActivity", "onPageFinished, url $url")
                // Only the first finished page load is timed
                if (webViewPageFinishedTimestamp == 0L) {
                    webViewPageFinishedTimestamp = System.currentTimeMillis()
                    shortLog(
                        "LiveActivity",
                        "onPageFinished, cost: ${webViewPageFinishedTimestamp - webViewStartLoadTimestamp}, " +
                                "webViewPageFinishedTimestamp: $webViewPageFinishedTimestamp, " +
                                "webViewStartLoadTimestamp: $webViewStartLoadTimestamp"
                    )
                }
                webView?.title?.let {
                    shortLog(TAG, "onPageFinished: title -> $it")
                }
            }

            override fun onReceivedError(
                webView: WebView?,
                errorCode: Int,
                description: String?,
                failingUrl: String?
            ) {
            }
        })
    }

    /**
     * Loading about:blank clears the page from the web view, and turning off nested scrolling
     * stops it from passing scrolls to the sheet. Setting HIDDEN triggers the callback that makes
     * this view INVISIBLE.
     */
    fun close() {
        webView?.loadUrl("about:blank")
        webView?.isNestedScrollingEnabled = false
        webView?.stopNestedScroll()
        BottomSheetBehavior.from(binding.llBottomSheet).state = BottomSheetBehavior.STATE_HIDDEN
        // Lets the next showGoodsDetails call run initWebView again.
        webViewHadLoaded = false
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The collapsed sheet casts a 12 dp shadow, and the EXPANDED state removes it.
        binding.llBottomSheet.setShadow(dip2px(12f).toFloat(), 0f)
        val behavior = BottomSheetBehavior.from(binding.llBottomSheet)
        // Example: a 2000 px screen with a 60 px status bar gives 1460 + 60 = 1520 px, the same
        // height initWebView gives the web view.
        behavior.peekHeight = (context.resources.displayMetrics.heightPixels * 0.73f).toInt() + StatusBarHelper.getStatusBarHeight(context)

        behavior.setBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            @SuppressLint("NewApi")
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // Each state change re-arms the top overscroll gate, so one overscroll can act in
                // each new state.
                onTopOverScrollFlag = true
                when (newState) {
                    BottomSheetBehavior.STATE_DRAGGING -> {
                        shortLog(TAG, "onStateChanged: STATE_DRAGGING stateExpandedFlag ->$stateExpandedFlag")
                        // While expanded, a drag that starts with the page scrolled down keeps the
                        // sheet EXPANDED and hands the scroll to the web view; at the page top,
                        // nested scrolling stops so the sheet itself can be dragged down.
                        if (stateExpandedFlag) {
                            if (!topFlag) {
                                behavior.state = BottomSheetBehavior.STATE_EXPANDED
                                webView?.isNestedScrollingEnabled = true
                                webView?.startNestedScroll(View.SCROLL_AXIS_VERTICAL)
                            } else {
                                webView?.isNestedScrollingEnabled = false
                                webView?.stopNestedScroll()
                            }
                        }
                    }
                    BottomSheetBehavior.STATE_SETTLING -> shortLog(TAG, "onStateChanged: STATE_SETTLING")
                    BottomSheetBehavior.STATE_EXPANDED -> {
                        stateExpandedFlag = true
                        shortLog(TAG, "onStateChanged: STATE_EXPANDED stateExpandedFlag ->$stateExpandedFlag")
                        if (topFlag) {
                            webView?.isNestedScrollingEnabled = false
                            webView?.stopNestedScroll()
                        }
                    }
                    BottomSheetBehavior.STATE_COLLAPSED -> {
                        stateExpandedFlag = false
                        shortLog(TAG, "onStateChanged: STATE_COLLAPSED stateExpandedFlag ->$stateExpandedFlag")
                    }
                    BottomSheetBehavior.STATE_HIDDEN -> {
                        onTopOverScrollFlag = true
                        stateExpandedFlag = false
                        // INVISIBLE keeps this container in the layout but stops drawing it until
                        // showGoodsDetails sets it VISIBLE again.
                        this@GoodsDetailsContainer.visibility = INVISIBLE
                        shortLog(TAG, "onStateChanged: STATE_HIDDEN")
                    }
                    else -> {
                    }
                }

                // The second pass sets layout and visuals after the flags above are updated, so
                // branches that read stateExpandedFlag see the new value.
                when (newState) {
                    BottomSheetBehavior.STATE_COLLAPSED -> {
                        webView?.isNestedScrollingEnabled = false
                        webView?.stopNestedScroll()
                        onTopOverScrollFlag = true
                        onBottomOverScroll = true
                        binding.llBottomSheet.setShadow(dip2px(12f).toFloat(), 0f)

                        // Brings the web view back to the peek height so its content fits inside
                        // the collapsed sheet.
                        webView?.layoutParams = LayoutParams(
                            LayoutParams.MATCH_PARENT,
                            (context.resources.displayMetrics.heightPixels * 0.73f).toInt() + StatusBarHelper.getStatusBarHeight(context)
                        )
                    }
                    BottomSheetBehavior.STATE_EXPANDED -> {
                        binding.viewTitle.visibility = VISIBLE
                        // The context must be an Activity here and a LiveActivity in the line
                        // below; any other context makes the cast throw.
                        StatusBarHelper.setStatusBarDarkMode(context as Activity)
                        if (TextUtils.isEmpty(binding.tvTitle.text)) {
                            shortLog(TAG, "onStateChanged:title ->$title ")
                            binding.tvTitle.text = title
                        }
                        binding.llBottomSheet.setShadow(0f, 0f)

                        // Read only for the log below; the web view height comes from
                        // coordinatorRoot.
                        val windowInsetBottom = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            (context as LiveActivity).window.decorView.rootWindowInsets?.systemWindowInsetBottom
                                ?: 0
                        } else {
                            0
                        }

                        shortLog(
                            TAG,
                            "onStateChanged:====windowInsetBottom ->${windowInsetBottom}   binding.viewTitle.height ->${binding.viewTitle.height}  binding.coordinatorRoot.height ->${binding.coordinatorRoot.height}"
                        )

                        // The expanded web view fills the whole coordinator height.
                        webView?.layoutParams = LayoutParams(
                            LayoutParams.MATCH_PARENT,
                            binding.coordinatorRoot.height
                        )
                        onBottomOverScroll = true
                    }
                    else -> {
                        // Runs for DRAGGING, SETTLING and HIDDEN. On HIDDEN the first pass has
                        // already cleared stateExpandedFlag, so the title bar is hidden and dark
                        // mode is cleared.
                        if (!stateExpandedFlag) {
                            binding.viewTitle.visibility = INVISIBLE
                            StatusBarHelper.clearStatusBarDarkMode(context as Activity)
                        }
                    }
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                // The title fades in as the sheet moves from collapsed (offset 0) to expanded
                // (offset 1).
                binding.viewTitle.alpha = slideOffset
            }
        })

        // The sheet starts hidden each time the view is attached, until showGoodsDetails collapses
        // it.
        BottomSheetBehavior.from(binding.llBottomSheet).state = BottomSheetBehavior.STATE_HIDDEN

        binding.aivCloseGoods.onSingleClick {
            close()
        }

        // A tap on the container itself, outside the sheet, closes the sheet as well.
        onSingleClick {
            close()
        }
    }

    /**
     * Only logs the new visibility.
     */
    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        shortLog(TAG, "onVisibilityChanged: ========visibility == View.VISIBLE ->${visibility == VISIBLE}")

    }

    /**
     * Each call removes any earlier web view, takes a web view from the pool or creates one, sets
     * it up, shows the collapsed sheet and loads the URL.
     */
    fun showGoodsDetails(url: String) {
        binding.flGoodsWebViewContainer.removeAllViews()
        // Falls back to a new `CacheHybridWebView` when `WebViewPoolUtil.getWebView` returns null.
        webView = WebViewPoolUtil.getInstance().getWebView(context, WebSwitches.getEnabled()) ?: CacheHybridWebView(context, WebSwitches.getEnabled())
        // This full-size layout holds only until initWebView runs; that call replaces it with the
        // peek height.
        webView?.layoutParams = MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        binding.flGoodsWebViewContainer.addView(webView)
        initWebView()
        currentUrl = url

        visibility = VISIBLE

        val behavior = BottomSheetBehavior.from(binding.llBottomSheet)
        behavior.state = BottomSheetBehavior.STATE_COLLAPSED

        webView?.loadUrl(url)
    }

    /**
     * Holds the URL of the last showGoodsDetails call.
     */
    var currentUrl = ""

    companion object {
        /**
         * Log tag for the shortLog calls in this class.
         */
        const val TAG = "GoodsDetailsContainer"
    }

}
