/*
 * Loads and shows a Kuaishou native ad as a half-screen interstitial within the shared adapter
 * flow. doLoadAD first initializes the SDK and builds or reuses a KsScene, attaching any server
 * bid response. It then loads one native ad and asks KsRequestApiAdManager for a RenderModel, and
 * only after both steps succeed does it wrap them in KsInterstitialV2 and report success. doShowAD
 * forwards render, exposure, click and close events to the base handlers. The ksScene field is
 * shared by bidding and loading, and nativeAd is kept for bid reporting and pricing.
 */
package com.alrato.ks

import android.app.Activity
import android.text.TextUtils
import androidx.core.content.FLogger
import com.alrato.ks.half.interstitial.KsInterstitialV2
import com.alrato.ks.half.request.KsRequestApiAdManager
import com.alrato.ks.util.KsBiddingUtil
import com.homework.fastad.common.AdSlot
import com.homework.fastad.common.model.RenderModel
import com.homework.alrato.model.AdPos
import com.homework.alrato.model.CodePos
import com.homework.alrato.util.MainThreadUtil
import com.homework.alrato.util.AdError
import com.homework.alrato.util.AdEventLogger
import com.homework.alrato.util.BiddingInitListener
import com.homework.alrato.util.AlraToLog
import com.homework.alrato.util.StringCallback
import com.kwad.sdk.api.KsAdSDK
import com.kwad.sdk.api.KsLoadManager
import com.kwad.sdk.api.KsNativeAd
import com.kwad.sdk.api.KsScene
import com.kwad.sdk.api.model.NativeAdExtraData
import com.homework.alrato.AdFormat
import debug.DebugConfig
import app.data.AuctionResult
import app.data.DisplayConfig
import app.extension.ExtendedBaseCallback
import ad.flow.AbstractAdAdapter
import listener.AdActionListener2
import ad.request.RequestCallback
import java.lang.ref.SoftReference

