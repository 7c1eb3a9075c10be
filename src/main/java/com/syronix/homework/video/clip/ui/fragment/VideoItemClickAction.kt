/*
 * Handles a tap on a video item. Items with isImp set and empty or null uCenterUrl values are
 * dropped. Otherwise it logs a statistics event and passes the url to the click helper.
 */
package com.syronix.homework.video.clip.ui.fragment

import android.view.View
import com.syronix.homework.video.clip.bean.VideoBean
import com.syronix.imp.splash.ADXClickHelper
import app.stat2.StatisticsLogger

class VideoItemClickAction(
    private val item: VideoBean,
    private val fragment: ShortVideoFragment
) : Function1<View, Unit> {
    override operator fun invoke(view: View) {
        // Items whose isImp is 1 get no click handling at all.
        if (item.isImp == 1L) return

        // A null uCenterUrl skips this block, so nothing is logged or opened.
        item.uCenterUrl?.let {
            if (it.isEmpty()) {
                return
            }
            // The event fields come from the fragment's videoBean, not the tapped item, and a null
            // contentId is logged as "null".
            StatisticsLogger.logEvent(
                "I12_006", 100, "community_content_form", "12",
                "community_content_id", fragment.videoBean?.contentId.toString(),
                "recExt", fragment.videoBean?.recExt?.toString() ?: ""
            )
            // The isPreClickHandled result is read and not used.
            ADXClickHelper.ClickContext(fragment.activity, 8, item.uCenterUrl).isPreClickHandled
        }
    }
}
