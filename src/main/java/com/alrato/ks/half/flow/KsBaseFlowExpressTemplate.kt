/*
 * Builds on KsBaseTemplate to wire a KsNativeAd flow ad to its rendered view. A subclass builds
 * adView in generateAdView and fills clickMap, then calls generated() once its material is ready.
 * generated() registers the click view and click map with the ad, turns SDK clicks and shows into
 * AdActionListener calls, and applies any pending downgrade. It also owns one
 * KsNativeAreaViewCleaner, which is replaced on each registration and stopped in destroy().
 */
package com.alrato.ks.half.flow

import android.app.Activity
import android.content.DialogInterface
import android.view.View
import com.alrato.ks.half.open.KsBaseTemplate
import com.alrato.ks.half.open.ShakeGate
import com.homework.fastad.common.AdSlot
import com.homework.fastad.common.model.RenderModel
import com.kwad.sdk.api.KsNativeAd
import app.data.DisplayConfig
import com.homework.alrato.AdFormat
import listener.AdActionListener

open class KsBaseFlowExpressTemplate(
    val activity: Activity,
    val ksAd: KsNativeAd,
    val renderModel: RenderModel,
    adSlot: AdSlot
) : KsBaseTemplate(adSlot) {

    var adActionListener: AdActionListener? = null

    /**
     * Holds at most one cleaner at a time: generated() stops the old one before starting a new
     * one, and destroy() stops it and clears the reference.
     */
    private var nativeAreaViewCleaner: KsNativeAreaViewCleaner? = null

    open fun destroy() {
        nativeAreaViewCleaner?.stop()
        nativeAreaViewCleaner = null
    }

    /**
     * Only stores the listener; subclasses must call super first so that later render callbacks
     * can reach it.
     */
    open fun generateAdView(adActionListener: AdActionListener?) {
        this.adActionListener = adActionListener
    }

    override fun downgrade() {
        disableFlowArea()
        ShakeGate.disable(flowAdCell ?: adView, adSlot)
        needDowngrade = false
    }

    fun generated() {
        // Late material callbacks after destroy(), or a subclass that never built adView, skip
        // registration.
        if (hasDestroyed.get() || adView == null) {
            return
        }
        val clickView = flowAdCell ?: adView
        // The extra area is added to the same click map, with the same value 3 used for other
        // click areas.
        flowAdCell?.extraArea?.also {
            clickMap[it] = 3
        }
        ksAd.registerViewForInteraction(
            activity,
            clickView,
            clickMap,
            object : KsNativeAd.AdInteractionListener {
                override fun handleDownloadDialog(listener: DialogInterface.OnClickListener?): Boolean {
                    return true
                }

                // If isOptimize() is true and flowStrategy is 2, the result is aacType 2 with the
                // second flag true. If it is true and flowStrategy is 3, the result is aacType 1
                // and enabled true. Otherwise it is aacType 1 with both flags false.
                override fun onAdClicked(view: View?, ad: KsNativeAd?) {
                    val isGray = isOptimize()
                    if (isGray) {
                        updateOptimizeFreq(AdFormat.FLOW)
                    }
                    val aacType = if (isGray && flowStrategy == 2) {
                        2
                    } else {
                        1
                    }
                    // The downgrade runs before the click is forwarded, so the hints are already
                    // removed when the listener reacts.
                    downgrade()
                    adActionListener?.onAdClick(
                        DisplayConfig(
                            aacType,
                            isGray && flowStrategy == 2,
                            enableCtrMutex,
                            enabled = isGray && flowStrategy == 3,
                        )
                    )
                }

                override fun onDownloadTipsDialogDismiss() {
                }

                override fun onDownloadTipsDialogShow() {
                }

                override fun onAdShow(ad: KsNativeAd?) {
                    adActionListener?.onAdExposure()
                }
            }
        )
        if (flowStrategy == 3) {
            ShakeGate.disable(clickView, adSlot)
        }
        // Applies a downgrade that was requested before registration.
        if (needDowngrade) {
            downgrade()
        }
        flowAdCell?.also {
            nativeAreaViewCleaner?.stop()
            val cleaner = KsNativeAreaViewCleaner(it)
            cleaner.start()
            nativeAreaViewCleaner = cleaner
        }
        // Success is reported with the view that was registered for clicks, whether that is the
        // flow cell or adView.
        adActionListener?.onAdRenderSuccess(clickView)
    }
}
