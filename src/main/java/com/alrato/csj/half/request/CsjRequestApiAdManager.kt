/*
 * Hands a feed ad to AdRenderer.renderAd with two extractor lambdas from
 * CsjSelfRenderAdMaterialUtil, one for native and one for extended material content; the slot, ad,
 * pair id and callback pass through unchanged.
 */
package com.alrato.csj.half.request

import com.bytedance.sdk.openadsdk.TTFeedAd
import com.homework.fastad.common.AdSlot
import com.alrato.csj.util.CsjSelfRenderAdMaterialUtil
import ad.request.RequestCallback
import ad2.AdRenderer

object CsjRequestApiAdManager {
    fun requestCsjApiAd(
        adSlot: AdSlot,
        ttFeedAd: TTFeedAd?,
        pairAdId: String?,
        callback: RequestCallback
    ) {
        AdRenderer.renderAd(adSlot, ttFeedAd, pairAdId, callback, { f ->
            CsjSelfRenderAdMaterialUtil.getNativeMaterialContent(f)
        }, { f ->
            CsjSelfRenderAdMaterialUtil.getExtendedMaterialContent(f)
        })
    }
}
