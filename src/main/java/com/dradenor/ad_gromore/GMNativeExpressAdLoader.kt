/*
 * Loads GroMore template (express) native ads through GMUnifiedNativeAd and reports every outcome
 * to the caller's listeners and to ZybAdTracker. One load overload requests a single ad and
 * renders it into a given container. The other requests up to three ads and hands them back
 * without a container. Each load saves its arguments in fields, then starts the request at once if
 * the SDK config is already loaded, or else registers a config callback built in init that replays
 * the request from those fields. Once ads arrive, bindAdListener attaches dislike, interaction and
 * video listeners, and destroy releases the ad and unregisters both config callbacks.
 */
package com.dradenor.ad_gromore

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import com.bytedance.msdk.api.AdError
import com.bytedance.msdk.api.v2.GMDislikeCallback
import com.bytedance.msdk.api.v2.GMMediationAdSdk
import com.bytedance.msdk.api.v2.GMSettingConfigCallback
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAdLoadCallback
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeExpressAdListener
import com.bytedance.msdk.api.v2.ad.nativeAd.GMUnifiedNativeAd
import com.bytedance.msdk.api.v2.ad.nativeAd.GMVideoListener
import com.bytedance.msdk.api.v2.slot.GMAdSlotNative
import com.meituan.robust.PatchProxy
import com.baidu.homework.ads.advertise.AdInteractionListener
import com.dradenor.ad.AdLoadStatusListener
import com.dradenor.ad.AdLogger
import com.baidu.homework.ads.advertise.InnerSortLoadListener
import com.dradenor.ad.ZybAdData
import com.dradenor.ad.ZybAdError
import com.dradenor.ad.ZybAdTracker

/**
 * GroMore 模板广告。
 *
 * @param context Activity 上下文
 */
class GMNativeExpressAdLoader(context: Activity, lifecycle: Lifecycle) : GMAdLoader(context, lifecycle) {

    /**
     * changeQuickRedirect is read by every PatchProxy.proxy guard in this class, including the
     * guards inside the anonymous listeners, which resolve the bare name to this companion field.
     */
    companion object {
        @JvmField
        var changeQuickRedirect: com.meituan.robust.ChangeQuickRedirect? = null
    }

    /**
     * The argument fields below are saved by load so that a config callback can replay the request
     * later; both overloads write them.
     */
    private var posId: String = ""
    /**
     * Held weakly, so a pending config callback does not keep the container alive; if it has been
     * collected, get() yields null and the replay runs with no container.
     */
    private var containerRef: java.lang.ref.WeakReference<ViewGroup>? = null
    private var adInteractionListener: AdInteractionListener? = null
    private var adLoadStatusListener: AdLoadStatusListener? = null
    private var innerSortLoadListener: InnerSortLoadListener? = null
    /**
     * Defaults to 1 and is written only by the multi-ad overload; it is stored uncapped, and the
     * cap of 3 is applied in performLoadAction.
     */
    private var count = 1
    private var expressViewWidthDp = 0
    private var expressViewHeightDp = 0
    /**
     * Forwarded to every listener call. It also decides whether failure paths hide the container;
     * several paths hide it only when this is true.
     */
    private var isLast = false

    /**
     * Set only by the single-view path, to the first loaded ad, and cleared by destroy.
     */
    var mGMNativeAd: GMNativeAd? = null
    /**
     * The single-view path destroys the previous instance before replacing it; destroy() releases
     * the current one.
     */
    private var mGMUnifiedNativeAd: GMUnifiedNativeAd? = null   // SDK 统一的信息流广告数据加载类

