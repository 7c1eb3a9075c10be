/*
 * Loads GDT native express ads for one ad position and relays each SDK callback to the caller's
 * listeners, to ZybAdTracker and to AdLogger. The first load overload asks for a single ad, places
 * it in the given container and shows or hides that container. The second overload asks for up to
 * three ads and only hands them back as ZybAdData, keeping the views in mAdList. Both paths share
 * mNativeExpressADView and mAdList, and destroy releases both. The container path calls destroy on
 * each successful load, which also clears any views from the batch path.
 */
package com.dradenor.ad_gdt

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import com.qq.e.ads.cfg.VideoOption
import com.qq.e.ads.nativ.ADSize
import com.qq.e.ads.nativ.NativeExpressAD
import com.qq.e.ads.nativ.NativeExpressADView
import com.qq.e.comm.util.AdError
import com.baidu.homework.ads.advertise.AdInteractionListener
import com.dradenor.ad.AdLoadStatusListener
import com.dradenor.ad.AdLogger
import com.dradenor.ad.IAdController
import com.baidu.homework.ads.advertise.InnerSortLoadListener
import com.dradenor.ad.ZybAdData
import com.dradenor.ad.ZybAdError
import com.dradenor.ad.ZybAdTracker

/**
 * Takes the Activity and Lifecycle only to pass them to GDTAdLoader; each load reads the inherited
 * context as nullable and gives up if it is gone.
 */
