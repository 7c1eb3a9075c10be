package com.alrato.ylh.half.open

import ad.request.RequestCallback
import ad2.AdRenderer
import android.app.Activity
import com.alrato.ylh.AlraToYlhManager
import com.alrato.ylh.util.YlhAdMaterialUtil
import com.homework.alrato.AlraToSDK
import com.homework.alrato.util.BiddingInitListener
import com.homework.fastad.common.AdSlot
import com.homework.fastad.common.model.RenderModel
import com.qq.e.ads.nativ.NativeADUnifiedListener
import com.qq.e.ads.nativ.NativeUnifiedAD
import com.qq.e.ads.nativ.NativeUnifiedADData
import com.qq.e.comm.util.AdError

/**
 * Loads one ylh self-rendered ad for a code position (interstitial), as BaiduAdLoader does for
 * Baidu: the SDK is started, its native ad is loaded and handed on (onAdDataLoad), then the render
 * model the server answers for its material (onAdLoad). Any failure reaches onError.
 */
object YlhAdLoader {
    fun loadAd(
        adSlot: AdSlot,
        isCacheRequest: Boolean,
        activity: Activity?,
        pairAdId: String?,
        listener: YlhAdLoadInterface.AdListener
    ) {
        AlraToYlhManager.initYlhSDK(object : BiddingInitListener {
            override fun success() {
                val codePos = adSlot.adCodePos
                // A load for the cache has no visible activity, so it runs on the application context.
                val context = if (isCacheRequest) AlraToSDK.getContext() else activity
                NativeUnifiedAD(context, codePos.codePosId, object : NativeADUnifiedListener {
                    override fun onADLoaded(list: List<NativeUnifiedADData>?) {
                        val ad = list?.firstOrNull()
                        if (ad == null) {
                            listener.onError(9901, "ylh ad is null")
                            return
                        }
                        listener.onAdDataLoad(ad)
                        AdRenderer.renderAd(adSlot, ad, pairAdId, object : RequestCallback {
                            override fun requestSuccess(renderModel: RenderModel) {
                                listener.onAdLoad(ad, renderModel)
                            }

                            override fun requestError(code: Int, message: String) {
                                listener.onError(code, message)
                            }
                        }, { YlhAdMaterialUtil.getExtendedMaterialContent(it).orEmpty() }, null)
                    }

                    override fun onNoAD(adError: AdError?) {
                        listener.onError(adError?.errorCode ?: AdError.NO_AD, adError?.errorMsg)
                    }
                }).loadData(1)
            }

            override fun fail(code: Int, msg: String) {
                listener.onError(code, msg)
            }
        })
    }
}
