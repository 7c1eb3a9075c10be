/*
 * Adapts a Baidu native interstitial ad to the AbstractAdAdapter lifecycle. getBiddingToken
 * creates a BaiduNativeManager. doLoadAD passes that manager to BaiduAdLoader, and the loader's
 * callback stores the manager it hands back. A successful load records the eCPM price and wraps
 * the response in a BDInterstitialV2, which doShowAD displays and doDestroy releases. Exposure,
 * click, close and render events go to the base class handlers, and auction results are reported
 * on the loaded response.
 */
package com.alrato.baidu

import android.app.Activity
import app.data.AuctionResult
import app.data.DisplayConfig
import app.extension.ExtendedBaseCallback
import ad.flow.AbstractAdAdapter
import com.baidu.mobads.sdk.api.BaiduNativeManager
import com.baidu.mobads.sdk.api.NativeResponse
import com.alrato.baidu.half.interstitial.BDInterstitialV2
import com.alrato.baidu.half.open.BaiduAdLoadInterface
import com.alrato.baidu.half.open.BaiduAdLoader
import com.alrato.baidu.util.BaiduBiddingUtil
import com.homework.fastad.common.AdSlot
import com.homework.fastad.common.model.RenderModel
import com.homework.alrato.model.AdPos
import com.homework.alrato.model.CodePos
import com.homework.alrato.util.AdEventLogger
import com.homework.fastad.util.AlraToUtils
import com.homework.alrato.util.StringCallback
import com.homework.alrato.AdFormat
import com.homework.alrato.AlraToSDK
import listener.AdActionListener2
import java.lang.ref.SoftReference

class BDHalfInterstitialAdapter(
        loadActivity: SoftReference<Activity>?,
        setting: ExtendedBaseCallback?,
        adPos: AdPos,
        codePos: CodePos
) : AbstractAdAdapter(loadActivity, setting, adPos, codePos) {
    /**
     * Parsed from the loaded response's eCPM level. It stays 0 until a load succeeds, so
     * getClientBiddingPrice returns 0 before then.
     */
    private var biddingPrice: Int = 0
    private var nativeManager: BaiduNativeManager? = null
    /**
     * Null until onAdLoad runs, so show, destroy and bidding reports do nothing before a
     * successful load.
     */
    private var mBaiduInterstitial: BDInterstitialV2? = null

    public override fun doDestroy() {
        mBaiduInterstitial?.destroy()
    }

    public override fun doLoadAD() {
        val slot = AdSlot(codePos, adPos)

        BaiduAdLoader.loadAd(
            AdFormat.INTERSTITIAL, slot, nativeManager, isCacheRequestType, activity, null, object : BaiduAdLoadInterface.AdListener {
                override fun onAdLoad(adData: NativeResponse, model: RenderModel) {
                    biddingPrice = AlraToUtils.parseToInt(adData.getECPMLevel())
                    mBaiduInterstitial = BDInterstitialV2(adData, model, slot)
                    handleSucceed()
                }

                override fun onError(code: Int, message: String?) {
                    handleFailed(code, message)
                }
            }, { nativeManager = it
                    it.setCacheVideoOnlyWifi(autoPlayLimited) }
        )
    }

    public override fun doShowAD() {
        mBaiduInterstitial?.showAdView(activity, autoPlayLimited, object : AdActionListener2 {
            override fun onAdExposure() {
                handleExposure()
            }

            override fun onAdClosed() {
                handleClose()
            }

            override fun onAdClick(clickExtraInfo: DisplayConfig) {
                handleClick(clickExtraInfo)
            }

            override fun onAdRenderSuccess() {
                AdEventLogger.logEvent(1000, codePos, adPos, AdFormat.INTERSTITIAL, showStartTime)
            }

            override fun onAdRenderFail(code: Int, message: String) {
                AdEventLogger.logEvent(1001, codePos, adPos, AdFormat.INTERSTITIAL, message)
                // A render failure is passed to handleFailed, with the SDK message prefixed.
                handleFailed(code, "渲染失败 ： $message")
            }
        })
    }

    override fun getBiddingToken(codePos: CodePos, tokenCallback: StringCallback) {
        BaiduBiddingUtil.getBiddingToken(tokenCallback, {
            // Cache requests build the manager on the SDK context, and other requests use the
            // current activity.
            nativeManager = if (isCacheRequestType) BaiduNativeManager(AlraToSDK.getContext(), codePos.codePosId)
            else BaiduNativeManager(activity, codePos.codePosId)
        }, { nativeManager?.getFeedBiddingToken(AlraToBDManager.requestParams) })
    }

    override fun getClientBiddingPrice(): Int = biddingPrice

    override fun onReportClientBiddingResult(result: AuctionResult) {
        // Does nothing when no ad has loaded. Otherwise the loaded response's biddingSuccess and
        // biddingFail are passed as the report callbacks.
        mBaiduInterstitial?.ad
            ?.run { BaiduBiddingUtil.reportClientBiddingResult(codePos, result, this::biddingSuccess, this::biddingFail) }
    }
}
