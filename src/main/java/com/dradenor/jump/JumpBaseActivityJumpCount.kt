/*
 * Sends one jump count to the rope reminder, the count label, the counter widget and the
 * onJumpCount hook, in that order.
 */
package com.dradenor.jump

import com.dradenor.jump.utils.newRecordTextBgColor
import com.dradenor.jump.utils.normalTextBgColor
import com.dradenor.jump.utils.isLandScapeMode

/**
 * 更新跳绳的次数
 */
fun JumpBaseActivity.updateJumpCount(jumpCount: Int) {
    // Negative counts are dropped before any view or widget changes.
    if (jumpCount < 0) return

    runingView?.showRopeRemind(type, jumpCount)
    if (!type.isLandScapeMode()) {
        runingView?.setCount(jumpCount)
    }

    widgetBean.text = jumpCount.toString()
    widgetBean.bgColor = if (mViewModel.isNewRecord.value) {
        newRecordTextBgColor
    } else {
        normalTextBgColor
    }
    // E.g. 50 jumps: with type 12 the default style holds (below 90), with any other type it does
    // not (not below 20).
    val isDefaultStyle = if (type == 12) {
        jumpCount < 90
    } else {
        jumpCount < 20
    }
    jumpRopeCounter?.setJumpCount(jumpCount, !isDefaultStyle, widgetBean)
    onJumpCount(jumpCount)
}
