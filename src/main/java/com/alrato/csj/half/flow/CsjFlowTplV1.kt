package com.alrato.csj.half.flow

import android.app.Activity
import com.bytedance.sdk.openadsdk.TTFeedAd
import com.homework.fastad.common.AdSlot
import com.homework.fastad.common.model.RenderModel
import listener.AdActionListener

/**
 * The csj single-column feed template (10008). Stand-in: the csj ad SDK is a stand-in that loads
 * no feed ad, so no template of it is shown; asked to render, it reports a render failure.
 */
class CsjFlowTplV1(activity: Activity, ttAd: TTFeedAd, renderModel: RenderModel, adSlot: AdSlot) :
    CsjBaseFlowExpressTemplate(activity, ttAd, renderModel, adSlot) {

    override fun generateAdView(adActionListener: AdActionListener?) {
        super.generateAdView(adActionListener)
        adActionListener?.onAdRenderFail(1, "csj template 10008 is not in this build")
    }
}
