/*
 * Requests native express ads through a RecyclerMixAdLoader and reports each outcome to the
 * caller's listeners. The first load variant asks for one ad and binds the first native-express ad
 * into a given container itself. The second asks for up to three and passes each ad to onADLoaded,
 * wrapped in MSWrapAdData with listeners already attached, so the caller shows them. Both variants
 * share recyclerMixAdLoader and adList: every onAdReady calls destroy before storing its batch, so
 * only the latest batch is kept, and pageResume walks that list.
 */
package com.dradenor.ad_ms

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import app.display2.DisplayUtils
import com.meishu.sdk.core.ad.MsAdSlot
import com.meishu.sdk.core.ad.recycler.ExpressMediaListener
import com.meishu.sdk.core.ad.recycler.RecyclerAdData
import com.meishu.sdk.core.ad.recycler.RecyclerAdEventListener
import com.meishu.sdk.core.ad.recycler.RecyclerMixAdLoader
import com.meishu.sdk.core.ad.recycler.RecylcerAdInteractionListener
import com.meishu.sdk.core.utils.AdErrorInfo
import com.meishu.sdk.platform.gdt.recycler.GDTNativeUnifiedAdData
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.baidu.homework.ads.advertise.AdInteractionListener
import com.dradenor.ad.AdLoadStatusListener
import com.dradenor.ad.AdLogger
import com.baidu.homework.ads.advertise.InnerSortLoadListener
import com.dradenor.ad.ZybAdData
import com.dradenor.ad.ZybAdError
import com.dradenor.ad.ZybAdTracker

/**
 * Context and lifecycle go to MSAdLoader. Context is read here as nullable, so the load methods
 * and the binding step stop without a callback when it is null.
 */
