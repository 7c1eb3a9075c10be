package com.homework.fastad.flow.tool

import android.annotation.SuppressLint
import android.content.Context
import android.view.ViewGroup
import android.widget.FrameLayout
import com.homework.alrato.flow.tool.FlowExpressExtraArea
import com.homework.fastad.R
import com.homework.fastad.common.AdSlot

/**
 * The wrapper a feed ad's content is put in for click strategy 3: the extra click area of
 * extraHeight px on top, the ad content below it. adHeight is the content's own height; in a
 * double layout the row sets commonContentHeight so that both cells use the same content height.
 */
@SuppressLint("ViewConstructor")
class FlowExpressAdCell(
    context: Context,
    val adContentView: ViewGroup,
    val adHeight: Int,
    private val extraHeight: Int
) : FrameLayout(context) {

    val extraArea: FlowExpressExtraArea? = if (extraHeight > 0) {
        FlowExpressExtraArea(context, { _, _, _, _ -> }, {}).also { it.id = R.id.tag_flow_express_ad_cell }
    } else {
        null
    }

    /** 0 or less: the content keeps its own adHeight. */
    var commonContentHeight: Int = 0
        set(value) {
            field = value
            requestLayout()
        }

    /** Top of the content inside the cell, i.e. the extra area's height. */
    val contentTop: Int
        get() = extraArea?.let { extraHeight } ?: 0

    val totalHeight: Int
        get() = contentTop + (if (commonContentHeight > 0) commonContentHeight else adHeight)

    private var monitor: ExtraViewMonitor? = null

    init {
        (adContentView.parent as? ViewGroup)?.removeView(adContentView)
        extraArea?.let { addView(it, LayoutParams(LayoutParams.MATCH_PARENT, extraHeight)) }
        addView(adContentView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT).apply {
            topMargin = contentTop
        })
    }

    /** Watches the views an ad network's SDK adds into this cell (ExtraViewMonitor). */
    fun monitorSdkAddedViews(adSlot: AdSlot) {
        if (monitor != null) return
        val watcher = ExtraViewMonitor(this, adSlot)
        monitor = watcher
        addOnAttachStateChangeListener(watcher)
        if (isAttachedToWindow) watcher.onViewAttachedToWindow(this)
    }

    /** The extra area stops taking clicks; the content keeps its place. */
    fun disableExtraArea() {
        extraArea?.isClickable = false
        extraArea?.isEnabled = false
    }
}
