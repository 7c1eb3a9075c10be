/*
 * Loads one native ad through KsAdSDK once the SDK has been initialised, then runs a second
 * request for render data and wraps both in a KsSplashAd, which doShowAD displays while passing
 * render, exposure, click, close and skip events to the FlowAdapter handlers. doLoadAD must finish
 * successfully before doShowAD does anything. ksScene is shared by loading and bidding:
 * getBiddingToken may replace it, and a load reuses it. nativeAd also supplies the client bidding
 * price and receives bidding-result reports. doDestroy clears all three references.
 */
package com.alrato.ks

import android.app.Activity
import android.text.TextUtils
import androidx.core.content.AppendLogHelper
import flow.FlowAdapter
import ad.request.RequestCallback
import app.data.AuctionResult
import app.data.DisplayConfig
import com.alrato.ks.half.request.KsRequestApiAdManager
import com.alrato.ks.half.splash.KsSplashAd
import com.alrato.ks.util.KsBiddingUtil
import com.homework.fastad.common.AdSlot
import com.homework.fastad.common.model.RenderModel
import com.homework.alrato.model.AdPos
import com.homework.alrato.model.CodePos
import com.homework.alrato.splash.SplashAdEvents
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
import listener.AdActionListener3
import java.lang.ref.SoftReference

/**
 * 半全屏-快手
 */
