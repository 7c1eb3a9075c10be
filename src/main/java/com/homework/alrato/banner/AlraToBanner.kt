/*
 * Keeps the settings for a banner-format ad spot and exposes them through BannerSetting's
 * read-only properties, whose getters read private mutable fields. The setters change those
 * fields, and destroy runs the base teardown and then clears the container.
 */
package com.homework.alrato.banner

import app.display2.DisplayUtils
import android.app.Activity
import android.view.ViewGroup
import com.homework.alrato.AdFormat
import com.homework.alrato.core.BaseAlraToSpot
import com.homework.alrato.util.AlraToLog

/**
 *
 *
 * Banner广告
 *
 */

class AlraToBanner(activity: Activity?, adContainer: ViewGroup?, listener: BannerListener?) : BaseAlraToSpot(activity, listener,
    AdFormat.BANNER), BannerSetting {

    /**
     * Defaults to the screen width, converted from pixels to dp; the height and the refresh
     * interval stay zero until they are set.
     */
    private var expressWidth = DisplayUtils.pxToDp(DisplayUtils.getScreenMetrics().widthPixels.toFloat())
    private var expressHeight: Int = 0
    private var refreshIntervalMs: Int = 0

    private var adContainer: ViewGroup? = adContainer

    override val container: ViewGroup?
        get() = adContainer

    override val csjExpressViewAcceptedWidth: Int
        get() = expressWidth

    override val csjExpressViewAcceptedHeight: Int
        get() = expressHeight

    override val refreshInterval: Int
        get() = refreshIntervalMs

    /**
     * Returns Unit, so unlike setRefreshInterval this setter cannot be chained.
     */
    fun setCsjExpressSize(width: Int, height: Int) {
        expressWidth = width
        expressHeight = height
    }

    fun setRefreshInterval(refreshInterval: Int): AlraToBanner {
        refreshIntervalMs = refreshInterval
        return this
    }

    override fun destroy() {
        AlraToLog.logInfoLazy {
            "摧毁Banner所有代码位"
        }
        super.destroy()

        try {
            adContainer?.removeAllViews()
            // After this line, container returns null.
            adContainer = null
        }catch (e: Throwable) {
            e.printStackTrace()
        }
    }
}
