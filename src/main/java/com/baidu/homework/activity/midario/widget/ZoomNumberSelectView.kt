/*
 * Shows the current zoom factor as text and, when that area is tapped, expands a panel of preset
 * factors 1, 3, 5 and 8. Tapping a preset stores it in currentScale, leaves only the matching
 * preset in selectColor, restarts a 5-second auto-hide and notifies zoomChangeListener. The single
 * runnable is the only thing that hides the panel: collapseRunnableDelay posts it with a delay,
 * collapseRunnable posts it at once, and cancelRunnable removes it before each repost and on
 * detach. Every method first calls PatchProxy.proxy and returns early when it reports isSupported.
 */
package com.baidu.homework.activity.midario.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.baidu.homework.R
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.stat2.StatisticsLogger
import java.text.DecimalFormat

/**
 * 缩放选择控件
 */
class ZoomNumberSelectView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle), View.OnClickListener {

    /**
     * This shows the scale as formatted by formatNumber, and isNotZoom reads the text back.
     */
    private var tvPictureBrowseZoom: TextView? = null
    private var llCurrentShowZoom: LinearLayout? = null
    /**
     * This is the preset panel. Tapping llCurrentShowZoom shows it, and only hideZoomDefault,
     * through runnable, hides it.
     */
    private var llZoomDefault: LinearLayout? = null
    private var tvZoomDefault1: TextView? = null
    private var tvZoomDefault3: TextView? = null
    private var tvZoomDefault5: TextView? = null
    private var tvZoomDefault8: TextView? = null
    private var ivZoomExpand: ImageView? = null
    /**
     * normalColor is for unselected preset text, and selectColor is for the preset matching
     * currentScale.
     */
    private val normalColor = Color.parseColor("#141414")
    private val selectColor = Color.parseColor("#0F8FFF")

    /**
     * 是否允许缩小按钮展开
     */
    var enableExpand = true
    // 当前选中的倍数
    var currentScale = 1.0f
        /**
         * It is written only by preset clicks and setCurrentScale, so outside code changes it
         * through setCurrentScale.
         */
        private set

    init {
        // Passing attachToRoot true makes the inflated views children of this layout, so
        // initView's findViewById calls can reach them.
        LayoutInflater.from(context).inflate(R.layout.study_viewpager_number_select_layout, this, true)
        initView()
    }

    // 在 initView 之后才赋值，初始化期间仍为 null
    private val runnable = Runnable { hideZoomDefault(this) }

