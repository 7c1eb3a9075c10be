package com.alrato.api.util

import android.os.Handler
import android.os.Looper
import android.view.View
import com.homework.alrato.AdFormat
import com.homework.alrato.model.CodePos
import com.homework.fastad.util.AlraToUtils

/**
 * Watches an API ad's view until it is shown on screen, then reports the ad network's show urls
 * and calls the exposure callback, once. The view is checked every 200 ms until removePost.
 */
class AdExposurePost(private val view: View, private val showUrls: List<String>?) {

    /** The view of a code position's ad; its show urls come with the ad's render model. */
    constructor(adType: AdFormat, view: View, codePos: CodePos) :
        this(view, codePos.adMaterial?.reportInfo?.show?.urls)

    private val handler = Handler(Looper.getMainLooper())
    private var onExposure: (() -> Unit)? = null
    private var posted = false

    private val check = object : Runnable {
        override fun run() {
            if (view.isAttachedToWindow && AlraToUtils.isViewShown(view) && AlraToUtils.hasVisibleArea(view)) {
                val callback = onExposure ?: return
                onExposure = null
                ReportAdnInfo.reportShowEvent(showUrls)
                callback()
            } else {
                handler.postDelayed(this, CHECK_INTERVAL_MS)
            }
        }
    }

    fun startPostExposure(onExposure: () -> Unit) {
        if (posted) return
        posted = true
        this.onExposure = onExposure
        handler.post(check)
    }

    fun removePost() {
        onExposure = null
        handler.removeCallbacks(check)
    }

    private companion object {
        const val CHECK_INTERVAL_MS = 200L
    }
}
