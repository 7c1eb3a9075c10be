package com.alrato.baidu

import android.app.Activity
import app.data.AuctionResult
import app.data.DisplayConfig
import flow.FlowAdapter
import com.baidu.mobads.sdk.api.BaiduNativeManager
import com.baidu.mobads.sdk.api.NativeResponse
import com.alrato.baidu.half.open.BaiduAdLoadInterface
import com.alrato.baidu.half.open.BaiduAdLoader
import com.alrato.baidu.half.splash.BDSplashAd
import com.alrato.baidu.util.BaiduBiddingUtil
import com.homework.fastad.common.AdSlot
import com.homework.fastad.common.model.RenderModel
import com.homework.alrato.model.AdPos
import com.homework.alrato.model.CodePos
import com.homework.alrato.splash.SplashAdEvents
import com.homework.fastad.util.AlraToUtils
import com.homework.alrato.util.AdEventLogger
import com.homework.alrato.util.StringCallback
import com.homework.alrato.AdFormat
import com.homework.alrato.AlraToSDK
import listener.AdActionListener3
import java.lang.ref.SoftReference

/**
 * 百度AdAdapter实现
 */
class BDHalfSplashAdapter(softLoadActivity: SoftReference<Activity>?, setting: SplashAdEvents?, adPos: AdPos, codePos: CodePos) : FlowAdapter(softLoadActivity, setting, adPos, codePos) {

    /**
     * Loaded splash; set only in onAdLoad and cleared in doDestroy, so showing or bidding reports
     * before a successful load or after destroy do nothing.
     */
    private var mBaiduSplash: BDSplashAd? = null
    private var nativeManager: BaiduNativeManager? = null
    /**
     * Stays 0 until a load succeeds, and is what getClientBiddingPrice reports.
     */
    private var clientBiddingPrice = 0

    override fun doLoadAD() {
        val adSlot = AdSlot(codePos, adPos)
        // The trailing lambda receives the manager the loader uses and stores it through
        // initNativeManager, so the shared nativeManager field and its Wi-Fi video setting follow
        // this load.
        BaiduAdLoader.loadAd(AdFormat.SPLASH, adSlot, nativeManager, isCacheRequestType, activity, null, object : BaiduAdLoadInterface.AdListener {
            override fun onAdLoad(adData: NativeResponse, adModel: RenderModel) {
                // The price is captured before handleSucceed so it is already set when the flow
                // reads getClientBiddingPrice.
                clientBiddingPrice = AlraToUtils.parseToInt(adData.getECPMLevel())
                mBaiduSplash = BDSplashAd(adData, adModel, adSlot)
                handleSucceed()
            }

            override fun onError(code: Int, msg: String?) {
                handleFailed(code, msg)
            }
        }) {
            initNativeManager(it)
        }
    }

    override fun doShowAD() {
        // Every show callback is forwarded to the base-class handlers or to mSplashSetting; if no
        // ad is loaded the safe call skips showing entirely.
        mBaiduSplash?.showAdView(activity, autoPlayLimited, object : AdActionListener3 {
            override fun onAdExposure() {
                handleExposure()
            }

            override fun onRenderFail(code: Int, message: String) {
                // Render outcomes are logged with event 1001 for failure and 1000 for success, the
                // latter carrying showStartTime.
                AdEventLogger.logEvent(1001, codePos, adPos, AdFormat.SPLASH, message)
                handleFailed(code, "渲染失败 ： $message")
            }

            override fun onVipAdFreeClick() {
                mSplashSetting?.onAdLoadFailed()
            }

            override fun onAdClick(clickExtraInfo: DisplayConfig) {
                handleClick(clickExtraInfo)
            }

            override fun onAdShowOver() {
                handleClose()
            }

            override fun onSkippedAd() {
                mSplashSetting?.onAdSkip(codePos)
            }

            override fun onRenderSuccess() {
                AdEventLogger.logEvent(1000, codePos, adPos, AdFormat.SPLASH, showStartTime)
            }
        })
    }

    /**
     * The ad is destroyed before the references are dropped, and nulling nativeManager makes a
     * later token request build or receive a fresh manager.
     */
    override fun doDestroy() {
        mBaiduSplash?.destroy()
        mBaiduSplash = null
        nativeManager = null
    }

    override fun getClientBiddingPrice(): Int {
        return clientBiddingPrice
    }

    override fun getBiddingToken(codePos: CodePos, callback: StringCallback) {
        // The second lambda creates and stores a manager for this code position; the third reads
        // the token from whichever manager is then stored.
        BaiduBiddingUtil.getBiddingToken(callback, {
            // 缓存请求时使用Application上下文创建
            initNativeManager(if (isCacheRequestType) {
                AlraToSDK.getContext().let { BaiduNativeManager(it, codePos.codePosId) }
            } else {
                BaiduNativeManager(activity, codePos.codePosId)
            })
        }) {
            nativeManager?.getFeedBiddingToken(AlraToBDManager.requestParams)
        }
    }

    override fun onReportClientBiddingResult(result: AuctionResult) {
        // Without a loaded ad there is nothing to notify, so the auction result is not reported.
        val ad = mBaiduSplash?.ad ?: return
        // Both lambdas pass their two arguments straight to the ad's win and loss hooks.
        BaiduBiddingUtil.reportClientBiddingResult(codePos, result, {m, l -> ad.biddingSuccess(m, l)}, {m, l->ad.biddingFail(m, l)})
    }

    /**
     * Every manager, whether from loading or from a token request, goes through here so the
     * Wi-Fi-only video caching always matches autoPlayLimited.
     */
    private fun initNativeManager(nativeManagerTemp: BaiduNativeManager) {
        nativeManager = nativeManagerTemp
        nativeManager?.setCacheVideoOnlyWifi(autoPlayLimited)
    }

    companion object {
        /** The loader's manager hand-on (onManager), as the shared lambda class DispatchFunction1 calls it. */
        @JvmStatic
        fun initNativeManager(adapter: BDHalfSplashAdapter, nativeManager: BaiduNativeManager) {
            // Lets code outside the instance reach the private initNativeManager.
            adapter.initNativeManager(nativeManager)
        }
    }
}
