/*
 * Picks and builds the flow ad template for a TTFeedAd. showAdView first checks the activity and
 * the ad, reporting a render failure with code 1 if either is unusable. It then lets the slot's
 * template id override renderModel.adTplId and maps the image mode, template id and double-column
 * flag to a template key. The key selects the template class, which is then asked to generate its
 * view. destroy and downgrade are passed on to the template, and destroy drops it, so later calls
 * do nothing.
 */
package com.alrato.csj.half.flow

import android.app.Activity

import com.bytedance.sdk.openadsdk.TTFeedAd
import com.homework.fastad.common.AdSlot
import com.homework.fastad.common.model.RenderModel

import listener.AdActionListener

class CsjHalfFlowExpressAd(
    val ad: TTFeedAd?,
    private val renderModel: RenderModel,
    private val adSlot: AdSlot
) {

    private var adActionListener: AdActionListener? = null

    private var template: CsjBaseFlowExpressTemplate? = null

    fun destroy() {
        template?.destroy()
        template = null
    }

    fun downgrade() {
        // Does nothing if showAdView has not built a template yet or destroy has already run.
        template?.downgrade()
    }

    fun showAdView(activity: Activity?, adActionListener: AdActionListener?) {
        this.adActionListener = adActionListener

        // A null activity and a finishing or destroyed one report the same failure message and end
        // the call.
        activity?.let {
            if (it.isFinishing || it.isDestroyed) {
                adActionListener?.onAdRenderFail(1, "activity is null or finish")
                return
            }
        } ?: run {
            adActionListener?.onAdRenderFail(1, "activity is null or finish")
            return
        }

        ad ?: run {
            adActionListener?.onAdRenderFail(1, "ttad is null")
            return
        }

        // The slot's template id wins and is written into the shared renderModel, so the templates
        // built below and any other reader of renderModel see the new id.
        if (adSlot.adCodePos.adTemplateId != null && adSlot.adCodePos.adTemplateId != renderModel.adTplId) {
            renderModel.adTplId = adSlot.adCodePos.adTemplateId
        }

        // Live (image mode 166) and double-column ads get their own template keys
        val realTplId = when {
            // The branches are checked top to bottom, so each double-column case must come before
            // its single-column case. For example, imageMode 166, adTplId "10012" and
            // isDoubleExpress true gives "live_double_10012", which builds CsjFlowTplV6LiveDouble.
            ad.imageMode == 166 && renderModel.adTplId == "10012" && adSlot.adCodePos.isDoubleExpress ->
                "live_double_10012"
            ad.imageMode == 166 && renderModel.adTplId == "10012" ->
                "live_10012"
            ad.imageMode == 166 && renderModel.adTplId == "10008" && adSlot.adCodePos.isDoubleExpress ->
                "live_double_10008"
            ad.imageMode == 166 && renderModel.adTplId == "10008" ->
                "live_10008"
            // Any non-live double-column ad whose id is not "10012" becomes "double_10008", even
            // an unknown id. A "10012" double-column ad falls through to else and keeps "10012".
            renderModel.adTplId != "10012" && adSlot.adCodePos.isDoubleExpress ->
                "double_10008"
            else -> renderModel.adTplId
        }

        // Each known key builds one template and generates its view right away with the listener.
        // An unknown key leaves template unchanged and reports a render failure.
        when (realTplId) {
            "live_10008" -> {
                template = CsjFlowTplV1Live(activity, ad, renderModel, adSlot)
                template?.generateAdView(adActionListener)
            }

            "live_double_10008" -> {
                template = CsjFlowTplV1LiveDouble(activity, ad, renderModel, adSlot)
                template?.generateAdView(adActionListener)
            }

            "live_10012" -> {
                template = CsjFlowTplV6Live(activity, ad, renderModel, adSlot)
                template?.generateAdView(adActionListener)
            }

            "live_double_10012" -> {
                template = CsjFlowTplV6LiveDouble(activity, ad, renderModel, adSlot)
                template?.generateAdView(adActionListener)
            }

            "10008" -> {
                template = CsjFlowTplV1(activity, ad, renderModel, adSlot)
                template?.generateAdView(adActionListener)
            }

            "10012" -> {
                template = CsjFlowTpl2V5(activity, ad, renderModel, adSlot)
                template?.generateAdView(adActionListener)
            }

            "double_10008" -> {
                template = CsjFlowTplV1Double(activity, ad, renderModel, adSlot)
                template?.generateAdView(adActionListener)
            }

            else -> adActionListener?.onAdRenderFail(1, "template id not match")
        }
    }
}