    /**
     * GroMore 模板广告，加载单个并渲染到容器中
     *
     * @param expressViewWidthDp 宽度dp
     * @param expressViewHeightDp 高度dp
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
        // When the guard reports isSupported, the method returns before touching any state. The
        // Boolean travels as a Byte, 1 or 0, and the number is this method's own id; each guard in
        // the class passes its arguments, its id and its parameter types in the same way.
        if (PatchProxy.proxy(arrayOf(posId, adViewContainer, (if (isLast) 1 else 0).toByte(), expressViewWidthDp, expressViewHeightDp, innerSortLoadListener, adLoadStatusListener, adInteractionListener, adTag), this, GMNativeExpressAdLoader.changeQuickRedirect, false, 29811, arrayOf(String::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType, Integer.TYPE, Integer.TYPE, InnerSortLoadListener::class.java, AdLoadStatusListener::class.java, AdInteractionListener::class.java, String::class.java), Void.TYPE).isSupported) {
            return
        }
        // Fields are written before the config check because mViewConfigCallback replays from
        // these fields, not from the arguments. A later load overwrites them, so a replay uses
        // whatever the most recent load saved.
        this.posId = posId
        this.containerRef = java.lang.ref.WeakReference(adViewContainer)
        this.adInteractionListener = adInteractionListener
        this.adLoadStatusListener = adLoadStatusListener
        this.innerSortLoadListener = innerSortLoadListener
        this.expressViewWidthDp = expressViewWidthDp
        this.expressViewHeightDp = expressViewHeightDp
        this.isLast = isLast
        // adTag goes to the base class before setPageParams, and the trackers in the callbacks
        // later read it back from there.
        super.adTag = adTag
        // The flag is false here; onAdClick calls setPageParams again with true for the same posId
        // and adTag.
        super.setPageParams(posId, false, adTag)
        if (GMMediationAdSdk.configLoadSuccess()) {
            performViewLoadAction(posId, adViewContainer, isLast, expressViewWidthDp, expressViewHeightDp, innerSortLoadListener, adLoadStatusListener, adInteractionListener, adTag)
        } else {
            AdLogger.log("gromore loadNativeExpressAd wait config load registerConfigCallback")
            // No request is made now; the request starts only when the SDK fires
            // mViewConfigCallback, which calls performViewLoadAction with the saved fields.
            GMMediationAdSdk.registerConfigCallback(mViewConfigCallback)
        }
    }

    /**
     * GroMore 模板广告，单次加载多个
     *
     * @param count 加载个数，超过 3 时按 3 请求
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
        if (PatchProxy.proxy(arrayOf(posId, Integer.valueOf(count), (if (isLast) 1 else 0).toByte(), expressViewWidthDp, expressViewHeightDp, innerSortLoadListener, adLoadStatusListener, adInteractionListener, adTag), this, GMNativeExpressAdLoader.changeQuickRedirect, false, 29813, arrayOf(String::class.java, Integer.TYPE, Boolean::class.javaPrimitiveType, Integer.TYPE, Integer.TYPE, InnerSortLoadListener::class.java, AdLoadStatusListener::class.java, AdInteractionListener::class.java, String::class.java), Void.TYPE).isSupported) {
            return
        }
        // containerRef is left untouched here. Both overloads share the other fields, so on one
        // instance the later call's values are what either pending callback replays.
        this.posId = posId
        this.count = count
        this.adInteractionListener = adInteractionListener
        this.adLoadStatusListener = adLoadStatusListener
        this.innerSortLoadListener = innerSortLoadListener
        this.expressViewWidthDp = expressViewWidthDp
        this.expressViewHeightDp = expressViewHeightDp
        this.isLast = isLast
        super.adTag = adTag
        super.setPageParams(posId, false, adTag)
        if (GMMediationAdSdk.configLoadSuccess()) {
            performLoadAction(posId, count, isLast, expressViewWidthDp, expressViewHeightDp, innerSortLoadListener, adLoadStatusListener, adInteractionListener, adTag)
        } else {
            AdLogger.log("gromore loadNativeExpressAd wait config load registerConfigCallback")
            // Waits on mConfigCallback, which replays through performLoadAction.
            GMMediationAdSdk.registerConfigCallback(mConfigCallback)
        }
    }

    /**
     * Builds a slot for one ad of the given dp size and loads it. The callback below checks the
     * first ad, binds its listeners against adViewContainer and calls render(); the view itself is
     * attached later, in onRenderSuccess.
     */
    private fun performViewLoadAction(posId: String, adViewContainer: ViewGroup?, isLast: Boolean, expressViewWidthDp: Int, expressViewHeightDp: Int, innerSortLoadListener: InnerSortLoadListener?, adLoadStatusListener: AdLoadStatusListener?, adInteractionListener: AdInteractionListener?, adTag: String) {
        if (PatchProxy.proxy(arrayOf(posId, adViewContainer, (if (isLast) 1 else 0).toByte(), expressViewWidthDp, expressViewHeightDp, innerSortLoadListener, adLoadStatusListener, adInteractionListener, adTag), this, GMNativeExpressAdLoader.changeQuickRedirect, false, 29815, arrayOf(String::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType, Integer.TYPE, Integer.TYPE, InnerSortLoadListener::class.java, AdLoadStatusListener::class.java, AdInteractionListener::class.java, String::class.java), Void.TYPE).isSupported) {
            return
        }
        // Inside the anonymous callback `this` is the callback object, so the loader is captured
        // under this name to reach mGMNativeAd and bindAdListener.
        val loader = this
        // step2: 创建广告请求参数 AdSlot
        val gmasn = GMAdSlotNative.Builder()
            // 设置期望图片的宽高（单位dp），仅对模板广告有效
            .setImageAdSize(expressViewWidthDp, expressViewHeightDp)
            .setAdCount(1) //请求广告数量为1到3条
            .setBidNotify(true)
            .build()
        // step3: 创建信息流广告的Ad（SDK统一的加载类）
        mGMUnifiedNativeAd?.destroy()
        // The new loader is built from the activity context and posId; the previous instance was
        // destroyed just above.
        mGMUnifiedNativeAd = GMUnifiedNativeAd(context, posId)
        // step4: 调用load方法 加载广告数据，在回调中可以获取广告数据
        mGMUnifiedNativeAd?.loadAd(gmasn, object : GMNativeAdLoadCallback {
            public override fun onAdLoaded(ads: List<GMNativeAd>) {
                if (PatchProxy.proxy(arrayOf<Any>(ads), this, changeQuickRedirect, false, 29839, arrayOf(List::class.java), Void.TYPE).isSupported) {
                    return
                }
                // The return is tracked before the emptiness check, so an empty list still counts
                // as a return.
                ZybAdTracker.trackReturn(GMAdManager.appId, "gromore", posId, adTag, "")
                AdLogger.log("gromore loadNativeExpressAd onAdLoaded")
                // An empty list becomes loadStatus(false) plus onNoAD with code 0, and no view
                // work is done.
                if (ads.isEmpty()) {
                    innerSortLoadListener?.loadStatus(false)
                    adLoadStatusListener?.onNoAD(ZybAdError(GMAdManager.appId, "gromore", 0, "ads is empty"), isLast)
                    return
                }
                // Only the first ad is stored, checked for readiness, bound and rendered, although
                // the onADLoaded list below wraps every ad returned.
                loader.mGMNativeAd = ads.get(0)
                val nativeAd = loader.mGMNativeAd
                // If the first ad is not ready, the path is the same as for an empty list:
                // loadStatus(false) and onNoAD with code 0.
                if (nativeAd != null && nativeAd.isReady) {
                    innerSortLoadListener?.loadStatus(true)
                    val list = ArrayList<ZybAdData>(ads.size)
                    for (ad in ads) {
                        list.add(ZybAdData(GMAdManager.controller, ad))
                    }
                    adLoadStatusListener?.onADLoaded(GMAdManager.appId, posId, list, isLast)
                    // A non-null container that is not VISIBLE is made VISIBLE; for example, GONE
                    // becomes VISIBLE and an already visible one is left as is. With a null
                    // container the safe call does nothing.
                    if (adViewContainer == null || adViewContainer.visibility != View.VISIBLE) {
                        adViewContainer?.visibility = View.VISIBLE
                    }
                    // step5: 绑定广告关键事件监听
                    val ad = loader.mGMNativeAd!!
                    // Listeners are attached before render() so that the render result reaches the
                    // onRenderSuccess or onRenderFail set in bindAdListener.
                    loader.bindAdListener(ad, posId, adViewContainer, isLast, innerSortLoadListener, adLoadStatusListener, adInteractionListener)
                    // step7: 将广告渲染到之前设置的容器中
                    val ad2 = loader.mGMNativeAd
                    if (ad2 != null) {
                        ad2.render()
                    }
                } else {
                    AdLogger.log("GroMore 广告已经无效，请重新请求")
                    innerSortLoadListener?.loadStatus(false)
                    adLoadStatusListener?.onNoAD(ZybAdError(GMAdManager.appId, "gromore", 0, "GMNativeAd is not ready"), isLast)
                }
            }

            // Old ad views are cleared, but the container is hidden only when isLast is true. The
            // SDK's own error code and message are forwarded.
            public override fun onAdLoadedFail(adError: AdError) {
                if (PatchProxy.proxy(arrayOf<Any>(adError), this, changeQuickRedirect, false, 29840, arrayOf(AdError::class.java), Void.TYPE).isSupported) {
                    return
                }
                if ((adViewContainer?.getChildCount() ?: 0) > 0) {
                    adViewContainer?.removeAllViews()
                }
                if (isLast) {
                    adViewContainer?.visibility = View.GONE
                }
                innerSortLoadListener?.loadStatus(false)
                adLoadStatusListener?.onNoAD(ZybAdError(GMAdManager.appId, "gromore", adError.code, adError.message), isLast)
                ZybAdTracker.trackReturnFail(GMAdManager.appId, "gromore", posId, adTag, "")
                AdLogger.log("gromore loadNativeExpressAd onAdLoadedFail $adError")
            }
        })
        // The request is tracked after loadAd has been called, not before building the slot.
        ZybAdTracker.trackRequest(GMAdManager.appId, "gromore", posId, adTag)
        AdLogger.log("gromore loadNativeExpressAd Request")
    }

