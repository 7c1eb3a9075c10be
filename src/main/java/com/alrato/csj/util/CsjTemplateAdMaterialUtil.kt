/*
 * Routes template ads to the reflective reader with a candidate field chosen by type: en for
 * native express ads, mt for reward video and splash ads. Any Throwable becomes null.
 */
package com.alrato.csj.util

import com.bytedance.sdk.openadsdk.CSJSplashAd
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.bytedance.sdk.openadsdk.TTRewardVideoAd

internal object CsjTemplateAdMaterialUtil {

    fun getExtendedMaterialContent(ad: Any?): String? {
        return runCatching {
            when (ad) {
                is TTNativeExpressAd -> CsjMaterialContentReader.getExtendedMaterialContent(ad, "en")
                is TTRewardVideoAd, is CSJSplashAd -> CsjMaterialContentReader.getExtendedMaterialContent(ad, "mt")
                else -> CsjMaterialContentReader.getExtendedMaterialContent(ad, "")
            }
        }.getOrNull()
    }
}
