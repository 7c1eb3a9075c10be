/*
 * Loads a main ad from mainAdPos through a DoubleRefreshFlow, plus a second ad from adPosConfig2
 * unless the flow sets skipSubAd. loadAd builds the flow and starts both loads, and the other
 * methods act only through that flow, so calls made before loadAd change nothing. Every method
 * first asks PatchProxy whether a patched version handles the call, and returns at once when it
 * does. destroy drops the flow, so the setters do nothing again until the next loadAd.
 */
package ad.wrapper

import android.app.Activity
import android.widget.FrameLayout
import com.homework.alrato.flow.multi.DoubleRefreshFlow
import com.homework.alrato.model.AdPos
import com.homework.alrato.util.AlraToLog
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import debug.DebugConfig
import ad.flow2.FlowAdController

class DoubleRefreshAd(@JvmField val config: FlowAdController, @JvmField val mainAdPos: AdPos, @JvmField val adPosConfig2: AdPos) : AdDisplay {
    @JvmField
    var flow: DoubleRefreshFlow? = null

    override fun destroy() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 28540, arrayOf<Class<*>>(), java.lang.Void.TYPE).isSupported) {
            return
        }
        this.flow?.destroy(false)
        this.flow = null
    }

    override fun loadAd(adPosId: String) {
        if (PatchProxy.proxy(arrayOf<Any?>(adPosId), this, changeQuickRedirect, false, 28538, arrayOf<Class<*>>(String::class.java), java.lang.Void.TYPE).isSupported) {
            return
        }
        val mainAdPos = this.mainAdPos
        val adPosConfig2 = this.adPosConfig2
        val flow = DoubleRefreshFlow(this.config, mainAdPos, adPosConfig2)
        // The flow is stored before the next PatchProxy check. Even when that check returns early,
        // destroy and the setters still reach this flow.
        this.flow = flow
        // This check uses the flow's own patch slot. When it reports support, mainAd and subAd are
        // not assigned or loaded here.
        if (PatchProxy.proxy(arrayOf<Any?>(), flow, DoubleRefreshFlow.changeQuickRedirect, false, 29544, arrayOf<Class<*>>(), java.lang.Void.TYPE).isSupported) {
            return
        }
        // createAd(true, true) makes the main ad and createAd(true, false) below makes the second.
        // Each loading flag is raised before loadAd, so it is already true while the load runs.
        flow.mainAd = flow.createAd(true, true)
        flow.mainLoading = true
        flow.mainAd?.loadAd(mainAdPos.adId)
        if (DebugConfig.isDebug) {
            AlraToLog.logError("DoubleRefreshFlowExpress\uff1a \u5f00\u59cb\u52a0\u8f7d\u4e3b\u5e7f\u544a \uff1a " + mainAdPos.adId)
        }
        // The second ad is loaded together with the main one unless the flow skips it
        if (!flow.skipSubAd) {
            flow.subAd = flow.createAd(true, false)
            flow.subLoading = true
            flow.subAd?.loadAd(adPosConfig2.adId)
            if (DebugConfig.isDebug) {
                AlraToLog.logError("DoubleRefreshFlowExpress\uff1a \u5f00\u59cb\u52a0\u8f7d\u526f\u5e7f\u544a \uff1a" + adPosConfig2.adId)
            }
        }
    }

    override fun show(activity: Activity?) {
        if (PatchProxy.proxy(arrayOf<Any?>(activity), this, changeQuickRedirect, false, 28539, arrayOf<Class<*>>(Activity::class.java), java.lang.Void.TYPE).isSupported) {
            return
        }
        // Only raises showWhenReady and leaves the moment of display to the flow. The activity
        // argument is not passed on.
        this.flow?.showWhenReady = true
    }

    override fun setContainer(container: FrameLayout?) {
        if (PatchProxy.proxy(arrayOf<Any?>(container), this, changeQuickRedirect, false, 28535, arrayOf<Class<*>>(FrameLayout::class.java), java.lang.Void.TYPE).isSupported) {
            return
        }
        this.flow?.let {
            if (!PatchProxy.proxy(arrayOf<Any?>(container), it, DoubleRefreshFlow.changeQuickRedirect, false, 29541, arrayOf<Class<*>>(FrameLayout::class.java), java.lang.Void.TYPE).isSupported) {
                it.mainAd?.container = container
                it.subAd?.container = container
            }
        }
    }

    override fun setVolume(volume: Int) {
        if (PatchProxy.proxy(arrayOf<Any?>(volume), this, changeQuickRedirect, false, 28537, arrayOf<Class<*>?>(Int::class.javaPrimitiveType), java.lang.Void.TYPE).isSupported) {
            return
        }
        // setVolume writes its value to height and setRefreshInterval below writes to width, on
        // both ads. An ad that is still null is skipped.
        this.flow?.let {
            if (!PatchProxy.proxy(arrayOf<Any?>(volume), it, DoubleRefreshFlow.changeQuickRedirect, false, 29543, arrayOf<Class<*>?>(Int::class.javaPrimitiveType), java.lang.Void.TYPE).isSupported) {
                it.mainAd?.height = volume
                it.subAd?.height = volume
            }
        }
    }

    override fun setRefreshInterval(interval: Int) {
        if (PatchProxy.proxy(arrayOf<Any?>(interval), this, changeQuickRedirect, false, 28536, arrayOf<Class<*>?>(Int::class.javaPrimitiveType), java.lang.Void.TYPE).isSupported) {
            return
        }
        this.flow?.let {
            if (!PatchProxy.proxy(arrayOf<Any?>(interval), it, DoubleRefreshFlow.changeQuickRedirect, false, 29542, arrayOf<Class<*>?>(Int::class.javaPrimitiveType), java.lang.Void.TYPE).isSupported) {
                it.mainAd?.width = interval
                it.subAd?.width = interval
            }
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
