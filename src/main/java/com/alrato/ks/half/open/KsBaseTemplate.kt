package com.alrato.ks.half.open

import android.view.View
import app.splash2.BaseFlowAdController
import com.homework.fastad.common.AdSlot

/**
 * Base of the Kuaishou templates (splash, interstitial, feed): the views handed to the SDK's
 * registerViewForInteraction with their click type (2: the interaction view, 3: the extra area).
 */
abstract class KsBaseTemplate(adSlot: AdSlot) : BaseFlowAdController<AdSlot>(adSlot) {

    val clickMap: MutableMap<View, Int> = HashMap()

    /** Turns the SDK's own shake interaction off on the ad view. */
    override fun downgrade() {
        ShakeGate.disable(adView, adSlot)
        needDowngrade = false
    }
}