internal class GDTNativeExpressAdLoader(context: Activity, lifecycle: Lifecycle) :
    GDTAdLoader(context, lifecycle) {

    /**
     * The ad the container overload shows; replaced on each onADLoaded, and null before the first
     * success and after destroy.
     */
    private var mNativeExpressADView: NativeExpressADView? = null
    /**
     * Views collected by the batch overload; they stay here across loads until destroy or
     * destroyAdList releases them.
     */
    private val mAdList: MutableList<NativeExpressADView> = arrayListOf()

    /**
     * isLast marks the last loader in a chain: only then is the container hidden on failure. The
     * default sizes -1 and -2 go to ADSize unchanged.
     */
    fun load(adPosId: String, adViewContainer: ViewGroup, isLast: Boolean, expressADWidthDp: Int = -1, expressADHeightDp: Int = -2, innerSortLoadListener: InnerSortLoadListener? = null, adLoadStatusListener: AdLoadStatusListener? = null, adInteractionListener: AdInteractionListener? = null, adTag: String = "") {
        // With no context the call ends quietly: no request, no tracking and no listener call.
        val context = context?: return
        // The page parameters are set with false before the request; onADClicked sets them again
        // with true.
        setPageParams(adPosId, false, adTag)
        val nativeExpressAD = NativeExpressAD(context, ADSize(expressADWidthDp, expressADHeightDp), adPosId, object :
            NativeExpressAD.NativeExpressADListener {
            // A failure hides the container only when isLast is true, so an earlier loader in the
            // chain leaves the container for the next one to fill.
            override fun onNoAD(adError: AdError?) {
                if (isLast){
                    adViewContainer.visibility = View.GONE
                }
                innerSortLoadListener?.loadStatus(false)
                // adError may be null, in which case a null code and message are passed on.
                adLoadStatusListener?.onNoAD(ZybAdError(GDTAdManager.appId, adPosId, adError?.errorCode, adError?.errorMsg), isLast)
                val errorMsg = error2JsonStr(adError?.errorCode, adError?.errorMsg)
                ZybAdTracker.trackReturnFail(GDTAdManager.appId, "gdt", adPosId, adTag, errorMsg)
                AdLogger.log("gdt loadNativeExpressAD onNoAD code:${adError?.errorCode} message:${adError?.errorMsg}")
            }

            override fun onADLoaded(adList: MutableList<NativeExpressADView>?) {
                ZybAdTracker.trackReturn(GDTAdManager.appId, "gdt", adPosId, adTag, "")
                AdLogger.log("gdt loadNativeExpressAD onADLoaded")
                // Destroys the previously shown view and the batch list before the new ad takes
                // the container.
                destroy()
                if (adViewContainer.visibility != View.VISIBLE){
                    adViewContainer.visibility = View.VISIBLE
                }
                // Clears old children so the container holds only the new ad view.
                if (adViewContainer.childCount > 0) {
                    adViewContainer.removeAllViews()
                }
                // Only the first view is shown, which matches the loadAD(1) request below.
                mNativeExpressADView = adList?.get(0)
                mNativeExpressADView?.getBoundData()?.eCPM
                // Rendering is asynchronous; its result comes back through onRenderSuccess or
                // onRenderFail.
                mNativeExpressADView?.render()
                // Android's addView throws if the child already has a parent, so the view is added
                // only while it is unattached.
                if (mNativeExpressADView!=null && mNativeExpressADView?.parent == null) {
                    adViewContainer.addView(mNativeExpressADView)
                }
                innerSortLoadListener?.loadStatus(true)
                // Each returned view is wrapped with the shared controller before going to the
                // load listener.
                val ads = adList?.map {
                    ZybAdData(GDTAdManager.controller as IAdController, it)
                }
                adLoadStatusListener?.onADLoaded(GDTAdManager.appId, adPosId, ads, isLast)
            }

            // A render failure is handled like onNoAD: the load is reported as failed, and the
            // container is hidden only for the last loader.
            override fun onRenderFail(adView: NativeExpressADView?) {
                if (isLast){
                    adViewContainer.visibility = View.GONE
                }
                innerSortLoadListener?.loadStatus(false)
                adInteractionListener?.onRenderFail(GDTAdManager.appId, adPosId, adView, isLast)
                ZybAdTracker.trackRenderFail(GDTAdManager.appId, "gdt", adPosId, adTag, "")
                AdLogger.log("gdt loadNativeExpressAD onRenderFail")
            }

            override fun onRenderSuccess(adView: NativeExpressADView?) {
                adInteractionListener?.onRenderSuccess(GDTAdManager.appId, adPosId, adView, isLast)
                AdLogger.log("gdt loadNativeExpressAD onRenderSuccess")
            }

            override fun onADExposure(adView: NativeExpressADView?) {
                adInteractionListener?.onADExposure(GDTAdManager.appId, adPosId, adView, isLast)
                ZybAdTracker.trackShow(GDTAdManager.appId, "gdt", adPosId, adTag, "")
                AdLogger.log("gdt loadNativeExpressAD onADExposure")

            }

            override fun onADClicked(adView: NativeExpressADView?) {
                setPageParams(adPosId, true, adTag)
                adInteractionListener?.onADClicked(GDTAdManager.appId, adPosId, adView, isLast)
                ZybAdTracker.trackClick(GDTAdManager.appId, "gdt", adPosId, adTag, "")
                AdLogger.log("gdt loadNativeExpressAD onADClicked")

            }

            // On close the container is emptied and hidden whatever isLast is.
            // mNativeExpressADView keeps its reference until destroy.
            override fun onADClosed(adView: NativeExpressADView?) {
                if (adViewContainer.childCount > 0) {
                    adViewContainer.removeAllViews()
                }
                adViewContainer.visibility = View.GONE
                adInteractionListener?.onADDismissed(GDTAdManager.appId, adPosId, adView, isLast)
                ZybAdTracker.trackClose(GDTAdManager.appId, "gdt", adPosId, adTag, "")
                AdLogger.log("gdt loadNativeExpressAD onADClosed")
            }

            override fun onADLeftApplication(adView: NativeExpressADView?) {
                AdLogger.log("gdt loadNativeExpressAD onADLeftApplication")
            }
        })
        // Video ads are set to play muted.
        nativeExpressAD.setVideoOption(VideoOption.Builder()
            .setAutoPlayPolicy(2)
            .setAutoPlayMuted(true)
            .build())
        // 1 表示最多拉取一条广告
        nativeExpressAD.loadAD(1)
        // One request event is tracked per call, right after loadAD; the result arrives later
        // through the listener.
        ZybAdTracker.trackRequest(GDTAdManager.appId, "gdt", adPosId, adTag)
        AdLogger.log("gdt loadNativeExpressAD Request")
    }

    /**
     * Batch overload: there is no container and no visibility handling, so the caller places the
     * returned views itself. Failures never hide anything here.
     */
    fun load(adPosId: String, count: Int, isLast: Boolean, expressADWidthDp: Int = -1, expressADHeightDp: Int = -2, innerSortLoadListener: InnerSortLoadListener? = null, adLoadStatusListener: AdLoadStatusListener? = null, adInteractionListener: AdInteractionListener? = null, adTag: String = "") {
        val context = context?: return
        setPageParams(adPosId, false, adTag)
        val nativeExpressAD = NativeExpressAD(context, ADSize(expressADWidthDp, expressADHeightDp), adPosId, object :
            NativeExpressAD.NativeExpressADListener {
            override fun onNoAD(adError: AdError?) {
                innerSortLoadListener?.loadStatus(false)
                adLoadStatusListener?.onNoAD(ZybAdError(GDTAdManager.appId, adPosId, adError?.errorCode, adError?.errorMsg), isLast)
                val errorMsg = error2JsonStr(adError?.errorCode, adError?.errorMsg)
                ZybAdTracker.trackReturnFail(GDTAdManager.appId, "gdt", adPosId, adTag, errorMsg)
                AdLogger.log("gdt loadNativeExpressAD onNoAD code:${adError?.errorCode} message:${adError?.errorMsg}")
            }

            override fun onADLoaded(adList: MutableList<NativeExpressADView>?) {
                ZybAdTracker.trackReturn(GDTAdManager.appId, "gdt", adPosId, adTag, "")
                // Views are appended, not replaced: two loads of three each leave six views held
                // until destroy.
                adList?.let { mAdList.addAll(it) }
                innerSortLoadListener?.loadStatus(true)
                val ads = adList?.map {
                    ZybAdData(GDTAdManager.controller as IAdController, it)
                }
                adLoadStatusListener?.onADLoaded(GDTAdManager.appId, adPosId, ads, isLast)
                AdLogger.log("gdt loadNativeExpressAD onADLoaded")
            }

            override fun onRenderFail(adView: NativeExpressADView?) {
                innerSortLoadListener?.loadStatus(false)
                adInteractionListener?.onRenderFail(GDTAdManager.appId, adPosId, adView, isLast)
                ZybAdTracker.trackRenderFail(GDTAdManager.appId, "gdt", adPosId, adTag, "")
                AdLogger.log("gdt loadNativeExpressAD onRenderFail")
            }

            override fun onRenderSuccess(adView: NativeExpressADView?) {
                adInteractionListener?.onRenderSuccess(GDTAdManager.appId, adPosId, adView, isLast)
                AdLogger.log("gdt loadNativeExpressAD onRenderSuccess")
            }

            override fun onADExposure(adView: NativeExpressADView?) {
                adInteractionListener?.onADExposure(GDTAdManager.appId, adPosId, adView, isLast)
                ZybAdTracker.trackShow(GDTAdManager.appId, "gdt", adPosId, adTag, "")
                AdLogger.log("gdt loadNativeExpressAD onADExposure")
            }

            override fun onADClicked(adView: NativeExpressADView?) {
                setPageParams(adPosId, true, adTag)
                adInteractionListener?.onADClicked(GDTAdManager.appId, adPosId, adView, isLast)
                ZybAdTracker.trackClick(GDTAdManager.appId, "gdt", adPosId, adTag, "")
                AdLogger.log("gdt loadNativeExpressAD onADClicked")
            }

            // Close is only reported; the loader removes nothing because it does not know where
            // the caller placed the view.
            override fun onADClosed(adView: NativeExpressADView?) {
                adInteractionListener?.onADDismissed(GDTAdManager.appId, adPosId, adView, isLast)
                ZybAdTracker.trackClose(GDTAdManager.appId, "gdt", adPosId, adTag, "")
                AdLogger.log("gdt loadNativeExpressAD onADClosed")
            }

            override fun onADLeftApplication(adView: NativeExpressADView?) {
                AdLogger.log("gdt loadNativeExpressAD onADLeftApplication")
            }
        })
        nativeExpressAD.setVideoOption(VideoOption.Builder()
            .setAutoPlayPolicy(2)
            .setAutoPlayMuted(true)
            .build())
        // The count is capped at three: 5 becomes 3 and 2 stays 2. Zero or negative values pass
        // through unchanged.
        nativeExpressAD.loadAD(if (count > 3) 3 else count)
        ZybAdTracker.trackRequest(GDTAdManager.appId, "gdt", adPosId, adTag)
        AdLogger.log("gdt loadNativeExpressAD Request")
    }

    /**
     * Releases both the single shown view and every batch view. A second call finds null and an
     * empty list, so it does nothing more than log.
     */
    override fun destroy() {
        mNativeExpressADView?.destroy()
        mNativeExpressADView = null
        destroyAdList()
        AdLogger.log("gdt loadNativeExpressAD destroy")
    }

    /**
     * Destroys each held view and then clears the list, so a later call does not destroy the same
     * views again.
     */
    private fun destroyAdList() {
        mAdList.forEach {
            it.destroy()
        }
        mAdList.clear()
    }
}
