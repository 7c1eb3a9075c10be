/*
 * Adapts a half-screen interstitial from YlhAdLoader to the AbstractAdAdapter lifecycle. Loading
 * first keeps the raw native ad data and its ecpm for client bidding. It then wraps the rendered
 * model in YlhInterstitialV2 and reports success. Showing forwards exposure, click, close and
 * render results to the base-class handlers. doShowAD shows nothing unless onAdLoad has already
 * run, and doDestroy clears both held ad objects.
 */
package com.alrato.ylh

import android.app.Activity
import com.alrato.ylh.half.interstitial.YlhInterstitialV2
import com.alrato.ylh.half.open.YlhAdLoadInterface
import com.alrato.ylh.half.open.YlhAdLoader
import com.alrato.ylh.util.YlhBiddingUtil
import com.homework.fastad.common.AdSlot
import com.homework.fastad.common.model.RenderModel
import com.homework.alrato.model.AdPos
import com.homework.alrato.model.CodePos
import com.homework.alrato.util.AdEventLogger
import com.homework.alrato.util.StringCallback
import com.qq.e.ads.nativ.NativeUnifiedADData
import app.extension.ExtendedBaseCallback
import app.data.AuctionResult
import app.data.DisplayConfig
import com.homework.alrato.AdFormat
import java.lang.ref.SoftReference
import listener.AdActionListener2
import ad.flow.AbstractAdAdapter

class YlhHalfInterstitialAdapter(
    loadActivity: SoftReference<Activity>?,
    setting: ExtendedBaseCallback?,
    adPos: AdPos,
    codePos: CodePos,
) : AbstractAdAdapter(loadActivity, setting, adPos, codePos) {

    /**
     * Set only in onAdLoad, so it is null until a load succeeds and again after doDestroy; in
     * either case doShowAD does nothing.
     */
    private var mYlhInterstitial: YlhInterstitialV2? = null
    private var nativeAdData: NativeUnifiedADData? = null
    /**
     * Copied from the ad data's ecpm in onAdDataLoad; it stays 0 if that callback never fires and
     * is not reset by doDestroy.
     */
    private var clientBiddingPrice: Int = 0

    override fun doDestroy() {
        mYlhInterstitial?.destroy()
        mYlhInterstitial = null
        nativeAdData = null
    }


    override fun doLoadAD() {
        val adSlot = AdSlot(codePos, adPos)
        // onAdDataLoad and onAdLoad are handled independently, so bidding data can be present
        // while mYlhInterstitial is still null.
        YlhAdLoader.loadAd(adSlot, isCacheRequestType, activity, null, object : YlhAdLoadInterface.AdListener {
            override fun onAdDataLoad(adData: NativeUnifiedADData) {
                nativeAdData = adData
                clientBiddingPrice = adData.ecpm
            }

            override fun onAdLoad(adData: NativeUnifiedADData, adModel: RenderModel) {
                mYlhInterstitial = YlhInterstitialV2(adData, adModel, adSlot)
                handleSucceed()
            }

            override fun onError(code: Int, message: String?) {
                handleFailed(code, message)
            }
        })
    }

    override fun doShowAD() {
        mYlhInterstitial?.showAdView(activity, object : AdActionListener2 {
            override fun onAdExposure() {
                handleExposure()
            }

            override fun onAdClick(clickExtraInfo: DisplayConfig) {
                handleClick(clickExtraInfo)
            }

            override fun onAdClosed() {
                handleClose()
            }

            override fun onAdRenderFail(code: Int, message: String) {
                // 1001: render failed
                AdEventLogger.logEvent(1001, codePos, adPos, AdFormat.INTERSTITIAL, message)
                // A render failure takes the same handleFailed path as a load error, with the
                // message prefixed.
                handleFailed(code, "渲染失败 ： $message")
            }

            override fun onAdRenderSuccess() {
                // 1000: render succeeded
                AdEventLogger.logEvent(1000, codePos, adPos, AdFormat.INTERSTITIAL, showStartTime)
            }
        })
    }

    override fun getBiddingToken(codePos: CodePos, callback: StringCallback) {
        // The codePos parameter is ignored; the token comes only from YlhBiddingUtil.
        YlhBiddingUtil.getBiddingToken(callback)
    }

    override fun hasClientBiddingAdObject(): Boolean {
        // Checks the raw ad data, not the built interstitial, so this can be true before onAdLoad
        // runs.
        return nativeAdData != null
    }

    override fun getClientBiddingPrice(): Int {
        return clientBiddingPrice
    }

    override fun onReportClientBiddingResult(result: AuctionResult) {
        // Passes nativeAdData as currently held, which is null after doDestroy.
        YlhBiddingUtil.reportClientBiddingResult(nativeAdData, codePos, result)
    }
}
