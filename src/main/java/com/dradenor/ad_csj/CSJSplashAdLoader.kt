/*
 * Loads a CSJ splash ad into a caller-supplied container and relays its lifecycle to the caller's
 * listeners and trackers. load builds an ad slot from the position id and requested size, starts
 * the asynchronous request with a timeout, and records the request right after issuing it. The SDK
 * callbacks then report failure or success through innerSortLoadListener and adLoadStatusListener.
 * On render success the splash view is attached and mSplashADListener is installed to forward
 * show, click and close events. destroy sets canceled so that a late render callback is dropped,
 * and pageResume replays a close after the user returns from a click.
 */
package com.dradenor.ad_csj

import android.app.Activity
import android.view.ViewGroup

import androidx.lifecycle.Lifecycle

import app.display2.DisplayUtils
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.CSJAdError
import com.bytedance.sdk.openadsdk.CSJSplashAd
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.baidu.homework.ads.advertise.AdInteractionListener
import com.dradenor.ad.AdLoadStatusListener
import com.dradenor.ad.AdLogger
import com.baidu.homework.ads.advertise.InnerSortLoadListener
import com.dradenor.ad.ZybAdError
import com.dradenor.ad.ZybAdTracker

/**
 * context, setPageParams, isAdClicked and error2JsonStr are inherited from CSJAdLoader.
 */
class CSJSplashAdLoader(context: Activity,lifecycle:Lifecycle):CSJAdLoader(context,lifecycle) {

    /**
     * Assigned only inside onSplashRenderSuccess and cleared by pageResume and destroy; while it
     * is null, pageResume has nothing to replay.
     */
    private var mSplashADListener: CSJSplashAd.SplashAdListener? = null

    /**
     * Volatile so that a true written by destroy is visible on the SDK callback thread; this class
     * never resets it, so after destroy the loader ignores render results.
     */
    @Volatile
    var canceled: Boolean = false

