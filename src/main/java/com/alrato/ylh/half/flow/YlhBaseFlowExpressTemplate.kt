/*
 * Places a native flow ad's view inside an SDK ad container and relays the SDK's ad events to an
 * AdActionListener. generateAdView stores the listener, addAdContentToContainer puts adView, or
 * flowAdCell when set, into the container, and generated then registers the SDK events and hands
 * the container to the listener as rendered. Exposure and click handling read flowStrategy and the
 * optimize state to decide when to downgrade.
 */
package com.alrato.ylh.half.flow

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import com.alrato.ylh.half.open.YlhBaseTemplate
import com.homework.fastad.common.AdSlot
import com.homework.fastad.common.model.RenderModel
import com.qq.e.ads.nativ.MediaView
import com.qq.e.ads.nativ.NativeADEventListener
import com.qq.e.ads.nativ.NativeUnifiedADData
import com.qq.e.ads.nativ.widget.NativeAdContainer
import com.qq.e.comm.util.AdError
import app.data.DisplayConfig
import com.homework.alrato.AdFormat
import listener.AdActionListener

open class YlhBaseFlowExpressTemplate(
        val activity: Activity,
        ad: NativeUnifiedADData,
        renderModel: RenderModel,
        adSlot: AdSlot
) : YlhBaseTemplate(ad, renderModel, adSlot) {

    /**
     * Created lazily on first access, so addAdContentToContainer, generated and shakeSearchRoot
     * all share one container.
     */
    val mContainer: NativeAdContainer by lazy {
        NativeAdContainer(activity)
    }
    var mediaView: MediaView? = null
    fun addAdContentToContainer() {
        adView?.apply {
            val flowAdCell = this@YlhBaseFlowExpressTemplate.flowAdCell
            var adView: View = this
            if(flowAdCell != null) {
                adView = flowAdCell
            }
            // A flow cell makes the container wrap its content; otherwise the existing totalHeight
            // is used, for example 300 giving a 300-pixel-high container.
            val totalHeight = if(flowAdCell != null) ViewGroup.LayoutParams.WRAP_CONTENT else totalHeight
            // Without a flow cell, the height is applied only when it is positive and the slot is
            // double express; otherwise the container's layout params stay as they were.
            if(flowAdCell != null || totalHeight > 0 && adSlot.adCodePos.isDoubleExpress) {
                mContainer.apply {
                    // Existing params are reused, so only the height changes; new params fill the
                    // parent's width.
                    val params = layoutParams ?: ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, totalHeight)
                    params.height = totalHeight
                    layoutParams = params
                }
            }
            mContainer.addView(adView)
        }
    }

    var adActionListener: AdActionListener? = null

    open fun generateAdView(adActionListener: AdActionListener?) {
        this.adActionListener = adActionListener
    }

    fun registerAdViewEvent() {
        ad.setNativeAdEventListener(object : NativeADEventListener {
            override fun onADExposed() {
                // A pending downgrade takes priority; strategy 3 only turns off the SDK shake.
                if (needDowngrade) {
                    downgrade()
                } else if (flowStrategy == 3) {
                    disableSdkShake()
                }
                adActionListener?.onAdExposure()
            }

            override fun onADError(error: AdError?) {
                if (error != null) {
                    adActionListener?.onAdRenderFail(error.errorCode, error.errorMsg)
                } else {
                    // A null error still reports a failure, with code 1.
                    adActionListener?.onAdRenderFail(1, "ylh flow onADError")
                }
            }

            override fun onADStatusChanged() {}
            override fun onADClicked() {
                val isOAdClick = isOptimize()

                if(isOAdClick) {
                    updateOptimizeFreq(AdFormat.FLOW)
                }

                // 2 when the click is counted as a shake-strategy click, else 1
                val repeatedClick = if(isOAdClick && flowStrategy == 2) 2 else 1
                // Every click downgrades, whether or not it counted as an optimize click.
                downgrade()
                adActionListener?.onAdClick(DisplayConfig(
                        index = repeatedClick,
                        visible = isOAdClick && flowStrategy == 2,
                        expanded = enableCtrMutex,
                        enabled = isOAdClick && flowStrategy == 3
                ))
            }
        })
    }

    fun generated() {
        // After destroy or before a view exists, no events are registered and no render success is
        // reported.
        if (hasDestroyed.get() || adView == null) return
        registerAdViewEvent()
        adActionListener?.onAdRenderSuccess(mContainer)
    }

    open fun destroy() {
        ad.destroy()
        mediaView = null
    }

    override fun shakeSearchRoot(): ViewGroup = mContainer

    override fun downgrade() {
        disableFlowArea()
        // Strategy 3 clears optimizeStatus before the base downgrade runs.
        if (flowStrategy == 3) {
            optimizeStatus = 0
        }
        super.downgrade()
    }
}
