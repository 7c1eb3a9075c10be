/*
 * Requests native express ads from TTAdSdk and connects their click, exposure, render, dismiss,
 * dislike and download callbacks to the app's listeners, the ZybAdTracker events and, optionally,
 * a host ViewGroup. The first load path asks for one ad, binds it to a container, renders it at
 * once and keeps it in mTTAdNativeExpressAd. The second asks for up to three ads, binds them
 * without a container and returns them wrapped in ZybAdData, keeping them in adList. Both paths
 * track the request, return and failure. destroy() releases the single ad and the whole list
 * together.
 */
package com.dradenor.ad_csj

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdConstant
import com.bytedance.sdk.openadsdk.TTAdDislike
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTAppDownloadListener
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.baidu.homework.ads.advertise.AdInteractionListener
import com.dradenor.ad.AdLoadStatusListener
import com.dradenor.ad.AdLogger
import com.dradenor.ad.IAdController
import com.baidu.homework.ads.advertise.InnerSortLoadListener
import com.dradenor.ad.ZybAdData
import com.dradenor.ad.ZybAdError
import com.dradenor.ad.ZybAdTracker

/**
 * Builds on CSJAdLoader, which supplies the nullable context, setPageParams, error2JsonStr and the
 * destroy() contract overridden below.
 */