class MSNativeExpressAdLoader constructor(
    context: Activity, lifecycle: Lifecycle
) : MSAdLoader(context, lifecycle) {

    companion object {
        /**
         * Static handle shared by every PatchProxy.proxy call in this class, including those
         * inside the anonymous listeners.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Loader created by the latest load call. destroy releases it and sets it back to null.
     */
    private var recyclerMixAdLoader: RecyclerMixAdLoader? = null
    /**
     * Null until a load succeeds. It is cleared again by destroy, which also runs at the
     * start of every onAdReady.
     */
    var adList: MutableList<RecyclerAdData>? = null

    /**
     * @param isLast    是否是最后一次请求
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
        // Every method here starts with this check: the arguments go to PatchProxy.proxy as an
        // Object array, with ints boxed and primitive types in the class array. If the result
        // isSupported, the whole body is skipped, so no request is made and no listener is called.
        if (PatchProxy.proxy(arrayOf<Any?>(posId, adViewContainer, isLast, Integer.valueOf(expressViewWidthDp), Integer.valueOf(expressViewHeightDp), innerSortLoadListener, adLoadStatusListener, adInteractionListener, adTag), this, changeQuickRedirect, false, 29532, arrayOf<Class<*>?>(String::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType, Integer.TYPE, Integer.TYPE, InnerSortLoadListener::class.java, AdLoadStatusListener::class.java, AdInteractionListener::class.java, String::class.java), Void.TYPE).isSupported) {
            return
        }
        // With no activity, nothing is requested and the caller gets neither onADLoaded nor
        // onNoAD.
        val activity = context ?: return
        // Page params are set with false before the request; a click on the ad calls setPageParams
        // again with true.
        setPageParams(posId, false, adTag)
        // The slot asks for exactly one ad. The width and height given in dp are converted to
        // pixels against this activity by DisplayUtils.dpToPx.
        val slot = MsAdSlot.Builder()
            .setPid(posId)
            .setFetchCount(1)
            .setWidth(
                DisplayUtils.dpToPx(
                    activity, expressViewWidthDp.toFloat()
                )
            )
            .setHeight(
                DisplayUtils.dpToPx(
                    activity, expressViewHeightDp.toFloat()
                )
            )
            .build()

        // Each call builds its own listener that captures posId, the container, isLast and the
        // caller's listeners, so callbacks from an older load still report with that load's
        // values.
        val adEventListener: RecyclerAdEventListener = object : RecyclerAdEventListener {
            override fun onAdReady(ads: List<RecyclerAdData>?) {
                val recyclerAdData: RecyclerAdData
                if (PatchProxy.proxy(arrayOf<Any?>(ads), this, changeQuickRedirect, false, 29556, arrayOf<Class<*>?>(List::class.java), Void.TYPE).isSupported) {
                    return
                }
                // The return is tracked before the emptiness check, so an empty batch still counts
                // as a return.
                ZybAdTracker.trackReturn(MSAdManager.appId, "ms", posId, adTag, "")
                AdLogger.log("ms loadNativeExpressAd onAdReady, sdkName=${ads?.getOrNull(0)?.data?.sdkName}")
                // Clears the previous batch and nulls recyclerMixAdLoader before the new list is
                // stored, so adList never mixes ads from two batches.
                destroy()
                // A null or empty batch is reported as no ad with code 0. Unlike onAdError, this
                // path leaves the container's children and visibility untouched.
                if (ads.isNullOrEmpty()) {
                    innerSortLoadListener?.loadStatus(false)
                    adLoadStatusListener?.onNoAD(ZybAdError(MSAdManager.appId, "ms", 0, "ads is empty"), isLast)
                    return
                }
                // Copies the ads into a fresh ArrayList so that the clear in destroy empties this
                // copy, not the list the SDK passed in.
                adList = ArrayList()
                adList?.addAll(ads)
                innerSortLoadListener?.loadStatus(true)
                // The caller receives every ad wrapped in ZybAdData, but only the first one is
                // bound to the container below.
                adLoadStatusListener?.onADLoaded(MSAdManager.appId, posId, ads.map {
                    ZybAdData(MSAdManager.controller, it)
                }, isLast)
                // The container is shown as soon as ads arrive. If the first ad is not native
                // express, nothing is bound and the container keeps its earlier children.
                if (adViewContainer.visibility != View.VISIBLE) {
                    adViewContainer.visibility = View.VISIBLE
                }
                // Only the first ad is displayed. Any others stay in adList, where pageResume and
                // destroy reach them.
                recyclerAdData = adList?.firstOrNull() ?: return
                if (recyclerAdData.isNativeExpress) {
                    var view = recyclerAdData.adView
                    // If the container's first child is already this ad's view, binding is
                    // skipped, so a repeated callback does not add the same view twice.
                    if (adViewContainer.childCount > 0 && adViewContainer.getChildAt(0) == view) {
                        return
                    }
                    if (adViewContainer.visibility != View.VISIBLE) {
                        adViewContainer.visibility = View.VISIBLE
                    }
                    // Old children are removed so that the new ad replaces, rather than stacks on,
                    // an earlier one.
                    if (adViewContainer.childCount > 0) {
                        adViewContainer.removeAllViews()
                    }
                    // The whole container is registered as the clickable area for the ad.
                    val clickView = arrayListOf<View>()
                    clickView.add(adViewContainer)
                    // Attaches the listener that only logs video events.
                    bindExpressMediaListener(recyclerAdData)
                    // The context is read again because it may have become null since the request
                    // was made; in that case the ad is not bound.
                    val currentActivity = context ?: return
                    recyclerAdData.bindAdToView(
                        currentActivity,
                        adViewContainer,
                        clickView,
                        object : RecylcerAdInteractionListener {
                            override fun onAdClicked() {
                                if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 29558, arrayOf<Class<*>?>(), Void.TYPE).isSupported) {
                                    return
                                }
                                adInteractionListener?.onADClicked(
                                    MSAdManager.appId,
                                    posId,
                                    recyclerAdData,
                                    isLast
                                )
                                // After the click is forwarded, page params are set again with the
                                // clicked flag true.
                                setPageParams(posId, true, adTag)
                            }

                            override fun onAdExposure() {
                                if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 29559, arrayOf<Class<*>?>(), Void.TYPE).isSupported) {
                                    return
                                }
                                adInteractionListener?.onADPresent(
                                    MSAdManager.appId,
                                    posId,
                                    recyclerAdData,
                                    isLast
                                )
                            }

                            override fun onAdClosed() {
                                if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 29560, arrayOf<Class<*>?>(), Void.TYPE).isSupported) {
                                    return
                                }
                                adInteractionListener?.onADDismissed(
                                    MSAdManager.appId,
                                    posId,
                                    recyclerAdData,
                                    isLast
                                )
                            }

                            override fun onAdRenderFailed() {
                                if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 29561, arrayOf<Class<*>?>(), Void.TYPE).isSupported) {
                                    return
                                }
                                // Only the last request hides the container on render failure.
                                // loadStatus(false) is sent even though onAdReady already sent
                                // loadStatus(true), so innerSortLoadListener can receive true and
                                // then false for one request.
                                if (isLast) {
                                    adViewContainer.visibility = View.GONE
                                }
                                innerSortLoadListener?.loadStatus(false)
                                adInteractionListener?.onRenderFail(
                                    MSAdManager.appId,
                                    posId,
                                    recyclerAdData,
                                    isLast
                                )
                            }
                        })
                }

            }

            // Any children in the container are always removed, but the container is hidden only
            // when isLast. The SDK code and message may be null and are passed on as they are: to
            // onNoAD, and to trackReturnFail through the string built by error2JsonStr.
            override fun onAdError(errorInfo: AdErrorInfo?) {
                if (PatchProxy.proxy(arrayOf<Any?>(errorInfo), this, changeQuickRedirect, false, 29555, arrayOf<Class<*>?>(AdErrorInfo::class.java), Void.TYPE).isSupported) {
                    return
                }
                if (adViewContainer.childCount > 0) {
                    adViewContainer.removeAllViews()
                }
                if (isLast) {
                    adViewContainer.visibility = View.GONE
                }
                innerSortLoadListener?.loadStatus(false)
                adLoadStatusListener?.onNoAD(
                    ZybAdError(
                        MSAdManager.appId,
                        "ms",
                        errorInfo?.code,
                        errorInfo?.message
                    ), isLast
                )
                (error2JsonStr(errorInfo?.code, errorInfo?.message)).apply {
                    ZybAdTracker.trackReturnFail(MSAdManager.appId, "ms", posId, adTag, this)
                }
                AdLogger.log("ms loadNativeExpressAd onError code:${errorInfo?.code} message:${errorInfo?.message}")
            }
        }
        recyclerMixAdLoader = RecyclerMixAdLoader(activity, slot, adEventListener).also {
            // loadAd starts the request right away. The request is tracked and logged afterward,
            // on the next lines.
            it.loadAd()
        }
        ZybAdTracker.trackRequest(MSAdManager.appId, "ms", posId, adTag)
        AdLogger.log("ms NativeExpressAd Request")
    }

    /**
     * Fetches ads for the caller to render; no container is involved and nothing is made visible
     * or hidden.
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
        // Same early exit as the other load; here the Boolean is boxed explicitly along with the
        // ints.
        if (PatchProxy.proxy(arrayOf<Any?>(posId, java.lang.Integer.valueOf(count), java.lang.Boolean.valueOf(isLast), Integer.valueOf(expressViewWidthDp), Integer.valueOf(expressViewHeightDp), innerSortLoadListener, adLoadStatusListener, adInteractionListener, adTag), this, changeQuickRedirect, false, 29534, arrayOf<Class<*>?>(String::class.java, Integer.TYPE, Boolean::class.javaPrimitiveType, Integer.TYPE, Integer.TYPE, InnerSortLoadListener::class.java, AdLoadStatusListener::class.java, AdInteractionListener::class.java, String::class.java), Void.TYPE).isSupported) {
            return
        }
        val activity = context ?: return
        setPageParams(posId, false, adTag)
        // The fetch count is capped at 3, so 5 becomes 3 and 2 stays 2. Zero or negative counts
        // pass through unchanged.
        val slot = MsAdSlot.Builder()
            .setPid(posId)
            .setFetchCount(if (count > 3) 3 else count)
            .setWidth(
                DisplayUtils.dpToPx(
                    activity, expressViewWidthDp.toFloat()
                )
            )
            .setHeight(
                DisplayUtils.dpToPx(
                    activity, expressViewHeightDp.toFloat()
                )
            )
            .build()
        val adEventListener: RecyclerAdEventListener = object : RecyclerAdEventListener {
            // Same order as the first variant: track, log, destroy, check for empty, store,
            // report. The difference is that nothing is bound to a view here.
            override fun onAdReady(ads: List<RecyclerAdData>?) {
                if (PatchProxy.proxy(arrayOf<Any?>(ads), this, changeQuickRedirect, false, 29563, arrayOf<Class<*>?>(List::class.java), Void.TYPE).isSupported) {
                    return
                }
                ZybAdTracker.trackReturn(MSAdManager.appId, "ms", posId, adTag, "")
                AdLogger.log("ms fetchNeAdListData onAdReady, sdkName=${ads?.getOrNull(0)?.data?.sdkName}")
                destroy()
                if (ads.isNullOrEmpty()) {
                    innerSortLoadListener?.loadStatus(false)
                    adLoadStatusListener?.onNoAD(ZybAdError(MSAdManager.appId, "ms", 0, "ads is empty"), isLast)
                    return
                }
                adList = ArrayList()
                adList?.addAll(ads)
                innerSortLoadListener?.loadStatus(true)
                // Inside the mapping, each ad gets its media listener and its wrapper's
                // interaction listener before the ZybAdData is built. This way the callbacks are
                // in place before the caller receives the ads.
                adLoadStatusListener?.onADLoaded(MSAdManager.appId, posId, ads.map {
                    bindExpressMediaListener(it)
                    val wrapAdData = MSWrapAdData(it)
                    bindInteractionListener(
                        wrapAdData,
                        posId,
                        isLast,
                        innerSortLoadListener,
                        adInteractionListener
                    )
                    ZybAdData(MSAdManager.controller, wrapAdData)
                }, isLast)
            }

            // Error path without view handling: it only reports loadStatus(false) and onNoAD,
            // tracks the failure string and logs.
            override fun onAdError(errorInfo: AdErrorInfo?) {
                if (PatchProxy.proxy(arrayOf<Any?>(errorInfo), this, changeQuickRedirect, false, 29562, arrayOf<Class<*>?>(AdErrorInfo::class.java), Void.TYPE).isSupported) {
                    return
                }
                innerSortLoadListener?.loadStatus(false)
                adLoadStatusListener?.onNoAD(
                    ZybAdError(
                        MSAdManager.appId,
                        "ms",
                        errorInfo?.code,
                        errorInfo?.message
                    ), isLast
                )
                (error2JsonStr(errorInfo?.code, errorInfo?.message)).apply {
                    ZybAdTracker.trackReturnFail(MSAdManager.appId, "ms", posId, adTag, this)
                }
                AdLogger.log("ms fetchNeAdListData onError code:${errorInfo?.code} message:${errorInfo?.message}")
            }
        }
        recyclerMixAdLoader = RecyclerMixAdLoader(activity,slot, adEventListener).also {
            it.loadAd()
        }
        // This variant tracks the request but writes no request log line.
        ZybAdTracker.trackRequest(MSAdManager.appId, "ms", posId, adTag)
    }

    /**
     * Attaches a listener to the wrapper that forwards click, exposure, close and render failure
     * to adInteractionListener. Each of these reports wrapAdData.adData rather than the wrapper,
     * together with posId and isLast.
     */
    private fun bindInteractionListener(
        wrapAdData: MSWrapAdData,
        posId: String,
        isLast: Boolean,
        innerSortLoadListener: InnerSortLoadListener? = null,
        adInteractionListener: AdInteractionListener? = null
    ) {
        if (PatchProxy.proxy(arrayOf<Any?>(wrapAdData, posId, java.lang.Boolean.valueOf(isLast), innerSortLoadListener, adInteractionListener), this, changeQuickRedirect, false, 29536, arrayOf<Class<*>?>(MSWrapAdData::class.java, String::class.java, Boolean::class.javaPrimitiveType, InnerSortLoadListener::class.java, AdInteractionListener::class.java), Void.TYPE).isSupported) {
            return
        }
        // The base listener is built with isLast; only onAdRenderFailed below calls into the base
        // implementation.
        wrapAdData.setAdInteractionListener(object : ZybRecyclerAdInteractionListener(isLast) {
            override fun onAdClicked() {
                if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 29551, arrayOf<Class<*>?>(), Void.TYPE).isSupported) {
                    return
                }
                adInteractionListener?.onADClicked(
                    MSAdManager.appId,
                    posId,
                    wrapAdData.adData,
                    isLast
                )
                // As in the first variant, a click forwards first and then sets page params with
                // the clicked flag true.
                setPageParams(posId, true, adTag)
                AdLogger.log("ms onAdClicked")
            }

            override fun onAdExposure() {
                if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 29552, arrayOf<Class<*>?>(), Void.TYPE).isSupported) {
                    return
                }
                adInteractionListener?.onADPresent(
                    MSAdManager.appId,
                    posId,
                    wrapAdData.adData,
                    isLast
                )
                AdLogger.log("ms onAdExposure")
            }

            override fun onAdClosed() {
                if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 29553, arrayOf<Class<*>?>(), Void.TYPE).isSupported) {
                    return
                }
                adInteractionListener?.onADDismissed(
                    MSAdManager.appId,
                    posId,
                    wrapAdData.adData,
                    isLast
                )
                AdLogger.log("ms onAdClosed")
            }

            override fun onAdRenderFailed() {
                if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 29554, arrayOf<Class<*>?>(), Void.TYPE).isSupported) {
                    return
                }
                // The base handling runs first, then loadStatus(false) and onRenderFail.
                // innerSortLoadListener can therefore see false after the true sent in onAdReady.
                super.onAdRenderFailed()
                innerSortLoadListener?.loadStatus(false)
                adInteractionListener?.onRenderFail(
                    MSAdManager.appId,
                    posId,
                    wrapAdData.adData,
                    isLast
                )
                AdLogger.log("ms onAdRenderFailed")
            }
        })
    }

    /**
     * Every callback in this listener only writes a log line. No state changes and no caller
     * listener is told about video events.
     */
    private fun bindExpressMediaListener(ad: RecyclerAdData) {
        if (PatchProxy.proxy(arrayOf<Any?>(ad), this, changeQuickRedirect, false, 29538, arrayOf<Class<*>?>(RecyclerAdData::class.java), Void.TYPE).isSupported) {
            return
        }
        ad.setExpressMediaListener(object : ExpressMediaListener {
            override fun onVideoLoaded() {
                if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 29545, arrayOf<Class<*>?>(), Void.TYPE).isSupported) {
                    return
                }
                AdLogger.log("ms onVideoLoaded")
            }

            override fun onVideoStart() {
                if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 29546, arrayOf<Class<*>?>(), Void.TYPE).isSupported) {
                    return
                }
                AdLogger.log("ms onVideoStart")
            }

            override fun onVideoPause() {
                if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 29547, arrayOf<Class<*>?>(), Void.TYPE).isSupported) {
                    return
                }
                AdLogger.log("ms onVideoPause")
            }

            override fun onVideoCompleted() {
                if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 29548, arrayOf<Class<*>?>(), Void.TYPE).isSupported) {
                    return
                }
                AdLogger.log("ms onVideoCompleted")
            }

            override fun onVideoError(code: Int, message: String?) {
                if (PatchProxy.proxy(arrayOf<Any?>(Integer.valueOf(code), message), this, changeQuickRedirect, false, 29549, arrayOf<Class<*>?>(Integer.TYPE, String::class.java), Void.TYPE).isSupported) {
                    return
                }
                // The SDK message may be null; a Kotlin string template prints it as null.
                AdLogger.log("ms onVideoError p0: $code, p1: $message")
            }

            override fun onVideoResume() {
                if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 29550, arrayOf<Class<*>?>(), Void.TYPE).isSupported) {
                    return
                }
                AdLogger.log("ms onVideoResume")
            }

        })
    }

    /**
     * Called from every onAdReady as well as by owners of the loader. The loader is destroyed and
     * dropped first, then the ad list is emptied and dropped. After this, pageResume does nothing
     * until the next onAdReady stores a list.
     */
    override fun destroy() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 29539, arrayOf<Class<*>?>(), Void.TYPE).isSupported) {
            return
        }
        recyclerMixAdLoader?.destroy()
        recyclerMixAdLoader = null
        // Clearing before nulling also empties the list for any caller still holding it through
        // the public adList.
        adList?.clear()
        adList = null
    }

    /**
     * Walks the current batch and calls resume only on GDTNativeUnifiedAdData items. Other ad
     * types are skipped, and nothing happens when adList is null.
     */
    override fun pageResume() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 29540, arrayOf<Class<*>?>(), Void.TYPE).isSupported) {
            return
        }
        adList?.forEach {
            if (it is GDTNativeUnifiedAdData) {
                it.resume()
            }
        }
    }
}
