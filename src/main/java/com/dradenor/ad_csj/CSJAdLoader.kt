/*
 * Base for CSJ loaders: destroy does nothing, and leaving the page after an ad click reports a
 * jump with the CSJ app id, position and ad tag.
 */
package com.dradenor.ad_csj

import android.app.Activity
import androidx.lifecycle.Lifecycle
import com.dradenor.ad.ZybAdLoader
import com.dradenor.ad.ZybAdTracker

open class CSJAdLoader(context: Activity,lifecycle:Lifecycle):ZybAdLoader(context,lifecycle) {

    override fun destroy() {

    }

    override fun adClickLeftPage() {
        ZybAdTracker.trackJump(CSJAdManager.appId, "csj", curPosId, adTag, "")
    }
}
