package com.baidu.homework.common.utils.nps

import android.app.Activity
import com.syronix.homework.video.clip.nps.NpsWrapperInterface

object VideoNpsManagerWrapper: NpsWrapperInterface {
    override fun showNpsDialog(
        activity: Activity,
        scene: String,
        contentId: String
    ) {
        val npsDialogUtil = NPSReportNewUtil()
        // Content and button text stay empty; only contentId is passed on, as
        // {"contentID":"<id>"}.
        val npsTransferInfo = NpsTransferInfo("", "", "{\"contentID\":\"${contentId}\"}")

        // the third, sixth and seventh parameters keep their defaults
        npsDialogUtil.judgeNpsDialog(
            activity,
            scene,
            isForce = false,
            npsTransferInfo = npsTransferInfo,
            callback = object : NPSReportNewUtil.IDialogCallback {
                // The status is ignored.
                override fun submitStatus(status: Int) {

                }
            }
        )
    }
}
