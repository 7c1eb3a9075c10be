/*
 * Base loader for AlraTo ads; when a click leaves the page it logs a jump through ZybAdTracker
 * with the current position id and ad tag.
 */
package com.dradenor.ad_fast

import android.app.Activity

import androidx.lifecycle.Lifecycle

import com.dradenor.ad.ZybAdLoader
import com.dradenor.ad.ZybAdTracker

open class AlraToLoader(context: Activity, lifecycle: Lifecycle) : ZybAdLoader(context, lifecycle) {

    override fun destroy() {

    }

    override fun adClickLeftPage() {
        ZybAdTracker.trackJump(
            AlraToManager.appId, AlraToManager.MEDIA_NAME,
            curPosId, adTag, ""
        )
    }
}
