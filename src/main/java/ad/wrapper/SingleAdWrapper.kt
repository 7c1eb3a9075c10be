/*
 * Shows one ad at a time through a FlowAdController that each loadAd creates, after destroying the
 * previous one. The new controller copies activity, width, height, express config, container and
 * loading from the config controller passed in, and gets adFactory as its listener. show,
 * setContainer, setVolume and setRefreshInterval act only on currentAd, never on config. Values
 * set through them are therefore lost when the next loadAd builds a fresh controller from config.
 */
package ad.wrapper

import android.app.Activity
import android.widget.FrameLayout
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import alrato.feed.FeedAdListener
import ad.flow2.AdFreeSpotListener
import ad.flow2.FlowAdController

/**
 * The FeedAdListener is kept in a field typed AdFreeSpotListener and is passed to every
 * FlowAdController this wrapper creates.
 */
class SingleAdWrapper(adFactory: FeedAdListener?, @JvmField val config: FlowAdController) : AdDisplay {
    @JvmField
    val adFactory: AdFreeSpotListener? = adFactory
    @JvmField
    var currentAd: FlowAdController? = null

    override fun destroy() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 28546, arrayOf<Class<*>>(), java.lang.Void.TYPE).isSupported) {
            return
        }
        this.currentAd?.destroy()
        this.currentAd = null
    }

    override fun loadAd(adPosId: String) {
        if (PatchProxy.proxy(arrayOf<Any?>(adPosId), this, changeQuickRedirect, false, 28544, arrayOf<Class<*>>(String::class.java), java.lang.Void.TYPE).isSupported) {
            return
        }
        // The old controller is destroyed before currentAd is overwritten. On the first call
        // currentAd is null and this does nothing.
        this.currentAd?.destroy()
        this.config.let {
            val ad = FlowAdController(it.activity, this.adFactory)
            this.currentAd = ad
            ad.width = it.width
            ad.height = it.height
            ad.setExpressConfig(it.config)
            val current = this.currentAd
            current?.container = it.container
            // config's loading value becomes the new controller's renderedFlag.
            current?.renderedFlag = it.loading
            current?.loadAd(adPosId)
        }
    }

    override fun show(activity: Activity?) {
        if (PatchProxy.proxy(arrayOf<Any?>(activity), this, changeQuickRedirect, false, 28545, arrayOf<Class<*>>(Activity::class.java), java.lang.Void.TYPE).isSupported) {
            return
        }
        // Unlike the flow wrappers, this forwards show together with the activity.
        this.currentAd?.show(activity)
    }

    override fun setContainer(container: FrameLayout?) {
        if (PatchProxy.proxy(arrayOf<Any?>(container), this, changeQuickRedirect, false, 28541, arrayOf<Class<*>>(FrameLayout::class.java), java.lang.Void.TYPE).isSupported) {
            return
        }
        this.currentAd?.container = container
    }

    override fun setVolume(volume: Int) {
        if (PatchProxy.proxy(arrayOf<Any?>(volume), this, changeQuickRedirect, false, 28543, arrayOf<Class<*>?>(Int::class.javaPrimitiveType), java.lang.Void.TYPE).isSupported) {
            return
        }
        // setVolume sets height and setRefreshInterval below sets width.
        this.currentAd?.height = volume
    }

    override fun setRefreshInterval(interval: Int) {
        if (PatchProxy.proxy(arrayOf<Any?>(interval), this, changeQuickRedirect, false, 28542, arrayOf<Class<*>?>(Int::class.javaPrimitiveType), java.lang.Void.TYPE).isSupported) {
            return
        }
        this.currentAd?.width = interval
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
