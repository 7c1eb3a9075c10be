/*
 * Watches pull-to-refresh state and, on entering state 4, re-runs the holder's visibility check
 * after the holder's delay.
 */
package com.baidu.homework.feature.home.pages.feed.list.holder

import androidx.lifecycle.Observer

internal class PtrStateObserver(private val holder: ADNewGroupBaseHolder): Observer<Int?> {
    override fun onChanged(state: Int?) {
        if (state == null) {
            return
        }

        fun isNeedLoggerState(currentState: Int?): Boolean {
            // This is true only on a transition into 4; for example, lastState 2 with state 4
            // gives true, and lastState 4 with state 4 gives false.
            return (currentState == 4 && currentState != holder.lastState)
        }
        // 状态变为4时，延迟后重新检测条目可见性
        if (isNeedLoggerState(state)) {
            holder.visibleHelper?.let { helper ->
                val delay = holder.delayLazy.value
                helper.view = holder.itemView
                // Removing the pending task first keeps only one check queued.
                helper.handler.removeCallbacks(helper.checkTask)
                helper.handler.postDelayed(helper.checkTask, delay)
                helper.holder = holder
            }
        }
        // This is recorded for every non-null state, not only for 4.
        holder.lastState = state
    }

}