    /**
     * This removes any pending hide posted by either collapse method, so at most one hide is
     * queued after a repost.
     */
    private fun cancelRunnable() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 10610, arrayOf(), Void.TYPE).isSupported) {
            return
        }
        removeCallbacks(runnable)
    }

    /**
     * "##.#" keeps at most one decimal digit and drops a zero fraction: 1.0f gives "1", 2.5f gives
     * "2.5" and 3.04f gives "3". The decimal separator follows the default locale.
     */
    private fun formatNumber(number: Float): String {
        val result = PatchProxy.proxy(arrayOf(number), this, changeQuickRedirect, false, 10604, arrayOf(Float::class.java), String::class.java)
        if (result.isSupported) {
            return result.result as String
        }
        val decimalFormat = DecimalFormat("##.#")
        return decimalFormat.format(number)
    }

    /**
     * Every child is looked up and its clicks are routed to onClick. The view then starts showing
     * scale 1 with isClose true.
     */
    private fun initView() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 10598, arrayOf(), Void.TYPE).isSupported) {
            return
        }
        this.tvPictureBrowseZoom = this.findViewById<View>(R.id.tv_picture_browse_zoom) as TextView?
        this.llCurrentShowZoom = this.findViewById<View>(R.id.ll_current_show_zoom) as LinearLayout?
        this.llZoomDefault = this.findViewById<View>(R.id.ll_zoom_default) as LinearLayout?
        this.tvZoomDefault1 = this.findViewById<View>(R.id.tv_zoom_default_1) as TextView?
        this.tvZoomDefault3 = this.findViewById<View>(R.id.tv_zoom_default_3) as TextView?
        this.tvZoomDefault5 = this.findViewById<View>(R.id.tv_zoom_default_5) as TextView?
        this.tvZoomDefault8 = this.findViewById<View>(R.id.tv_zoom_default_8) as TextView?
        this.ivZoomExpand = this.findViewById<View>(R.id.iv_zoom_expand) as ImageView?
        this.llCurrentShowZoom?.setOnClickListener(this)
        this.tvZoomDefault1?.setOnClickListener(this)
        this.tvZoomDefault3?.setOnClickListener(this)
        this.tvZoomDefault5?.setOnClickListener(this)
        this.tvZoomDefault8?.setOnClickListener(this)
        this.ivZoomExpand?.setOnClickListener(this)
        this.setCurrentScale(1.0f)
    }

    /**
     * All presets are set to normalColor so that setCurrentDefaultColor can highlight at most one.
     */
    private fun resetAllDefaultState() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 10606, arrayOf(), Void.TYPE).isSupported) {
            return
        }
        tvZoomDefault1?.setTextColor(normalColor)
        tvZoomDefault3?.setTextColor(normalColor)
        tvZoomDefault5?.setTextColor(normalColor)
        tvZoomDefault8?.setTextColor(normalColor)
    }

    /**
     * The order matters: colours are cleared before the current preset is highlighted, and then
     * the 5-second hide restarts.
     */
    private fun resetUI() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 10603, arrayOf(), Void.TYPE).isSupported) {
            return
        }
        resetAllDefaultState()
        setCurrentDefaultColor()
        collapseRunnableDelay()
    }

    private fun setCurrentDefaultColor() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 10605, arrayOf(), Void.TYPE).isSupported) {
            return
        }
        // Matching works on the formatted string. Only scales that format to exactly "1", "3", "5"
        // or "8" highlight a preset, so 2.5 highlights none and 3.04 highlights the 3.
        val number = formatNumber(currentScale)
        val currentSelectView: TextView? = when (number) {
            "1" -> tvZoomDefault1
            "3" -> tvZoomDefault3
            "5" -> tvZoomDefault5
            "8" -> tvZoomDefault8
            else -> null
        }
        currentSelectView?.setTextColor(selectColor)
    }

    /**
     * Cancelling first means repeated taps restart a single 5000 ms countdown instead of queueing
     * several hides.
     */
    private fun collapseRunnableDelay() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 10608, arrayOf(), Void.TYPE).isSupported) return
        cancelRunnable()
        postDelayed(runnable, 5000)
    }

    /**
     * This drops any delayed hide, then hides the panel on the next pass of the message queue if
     * it is visible. If the panel is hidden, only the cancel happens.
     */
    fun collapseRunnable() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 10609, arrayOf(), Void.TYPE).isSupported) return
        cancelRunnable()
        if (llZoomDefault?.visibility == VISIBLE) {
            post(runnable)
        }
    }

    interface OnZoomChangeListener {
        fun onZoomChanged(scale: Float)
    }

    /**
     * This is true when the displayed text is "1", which also holds for scales such as 1.04 that
     * format to "1".
     */
    fun isNotZoom(): Boolean {
        val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 10601, arrayOf(), Boolean::class.java)
        if (result.isSupported) return result.result as Boolean
        return tvPictureBrowseZoom?.text == "1"
    }

    var zoomChangeListener: OnZoomChangeListener? = null

    /**
     * Preset taps update currentScale and the highlight and notify the listener, but they leave
     * tvPictureBrowseZoom's text alone. That text changes only through setCurrentScale.
     */
    override fun onClick(v: View?) {
        if (PatchProxy.proxy(arrayOf(v), this, changeQuickRedirect, false, 10602, arrayOf(View::class.java), Void.TYPE).isSupported) return
        when (v?.id) {
            R.id.ll_current_show_zoom -> {
                // With expansion disabled, tapping the current value does nothing.
                if (enableExpand) {
                    llZoomDefault?.visibility = VISIBLE
                    StatisticsLogger.logEvent("KHV_008")
                    resetUI()
                }
            }

            R.id.tv_zoom_default_1 -> {
                currentScale = 1f
                resetUI()
                zoomChangeListener?.onZoomChanged(1f)
            }

            R.id.tv_zoom_default_3 -> {
                currentScale = 3f
                resetUI()
                zoomChangeListener?.onZoomChanged(3f)
            }

            R.id.tv_zoom_default_5 -> {
                currentScale = 5f
                resetUI()
                zoomChangeListener?.onZoomChanged(5f)
            }

            R.id.tv_zoom_default_8 -> {
                currentScale = 8f
                resetUI()
                zoomChangeListener?.onZoomChanged(8f)
            }

            R.id.iv_zoom_expand -> {
                // Tapping this icon hides a visible panel at once.
                collapseRunnable()
            }
        }
    }

    override fun onDetachedFromWindow() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 10607, arrayOf(), Void.TYPE).isSupported) return
        super.onDetachedFromWindow()
        // Removing the pending hide on detach keeps runnable from running after the view leaves
        // its window.
        cancelRunnable()
    }

    /**
     * This stores and displays the new scale without notifying zoomChangeListener or recolouring
     * presets. Passing isClose false leaves the panel and any pending hide untouched.
     */
    fun setCurrentScale(currentScale: Float, isClose: Boolean = true) {
        if (PatchProxy.proxy(arrayOf(currentScale, (if (isClose) 1 else 0).toByte()), this, changeQuickRedirect, false, 10599, arrayOf(Float::class.java, Boolean::class.java), Void.TYPE).isSupported) return
        this.currentScale = currentScale
        val number = formatNumber(currentScale)
        tvPictureBrowseZoom?.text = number
        if (isClose) {
            collapseRunnable()
        }
    }

    companion object {
        /**
         * This static field is read by every PatchProxy.proxy guard in this class and starts as
         * null.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * This is the target of runnable. It sets the panel to GONE, which collapseRunnable checks
         * against VISIBLE.
         */
        private fun hideZoomDefault(view: ZoomNumberSelectView) {
            if (PatchProxy.proxy(arrayOf(view), null, changeQuickRedirect, true, 10611, arrayOf(ZoomNumberSelectView::class.java), Void.TYPE).isSupported) return
            view.llZoomDefault?.visibility = View.GONE
        }
    }
}
