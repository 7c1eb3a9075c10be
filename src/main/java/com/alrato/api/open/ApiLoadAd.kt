/*
 * Loads ads of five formats through one shared request path. Each method passes its AdFormat code
 * and the caller's slot to RequestApiAdManager.requestApiAd and turns the callback into a listener
 * call. On success, the returned RenderModel is wrapped in the matching ad object and handed to
 * the listener. On failure, the error code and message are forwarded unchanged. The object holds
 * no fields, so the calls do not depend on each other or on any call order.
 */
package com.alrato.api.open

import android.app.Activity
import com.alrato.api.banner.BannerAd
import com.alrato.api.express.FlowExpressAd
import com.alrato.api.interstitial.InterstitialAd
import com.homework.fastad.common.model.RenderModel
import com.alrato.api.request.RequestApiAdCallback
import com.alrato.api.request.RequestApiAdManager
import com.alrato.api.reward.RewardVideoAd
import com.alrato.api.splash.SplashAd
import com.homework.alrato.AdFormat

/**
 * DESC：统一加载广告接口入口
 */
object ApiLoadAd {

    /**
     * 后端返回数据  直接拼装 SplashAd 对象
     */
    fun loadSplashAd(activity: Activity?, apiAdSlot: ApiAdSlot, splashAdListener: ApiAdLoadInterface.SplashAdListener) {
        // The format code tells the request manager which kind of ad to fetch. The nullable
        // activity is passed through as it is, so any null handling is left to the manager.
        RequestApiAdManager.requestApiAd(activity, AdFormat.SPLASH.code, apiAdSlot, object : RequestApiAdCallback {
            // Errors are not retried or mapped here: the listener receives exactly the manager's
            // code and message.
            override fun requestError(code: Int, message: String) {
                splashAdListener.onError(code, message)
            }

            override fun requestSuccess(apiAdModel: RenderModel) {
                // Each successful response builds a new SplashAd, so two loads give two separate
                // ad objects.
                val ad = SplashAd(apiAdModel)
                splashAdListener.onSplashLoadSuccess(ad)
            }
        })
    }

    /**
     * 后端返回数据  直接拼装 FlowExpressAd 对象
     */
    fun loadExpressAd(activity: Activity?, apiAdSlot: ApiAdSlot, expressAdListener: ApiAdLoadInterface.ExpressAdListener) {
        // Same flow as loadSplashAd, but with the FLOW code; success yields a FlowExpressAd for
        // onExpressAdLoad.
        RequestApiAdManager.requestApiAd(activity, AdFormat.FLOW.code, apiAdSlot, object : RequestApiAdCallback {
            override fun requestError(code: Int, message: String) {
                expressAdListener.onError(code, message)
            }

            override fun requestSuccess(apiAdModel: RenderModel) {
                val ad = FlowExpressAd(apiAdModel)
                expressAdListener.onExpressAdLoad(ad)
            }
        })
    }

    /**
     * 后端返回数据  直接拼装 BannerAd 对象
     */
    fun loadBannerAd(activity: Activity?, apiAdSlot: ApiAdSlot, bannerAdListener: ApiAdLoadInterface.BannerAdListener) {
        // Uses the BANNER code; the model becomes a BannerAd for onBannerAdLoad.
        RequestApiAdManager.requestApiAd(activity, AdFormat.BANNER.code, apiAdSlot, object : RequestApiAdCallback {
            override fun requestError(code: Int, message: String) {
                bannerAdListener.onError(code, message)
            }

            override fun requestSuccess(apiAdModel: RenderModel) {
                val ad = BannerAd(apiAdModel)
                bannerAdListener.onBannerAdLoad(ad)
            }
        })
    }

    /**
     * 后端返回数据  直接拼装 InterstitialAd 对象
     */
    fun loadInterstitialAd(activity: Activity?, apiAdSlot: ApiAdSlot, interstitialAdListener: ApiAdLoadInterface.InterstitialAdListener) {
        // Uses the INTERSTITIAL code; success reaches onInterstitialAdLoad.
        RequestApiAdManager.requestApiAd(activity, AdFormat.INTERSTITIAL.code, apiAdSlot, object : RequestApiAdCallback {
            override fun requestError(code: Int, message: String) {
                interstitialAdListener.onError(code, message)
            }

            override fun requestSuccess(apiAdModel: RenderModel) {
                val ad = InterstitialAd(apiAdModel)
                interstitialAdListener.onInterstitialAdLoad(ad)
            }
        })
    }

    /**
     * 后端返回数据  直接拼装 RewardVideoAd 对象
     */
    fun loadRewardVideoAd(activity: Activity?, apiAdSlot: ApiAdSlot, rewardVideoAdListener: ApiAdLoadInterface.RewardVideoAdListener) {
        // Uses the REWARD code; the model becomes a RewardVideoAd for onRewardVideoAdLoad.
        RequestApiAdManager.requestApiAd(activity, AdFormat.REWARD.code, apiAdSlot, object : RequestApiAdCallback {
            override fun requestError(code: Int, message: String) {
                rewardVideoAdListener.onError(code, message)
            }

            override fun requestSuccess(apiAdModel: RenderModel) {
                val ad = RewardVideoAd(apiAdModel)
                rewardVideoAdListener.onRewardVideoAdLoad(ad)
            }
        })
    }

}
