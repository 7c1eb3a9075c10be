/*
 * Loads one feed ad from the com.bytedance openadsdk SDK, sized for a splash covering 85% of the
 * screen height, and turns it into a splash ad that this flow adapter can show. doLoadAD first
 * waits for SDK initialisation, then startLoadAD builds the SDK slot, loads the feed ad, and
 * passes it to CsjRequestApiAdManager for a render model. On success the ad is wrapped in a
 * CsjSplashAd and handleSucceed is called. doShowAD works only after that, because it needs
 * mCsjSplashAd. The cached slot builder and both ad fields are shared state that doDestroy clears.
 */
package com.alrato.csj

import android.app.Activity
import android.content.ContextWrapper
import android.text.TextUtils
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdLoadType
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTFeedAd
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot
import com.alrato.csj.half.request.CsjRequestApiAdManager
import com.alrato.csj.half.splash.CsjSplashAd
import com.alrato.csj.util.CsjBiddingUtil
import com.homework.fastad.common.model.RenderModel
import com.homework.alrato.model.AdPos
import com.homework.alrato.model.CodePos
import com.homework.alrato.splash.SplashAdEvents
import com.homework.alrato.util.AdError
import com.homework.alrato.util.AdEventLogger
import com.homework.alrato.util.BiddingInitListener
import com.homework.alrato.util.StringCallback
import com.homework.alrato.AdFormat
import com.homework.alrato.AlraToSDK
import app.data.DisplayConfig
import app.display2.DisplayUtils
import flow.FlowAdapter
import listener.AdActionListener3
import ad.request.RequestCallback
import java.lang.ref.SoftReference

