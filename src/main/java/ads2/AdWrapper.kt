/*
 * Wraps a RewardAd behind the Callback2 methods: loadAd builds a fresh RewardAd from the loader's
 * activity and settings and starts it loading, show forwards to it, and destroy releases it. The
 * three methods share only the adView field, so show does nothing before any loadAd or after
 * destroy. Each method first asks PatchProxy whether an installed patch handles the call, and if
 * so it returns without running its body.
 */
package ads2

import android.app.Activity
import ad.RewardAd
import ad.SplashAdLoader
import ad.VideoAdListener
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class AdWrapper(val adSlot: VideoAdListener?, val adParams: SplashAdLoader) : Callback2 {

    var adView: RewardAd? = null

    override fun destroy() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, AdWrapper.changeQuickRedirect, false, 28558, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            return
        }
        adView?.destroy()
        adView = null
    }

    override fun loadAd(adPosId: String) {
        if (PatchProxy.proxy(arrayOf<Any?>(adPosId), this, AdWrapper.changeQuickRedirect, false, 28556, arrayOf<Class<*>>(String::class.java), Void.TYPE).isSupported) {
            return
        }

        // Activity held by the ad parameters, if it is still alive
        val activityResult = PatchProxy.proxy(arrayOf<Any?>(), adParams, SplashAdLoader.changeQuickRedirect, false, 29841, arrayOf<Class<*>>(), Activity::class.java)
        // If the reference is cleared or absent, or reading it throws, context is null, and
        // RewardAd is still built with that null.
        val context: Activity? = if (activityResult.isSupported) {
            activityResult.result as Activity?
        } else {
            try {
                adParams.activityRef?.get()
            } catch (e: Throwable) {
                e.printStackTrace()
                null
            }
        }
        adView = RewardAd(context, adSlot)
        adView?.let {
            it.rewardDelay = adParams.width
            it.closeDelay = adParams.height
            it.setSceneKey(adParams.adPosId)
            it.rewardType = adParams.mode
            // Loads the adPosId argument; adParams.adPosId only sets the scene key above.
            it.loadAd(adPosId)
        }
    }

    override fun show(activity: Activity?) {
        if (PatchProxy.proxy(arrayOf<Any?>(activity), this, AdWrapper.changeQuickRedirect, false, 28557, arrayOf<Class<*>>(Activity::class.java), Void.TYPE).isSupported) {
            return
        }
        adView?.show(activity)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