    /**
     * Asks for count ads capped at 3; for example, 5 asks for 3 and 2 asks for 2. No container is
     * involved, and this path never calls render().
     */
    private fun performLoadAction(posId: String, count: Int, isLast: Boolean, expressViewWidthDp: Int, expressViewHeightDp: Int, innerSortLoadListener: InnerSortLoadListener?, adLoadStatusListener: AdLoadStatusListener?, adInteractionListener: AdInteractionListener?, adTag: String) {
        if (PatchProxy.proxy(arrayOf(posId, Integer.valueOf(count), (if (isLast) 1 else 0).toByte(), expressViewWidthDp, expressViewHeightDp, innerSortLoadListener, adLoadStatusListener, adInteractionListener, adTag), this, GMNativeExpressAdLoader.changeQuickRedirect, false, 29816, arrayOf(String::class.java, Integer.TYPE, Boolean::class.javaPrimitiveType, Integer.TYPE, Integer.TYPE, InnerSortLoadListener::class.java, AdLoadStatusListener::class.java, AdInteractionListener::class.java, String::class.java), Void.TYPE).isSupported) {
            return
        }
        val loader = this
        // step2: 创建广告请求参数 AdSlot
        val gmasn = GMAdSlotNative.Builder()
            // 设置期望图片的宽高（单位dp），仅对模板广告有效
            .setImageAdSize(expressViewWidthDp, expressViewHeightDp)
            .setAdCount(count.coerceAtMost(3)) //请求广告数量为1到3条
            .setBidNotify(true)
            .build()

        // step3: 创建信息流广告的Ad（SDK统一的加载类）
        mGMUnifiedNativeAd = GMUnifiedNativeAd(context, posId)

        // step4: 调用load方法 加载广告数据，在回调中可以获取广告数据
        mGMUnifiedNativeAd?.loadAd(gmasn, object : GMNativeAdLoadCallback {
            // Keeps only the ready ads. For example, 3 returned with 2 ready gives listeners bound
            // on 2 and onADLoaded with 2; 3 returned with 0 ready gives onNoAD with "filter
            // isReady ads is empty".
            public override fun onAdLoaded(ads: List<GMNativeAd>) {
                if (PatchProxy.proxy(arrayOf<Any>(ads), this, changeQuickRedirect, false, 29837, arrayOf(List::class.java), Void.TYPE).isSupported) {
                    return
                }
                ZybAdTracker.trackReturn(GMAdManager.appId, "gromore", posId, adTag, "")
                AdLogger.log("gromore loadNativeExpressAd onAdLoaded")
                if (ads.isEmpty()) {
                    innerSortLoadListener?.loadStatus(false)
                    adLoadStatusListener?.onNoAD(ZybAdError(GMAdManager.appId, "gromore", 0, "ads is empty"), isLast)
                } else {
                    val ready = ArrayList<GMNativeAd>()
                    for (ad in ads) {
                        if (ad.isReady) ready.add(ad)
                    }
                    val resource: ArrayList<ZybAdData> = ArrayList(ready.size)
                    for (ad in ready) {
                        // A null container is passed, so the dislike callback touches no views,
                        // and onRenderSuccess takes its early branch and only notifies.
                        loader.bindAdListener(ad, posId, null, isLast, innerSortLoadListener, adLoadStatusListener, adInteractionListener)
                        resource.add(ZybAdData(GMAdManager.controller, ad))
                    }
                    if (resource.isEmpty()) {
                        innerSortLoadListener?.loadStatus(false)
                        adLoadStatusListener?.onNoAD(ZybAdError(GMAdManager.appId, "gromore", 0, "filter isReady ads is empty"), isLast)
                    } else {
                        innerSortLoadListener?.loadStatus(true)
                        adLoadStatusListener?.onADLoaded(GMAdManager.appId, posId, resource, isLast)
                    }
                }
            }

            // There is no container to clear or hide here; only the listeners and the tracker are
            // told.
            public override fun onAdLoadedFail(adError: AdError) {
                if (PatchProxy.proxy(arrayOf<Any>(adError), this, changeQuickRedirect, false, 29838, arrayOf(AdError::class.java), Void.TYPE).isSupported) {
                    return
                }
                innerSortLoadListener?.loadStatus(false)
                adLoadStatusListener?.onNoAD(ZybAdError(GMAdManager.appId, "gromore", adError.code, adError.message), isLast)
                ZybAdTracker.trackReturnFail(GMAdManager.appId, "gromore", posId, adTag, "")
                AdLogger.log("gromore loadNativeExpressAd onAdLoadedFail $adError")
            }
        })
        ZybAdTracker.trackRequest(GMAdManager.appId, "gromore", posId, adTag)
        AdLogger.log("gromore loadNativeExpressAd Request")
    }

