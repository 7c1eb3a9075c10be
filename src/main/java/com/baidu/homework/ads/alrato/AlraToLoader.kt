/*
 * Base ad loader for this channel. When the user leaves the page after clicking an ad, it reports
 * the click through AdClickReporter, tagged with the shared appId, the media name, the current
 * position id and the ad tag.
 */
package com.baidu.homework.ads.alrato

import android.app.Activity
import androidx.lifecycle.Lifecycle
import com.baidu.homework.ads.advertise.AdClickReporter
import com.baidu.homework.ads.advertise.ZybAdLoader

/**
 * From: com.baidu.homework.ads.alrato
 */
open class AlraToLoader(context: Activity,
                        lifecycle: Lifecycle
): ZybAdLoader(context, lifecycle){
    override fun adClickLeftPage() {
        // AlraToManager.appId is read at click time, so it reflects the most recent init.
        AdClickReporter.reportClick(AlraToManager.appId, AlraToManager.MEDIA_NAME, getCurPosId(), getAdTag(), "")
    }

    override fun destroy() {
    }

}
