package com.alrato.baidu.half.open

import ad.request.RequestCallback
import ad2.AdRenderer
import android.app.Activity
import com.alrato.baidu.AlraToBDManager
import com.alrato.baidu.util.BDSelfRenderAdMaterialUtil
import com.baidu.mobads.sdk.api.BaiduNativeManager
import com.baidu.mobads.sdk.api.NativeResponse
import com.homework.alrato.AdFormat
import com.homework.alrato.AlraToSDK
import com.homework.fastad.common.AdSlot
import com.homework.fastad.common.model.RenderModel

/**
 * Loads one Baidu self-rendered ad for a code position (splash, interstitial): the SDK's native
 * ad (by its bid key when the server bid for it), then the render model the server answers for
 * its material. The manager used is handed to onManager first, so the adapter keeps it.
 */
object BaiduAdLoader {
    fun loadAd(
        adType: AdFormat,
        adSlot: AdSlot,
        nativeManager: BaiduNativeManager?,
        isCacheRequest: Boolean,
        activity: Activity?,
        pairAdId: String?,
        listener: BaiduAdLoadInterface.AdListener,
        onManager: (BaiduNativeManager) -> Unit
    ) {
        AlraToBDManager.initBaiduSDK()
        val codePos = adSlot.adCodePos
        // A load for the cache has no visible activity, so it runs on the application context.
        val manager = nativeManager
            ?: BaiduNativeManager(if (isCacheRequest) AlraToSDK.getContext() else activity, codePos.codePosId)
        onManager(manager)
        val feedListener = object : BaiduNativeManager.FeedAdListener {
            override fun onNativeLoad(ads: List<NativeResponse>?) {
                val ad = ads?.firstOrNull()
                if (ad == null) {
                    listener.onError(9901, "baidu $adType ad is null")
                    return
                }
                AdRenderer.renderAd(adSlot, ad, pairAdId, object : RequestCallback {
                    override fun requestSuccess(renderModel: RenderModel) {
                        listener.onAdLoad(ad, renderModel)
                    }

                    override fun requestError(code: Int, message: String) {
                        listener.onError(code, message)
                    }
                }, { BDSelfRenderAdMaterialUtil.getExtendedMaterialContent(it).orEmpty() }, null)
            }

            override fun onNativeFail(code: Int, message: String?) {
                listener.onError(code, message)
            }
        }
        val bidKey = codePos.thirdInfoRes?.bidKey
        if (!bidKey.isNullOrEmpty()) {
            manager.loadBidAdForFeed(bidKey, feedListener)
        } else {
            manager.loadFeedAd(AlraToBDManager.requestParams, feedListener)
        }
    }
}