class CSJNativeExpressAdLoader(context: Activity, lifecycle: Lifecycle)
    : CSJAdLoader(context, lifecycle) {

    /**
     * Ad rendered by the container-based load. Each successful response calls destroy() first, so
     * a new ad replaces the previous one only after the previous one has been released.
     */
    private var mTTAdNativeExpressAd: TTNativeExpressAd? = null
    /**
     * Gathers every ad returned by the count-based load. Only destroy() empties it, and that
     * includes the destroy() call made by the single-ad load path and by a dislike selection.
     */
    private val adList = ArrayList<TTNativeExpressAd>()

    /**
     * Single-ad path. On load it makes adViewContainer visible and renders ads[0]. The rendered
     * view is attached later, in onRenderSuccess. When isLast is true, a load error, a render
     * failure or a null view hides the container.
     */
    fun load(
        posId: String,
        adViewContainer: ViewGroup,
        isLast: Boolean,
        expressViewWidthDp: Int,
        expressViewHeightDp: Int,
        innerSortLoadListener: InnerSortLoadListener? = null,
        adLoadStatusListener: AdLoadStatusListener? = null,
        adInteractionListener: AdInteractionListener? = null,
        adTag: String = ""
    ) {
        // With no context, the method returns without calling any listener or tracker.
        val context = context ?: return
        // Marks the page parameters as not clicked; the click callback calls this again with true.
        setPageParams(posId, false, adTag)
        // The callback runs asynchronously, so trackRequest and the request log below fire as soon
        // as the call is issued, whatever the outcome.
        TTAdSdk.getAdManager().createAdNative(context).loadNativeExpressAd(
            AdSlot
                .Builder()
                .setCodeId(posId)
                .setAdCount(1)
                .setExpressViewAcceptedSize(
                    expressViewWidthDp.toFloat(),
                    expressViewHeightDp.toFloat()
                )
                .build(),
            object : TTAdNative.NativeExpressAdListener {
                // Clears any old ad view so that a failed reload leaves nothing stale in the
                // container; the container is hidden only for the last request.
                override fun onError(code: Int, message: String?) {
                    if (adViewContainer.childCount > 0) {
                        adViewContainer.removeAllViews()
                    }
                    if (isLast) {
                        adViewContainer.visibility = View.GONE
                    }
                    innerSortLoadListener?.loadStatus(false)
                    adLoadStatusListener?.onNoAD(ZybAdError(CSJAdManager.appId, posId, code, message), isLast)
                    val errorJson = error2JsonStr(code, message)
                    ZybAdTracker.trackReturnFail(CSJAdManager.appId, "csj", posId, adTag, errorJson)
                    AdLogger.log("csj loadNativeExpressAd onError code:$code message:$message")
                }

                override fun onNativeExpressAdLoad(ads: List<TTNativeExpressAd>?) {
                    ZybAdTracker.trackReturn(CSJAdManager.appId, "csj", posId, adTag, "")
                    AdLogger.log("csj loadNativeExpressAd onNativeExpressAdLoad")
                    // Releases the previous single ad and every ad in adList before the new result
                    // is checked, so even an empty response leaves nothing held.
                    destroy()
                    // Unlike onError, this branch leaves the container's children and visibility
                    // untouched and reports error code 0.
                    if (ads.isNullOrEmpty()) {
                        innerSortLoadListener?.loadStatus(false)
                        adLoadStatusListener?.onNoAD(
                            ZybAdError(CSJAdManager.appId, posId, 0, "NativeExpressAds isNullOrEmpty")
                            , isLast
                        )
                        return
                    }
                    innerSortLoadListener?.loadStatus(true)
                    // Every returned ad is wrapped and reported, but only ads[0] gets listeners
                    // and is rendered. With setAdCount(1), this is normally the only ad.
                    val zybAds = ArrayList<ZybAdData>(ads.size)
                    for (agAd in ads) {
                        zybAds.add(ZybAdData(CSJAdManager.controller as IAdController, agAd))
                    }
                    adLoadStatusListener?.onADLoaded(CSJAdManager.appId, posId, zybAds, isLast)
                    // The container is shown before render() because the view is added to it in
                    // onRenderSuccess.
                    if (adViewContainer.visibility != View.VISIBLE) {
                        adViewContainer.visibility = View.VISIBLE
                    }
                    mTTAdNativeExpressAd = ads[0]
                    bindAdListener(
                        mTTAdNativeExpressAd
                        , posId
                        , adViewContainer
                        , isLast
                        , innerSortLoadListener
                        , adLoadStatusListener
                        , adInteractionListener
                        , adTag
                    )
                    // The render result arrives through the listener installed by bindAdListener,
                    // not as a return value.
                    mTTAdNativeExpressAd?.render()
                }
            })
        ZybAdTracker.trackRequest(CSJAdManager.appId, "csj", posId, adTag)
        AdLogger.log("csj loadNativeExpressAd Request")
    }

    /**
     * Multi-ad path. No container is involved, and render() is never called here. The count is
     * capped at 3, so 5 becomes 3 and 2 stays 2; zero or negative counts pass through unchanged.
     */
    fun load(
        posId: String,
        count: Int,
        isLast: Boolean,
        expressViewWidthDp: Int,
        expressViewHeightDp: Int,
        innerSortLoadListener: InnerSortLoadListener? = null,
        adLoadStatusListener: AdLoadStatusListener? = null,
        adInteractionListener: AdInteractionListener? = null,
        adTag: String = ""
    ) {
        val context = context ?: return
        setPageParams(posId, false, adTag)
        TTAdSdk.getAdManager().createAdNative(context).loadNativeExpressAd(
            AdSlot
                .Builder()
                .setCodeId(posId)
                .setAdCount(if (count > 3) 3 else count)
                .setExpressViewAcceptedSize(
                    expressViewWidthDp.toFloat(),
                    expressViewHeightDp.toFloat()
                )
                .build(),
            object : TTAdNative.NativeExpressAdListener {
                override fun onError(code: Int, message: String?) {
                    innerSortLoadListener?.loadStatus(false)
                    adLoadStatusListener?.onNoAD(ZybAdError(CSJAdManager.appId, posId, code, message), isLast)
                    val errorJson = error2JsonStr(code, message)
                    ZybAdTracker.trackReturnFail(CSJAdManager.appId, "csj", posId, adTag, errorJson)
                    AdLogger.log("csj loadNativeExpressAd onError code:$code message:$message")
                }

                override fun onNativeExpressAdLoad(ads: List<TTNativeExpressAd>?) {
                    ZybAdTracker.trackReturn(CSJAdManager.appId, "csj", posId, adTag, "")
                    AdLogger.log("csj loadNativeExpressAd onNativeExpressAdLoad")
                    // Ads are appended before the empty check and earlier ads are not destroyed,
                    // so adList grows across calls until destroy() runs.
                    ads?.let { adList.addAll(it) }
                    if (ads.isNullOrEmpty()) {
                        innerSortLoadListener?.loadStatus(false)
                        adLoadStatusListener?.onNoAD(
                            ZybAdError(CSJAdManager.appId, posId, 0, "NativeExpressAds isNullOrEmpty")
                            , isLast
                        )
                        return
                    }
                    innerSortLoadListener?.loadStatus(true)
                    val zybAds = ArrayList<ZybAdData>(ads.size)
                    for (agAd in ads) {
                        // A null container turns every container step in the interaction and
                        // dislike callbacks into a no-op through safe calls, so this class never
                        // attaches these ads' views anywhere.
                        bindAdListener(
                            agAd
                            , posId
                            , null
                            , isLast
                            , innerSortLoadListener
                            , adLoadStatusListener
                            , adInteractionListener
                            , adTag
                        )
                        zybAds.add(ZybAdData(CSJAdManager.controller as IAdController, agAd))
                    }
                    adLoadStatusListener?.onADLoaded(CSJAdManager.appId, posId, zybAds, isLast)
                }
            })
        ZybAdTracker.trackRequest(CSJAdManager.appId, "csj", posId, adTag)
        AdLogger.log("csj loadNativeExpressAd Request")
    }

    /**
     * Does nothing for a null ad. Otherwise it installs the interaction, dislike and download
     * handlers, in that order.
     */
    private fun bindAdListener(
        nativeExpressAd: TTNativeExpressAd?
        , posId: String
        , adViewContainer: ViewGroup?
        , isLast: Boolean
        , innerSortLoadListener: InnerSortLoadListener?
        , adLoadStatusListener: AdLoadStatusListener?
        , adInteractionListener: AdInteractionListener?
        , adTag: String
    ) {
        nativeExpressAd?.let {
            bindInteraction(
                nativeExpressAd
                , posId
                , adViewContainer
                , isLast
                , innerSortLoadListener
                , adLoadStatusListener
                , adInteractionListener
                , adTag
            )
            bindDislike(
                nativeExpressAd
                , posId
                , adViewContainer
                , isLast
                , adInteractionListener
                , adTag
            )
            bindDownload(nativeExpressAd)
        }
    }

    private fun bindInteraction(
        ttNativeExpressAd: TTNativeExpressAd
        , posId: String
        , adViewContainer: ViewGroup?
        , isLast: Boolean
        , innerSortLoadListener: InnerSortLoadListener?
        , adLoadStatusListener: AdLoadStatusListener?
        , adInteractionListener: AdInteractionListener?
        , adTag: String
    ) {
        ttNativeExpressAd.setExpressInteractionListener(object :
            TTNativeExpressAd.AdInteractionListener {
            override fun onAdClicked(view: View?, type: Int) {
                // Records that the page was clicked before the click is reported and tracked.
                setPageParams(posId, true, adTag)
                adInteractionListener?.onADClicked(CSJAdManager.appId, posId, ttNativeExpressAd, isLast)
                AdLogger.log("CSJ广告被点击")
                ZybAdTracker.trackClick(CSJAdManager.appId, "csj", posId, adTag, "")
            }

            override fun onAdShow(view: View?, type: Int) {
                adInteractionListener?.onADExposure(CSJAdManager.appId, posId, ttNativeExpressAd, isLast)
                AdLogger.log("CSJ广告曝光")
                ZybAdTracker.trackShow(CSJAdManager.appId, "csj", posId, adTag, "")
            }

            // Render failure reports loadStatus(false) even though loadStatus(true) was already
            // sent on load, so the InnerSortLoadListener can receive both for one ad.
            override fun onRenderFail(view: View?, msg: String?, code: Int) {
                if (isLast) {
                    adViewContainer?.visibility = View.GONE
                }
                innerSortLoadListener?.loadStatus(false)
                adInteractionListener?.onRenderFail(CSJAdManager.appId, posId, ttNativeExpressAd, isLast)
                AdLogger.log("CSJ广告渲染失败")
                ZybAdTracker.trackRenderFail(CSJAdManager.appId, "csj", posId, adTag, "")
            }

            // Removes any existing children first so that only one ad view sits in the container.
            override fun onRenderSuccess(view: View?, width: Float, height: Float) {
                if (adViewContainer != null && adViewContainer.childCount > 0) {
                    adViewContainer.removeAllViews()
                }
                val activity = context
                // If the view exists but the activity is null or finishing, nothing is added and
                // no listener is told, because neither branch matches.
                if (view != null && activity != null && !activity.isFinishing) {
                    adViewContainer?.addView(view)
                    adInteractionListener?.onRenderSuccess(
                        CSJAdManager.appId
                        , posId
                        , ttNativeExpressAd
                        , isLast)
                    AdLogger.log("CSJ广告渲染成功")
                } else if (view == null) {
                    if (isLast) {
                        adViewContainer?.visibility = View.GONE
                    }
                    innerSortLoadListener?.loadStatus(false)
                    adLoadStatusListener?.onNoAD(
                        ZybAdError(CSJAdManager.appId, posId, 0, "adView == null")
                        , isLast
                    )
                }
            }

            // Dismissal empties and hides the container whatever the value of isLast, and is
            // reported without a tracker event.
            override fun onAdDismiss() {
                if (adViewContainer != null && adViewContainer.childCount > 0) {
                    adViewContainer.removeAllViews()
                }
                adViewContainer?.visibility = View.GONE
                adInteractionListener?.onADDismissed(CSJAdManager.appId, posId, ttNativeExpressAd, isLast)
                AdLogger.log("CSJ广告消失")
            }
        })
    }

    /**
     * Selecting a dislike reason removes the ad from view and reports it as dismissed. Cancelling
     * or just showing the dialog only logs.
     */
    private fun bindDislike(
        ttNativeExpressAd: TTNativeExpressAd
        , posId: String
        , adViewContainer: ViewGroup?
        , isLast: Boolean
        , adInteractionListener: AdInteractionListener?
        , adTag: String
    ) {
        ttNativeExpressAd.setDislikeCallback(
            context, object : TTAdDislike.DislikeInteractionCallback {
                override fun onShow() {
                    AdLogger.log("CSJ广告喜欢弹窗显示")
                }

                override fun onSelected(position: Int, value: String?, enforce: Boolean) {
                    if (adViewContainer != null && adViewContainer.childCount > 0) {
                        adViewContainer.removeAllViews();
                    }
                    adViewContainer?.visibility = View.GONE
                    adInteractionListener?.onADDismissed(CSJAdManager.appId, posId, ttNativeExpressAd, isLast)
                    // destroy() here releases not only this ad but also the single ad and every ad
                    // in adList, including ads from the count-based load that the user did not
                    // dismiss.
                    destroy()
                    AdLogger.log("CSJ不喜欢弹窗点击 $position $value $enforce")
                    // A close is tracked only on dislike selection, not in onAdDismiss.
                    ZybAdTracker.trackClose(CSJAdManager.appId, "csj", posId, adTag, "")
                }

                override fun onCancel() {
                    AdLogger.log("CSJ喜欢弹窗点击取消")
                }
            })
    }

    /**
     * Only ads whose interaction type is download get a listener; all of its callbacks only log.
     */
    private fun bindDownload(ttNativeExpressAd: TTNativeExpressAd) {
        if (ttNativeExpressAd.interactionType != TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
            return
        }
        ttNativeExpressAd.setDownloadListener(object : TTAppDownloadListener {
            override fun onIdle() {
                AdLogger.log("CSJ点击开始下载")
            }

            override fun onDownloadActive(totalBytes: Long, currBytes: Long, fileName: String, appName: String) {
                AdLogger.log("CSJ下载中，点击暂停")
            }

            override fun onDownloadPaused(totalBytes: Long, currBytes: Long, fileName: String, appName: String) {
                AdLogger.log("CSJ下载暂停，点击继续")
            }

            override fun onDownloadFailed(totalBytes: Long, currBytes: Long, fileName: String, appName: String) {
                AdLogger.log("CSJ下载失败，点击重新下载")
            }

            override fun onInstalled(fileName: String, appName: String) {
                AdLogger.log("CSJ安装完成，点击图片打开")
            }

            override fun onDownloadFinished(totalBytes: Long, fileName: String, appName: String) {
                AdLogger.log("CSJ点击安装")
            }
        })
    }

    /**
     * Safe-call and null assignment mean a second call destroys nothing again and only logs.
     */
    override fun destroy() {
        if (mTTAdNativeExpressAd != null){
            mTTAdNativeExpressAd!!.destroy()
        }
        mTTAdNativeExpressAd = null
        destroyAdList()
        AdLogger.log("csj loadNativeExpressAd destroy")
    }

    /**
     * Destroys every ad gathered by the multi-ad path, then empties the list so the same ads are
     * never destroyed twice.
     */
    private fun destroyAdList() {
        for (ad in adList) {
            ad.destroy()
        }
        adList.clear()
    }
}
