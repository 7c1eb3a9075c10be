package com.alrato.api.express

import android.app.Activity
import app.data.DisplayConfig
import app.splash2.BaseFlowAdController
import com.alrato.api.util.AdClickAction
import com.alrato.api.util.AdExposurePost
import com.alrato.api.util.ReportAdnInfo
import com.homework.alrato.AdFormat
import com.homework.fastad.common.AdSlot
import com.homework.fastad.common.model.RenderModel
import listener.AdActionListener
import sensor.data.AccData
import sensor.data.ClickMotionData

/**
 * Base of the API (server-rendered) feed ad templates: the template builds adView in
 * generateAdView; a click opens the ad's deep link or landing page and reports the click to the
 * ad network and to the listener.
 */
open class BaseFlowExpressTemplate(
    val activity: Activity,
    val apiAdModel: RenderModel,
    val apiAdSlot: AdSlot
) : BaseFlowAdController<AdSlot>(apiAdSlot) {

    var adActionListener: AdActionListener? = null
    var mAdExposurePost: AdExposurePost? = null

    open fun generateAdView(adActionListener: AdActionListener?) {
        this.adActionListener = adActionListener
    }

    /** Chooses the click or interaction strategy for an ad view of totalHeight px. */
    fun prepareInteractionStrategy(totalHeight: Int): Boolean {
        this.totalHeight = totalHeight
        return prepareInteractionStrategy(apiAdModel, activity)
    }

    /** The interaction offer ends: the extra area and the optimized state are dropped. */
    override fun downgrade() {
        disableFlowArea()
        needDowngrade = false
        hasDowngraded = true
        optimizeStatus = 0
    }

    /**
     * A click of clickType (1 a tap, 2 a shake) on area (0 the button, 1 the whole ad, 3 the
     * shake): the ad opens, the network and the listener hear of it, and the interaction offer
     * ends.
     */
    fun onAdClickAction(clickType: Int, area: Int, clickMotion: ClickMotionData? = null, accData: AccData? = null) {
        // Read before downgrade() resets the optimized state.
        val optimize = isOptimize()
        if (optimize) {
            updateOptimizeFreq(AdFormat.FLOW)
        }
        AdClickAction.clickAction(activity, apiAdModel.adMaterial?.deepLink, apiAdModel.adMaterial?.targetUrl)
        ReportAdnInfo.reportClickEvent(
            apiAdModel.reportInfo?.click?.urls,
            adView,
            clickMotion?.downMotionEvent,
            clickMotion?.upMotionEvent
        )
        downgrade()
        adActionListener?.onAdClick(
            DisplayConfig(
                clickType,
                optimize && flowStrategy == 2,
                enableCtrMutex,
                area,
                enabled = optimize && flowStrategy == 3
            )
        )
    }

    open fun destroy() {
        mAdExposurePost?.removePost()
    }
}