class KsHalfInterstitialAdapter(
    loadActivity: SoftReference<Activity>?,
    setting: ExtendedBaseCallback?,
    adPos: AdPos,
    codePos: CodePos
) : AbstractAdAdapter(loadActivity, setting, adPos, codePos) {

    /**
     * Scene for the next load; when bidding or loadWithScene has already set it, doLoadAD reuses
     * it instead of building one.
     */
    private var ksScene: KsScene? = null
    /**
     * First ad of the last successful load; while null, bid-result reporting is skipped and the
     * price is 0.
     */
    private var nativeAd: KsNativeAd? = null
    /**
     * Set only after both the native load and the render-model request succeed; doShowAD and
     * doDestroy do nothing while it is null.
     */
    private var ksInterstitial: KsInterstitialV2? = null
    /**
     * Extra data with shake enabled, attached to any scene this adapter builds itself.
     */
    private val nativeAdExtraData = NativeAdExtraData().also { it.setEnableShake(true) }

    override fun doLoadAD() {
        // Created once so the same slot goes to both the render request and KsInterstitialV2.
        val adSlot = AdSlot(codePos, adPos)
        AlraToKsManager.initKsSdk(object : BiddingInitListener {
            override fun success() {
                // 竞价未提供ksScene时，适配器自己构建
                if (ksScene == null) {
                    // The code position id is parsed to a long with parseLongSafe, and adNum(1)
                    // asks for a single ad.
                    ksScene = KsScene.Builder(MainThreadUtil.parseLongSafe(codePos.codePosId)).adNum(1)
                        .setNativeAdExtraData(nativeAdExtraData).build()
                }

                // A non-empty server bid response is set on the scene before loading, including on
                // a scene that came from bidding.
                if (codePos.thirdInfoRes != null && !TextUtils.isEmpty(codePos.thirdInfoRes.data)) {
                    ksScene?.setBidResponseV2(codePos.thirdInfoRes.data)
                }

                KsAdSDK.getLoadManager().loadNativeAd(ksScene, object : KsLoadManager.NativeAdListener {
                    override fun onError(errCode: Int, errMsg: String) {
                        if (DebugConfig.debugEnabled) AlraToLog.logError(TAG + " onError ，" + errCode + errMsg)
                        handleFailed(errCode, errMsg)
                    }

                    override fun onNativeAdLoad(ads: List<KsNativeAd>?) {
                        // A null or empty list counts as a failure with code "9901" and an empty
                        // message.
                        if (ads.isNullOrEmpty()) {
                            handleFailed("9901", "")
                            return
                        }
                        // Only the first ad is kept, matching the adNum(1) request.
                        nativeAd = ads[0]

                        // Load success waits for the render model; an error here fails the whole
                        // load.
                        KsRequestApiAdManager.requestKsApiAd(adSlot, nativeAd, null, object : RequestCallback {
                            override fun requestError(errorCode: Int, errorMessage: String) {
                                handleFailed(errorCode, errorMessage)
                            }

                            override fun requestSuccess(renderModel: RenderModel) {
                                ksInterstitial = KsInterstitialV2(nativeAd, renderModel, adSlot)
                                handleSucceed()
                            }
                        })
                    }
                })
            }

            override fun fail(code: Int, msg: String) {
                // An SDK init failure is reported as "9919" whatever code and message arrive.
                handleFailed(AdError.fromCode("9919"))
            }
        })
    }

    override fun doShowAD() {
        // If loading never finished, this call is skipped and no listener callback fires.
        ksInterstitial?.showAdView(getActivity(), object : AdActionListener2 {
            override fun onAdExposure() {
                if (DebugConfig.debugEnabled) FLogger.debug(TAG, "onAdShow")
                handleExposure()
            }

            override fun onAdClick(clickExtraInfo: DisplayConfig) {
                if (DebugConfig.debugEnabled) FLogger.debug(TAG, "onAdClicked")
                handleClick(clickExtraInfo)
            }

            override fun onAdRenderSuccess() {
                // Render success is logged as event 1000, together with showStartTime from the
                // base adapter.
                AdEventLogger.logEvent(
                    1000,
                    codePos,
                    adPos,
                    AdFormat.INTERSTITIAL,
                    showStartTime
                )
                if (DebugConfig.debugEnabled) FLogger.debug(TAG, "onRenderSuccess")
            }

            override fun onAdRenderFail(code: Int, msg: String) {
                // Logged as event 1001; the native ad is told the exposure failed, and the failure
                // is raised as "9915" with TAG, code and message joined into its text.
                AdEventLogger.logEvent(1001, codePos, adPos, AdFormat.INTERSTITIAL, msg)
                if (DebugConfig.debugEnabled) FLogger.debug(TAG, "onRenderFail")
                nativeAd?.reportAdExposureFailed(0, null)
                handleFailed(AdError("9915", TAG + code + "， " + msg))
            }

            override fun onAdClosed() {
                handleClose()
            }
        })
    }

    override fun doDestroy() {
        ksInterstitial?.destroy()
    }

    override fun getBiddingToken(codePos: CodePos, callback: StringCallback) {
        // 竞价工具返回的ksScene留作后续加载使用
        KsBiddingUtil.getBiddingToken(ksScene, codePos, callback) { ksTemp: KsScene ->
            ksScene = ksTemp
        }
    }

    /**
     * 上报客户端竞价结果
     */
    override fun onReportClientBiddingResult(result: AuctionResult) {
        // The local copy keeps the null check valid for the method references below.
        val nativeAd = this.nativeAd
        if (nativeAd == null) {
            return
        }
        // setBidEcpm and reportAdExposureFailed are passed as functions, so the util reports the
        // outcome through the ad's own methods.
        KsBiddingUtil.reportClientBiddingResult(codePos,
            result,
            nativeAd::setBidEcpm,
            nativeAd::reportAdExposureFailed)
    }

    /** 获取上报竞价结果时的ecpm */
    override fun getClientBiddingPrice(): Int {
        // Price is the loaded ad's ecpm, or 0 when nothing has loaded.
        return if (nativeAd != null) {
            nativeAd!!.ecpm
        } else 0
    }

    companion object {
        /** Keeps the scene that a bidding token was asked with, for the next load (getBiddingToken's callback). */
        @JvmStatic
        fun loadWithScene(adapter: KsHalfInterstitialAdapter, scene: KsScene) {
            // Overwrites any earlier scene; doLoadAD then skips building its own but still applies
            // the bid response.
            adapter.ksScene = scene
        }
    }
}
