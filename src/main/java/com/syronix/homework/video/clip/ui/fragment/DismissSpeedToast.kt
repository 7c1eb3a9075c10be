/*
 * Waits a given time, then hides the speed indicator, but only if the fragment can still update
 * its UI.
 */
package com.syronix.homework.video.clip.ui.fragment

import androidx.lifecycle.LifecycleOwner
import com.syronix.homework.video.clip.utils.shortLog

suspend fun dismissSpeedToast(delay: Long, fragment: ShortVideoFragment, safeLifecycleOwner: LifecycleOwner) {
    try {
        // The wait suspends the coroutine rather than the thread, and the state check runs after
        // it so it sees the fragment's current state.
        kotlinx.coroutines.delay(delay)
        // 确保Fragment处于可安全更新UI的状态
        if (fragment.isAdded && !fragment.isDetached && fragment.view != null &&
            safeLifecycleOwner.lifecycle.currentState.isAtLeast(androidx.lifecycle.Lifecycle.State.STARTED)
        ) {
            fragment.handleSpeedLLStatus(false)
        }
    } catch (e: Exception) {
        shortLog("ShortVideoFragment", "dismissSpeedToast: 执行过程中发生异常: ${e.message}")
    }
}
