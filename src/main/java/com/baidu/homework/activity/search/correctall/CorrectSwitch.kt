/*
 * Picks a correction type and a maximum count from one A/B test flag, and the stored mode chooses
 * among three types only while the flag is on.
 */
package com.baidu.homework.activity.search.correctall

import com.homework.abtest.ABTestManager.AbTestClient

object CorrectSwitch {

    private var mode: Int = 0

    fun setMode(mode: Int) {
        this.mode = mode
    }

    /**
     * The flag is read again on every call, so maxCount and getCorrectType follow flag changes,
     * and a missing item counts as off.
     */
    private fun isEnabled(): Boolean {
        val bean = AbTestClient.getItem("knowledge_duozhangpigai_switch")
        return bean?.value == "1"
    }

    val maxCount: Int
        get() = if (isEnabled()) 9 else 5

    fun getCorrectType(): Int {
        return if (isEnabled()) {
            // Any mode other than 0, 1 or 2 falls back to the mode-0 result, and with the flag off
            // the mode is ignored.
            when (mode) {
                0 -> 105
                1 -> 106
                2 -> 107
                else -> 105
            }
        } else {
            2
        }
    }
}
