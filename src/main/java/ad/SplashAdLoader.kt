/*
 * Holds splash ad settings and passes loading, showing and teardown to a delegate that it creates
 * on the first load, handing it the listener and this loader.
 */
package ad

import android.app.Activity
import ads2.AdWrapper
import ads2.Callback2
import ad.alrato.AdController
import com.meituan.robust.ChangeQuickRedirect
import java.lang.ref.SoftReference

class SplashAdLoader(activity: Activity?, @JvmField val listener: VideoAdListener?) : AdController {
    @JvmField
    var adPosId: String = ""
    @JvmField
    var width: Float = 500F
    @JvmField
    var height: Float = 500F
    @JvmField
    var delegate: Callback2? = null
    @JvmField
    val activityRef: SoftReference<Activity>? = SoftReference(activity)
    @JvmField
    var mode: Int = 1

    fun setAdPosId(adPosId: String) {
        this.adPosId = adPosId
    }

    override fun destroy() {
        delegate?.destroy()
        // Clearing the delegate lets a later loadAd call build a new one.
        delegate = null
    }

    override fun loadAd(adPosId: String) {
        // Only the first loadAd call after construction or destroy creates a delegate and loads.
        // Later calls do nothing, even with a different adPosId.
        if (delegate == null) {
            delegate = AdWrapper(listener, this)
            delegate?.loadAd(adPosId)
        }
    }

    override fun show(activity: Activity?) {
        delegate?.show(activity)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