internal class KsHalfSplashAdapter(
    softLoadActivity: SoftReference<Activity?>?,
    setting: SplashAdEvents?, adPos: AdPos, codePos: CodePos
) : FlowAdapter(softLoadActivity, setting, adPos, codePos) {
    /**
     * Built lazily in doLoadAD or supplied by getBiddingToken, then reused by later loads so a bid
     * response attaches to the same scene.
     */
    private var ksScene: KsScene? = null
    /**
     * Created once with shake enabled and passed to every scene this adapter builds.
     */
    private val nativeAdExtraData: NativeAdExtraData
    /**
     * First ad of the last successful load; the source of the bidding price and the target of
     * exposure-failure reports.
     */
    private var nativeAd: KsNativeAd? = null
    /**
     * Non-null only after the render-data request succeeds, so doShowAD does nothing before that.
     */
    private var ksSplashAd: KsSplashAd? = null

    init {
        nativeAdExtraData = NativeAdExtraData()
        nativeAdExtraData.setEnableShake(true)
    }

    /**
     * Clearing nativeAd makes later price queries return 0 and makes bidding-result reports return
     * early.
     */
    override fun doDestroy() {
        if (ksSplashAd != null) {
            ksSplashAd!!.destroy()
        }
        ksSplashAd = null
        nativeAd = null
        ksScene = null
    }

    /**
     * 开始请求广告
     */
    override fun doLoadAD() {
        // One slot per load, shared by the render-data request and the resulting KsSplashAd.
        val ksAdSlot = AdSlot(codePos, adPos)
        AlraToKsManager.initKsSdk(object : BiddingInitListener {
            override fun success() {
                // A scene already set by getBiddingToken is kept rather than rebuilt.
                if (ksScene == null) {
                    ksScene = KsScene.Builder(MainThreadUtil.parseLongSafe(codePos.codePosId))
                        .adNum(1)
                        .setNativeAdExtraData(nativeAdExtraData)
                        .build()
                }
                val thirdInfoRes = codePos.thirdInfoRes
                // Bid response data is attached only when it is present and non-empty; otherwise
                // the scene loads without it.
                if (thirdInfoRes != null && !TextUtils.isEmpty(thirdInfoRes.data)) {
                    if (ksScene != null) {
                        ksScene!!.setBidResponseV2(thirdInfoRes.data)
                    }
                }
                KsAdSDK.getLoadManager().loadNativeAd(ksScene, object : KsLoadManager.NativeAdListener {
                    override fun onError(code: Int, message: String?) {
                        if (DebugConfig.debugEnabled) AlraToLog.logError("$TAG onError ，$code$message")
                        handleFailed(code, message)
                    }

                    override fun onNativeAdLoad(adList: List<KsNativeAd>?) {
                        // A null or empty list fails with code 9901; only the first element is
                        // used, matching adNum(1).
                        if (!adList.isNullOrEmpty()) {
                            nativeAd = adList[0]
                            // Second step: success both creates the splash ad and reports load
                            // success, and a failure passes its code and message straight through.
                            KsRequestApiAdManager.requestKsApiAd(
                                ksAdSlot,
                                nativeAd,
                                null,
                                object : RequestCallback {
                                    override fun requestSuccess(data: RenderModel) {
                                        ksSplashAd = KsSplashAd(nativeAd, data, ksAdSlot)
                                        handleSucceed()
                                    }

                                    override fun requestError(code: Int, message: String) {
                                        handleFailed(code, message)
                                    }
                                }
                            )
                        } else {
                            handleFailed("9901", "")
                        }
                    }
                })
            }

            // The init failure's own code and message are dropped; it is always reported as 9919.
            override fun fail(code: Int, message: String) {
                handleFailed(AdError.fromCode("9919"))
            }
        })
    }

    override fun doShowAD() {
        // Safe call, so showing before a successful load is silently skipped.
        ksSplashAd?.showAdView(getActivity(), object : AdActionListener3 {
            override fun onRenderSuccess() {
                // Event 1000 records render success together with showStartTime.
                AdEventLogger.logEvent(
                    1000,
                    codePos,
                    adPos,
                    AdFormat.FLOW,
                    showStartTime
                )
                if (DebugConfig.debugEnabled) AppendLogHelper.c(TAG, "onRenderSuccess")
            }

            override fun onRenderFail(code: Int, message: String?) {
                AdEventLogger.logEvent(1001, codePos, adPos, AdFormat.FLOW, message)
                if (DebugConfig.debugEnabled) AppendLogHelper.c(TAG, "onRenderFail")
                // Reports exposure failure to the SDK with reason 0 before the adapter fails with
                // 9915; that error's message joins TAG, the render code and the message.
                if (nativeAd != null) {
                    nativeAd!!.reportAdExposureFailed(0, null)
                }
                handleFailed(
                    AdError(
                        "9915",
                        """${TAG}$code， $message"""
                    )
                )
            }

            override fun onAdShowOver() {
                handleClose()
            }


            override fun onAdExposure() {
                if (DebugConfig.debugEnabled) AppendLogHelper.c(TAG, "onAdShow")
                handleExposure()
            }

            override fun onAdClick(configParam: DisplayConfig) {
                if (DebugConfig.debugEnabled) AppendLogHelper.c(TAG, "onAdClicked")
                handleClick(configParam)
            }

            // A VIP ad-free click reaches the splash settings as a load failure, not as a close.
            override fun onVipAdFreeClick() {
                if (mSplashSetting != null) {
                    mSplashSetting!!.onAdLoadFailed()
                }
            }

            override fun onSkippedAd() {
                if (mSplashSetting != null) {
                    mSplashSetting!!.onAdSkip(codePos)
                }
            }

        })
    }

    /**
     * The utility may create a new scene; the callback stores it so the next doLoadAD reuses it.
     */
    override fun getBiddingToken(codePos: CodePos, stringCallback: StringCallback) {
        KsBiddingUtil.getBiddingToken(ksScene, codePos, stringCallback) { ksTemp ->
            ksScene = ksTemp
        }
    }

    /**
     * Returns the loaded ad's ecpm, or 0 before any load or after doDestroy.
     */
    override fun getClientBiddingPrice(): Int {
        if (nativeAd != null) {
            return nativeAd!!.ecpm
        }
        return 0
    }

    override fun onReportClientBiddingResult(auctionResult: AuctionResult) {
        // With no loaded ad nothing is reported. Otherwise KsBiddingUtil gets two actions: one
        // sets the win price and lose ecpm on the ad, the other reports an exposure failure with a
        // reason and extra info.
        val ad = nativeAd ?: return
        KsBiddingUtil.reportClientBiddingResult(
            codePos, auctionResult,
            { winPrice, loseEcpm -> ad.setBidEcpm(winPrice, loseEcpm) },
            { reason, exposureAdExtraInfo-> ad.reportAdExposureFailed(reason, exposureAdExtraInfo) }
        )
    }
}
