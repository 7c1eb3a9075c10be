/*
 * Runs with the detected orientation after the guide: detection stops, then a mismatch opens the
 * orientation-detect page for a result, otherwise the counter preview is re-enabled.
 */
package com.dradenor.jump

import com.dradenor.jump.utils.ABUtil
import com.dradenor.jump.utils.OrientationDetect
import com.dradenor.jump.utils.isLandScapeMode

internal class AfterShowGuideCallback(
    private val detector: OrientationDetect,
    private val activity: JumpBaseActivity
) : (Int) -> Unit {
    override fun invoke(orientation: Int) {
        detector.disable()
        // The expected value depends on landscape mode, and only a different value counts as a
        // mismatch.
        val needCallback =
            orientation != if (activity.type.isLandScapeMode()) 3 else 0
        // If any guard fails, including an open back or reason dialog, the preview branch runs
        // instead.
        if (ABUtil.isAllowDetect() && needCallback && activity.mCurState == 1 && !activity.isFinishing &&
            activity.backBuilder?.isShowing != true && activity.mBackReasonDialog?.isShowing != true
        ) {
            // 方向不符时打开方向检测页
            activity.startActivityForResult(
                JumpOrientationDetectActivity.createIntent(
                    activity,
                    activity.type,
                    activity.jumpFrom
                ), 630
            )
            activity.overridePendingTransition(0, 0)
        } else {
            activity.jumpRopeCounter?.setPreviewEnabled(true)
        }
    }
}
