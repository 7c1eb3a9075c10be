package com.alrato.ks.half.request

import ad.request.RequestCallback
import ad2.AdRenderer
import com.alrato.ks.util.KsSelfRenderAdMaterialUtil
import com.homework.fastad.common.AdSlot
import com.kwad.sdk.api.KsNativeAd

object KsRequestApiAdManager {
    /** Asks the server to render the ks native ad's material for the slot, as the csj one does. */
    fun requestKsApiAd(
        adSlot: AdSlot,
        nativeAd: KsNativeAd?,
        pairAdId: String?,
        callback: RequestCallback
    ) {
        AdRenderer.renderAd(adSlot, nativeAd, pairAdId, callback, { ad ->
            KsSelfRenderAdMaterialUtil.getExtendedMaterialContent(ad).orEmpty()
        }, null)
    }
}