    /**
     * Wires one ad's dislike, template and video callbacks to the given listeners. adViewContainer
     * is null when called from the multi-ad path, and each callback copes with that through safe
     * calls or an explicit null check.
     */
    private fun bindAdListener(gmNativeAd: GMNativeAd, posId: String, adViewContainer: ViewGroup?, isLast: Boolean, innerSortLoadListener: InnerSortLoadListener?, adLoadStatusListener: AdLoadStatusListener?, adInteractionListener: AdInteractionListener?) {
        if (PatchProxy.proxy(arrayOf(gmNativeAd, posId, adViewContainer, (if (isLast) 1 else 0).toByte(), innerSortLoadListener, adLoadStatusListener, adInteractionListener), this, GMNativeExpressAdLoader.changeQuickRedirect, false, 29817, arrayOf(GMNativeAd::class.java, String::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType, InnerSortLoadListener::class.java, AdLoadStatusListener::class.java, AdInteractionListener::class.java), Void.TYPE).isSupported) {
            return
        }
        // 设置 dislike 回调
        if (gmNativeAd.hasDislike()) {
            gmNativeAd.setDislikeCallback(context, object : GMDislikeCallback {
                public override fun onShow() {
                }

                // Clears and hides the container whatever isLast is, reports onADDismissed, then
                // destroys the whole loader. That releases the unified ad, clears mGMNativeAd and
                // unregisters both config callbacks.
                public override fun onSelected(position: Int, value: String) {
                    if (PatchProxy.proxy(arrayOf<Any>(Integer.valueOf(position), value), this, changeQuickRedirect, false, 29825, arrayOf(Integer.TYPE, String::class.java), Void.TYPE).isSupported) {
                        return
                    }
                    if (adViewContainer != null && adViewContainer.getChildCount() > 0) {
                        adViewContainer.removeAllViews()
                    }
                    adViewContainer?.visibility = View.GONE
                    adInteractionListener?.onADDismissed(GMAdManager.appId, posId, gmNativeAd, isLast)
                    destroy()
                    AdLogger.log("GM不喜欢弹窗点击 $position $value")
                    ZybAdTracker.trackClose(GMAdManager.appId, "gromore", posId, adTag, "")
                }

                // Cancelling only logs; the ad stays in place.
                public override fun onCancel() {
                    if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 29826, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
                        return
                    }
                    AdLogger.log("dislike 点击了取消")
                }

                public override fun onRefuse() {
                }
            })
        }
        // 设置交互监听
        //4.1添加模板广告的交互回调
        gmNativeAd.setNativeAdListener(object : GMNativeExpressAdListener {
            // Hides the container only when isLast is true. Render failure goes to
            // adInteractionListener.onRenderFail, not to onNoAD, though loadStatus(false) is still
            // reported.
            public override fun onRenderFail(view: View, msg: String, code: Int) {
                if (PatchProxy.proxy(arrayOf<Any>(view, msg, Integer.valueOf(code)), this, changeQuickRedirect, false, 29829, arrayOf(View::class.java, String::class.java, Integer.TYPE), Void.TYPE).isSupported) {
                    return
                }
                AdLogger.log("gromore loadNativeExpressAd onRenderFail 模板广告渲染失败code=" + code + ",msg=" + msg)
                if (isLast) {
                    adViewContainer?.visibility = View.GONE
                }
                innerSortLoadListener?.loadStatus(false)
                adInteractionListener?.onRenderFail(GMAdManager.appId, posId, gmNativeAd, isLast)
                ZybAdTracker.trackRenderFail(GMAdManager.appId, "gromore", posId, adTag, "")
            }

            // Exposure is reported to the listener and tracked as a show.
            public override fun onAdShow() {
                if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 29828, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
                    return
                }
                AdLogger.log("gromore loadNativeExpressAd onAdShow 模板广告show")
                adInteractionListener?.onADExposure(GMAdManager.appId, posId, gmNativeAd, isLast)
                ZybAdTracker.trackShow(GMAdManager.appId, "gromore", posId, adTag, "")
            }

            public override fun onAdClick() {
                if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 29827, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
                    return
                }
                // super@ reaches the base setPageParams from inside the listener object; the flag
                // is switched to true before the click is reported.
                super@GMNativeExpressAdLoader.setPageParams(posId, true, adTag)
                adInteractionListener?.onADClicked(GMAdManager.appId, posId, gmNativeAd, isLast)
                AdLogger.log("gromore loadNativeExpressAd onAdClick 模板广告被点击")
                ZybAdTracker.trackClick(GMAdManager.appId, "gromore", posId, adTag, "")
            }

