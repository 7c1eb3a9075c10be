/*
 * Puts a single OneRefreshFlowExpress ad behind the same load, show, container, size and destroy
 * calls as the two-ad wrapper. loadAd creates and stores the flow, makes renderedAd with
 * createAdView(true), marks the flow as loading and starts the load with adPos.adId. show only
 * sets showOnLoad and leaves display to the flow. Each method returns early when PatchProxy
 * reports a patched version of it. destroy clears flow, so later setters are skipped until loadAd
 * runs again.
 */
package ad.wrapper

import android.app.Activity
import android.widget.FrameLayout
import com.homework.alrato.flow.multi.OneRefreshFlowExpress
import com.homework.alrato.model.AdPos
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import ad.flow2.FlowAdController

class RefreshAdWrapper(@JvmField val config: FlowAdController, @JvmField val adPos: AdPos) : AdDisplay {
    @JvmField
    var flow: OneRefreshFlowExpress? = null

    override fun destroy() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 28552, arrayOf<Class<*>>(), java.lang.Void.TYPE).isSupported) {
            return
        }
        // After this, show and every setter find flow null and do nothing.
        this.flow?.destroy()
        this.flow = null
    }

    override fun loadAd(adPosId: String) {
        if (PatchProxy.proxy(arrayOf<Any?>(adPosId), this, changeQuickRedirect, false, 28550, arrayOf<Class<*>>(String::class.java), java.lang.Void.TYPE).isSupported) {
            return
        }

        val adPos = this.adPos
        val flow = OneRefreshFlowExpress(this.config, adPos)
        this.flow = flow
        // The outer check ends the method, but this one, using the flow's own patch slot, guards
        // only the block below. If it reports support, flow stays stored but renderedAd is not
        // assigned or loaded here.
        if (!PatchProxy.proxy(arrayOf<Any?>(), flow, OneRefreshFlowExpress.changeQuickRedirect, false, 29583, arrayOf<Class<*>>(), java.lang.Void.TYPE).isSupported) {
            flow.renderedAd = flow.createAdView(true)
            // loading is raised before loadAd starts, so it is already true during the load.
            flow.loading = true
            flow.renderedAd?.loadAd(adPos.adId)
        }
    }

    override fun show(activity: Activity?) {
        if (PatchProxy.proxy(arrayOf<Any?>(activity), this, changeQuickRedirect, false, 28551, arrayOf<Class<*>>(Activity::class.java), java.lang.Void.TYPE).isSupported) {
            return
        }
        // The activity argument is not passed to the flow.
        this.flow?.showOnLoad = true
    }

    override fun setContainer(container: FrameLayout?) {
        if (PatchProxy.proxy(arrayOf<Any?>(container), this, changeQuickRedirect, false, 28547, arrayOf<Class<*>>(FrameLayout::class.java), java.lang.Void.TYPE).isSupported) {
            return
        }
        // Each setter goes through the flow's own patch slot and then reaches renderedAd. Before
        // loadAd nothing is applied.
        this.flow?.let {
            if (!PatchProxy.proxy(arrayOf<Any?>(container), it, OneRefreshFlowExpress.changeQuickRedirect, false, 29580, arrayOf<Class<*>>(FrameLayout::class.java), java.lang.Void.TYPE).isSupported) {
                it.renderedAd?.container = container
            }
        }
    }

    override fun setVolume(volume: Int) {
        if (PatchProxy.proxy(arrayOf<Any?>(volume), this, changeQuickRedirect, false, 28549, arrayOf<Class<*>?>(Int::class.javaPrimitiveType), java.lang.Void.TYPE).isSupported) {
            return
        }
        this.flow?.let {
            if (!PatchProxy.proxy(arrayOf<Any?>(volume), it, OneRefreshFlowExpress.changeQuickRedirect, false, 29582, arrayOf<Class<*>?>(Int::class.javaPrimitiveType), java.lang.Void.TYPE).isSupported) {
                // setVolume sets the ad's height and setRefreshInterval below sets its width.
                it.renderedAd?.height = volume
            }
        }
    }

    override fun setRefreshInterval(interval: Int) {
        if (PatchProxy.proxy(arrayOf<Any?>(interval), this, changeQuickRedirect, false, 28548, arrayOf<Class<*>?>(Int::class.javaPrimitiveType), java.lang.Void.TYPE).isSupported) {
            return
        }
        this.flow?.let {
            if (!PatchProxy.proxy(arrayOf<Any?>(interval), it, OneRefreshFlowExpress.changeQuickRedirect, false, 29581, arrayOf<Class<*>?>(Int::class.javaPrimitiveType), java.lang.Void.TYPE).isSupported) {
                it.renderedAd?.width = interval
            }
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
