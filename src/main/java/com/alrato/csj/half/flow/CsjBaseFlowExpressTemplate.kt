/*
 * Connects a subclass-built feed ad view to the ad SDK's interaction tracking and reports the
 * results to an AdActionListener. A subclass first calls generateAdView, which stores the
 * listener, then inflates adView and calls generated() once its media is ready. generated()
 * attaches the dislike callback, registers the click views and closeView, and passes exposure,
 * click and render success on to the listener. Both click callbacks read the optimize state,
 * update frequency, downgrade and then report a DisplayConfig built from the values read before
 * the downgrade.
 */
package com.alrato.csj.half.flow

import android.app.Activity
import android.graphics.drawable.AnimationDrawable
import android.view.View
import android.view.ViewGroup
import com.bytedance.sdk.openadsdk.TTAdDislike
import com.bytedance.sdk.openadsdk.TTFeedAd
import com.bytedance.sdk.openadsdk.TTNativeAd
import com.homework.fastad.common.AdSlot
import com.alrato.csj.half.open.CsjBaseTemplate
import com.homework.fastad.common.model.RenderModel
import app.data.DisplayConfig
import com.homework.alrato.AdFormat
import debug.DebugConfig
import listener.AdActionListener

open class CsjBaseFlowExpressTemplate(
    val activity: Activity,
    val ttAd: TTFeedAd,
    val renderModel: RenderModel,
    csjAdSlot: AdSlot
) : CsjBaseTemplate(csjAdSlot) {

    /**
     * This is true only when the waterfall config's hotAreaHitType equals 1. A null
     * waterfallConfig gives false.
     */
    val allAreaClick = renderModel.waterfallConfig?.hotAreaHitType == 1
    var closeView: View? = null
    var adActionListener: AdActionListener? = null
    var animationDrawable: AnimationDrawable? = null

    /**
     * The flow area is disabled before the base class's own downgrade runs.
     */
    override fun downgrade() {
        disableFlowArea()
        super.downgrade()
    }

    /**
     * Subclasses call this first, so the listener is set before any asynchronous media callback
     * can report through it.
     */
    open fun generateAdView(adActionListener: AdActionListener?) {
        this.adActionListener = adActionListener
    }

    /**
     * This does nothing after destroy has set hasDestroyed, or while adView is null. When
     * flowAdCell exists it is registered in place of adView.
     */
    fun generated() {
        if (!hasDestroyed.get()) {
            adView?.let { adView ->
                val view = flowAdCell ?: adView
                ttAd.getDislikeDialog(activity)?.setDislikeInteractionCallback(object :
                    TTAdDislike.DislikeInteractionCallback {
                    override fun onShow() {
                    }

                    // Any dislike choice reports a close to the listener and then tears the
                    // template down.
                    override fun onSelected(position: Int, value: String?, enforce: Boolean) {
                        adActionListener?.onAdClose()
                        destroy()
                    }

                    override fun onCancel() {
                    }

                })
                // If the subclass added no click targets, the registered view itself becomes the
                // only one.
                if (clickList.isEmpty()) {
                    clickList.add(view)
                }
                try {
                    ttAd.registerViewForInteraction(
                        view, clickList, null, closeView, object : TTNativeAd.AdInteractionListener {
                            override fun onAdShow(p0: TTNativeAd?) {
                                adActionListener?.onAdExposure()
                            }

                            override fun onAdCreativeClick(view: View?, nativeAd: TTNativeAd?) {
                                // read before downgrade() resets the optimize state
                                val optimize = isOptimize()
                                if (optimize) {
                                    updateOptimizeFreq(AdFormat.FLOW)
                                }
                                // Worked cases: with optimize on and flowStrategy 2, status is 2
                                // and the second flag is true. With optimize on and strategy 3,
                                // status is 1 and enabled is true. With optimize off, status is 1
                                // and both flags are false.
                                var status = 1
                                if (optimize && flowStrategy == 2) {
                                    status = 2
                                }
                                downgrade()
                                adActionListener?.onAdClick(
                                    DisplayConfig(
                                        status,
                                        optimize && flowStrategy == 2,
                                        enableCtrMutex,
                                        enabled = optimize && flowStrategy == 3
                                    )
                                )
                            }

                            // This builds the same DisplayConfig as onAdCreativeClick, so both
                            // kinds of click report identically.
                            override fun onAdClicked(view: View?, nativeAd: TTNativeAd?) {
                                // read before downgrade() resets the optimize state
                                val optimize = isOptimize()
                                if (optimize) {
                                    updateOptimizeFreq(AdFormat.FLOW)
                                }
                                var status = 1
                                if (optimize && flowStrategy == 2) {
                                    status = 2
                                }
                                downgrade()
                                adActionListener?.onAdClick(
                                    DisplayConfig(
                                        status,
                                        optimize && flowStrategy == 2,
                                        enableCtrMutex,
                                        enabled = optimize && flowStrategy == 3
                                    )
                                )
                            }
                        })
                } catch (e: Throwable) {
                    // A registration failure is only logged, and only in debug builds. Execution
                    // continues, so render success is still reported below.
                    if (DebugConfig.isDebug) {
                        androidx.concurrent.futures.AdLogHelper.a("CSJ flow registerViewForInteraction error: ", e.message)
                    }
                }
                // Strategy 3 is the case where the subclass builds its own flow cell.
                if (flowStrategy == 3) {
                    removeSdkShakeView()
                }
                // A downgrade requested before rendering is applied only after registration.
                if (needDowngrade) {
                    downgrade()
                }
                // The listener receives the same view that was registered for interaction.
                adActionListener?.onAdRenderSuccess(view)
            }
        }
    }

    /**
     * The shake container matches the registered view, preferring flowAdCell.
     */
    override fun shakeContainer(): ViewGroup? {
        return flowAdCell ?: adView
    }

    /**
     * Does nothing here; subclasses override it to release their own resources.
     */
    open fun destroy() {

    }
}
