/*
 * Serves as the shared base for this package's ad loaders. destroy does nothing, and when an ad
 * click leaves the page, adClickLeftPage records a jump through ZybAdTracker using the app id
 * stored by MSAdManager.init, the media name "ms", and the loader's curPosId and adTag.
 */
package com.dradenor.ad_ms

import android.app.Activity
import androidx.lifecycle.Lifecycle
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.dradenor.ad.ZybAdLoader
import com.dradenor.ad.ZybAdTracker

open class MSAdLoader constructor(context: Activity, lifecycle: Lifecycle) : ZybAdLoader(context, lifecycle) {

    override fun destroy() {}

    override fun adClickLeftPage() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 29527, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            return
        }
        ZybAdTracker.trackJump(MSAdManager.appId, MSAdManager.MEDIA_NAME, curPosId, adTag, "")
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
