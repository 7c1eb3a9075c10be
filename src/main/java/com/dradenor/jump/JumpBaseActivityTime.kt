/*
 * Writes the time as text and colours into timeBean, hands it to the counter clock and the running
 * view, and calls onTimeDown only in time mode.
 */
package com.dradenor.jump

import com.dradenor.jump.utils.JumpCommonUtil
import com.dradenor.jump.utils.limitTimeBgColor
import com.dradenor.jump.utils.normalTextBgColor
import com.dradenor.jump.utils.normalTextColor
import com.dradenor.jump.utils.isTypeTimeMode

/**
 * 更新时间状态
 */
fun JumpBaseActivity.updateTime(time: Int) {
    timeBean.text = JumpCommonUtil.timeToString(time)
    timeBean.textColor = normalTextColor
    // E.g. at time 10 in time mode the background is limitTimeBgColor, and at 11 it is the normal
    // colour.
    timeBean.bgColor = if (type.isTypeTimeMode() && time <= 10) {
        limitTimeBgColor
    } else {
        normalTextBgColor
    }
    jumpRopeCounter?.setJumpCounterClock(time, timeBean)
    runingView?.setTime(time)
    if (type.isTypeTimeMode()) {
        onTimeDown(time)
    }
}
