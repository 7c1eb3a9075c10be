package com.homework.alrato.splash

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.ViewGroup
import com.homework.alrato.core.BaseAdListener
import com.homework.alrato.util.AdError
import com.homework.alrato.util.AlraToLog

/**
 * The aggregator's splash ad. Stand-in: the aggregator's ad networks are not in this build, so
 * loadAd loads nothing and tells the listener so through onAdFailed, on the main thread.
 * The sizes and timeout the app hands in are kept only.
 */
class AlraToSplash(context: Context, listener: BaseAdListener?) {
    private var listener: BaseAdListener? = listener
    private val handler = Handler(Looper.getMainLooper())
    private var container: ViewGroup? = null
    private var heightPx = 0
    private var widthPx = 0
    private var widthDp = 0f
    private var heightDp = 0f
    private var timeout = 0

    constructor(context: Context, container: ViewGroup?, listener: BaseAdListener?) : this(context, listener) {
        this.container = container
    }

    fun setHeightPx(px: Int) { heightPx = px }
    fun setWidthPx(px: Int) { widthPx = px }
    fun setWidthDp(dp: Float) { widthDp = dp }
    fun setHeightDp(dp: Float) { heightDp = dp }
    fun setTimeout(ms: Int) { timeout = ms }

    fun loadAd(posId: String) {
        AlraToLog.logInfo("AlraToSplash loadAd posId=$posId: no ad network in this build")
        handler.post { listener?.onAdFailed(AdError(null, "no ad network in this build")) }
    }

    /** Shows a loaded ad; none is ever loaded here. */
    fun show(context: Context) {
    }

    fun destroy() {
        handler.removeCallbacksAndMessages(null)
        listener = null
        container = null
    }
}
