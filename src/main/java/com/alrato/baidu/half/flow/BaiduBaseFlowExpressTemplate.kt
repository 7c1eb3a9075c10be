/*
 * Wraps a Baidu native flow ad: it stores an action listener, registers the rendered container
 * with the Baidu SDK for interaction callbacks, and passes exposure and click on to that listener.
 * Call generateAdView first to set the listener, then generated once adView exists. A click
 * downgrades the template before the listener hears of it. destroy stops the video view and drops
 * it.
 */
package com.alrato.baidu.half.flow

import listener.AdActionListener
import app.data.DisplayConfig
import com.homework.alrato.AdFormat
import debug.DebugConfig
import android.app.Activity
import android.view.ViewGroup
import com.baidu.mobads.sdk.api.NativeResponse
import com.baidu.mobads.sdk.api.XNativeView
import com.alrato.baidu.half.open.BaiduBaseTemplate
import com.homework.fastad.common.AdSlot
import com.homework.fastad.common.model.RenderModel
import com.homework.alrato.util.AlraToLog

open class BaiduBaseFlowExpressTemplate(
    val activity: Activity,
    ad: NativeResponse,
    renderModel: RenderModel,
    adSlot: AdSlot
) : BaiduBaseTemplate(ad, renderModel, adSlot) {

    var xNativeView: XNativeView? = null
    var adActionListener: AdActionListener? = null

    open fun destroy() {
        try {
            xNativeView?.stop()
        } catch (e: Exception) {
            if (DebugConfig.debugEnabled) {
                AlraToLog.logError(e.message.toString())
            }
        } finally {
            // Cleared in finally, so the reference is dropped even when stop throws, and a second
            // destroy does nothing.
            xNativeView = null
        }
    }

    /**
     * Turns off the flow area and zeroes the optimize flags before the base class downgrade runs.
     */
    override fun downgrade() {
        disableFlowArea()
        optimizeStatus = 0
        needDowngrade = false
        super.downgrade()
    }

    open fun generateAdView(adActionListener: AdActionListener?) {
        this.adActionListener = adActionListener
    }

    fun generated() {
        // Once destroyed, nothing is registered or reported.
        if (hasDestroyed.get()) return
        var adViewContainer: ViewGroup =
            adView ?: return
        // A non-null flowAdCell replaces adView as the container, but only when adView is
        // non-null, because the line above has already returned otherwise.
        flowAdCell?.let { adViewContainer = it }
        registerAdViewEvent(adViewContainer)
        adActionListener?.onAdRenderSuccess(adViewContainer)
    }

    fun registerAdViewEvent(root: ViewGroup) {
        ad.registerViewForInteraction(
            root, clickList, null,
            object : NativeResponse.AdInteractionListener {
                // Only exposure and click reach the listener; the other callbacks here have no
                // effect.
                override fun onADExposed() {
                    adActionListener?.onAdExposure()
                }

                override fun onADExposureFailed(code: Int) {

                }

                override fun onADStatusChanged() {

                }

                override fun onAdUnionClick() {

                }

                override fun adActReward(p0: Int) {

                }

                override fun adActRewardSuccess() {

                }

                override fun onAdClick() {
                    // jumpType is fixed before downgrade, so it keeps the state from before the
                    // click.
                    val adOptimize = isOptimize()
                    if (adOptimize) {
                        updateOptimizeFreq(AdFormat.FLOW)
                    }
                    // For example, isOptimize true with flowStrategy 2 gives jumpType 2; every
                    // other case gives 1.
                    val needOpenOptimize = adOptimize && flowStrategy == 2
                    val jumpType = if (needOpenOptimize) 2 else 1
                    downgrade()
                    // Strategy is read again after downgrade()
                    adActionListener?.onAdClick(
                        DisplayConfig(
                            jumpType, adOptimize && flowStrategy == 2,
                            enableCtrMutex,
                            enabled = adOptimize && flowStrategy == 3
                        )
                    )
                }

            })
    }
}
