/*
 * Base class for GDT loaders: it tracks a click that leaves the page with GDTAdManager's appId and
 * media name, and its destroy does nothing.
 */
package com.dradenor.ad_gdt

import android.app.Activity
import androidx.lifecycle.Lifecycle
import com.dradenor.ad.ZybAdLoader
import com.dradenor.ad.ZybAdTracker

open class GDTAdLoader(context: Activity, lifecycle: Lifecycle): ZybAdLoader(context, lifecycle) {
    override fun adClickLeftPage() {
        ZybAdTracker.trackJump(GDTAdManager.appId, GDTAdManager.MEDIA_NAME, curPosId, adTag, "")
    }

    override fun destroy() {}
}
