/*
 * Base class for the GroMore loaders. It leaves destroy empty and reports page-leaving clicks
 * under GMAdManager's app id and media name.
 */
package com.dradenor.ad_gromore

import android.app.Activity

import androidx.lifecycle.Lifecycle

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.dradenor.ad.ZybAdLoader
import com.dradenor.ad.ZybAdTracker

open class GMAdLoader(context: Activity, lifecycle: Lifecycle) : ZybAdLoader(context, lifecycle) {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun destroy() {}

    /**
     * Sends a jump event with the current global GMAdManager.appId, the media name "gromore",
     * curPosId and adTag from ZybAdLoader, and an empty final argument.
     */
    override fun adClickLeftPage() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 29805, arrayOfNulls<Class<*>>(0), Void.TYPE).isSupported) {
            return
        }
        ZybAdTracker.trackJump(GMAdManager.appId, GMAdManager.MEDIA_NAME, curPosId, adTag, "")
    }
}
