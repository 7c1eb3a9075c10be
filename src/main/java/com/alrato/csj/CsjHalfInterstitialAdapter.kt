/*
 * Loads one feed ad for an interstitial slot and turns it into a displayable interstitial in two
 * stages: the TTAdNative feed load, then CsjRequestApiAdManager, whose RenderModel is wrapped with
 * the ad in CsjInterstitialV2. Loading begins only after the SDK init callback reports success,
 * and every outcome reaches the base class through handleSucceed or handleFailed. doShowAD shows
 * the wrapper and forwards click, exposure, render and close events, and doDestroy releases it.
 * One cached native AdSlot.Builder serves both loading and bidding-token requests.
 */
package com.alrato.csj

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import app.data.DisplayConfig
import app.display2.DisplayUtils
import app.extension.ExtendedBaseCallback
import ad.flow.AbstractAdAdapter
import ad.request.RequestCallback
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdLoadType
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTFeedAd
import com.alrato.csj.half.interstitial.CsjInterstitialV2
import com.alrato.csj.half.request.CsjRequestApiAdManager
import com.alrato.csj.util.CsjBiddingUtil
import com.homework.fastad.common.model.RenderModel
import com.homework.alrato.model.AdPos
import com.homework.alrato.model.CodePos
import com.homework.alrato.util.AdError
import com.homework.alrato.util.AdEventLogger
import com.homework.alrato.util.BiddingInitListener
import com.homework.alrato.util.StringCallback
import com.homework.alrato.AdFormat
import com.homework.alrato.AlraToSDK
import java.lang.ref.SoftReference
import listener.AdActionListener2