class CsjHalfSplashAdapter(
    softLoadActivity: SoftReference<Activity>?, setting: SplashAdEvents?, adPos: AdPos, codePos: CodePos
) : FlowAdapter(softLoadActivity, setting, adPos, codePos) {

    var ttFeedAd: TTFeedAd? = null
    /**
     * Set only in requestSuccess, so it stays null until both the feed load and the API request
     * succeed.
     */
    var mCsjSplashAd: CsjSplashAd? = null
    /**
     * Built once by getAdSlot and reused, so the slot size is measured only on the first call;
     * doDestroy resets it.
     */
    private var mBuilder: AdSlot.Builder? = null

    override fun getBiddingToken(codePos: CodePos, callback: StringCallback) {

        // The slot is passed as a lambda so it is built only when CsjBiddingUtil asks for it, and
        // it never carries a bid value.
        CsjBiddingUtil.getBiddingToken(
            { getAdSlot(codePos, null) },
            5,
            callback
        )
    }

    override fun doDestroy() {
        if (mCsjSplashAd != null) {
            mCsjSplashAd!!.destroy()
        }
        mCsjSplashAd = null
        ttFeedAd = null
        mBuilder = null
    }

    private fun getAdSlot(codePos: CodePos, bidAdm: String?): AdSlot {

        // Later calls skip the sizing and only apply a new bid value at the return.
        if (mBuilder == null) {

            var activity: ContextWrapper?
            activity = this.activity
            // With no activity attached, the application context is used for screen metrics.
            if (activity == null) {
                activity = AlraToSDK.getContext()
            }
            mBuilder = AdSlot.Builder()
                .setCodeId(codePos.codePosId)
                .setAdCount(1)
                .setAdLoadType(TTAdLoadType.LOAD)
                .setMediationAdSlot(MediationAdSlot.Builder().setMuted(true).build())


            // Example: on a 1080x2000 px screen the height becomes 1700 px and the width stays
            // 1080 px. The image size gets these pixels, while the express view size gets the same
            // values converted to dp.
            val splashHeight = (DisplayUtils.getScreenMetrics(activity!!).heightPixels * 0.85).toInt()
            val screenWidth = DisplayUtils.getScreenMetrics(activity).widthPixels

            val imgAcceptW = DisplayUtils.pxToDp(activity, screenWidth.toFloat())
            val imgAcceptH = DisplayUtils.pxToDp(activity, splashHeight.toFloat())

            mBuilder?.setExpressViewAcceptedSize(imgAcceptW.toFloat(), imgAcceptH.toFloat())
                ?.setImageAcceptedSize(screenWidth, splashHeight)
        }
        // withBid runs on every call, so a load slot carries the bidKey while a bidding slot
        // passes null.
        return mBuilder!!.withBid(bidAdm).build()

    }

    override fun doLoadAD() {

        // The internal slot carries codePos, adPos and any queue config on to the API request and
        // to CsjSplashAd.
        val adSlot = com.homework.fastad.common.AdSlot(codePos, adPos)
        val adQueueModelConfig = this.adQueueModelConfig
        if (adQueueModelConfig != null) adSlot.adQConfig = adQueueModelConfig
        // Loading starts only after SDK initialisation; any init failure is reported as 9916, and
        // the SDK's own code and message are dropped.
        AlraToCsjManger.initCsjSDK(object : BiddingInitListener {
            override fun success() {
                startLoadAD(adSlot)
            }

            override fun fail(code: Int, msg: String) {
                handleFailed(AdError.fromCode("9916"))
            }

        })
    }

    private fun startLoadAD(adSlot: com.homework.fastad.common.AdSlot) {

        val thirdInfoRes = codePos.thirdInfoRes
        // A non-empty bidKey from thirdInfoRes is used as the bid value of the slot.
        val slot: AdSlot = if (thirdInfoRes != null && !TextUtils.isEmpty(thirdInfoRes.bidKey)) {
            getAdSlot(adSlot.adCodePos, thirdInfoRes.bidKey)
        } else {
            getAdSlot(adSlot.adCodePos, null)
        }
        // cached requests may run without a visible activity, so they use the application context
        val ttAdNative: TTAdNative? = AlraToCsjManger.getADManger(activity)
            ?.createAdNative(if (isCacheRequestType) AlraToSDK.getContext() else activity)
        ttAdNative?.loadFeedAd(
            slot,
            object : TTAdNative.FeedAdListener {
                override fun onError(code: Int, msg: String) {
                    handleFailed(code, msg)
                }

                override fun onFeedAdLoad(ads: List<TTFeedAd>?) {
                    try {
                        // A null or empty result is reported as failure 9901.
                        if (ads.isNullOrEmpty()) {
                            handleFailed("9901", "ttNativeExpressAd is null ")
                            return
                        }
                        // Only the first ad is used, which matches the slot's ad count of 1.
                        ttFeedAd = ads[0]
                        // This second step turns the feed ad into a RenderModel; only its success
                        // makes the ad showable.
                        CsjRequestApiAdManager.requestCsjApiAd(adSlot, ttFeedAd,
                            null, object : RequestCallback {
                                override fun requestError(code: Int, message: String) {
                                    handleFailed(code, message)
                                }

                                override fun requestSuccess(renderModel: RenderModel) {
                                    mCsjSplashAd = CsjSplashAd(ttFeedAd, renderModel, adSlot)
                                    handleSucceed()
                                }

                            })

                    } catch (e: Exception) {
                        // Any exception thrown while handling the loaded ads becomes failure 9902
                        // with an empty message.
                        e.printStackTrace()
                        handleFailed("9902", "")
                    }
                }
            })
    }


    /**
     * Gives outside code access to the private getAdSlot; it also builds and caches that adapter's
     * builder.
     */
    companion object {
        /** The bidding slot for codePos, as getBiddingToken's slot provider builds it. */
        @JvmStatic
        fun getAdSlotForBidding(adapter: CsjHalfSplashAdapter, codePos: CodePos): AdSlot = adapter.getAdSlot(codePos, null)
    }

    override fun doShowAD() {
        // If loading never succeeded, nothing is shown and no callback fires.
        if (mCsjSplashAd != null) {
            mCsjSplashAd!!.showAdView(
                activity, object : AdActionListener3 {
                    override fun onAdClick(clickExtraInfo: DisplayConfig) {
                        handleClick(clickExtraInfo)
                    }

                    override fun onAdExposure() {
                        handleExposure()
                    }

                    override fun onAdShowOver() {
                        handleClose()
                    }

                    override fun onSkippedAd() {
                        // Skips go straight to the splash settings, without any handle* method of
                        // the flow adapter.
                        mSplashSetting?.onAdSkip(codePos)
                    }

                    override fun onRenderSuccess() {
                        // Render success logs event 1000 with the show start time; a render
                        // failure logs 1001 and also fails the ad.
                        AdEventLogger.logEvent(1000, codePos, adPos, AdFormat.SPLASH, showStartTime)
                    }

                    override fun onRenderFail(code: Int, message: String) {
                        AdEventLogger.logEvent(1001, codePos, adPos, AdFormat.SPLASH, message)
                        handleFailed(code, "渲染失败 ： $message")
                    }

                    override fun onVipAdFreeClick() {
                        // A VIP ad-free click is reported to the splash settings as a load
                        // failure.
                        mSplashSetting?.onAdLoadFailed()
                    }
                }
            )
        }
    }

}
