/*
 * Builds a SmartDrop counter log line on demand. Because it is a () -> String, it can be passed to
 * the Lazy logging methods, so the text is only assembled when logging is enabled.
 */
package com.homework.alrato.util

import com.homework.alrato.model.local.CoolState

class SmartDropLogMessage(
    private val before: CoolState,
    private val rule: CodePosStateTracker.CoolConfig,
    private val filled: Boolean,
    private val after: CoolState,
    private val dropConfig: CodePosStateTracker,
    private val codePosId: String
) : () -> String {
    override fun invoke(): String {
        // Example: with maxNoFill 3, before.nf 2, not filled and after.nf 3, the label is 进入冷却.
        // Once before.nf has reached the limit, a reset to CoolState() is checked before the
        // window count.
        val transition = when {
            before.nf < rule.maxNoFill -> {
                if (filled) {
                    "正常填充清零"
                } else if (after.nf >= rule.maxNoFill) {
                    "进入冷却"
                } else {
                    "正常未填充累加"
                }
            }
            after == CoolState() -> "填充达标恢复"
            CodePosStateTracker.windowCount(before.wr) >= rule.maxWindowFail -> "窗口失败降频"
            else -> "窗口内累加"
        }
        return buildString {
            append("SmartDrop 计数 codePosId=")
            append(codePosId)
            append(", day=")
            append(dropConfig.currentDay)
            append(", filled=")
            append(filled)
            append(", transition=")
            append(transition)
            append(", rule=")
            append(rule)
            append(", before=")
            append(before)
            append(", after=")
            append(after)
        }
    }
}