class CsjHalfInterstitialAdapter(
    loadActivity: SoftReference<Activity>?,
    setting: ExtendedBaseCallback?,
    adPos: AdPos,
    codePos: CodePos
) : AbstractAdAdapter(loadActivity, setting, adPos, codePos) {

    /**
     * Assigned only in requestSuccess, so doShowAD and doDestroy do nothing until a load has fully
     * succeeded.
     */
    private var mCsjInterstitial: CsjInterstitialV2? = null
    /**
     * Holds the first ad from the load callback; any further ads in the list are ignored.
     */
    private var ttFeedAd: TTFeedAd? = null

    override fun doLoadAD() {
        // The queue config is copied onto the slot only when the base class returns one; otherwise
        // the slot keeps its own default.
        val adSlot = com.homework.fastad.common.AdSlot(codePos, adPos).apply {
            this@CsjHalfInterstitialAdapter.getAdQueueModelConfig()?.let {
                adQConfig = it
            }
        }

        // On init failure a fixed error code is reported and no load request is made.
        AlraToCsjManger.initCsjSDK(object : BiddingInitListener {
            override fun fail(errCode: Int, errMsg: String) {
                handleFailed(AdError.fromCode("9916"))
            }

            override fun success() {
                startLoadAD(adSlot)
            }
        })
    }

    private fun startLoadAD(adSlot: com.homework.fastad.common.AdSlot) {
        // A non-empty bidKey is passed through as the bid value on the native slot; otherwise the
        // slot is built with a null bid.
        val tempAdSlot = if (codePos.thirdInfoRes != null && !TextUtils.isEmpty(
                codePos.thirdInfoRes.bidKey
            )
        ) {
            getAdSlot(adSlot.adCodePos, codePos.thirdInfoRes.bidKey)
        } else {
            getAdSlot(adSlot.adCodePos)
        }


        // Cache-type requests create the loader from the SDK-wide context instead of the activity.
        val adNativeLoader: TTAdNative? =
            if (isCacheRequestType) AlraToCsjManger.getADManger(activity)?.createAdNative(AlraToSDK.getContext())
            else AlraToCsjManger.getADManger(activity)?.createAdNative(activity)
        adNativeLoader?.loadFeedAd(tempAdSlot, object : TTAdNative.FeedAdListener {
            override fun onError(code: Int, msg: String?) {
                handleFailed(code, msg)
            }

            override fun onFeedAdLoad(csjUnifiedNativeAd: MutableList<TTFeedAd>?) {
                try {
                    // A null or empty result counts as a load failure.
                    if (csjUnifiedNativeAd == null || csjUnifiedNativeAd.isEmpty()) {
                        handleFailed("9901", "ttNativeExpressAd is null ")
                        return
                    }
                    ttFeedAd = csjUnifiedNativeAd[0]

                    // Success is reported only after this second request returns a render model,
                    // not when the feed ad arrives.
                    CsjRequestApiAdManager.requestCsjApiAd(
                        adSlot,
                        ttFeedAd,
                        null,
                        object : RequestCallback {
                            override fun requestSuccess(renderModel: RenderModel) {
                                mCsjInterstitial =
                                    CsjInterstitialV2(ttFeedAd, renderModel, adSlot)
                                handleSucceed()
                            }

                            override fun requestError(code: Int, message: String) {
                                handleFailed(code, message)
                            }
                        })
                } catch (e: Exception) {
                    e.printStackTrace()
                    handleFailed("9902", "")
                }
            }

        })
    }

    /**
     * Built on the first getAdSlot call and reused afterwards, so later calls keep the first code
     * id and sizes and change only the bid value.
     */
    private var mBuilder: AdSlot.Builder? = null

    private fun getAdSlot(
        codePos: CodePos,
        bidAdm: String? = null
    ): AdSlot {
        if (mBuilder == null) {
            // Falls back to the SDK context when no activity is held; the non-null assertion
            // throws if both are null.
            val tempContext: Context = activity ?: AlraToSDK.getContext()!!

            // 获取屏幕宽度(px)
            val dm = DisplayUtils.getScreenMetrics(tempContext)
            var screenWidth: Int = dm.widthPixels
            // Example: a 1080px-wide screen at density 3 gives an image size of 1080 - 336 = 744px
            // by 357px and an express size of 248dp by 119dp.
            val screenHeight: Int = DisplayUtils.dpToPx(tempContext, 119f)
            screenWidth -= DisplayUtils.dpToPx(tempContext, 112f)

            // ExpressViewAcceptedSize 使用dp值
            val width = DisplayUtils.pxToDp(tempContext, screenWidth.toFloat())
            val height = 119f
            /**
             * setCodeId 广告位id
             * setAdCount 请求广告数量
             * setImageAcceptedSize 期望图片的宽高
             */
            mBuilder = AdSlot.Builder()
                .setCodeId(codePos.codePosId)
                .setAdCount(1)
                .setAdLoadType(TTAdLoadType.LOAD)
                .setImageAcceptedSize(screenWidth, screenHeight)
                .setExpressViewAcceptedSize(width.toFloat(), height)
        }

        // withBid is applied to the shared builder on every call, so each built slot carries the
        // bid value of its own call.
        return mBuilder!!.withBid(bidAdm).build()
    }

    override fun getBiddingToken(codePos: CodePos, callback: StringCallback) {
        // The slot is supplied lazily through a lambda and carries no bid value; the count 5 is
        // passed to CsjBiddingUtil unchanged.
        CsjBiddingUtil.getBiddingToken({ getAdSlot(codePos) }, 5, callback)
    }

    override fun doShowAD() {
        mCsjInterstitial?.showAdView(activity,
            object : AdActionListener2 {
                override fun onAdClick(clickExtraInfo: DisplayConfig) {
                    handleClick(clickExtraInfo)
                }

                override fun onAdExposure() {
                    handleExposure()
                }

                override fun onAdRenderFail(code: Int, message: String) {
                    // The raw message is logged, while the failure handler receives it with a
                    // prefix.
                    val err = "渲染失败 ： $message"
                    AdEventLogger.logEvent(
                        1001,
                        codePos,
                        adPos,
                        AdFormat.INTERSTITIAL,
                        message
                    )
                    handleFailed(code, err)


                }

                override fun onAdRenderSuccess() {
                    // Logs render success together with showStartTime from the base class.
                    AdEventLogger.logEvent(
                        1000,
                        codePos,
                        adPos,
                        AdFormat.INTERSTITIAL,
                        showStartTime
                    )
                }

                override fun onAdClosed() {
                    handleClose()
                }
            }
        )
    }

    override fun doDestroy() {
        // The wrapper reference is not cleared, so a later call reaches the same object again.
        mCsjInterstitial?.destroy()

    }

}