            // Attaches the rendered express view to the container, replacing any existing
            // children, and then reports success.
            public override fun onRenderSuccess(width: Float, height: Float) {
                if (PatchProxy.proxy(arrayOf<Any>(java.lang.Float.valueOf(width), java.lang.Float.valueOf(height)), this, changeQuickRedirect, false, 29830, arrayOf(java.lang.Float.TYPE, java.lang.Float.TYPE), Void.TYPE).isSupported) {
                    return
                }
                AdLogger.log("gromore loadNativeExpressAd onRenderSuccess 模板广告渲染成功:width=$width,height=$height")
                // This is true when context is null, when the activity is finishing, or when there
                // is no container. In any of these cases success is reported without touching
                // views, which is always the case on the multi-ad path.
                if (context?.isFinishing != false || adViewContainer == null) {
                    adInteractionListener?.onRenderSuccess(GMAdManager.appId, posId, gmNativeAd, isLast)
                    return
                }
                val expressView = gmNativeAd.expressView
                // Existing children are removed so that the container holds only this ad's view.
                if (adViewContainer.getChildCount() > 0) {
                    adViewContainer.removeAllViews()
                }
                if (expressView != null) {
                    // Detaching first is needed because ViewGroup.addView throws
                    // IllegalStateException for a child that already has a parent.
                    removeFromParent(expressView)
                    adViewContainer.addView(expressView)
                    adInteractionListener?.onRenderSuccess(GMAdManager.appId, posId, gmNativeAd, isLast)
                } else {
                    // A rendered ad with no express view is reported as no ad: loadStatus(false)
                    // and onNoAD with code 0. The container is hidden only when isLast is true.
                    if (isLast) {
                        adViewContainer.visibility = View.GONE
                    }
                    innerSortLoadListener?.loadStatus(false)
                    adLoadStatusListener?.onNoAD(ZybAdError(GMAdManager.appId, posId, 0, "adView == null"), isLast)
                }
            }
        })
        //4.2 设置视频播放的监听
        gmNativeAd.setVideoListener(object : GMVideoListener {
            // Each video callback below only logs, and none of them reaches a listener or tracker.
            public override fun onVideoError(error: AdError) {
                if (PatchProxy.proxy(arrayOf<Any>(error), this, changeQuickRedirect, false, 29835, arrayOf(AdError::class.java), Void.TYPE).isSupported) {
                    return
                }
                AdLogger.log("gromore loadNativeExpressAd onVideoError 模板广告视频播放出错")
            }

            public override fun onVideoStart() {
                if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 29831, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
                    return
                }
                AdLogger.log("gromore loadNativeExpressAd onVideoStart 模板广告视频开始播放")
            }

            public override fun onVideoPause() {
                if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 29832, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
                    return
                }
                AdLogger.log("gromore loadNativeExpressAd onVideoPause 模板广告视频暂停")
            }

            // current and duration are logged raw as the SDK passes them.
            public override fun onProgressUpdate(current: Long, duration: Long) {
                if (PatchProxy.proxy(arrayOf<Any>(java.lang.Long.valueOf(current), java.lang.Long.valueOf(duration)), this, changeQuickRedirect, false, 29836, arrayOf(java.lang.Long.TYPE, java.lang.Long.TYPE), Void.TYPE).isSupported) {
                    return
                }
                AdLogger.log("gromore loadNativeExpressAd onProgressUpdate $current $duration")
            }

            public override fun onVideoResume() {
                if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 29833, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
                    return
                }
                AdLogger.log("gromore loadNativeExpressAd onVideoResume 模板广告视频继续播放")
            }

            public override fun onVideoCompleted() {
                if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 29834, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
                    return
                }
                AdLogger.log("gromore loadNativeExpressAd onVideoCompleted 模板播放完成")
            }
        })
    }

    /**
     * Detaches view from its parent when that parent is a ViewGroup. A null view or a parent of
     * any other type leaves things unchanged.
     */
    fun removeFromParent(view: View?) {
        if (PatchProxy.proxy(arrayOf<Any?>(view), this, GMNativeExpressAdLoader.changeQuickRedirect, false, 29818, arrayOf(View::class.java), Void.TYPE).isSupported) {
            return
        }
        val itemAdView = view?.parent
        if (itemAdView is ViewGroup) {
            itemAdView.removeView(view)
        }
    }

    /**
     * Called by the dislike handler as well as by owners. The base destroy runs first, then the
     * unified ad is released and both config callbacks are unregistered and set to null.
     */
    override fun destroy() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, GMNativeExpressAdLoader.changeQuickRedirect, false, 29819, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            return
        }
        super.destroy()
        mGMUnifiedNativeAd?.destroy()
        mGMNativeAd = null
        GMMediationAdSdk.unregisterConfigCallback(mConfigCallback)
        GMMediationAdSdk.unregisterConfigCallback(mViewConfigCallback)
        mConfigCallback = null
        mViewConfigCallback = null
        AdLogger.log("gromore loadNativeExpressAd destroy")
    }

    /**
     * Both callback fields are declared above init on purpose. Kotlin runs property initializers
     * and init blocks in textual order, so these null initializers run first and init then assigns
     * the callbacks; placed below init, they would reset the callbacks to null.
     */
    private var mViewConfigCallback: GMSettingConfigCallback? = null

    private var mConfigCallback: GMSettingConfigCallback? = null

    /**
     * Builds the two config callbacks once per instance. Each reads the current fields when it
     * fires, not the values from the time it was registered.
     */
    init {
        // 配置加载完成后，用保存的参数重新发起请求
        mViewConfigCallback = GMSettingConfigCallback {
            // This guard passes null as the receiver, true for the static flag and the loader as
            // its only argument, unlike the instance-method guards.
            if (PatchProxy.proxy(arrayOf<Any>(this@GMNativeExpressAdLoader), null, GMNativeExpressAdLoader.changeQuickRedirect, true, 29820, arrayOf(GMNativeExpressAdLoader::class.java), Void.TYPE).isSupported) {
                return@GMSettingConfigCallback
            }
            // Replays the single-view load from the saved fields. The adTag comes from adTag,
            // which load set through setAdTag.
            performViewLoadAction(posId, containerRef?.get(), isLast, expressViewWidthDp, expressViewHeightDp, innerSortLoadListener, adLoadStatusListener, adInteractionListener, adTag)
        }
        // Replays the multi-ad request; count is read from its field uncapped and is capped to 3
        // inside performLoadAction.
        mConfigCallback = GMSettingConfigCallback {
            if (PatchProxy.proxy(arrayOf<Any>(this@GMNativeExpressAdLoader), null, GMNativeExpressAdLoader.changeQuickRedirect, true, 29821, arrayOf(GMNativeExpressAdLoader::class.java), Void.TYPE).isSupported) {
                return@GMSettingConfigCallback
            }
            performLoadAction(posId, count, isLast, expressViewWidthDp, expressViewHeightDp, innerSortLoadListener, adLoadStatusListener, adInteractionListener, adTag)
        }
    }
}
