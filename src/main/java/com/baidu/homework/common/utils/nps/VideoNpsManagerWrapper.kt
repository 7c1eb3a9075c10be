/*
 * Opens a report dialog for a video scene. It passes a fresh NPSReportNewUtil an info object whose
 * only extra data is the content id as JSON.
 */
package com.baidu.homework.common.utils.nps

import android.app.Activity
import app.nps.NpsTransferInfo
import com.syronix.homework.video.clip.nps.NpsWrapperInterface

object VideoNpsManagerWrapper: NpsWrapperInterface {
    fun showNpsDialog(
        activity: Activity,
        scene: String,
        contentId: String
    ) {
        // A new instance is created on every call.
        val npsDialogUtil = NPSReportNewUtil()
        // The content and button text are left empty; for example, id 42 gives {"contentID":"42"}.
        val npsTransferInfo = NpsTransferInfo("", "", "{\"contentID\":\"${contentId}\"}")

        // reason, showBubble and the toasts keep their defaults
        npsDialogUtil.report(
            activity,
            scene,
            transferInfo = npsTransferInfo,
            listener = object : NPSReportNewUtil.StatusListener {
                // The statuses are ignored.
                override fun dialogStatus(status: Int) {
                }

                override fun submitStatus(status: Int) {
                }
            }
        )
    }
}