    /**
     * If the inherited context is null the method returns with no callback at all, so callers then
     * receive neither onNoAD nor onADLoaded; timeout is handed unchanged to loadSplashAd.
     */
    fun load(posId: String, splashAdContainer: ViewGroup, isLast: Boolean, splashWidthDp: Int, splashHeightDp: Int, timeout: Int = 3000, innerSortLoadListener: InnerSortLoadListener? = null, adLoadStatusListener: AdLoadStatusListener? = null, adInteractionListener: AdInteractionListener? = null, adTag: String = "") {
        val runContext = context
        if (runContext == null) {
            return
        }
        // false marks the page as not clicked; the click callback later passes true with the same
        // posId and adTag.
        super.setPageParams(posId,false, adTag)
        //创建TTAdNative对象,用于调用广告请求接口
        val ttAdNative = TTAdSdk.getAdManager().createAdNative(runContext)
        // The express size is given in dp, while the image size is the same dp values converted to
        // pixels, so both describe one area.
        val adSlot = AdSlot.Builder()
            .setCodeId(posId) //广告位id
            //模板广告需要设置期望个性化模板广告的大小,单位dp
            .setExpressViewAcceptedSize(splashWidthDp.toFloat(), splashHeightDp.toFloat())
            .setImageAcceptedSize(
                DisplayUtils.dpToPx(runContext, splashWidthDp.toFloat()),
                DisplayUtils.dpToPx(runContext, splashHeightDp.toFloat())
            ) // 开屏图片期望尺寸
            .build()
        //请求广告，调用开屏广告异步请求接口，对请求回调的广告作渲染处理
        ttAdNative.loadSplashAd(adSlot, object : TTAdNative.CSJSplashAdListener {

            // Load success only logs; listeners hear about the ad in onSplashRenderSuccess.
            override fun onSplashLoadSuccess(p0: CSJSplashAd?) {
                AdLogger.log("csj loadSplashAd onSplashLoadSuccess")
            }

            // Reports false to the sort listener and onNoAD with the SDK code and message, both
            // null if csjAdError is null.
            override fun onSplashLoadFail(csjAdError: CSJAdError?) {
                innerSortLoadListener?.loadStatus(false)
                val code = csjAdError?.code
                val errorMessage = csjAdError?.msg
                adLoadStatusListener?.onNoAD(ZybAdError(CSJAdManager.appId, posId, code, errorMessage), isLast)
                var warnLog = error2JsonStr(code, errorMessage)
                ZybAdTracker.trackReturnFail(CSJAdManager.appId, "csj", posId, adTag, warnLog)
                // 错误码 23 表示加载超时
                val isTimeout = code == 23
                AdLogger.log("csj loadSplashAd onSplashLoadFail code:$code message:$errorMessage isTimeout:$isTimeout")
            }

            override fun onSplashRenderSuccess(csjSplashAd: CSJSplashAd?) {
                // The return is tracked before the canceled check, so a render arriving after
                // destroy is still counted but nothing else happens.
                ZybAdTracker.trackReturn(CSJAdManager.appId, "csj", posId, adTag, "")
                AdLogger.log("csj onSplashRenderSuccess")
                if (canceled) {
                    return
                }
                if (csjSplashAd == null) {
                    innerSortLoadListener?.loadStatus(false)
                    adLoadStatusListener?.onNoAD(ZybAdError(CSJAdManager.appId,posId,0,"csjSplashAd == null"),isLast)
                    return
                }
                val view = csjSplashAd.splashView
                // onADLoaded fires whenever a view exists, even if the activity is finishing and
                // the view is never attached.
                if (view != null) {
                    innerSortLoadListener?.loadStatus(true)
                    adLoadStatusListener?.onADLoaded(CSJAdManager.appId,posId,null, isLast)
                }
                val context = context
                // A null view is reported as failure, whereas a missing or finishing activity is
                // skipped without any callback; in the latter case the interaction listener below
                // is still installed.
                if (view == null || context == null || context.isFinishing) {
                    if(view == null){
                        innerSortLoadListener?.loadStatus(false)
                        adLoadStatusListener?.onNoAD(ZybAdError(CSJAdManager.appId,posId,0,"splashView == null"),isLast)
                    }
                } else {
                    // Clearing first leaves exactly one splash view in a reused container.
                    splashAdContainer.removeAllViews()
                    splashAdContainer.addView(view)
                }

                //设置SplashView的交互监听器
                mSplashADListener = object : CSJSplashAd.SplashAdListener {
                    override fun onSplashAdShow(ad: CSJSplashAd?) {
                        adInteractionListener?.onADPresent(CSJAdManager.appId,posId,ad,isLast)
                        ZybAdTracker.trackShow(CSJAdManager.appId, "csj", posId, adTag, "")
                        AdLogger.log("csj Splash onSplashAdShow")
                    }

                    override fun onSplashAdClick(ad: CSJSplashAd?) {
                        setPageParams(posId,true, adTag)
                        adInteractionListener?.onADClicked(CSJAdManager.appId,posId,ad,isLast)
                        ZybAdTracker.trackClick(CSJAdManager.appId,"csj", posId, adTag, "")
                        AdLogger.log("csj Splash onSplashAdClick")
                    }

                    // closeType 1 and 3 are tracked as a close, while 2 only logs and is also the
                    // value pageResume passes; any other value just dismisses.
                    override fun onSplashAdClose(ad: CSJSplashAd?, closeType: Int) {
                        //splash广告消失后的回调
                        //可以进行开屏广告结束后的动作，如切换到主页面等
                        adInteractionListener?.onADDismissed(CSJAdManager.appId,posId,ad,isLast)
                        when (closeType) {
                            2 -> {
                                AdLogger.log("csj Splash onSplashAdClose 开屏广告点击倒计时结束")
                            }
                            1 -> {
                                ZybAdTracker.trackClose(CSJAdManager.appId, "csj", posId, adTag, "")
                                AdLogger.log("csj Splash onSplashAdClose 开屏广告点击跳过")
                            }
                            3 -> {
                                ZybAdTracker.trackClose(CSJAdManager.appId, "csj", posId, adTag, "")
                                AdLogger.log("csj Splash onSplashAdClose 点击跳转")
                            }
                        }
                    }

                }
                csjSplashAd.setSplashAdListener(mSplashADListener)
            }

            override fun onSplashRenderFail(csjSplashAd: CSJSplashAd?, csjAdError: CSJAdError?) {
                innerSortLoadListener?.loadStatus(false)
                val code = csjAdError?.code
                val errorMessage = csjAdError?.msg
                adLoadStatusListener?.onNoAD(ZybAdError(CSJAdManager.appId, posId, code, errorMessage), isLast)
                var renderFailLog = error2JsonStr(code, errorMessage)
                ZybAdTracker.trackRenderFail(CSJAdManager.appId, "csj", posId, adTag, renderFailLog)
                // 错误码 23 表示加载超时
                val isTimeout = code == 23
                AdLogger.log("csj loadSplashAd onSplashRenderFail code:$code message:$errorMessage isTimeout:$isTimeout")
            }
        }, timeout)
        // Tracked as soon as the asynchronous call is issued, before any result arrives.
        ZybAdTracker.trackRequest(CSJAdManager.appId, "csj", posId,adTag)
                AdLogger.log("csj SplashAd request")
    }

    /**
     * Acts only when the inherited isAdClicked flag is set. It clears the flag and replays a close
     * with type 2, which dismisses without trackClose. It then drops the listener so the replay
     * happens at most once.
     */
    override fun pageResume() {
        if(isAdClicked){
            isAdClicked = false
            mSplashADListener?.onSplashAdClose(null,2)
            mSplashADListener = null
        }
    }

    /**
     * Only sets the flag and clears the listener; the splash view stays in splashAdContainer.
     */
    override fun destroy() {
        canceled = true
        mSplashADListener = null
        AdLogger.log("csj SplashAd destroy")
    }
}
