/*
 * Shows a full-screen overlay that pops a rounded web view out from a given point, grows it to the
 * content height the page reports, and shrinks it back to that point when dismissed. The web view
 * loads one base page at creation. Each opening passes question data to that page as a JavaScript
 * global and keeps it in cacheLoadData so it can be injected again later. Callers open the overlay
 * with animationToMiddle, report the height through resetWebViewHeight, and tapping the overlay
 * closes it. close resets the flags and animators for reuse, and destroy releases the web view.
 */
package com.baidu.homework.activity.search.singlequestion

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.graphics.drawable.LinearInterpolation
import com.baidu.homework.R
import com.baidu.homework.activity.search.core.NestedHybridWebView
import com.baidu.homework.activity.search.core.RoundNestedHybridWebView
import com.baidu.homework.activity.search.core.SearchUrlConstants
import com.meituan.robust.ChangeQuickRedirect
import com.syronix.common.web.WebChromeClient2
import com.syronix.common.web.WebView
import com.syronix.design.spin.LoadingSpinView
import app.display2.DisplayUtils
import org.json.JSONObject
import app.search.cache2.WebViewRecycler

class WebViewDialog @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) :
    FrameLayout(context, attrs) {
    /**
     * Box width and height limits in pixels. The width and default height are floats because the
     * animation divides them by two.
     */
    private val webViewWidth = DisplayUtils.dpToPx(328f).toFloat()
    private val maxHeight = DisplayUtils.dpToPx(480f)
    private val defaultHeight = DisplayUtils.dpToPx(100f).toFloat()

    /**
     * Origin of the last opening. The tap-to-close reuses it so the box shrinks back to where it
     * came from.
     */
    private var locationX: Int = 0
    private var locationY: Int = 0
    private var hasFinishLoadBaseUrl = false
    /**
     * JSON text of the last opening's data. The progress callback injects it only if it was set
     * before the base page passed 30 percent.
     */
    private var cacheLoadData: String? = null

    private var transLateAnimator: ValueAnimator? = null
    private var dismissAnimator: ValueAnimator? = null
    private var heightAnimator: ValueAnimator? = null

    private lateinit var webView: NestedHybridWebView
    private lateinit var loadingView: LoadingSpinView
    private lateinit var webLayout: RoundNestedHybridWebView

    /**
     * 实际内容高度
     */
    private var webRealHeight = defaultHeight.toInt()

    /**
     * 内容高度是否计算过
     */
    private var hasRealHeight = false

    init {
        initView()
    }

    private fun initView() {
        LayoutInflater.from(context).inflate(R.layout.cl_web_view_dialog, this)
        webLayout = findViewById(R.id.layout_web)
        webView = webLayout.getWebview()
        loadingView = webLayout.getLoadingSpinView()

        // A tap anywhere on the overlay plays the close animation toward the stored origin.
        setOnClickListener {
            closeAnim(locationX, locationY)
        }
        initWebView()
    }

    fun initWebView() {
        webView.isHorizontalScrollBarEnabled = false
        webView.settings?.resetTextZoom()
        webView.isHapticFeedbackEnabled = false
        // Reaching the inner view may throw. Any failure is ignored, and the outer setting above
        // still applies.
        try {
            webView.view.isHapticFeedbackEnabled = false
        } catch (e: Throwable) {
        }

        webView.isVerticalScrollBarEnabled = true
        webView.overScrollMode = View.OVER_SCROLL_NEVER

        // The base page loads only here. Later openings set questionData instead of reloading the
        // page.
        webView.loadUrl(SearchUrlConstants.annotationSimplePage)

        webView.webChromeClient = object : WebChromeClient2() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                // Once the base page is far enough along, inject data cached before it was ready
                if (!hasFinishLoadBaseUrl && newProgress > 30) {
                    hasFinishLoadBaseUrl = true
                    if (cacheLoadData != null) {
                        webView.loadUrl("javascript:var questionData = ${cacheLoadData};")
                    }
                }
            }
        }
        webLayout.setRoundLayoutRadius(DisplayUtils.dpToPx(context, 16f))
    }

    fun animationToMiddle(x: Int, y: Int, loadData: String?, uniqueKey: String, tid: String) {
        visibility = View.VISIBLE
        // Stays invisible until doAnim has set the box to scale 0, so the previous content does
        // not flash at full size.
        webView.visibility = View.INVISIBLE
        hasRealHeight = false

        // org.json drops a key whose value is null, so a null loadData leaves data out of the
        // object.
        val jsonObject = JSONObject().apply {
            put("data", loadData)
            put("uniqueKey", uniqueKey)
            put("tid", tid)
        }
        cacheLoadData = jsonObject.toString()
        // Sent at once in case the page is already loaded. If the base page has not passed 30
        // percent yet, the progress callback sends the cached copy again.
        webView.loadUrl("javascript:var questionData = $jsonObject;")

        doAnim(x, y)
    }

    /**
     * Starts from scale 0 at the default size and raises the scale factor to 1 over 300 ms,
     * placing the box from the screen centre, the given point and the factor. Each frame subtracts
     * half the width and height, so the computed position is the box centre.
     */
    private fun doAnim(x: Int, y: Int) {
        locationX = x
        locationY = y
        val dstWidth = webViewWidth
        val dstHeight = defaultHeight
        val dstScale = 1f

        val dX = DisplayUtils.getScreenMetrics(context).widthPixels / 2f
        val dY = DisplayUtils.getScreenMetrics(context).heightPixels / 2f

        transLateAnimator = ValueAnimator.ofFloat(0f, dstScale)

        resetWebViewWidthAndHeight(dstWidth.toInt(), dstHeight.toInt(), 0f, false)

        transLateAnimator?.duration = 300L
        transLateAnimator?.addUpdateListener { animation ->
            val factor = animation.animatedValue as Float
            webLayout.translationX = LinearInterpolation.b(dX, x.toFloat(), factor, x.toFloat()) - dstWidth / 2
            webLayout.translationY = LinearInterpolation.b(dY, y.toFloat(), factor, y.toFloat()) - dstHeight / 2
            webLayout.scaleX = factor
            webLayout.scaleY = factor
        }
        transLateAnimator?.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) {
                super.onAnimationStart(animation)
                // The spinner appears only if no content height has been reported yet for this
                // opening.
                if (!hasRealHeight) {
                    loadingView.showLoading()
                }
            }
        })
        transLateAnimator?.start()
        webView.visibility = View.VISIBLE
    }

    /**
     * Sets layout size and scale. When the flag is true it also centres the scaled box on screen:
     * on a 1080 px wide screen, a 984 px box at scale 1 gets translationX 540 - 492 = 48.
     */
    private fun resetWebViewWidthAndHeight(
        dstWidth: Int, dstHeight: Int, dstScale: Float,
        isWidthContainerScreenWidth: Boolean,
    ) {
        val params = webLayout.layoutParams
        params.width = dstWidth
        params.height = dstHeight
        webLayout.layoutParams = params
        webLayout.scaleX = dstScale
        webLayout.scaleY = dstScale
        if (isWidthContainerScreenWidth) {
            val dX = DisplayUtils.getScreenMetrics().widthPixels / 2f
            val dY = DisplayUtils.getScreenMetrics().heightPixels / 2f
            webLayout.translationX = dX - dstWidth * dstScale / 2f
            webLayout.translationY = dY - dstHeight * dstScale / 2f
        }
    }

    /**
     * Heights below the default are raised to it. The animation target is capped at maxHeight,
     * while webRealHeight keeps the uncapped value. At 3 px per dp (default 300, max 1440), 200
     * animates to 300 and 2000 animates to 1440, starting from the current measured height over
     * 300 ms.
     */
    fun resetWebViewHeight(height: Int) {
        hasRealHeight = true
        webRealHeight = if (height < defaultHeight.toInt()) {
            defaultHeight.toInt()
        } else {
            height
        }

        val curHeight = webLayout.measuredHeight

        heightAnimator = ValueAnimator.ofInt(
            curHeight,
            if (webRealHeight > maxHeight) {
                maxHeight
            } else {
                webRealHeight
            }
        )
        heightAnimator?.duration = 300L
        heightAnimator?.addUpdateListener {
            val animVal = heightAnimator?.animatedValue as Int
            // Passing true recentres the box on every frame, so it grows evenly around the screen
            // centre.
            resetWebViewWidthAndHeight(webViewWidth.toInt(), animVal, 1f, true)
        }
        heightAnimator?.start()
        // The spinner hides as soon as the height arrives, without waiting for the animation to
        // finish.
        loadingView.dismissLoading()
    }

    /**
     * Mirrors doAnim with the factor running from 1 to 0, so the box shrinks while moving toward
     * the stored origin. It uses the same capped height the grow animation ended at.
     */
    private fun closeAnim(x: Int, y: Int) {
        val dstWidth = webViewWidth
        val dstHeight = minOf(webRealHeight, maxHeight)

        val dX = DisplayUtils.getScreenMetrics(context).widthPixels / 2f
        val dY = DisplayUtils.getScreenMetrics(context).heightPixels / 2f

        dismissAnimator = ValueAnimator.ofFloat(1f, 0f)

        // Returns to scale 0 with the shown height (the real height capped at maxHeight); the
        // first update frame then sets the scale to 1.
        resetWebViewWidthAndHeight(dstWidth.toInt(), dstHeight, 0f, false)

        dismissAnimator?.duration = 300L
        dismissAnimator?.addUpdateListener { animation ->
            val factor = animation.animatedValue as Float
            webLayout.translationX = LinearInterpolation.b(dX, x.toFloat(), factor, x.toFloat()) - dstWidth / 2
            webLayout.translationY = LinearInterpolation.b(dY, y.toFloat(), factor, y.toFloat()) - dstHeight / 2
            webLayout.scaleX = factor
            webLayout.scaleY = factor
        }
        dismissAnimator?.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                // The overlay hides only after the shrink finishes, so it stays visible for the
                // whole 300 ms.
                close()
            }
        })
        dismissAnimator?.start()
    }

    /**
     * Clearing hasRealHeight makes the next opening show the spinner again. The page's
     * questionData is set to null, and the overlay becomes GONE.
     */
    private fun close() {
        hasRealHeight = false
        loadingView.dismissLoading()
        heightAnimator?.cancel()
        heightAnimator = null
        transLateAnimator?.cancel()
        transLateAnimator = null
        dismissAnimator?.cancel()
        dismissAnimator = null
        webView.loadUrl("javascript:var questionData = null;")
        visibility = View.GONE
        webView.visibility = View.INVISIBLE
    }

    /**
     * Closes first, so the animators are cancelled and the page data is cleared before the web
     * view goes to WebViewRecycler.
     */
    fun destroy() {
        close()
        WebViewRecycler.destroy(webView)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /** The dialog's own tap, posted through DispatchClickListener: shrinks the box back. */
        @JvmStatic
        fun onCloseClicked(dialog: WebViewDialog, v: View?) {
            // Uses the origin stored by the last doAnim, the same target the overlay's own click
            // listener uses.
            dialog.closeAnim(dialog.locationX, dialog.locationY)
        }
    }
}
