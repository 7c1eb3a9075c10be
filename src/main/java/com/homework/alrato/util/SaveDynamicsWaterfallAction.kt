/*
 * Saves the waterfall model to preferences under FAST_DYNAMICS_WATERFALL_MODEL while holding a
 * mutex shared with other writers, and discards any failure.
 */
package com.homework.alrato.util

import com.baidu.homework.common.utils.PreferenceHelper
import com.homework.alrato.model.local.DynamicsWaterfallModel
import com.homework.fastad.util.AlraToUtils
import kotlinx.coroutines.delay
import kotlinx.coroutines.sync.withLock

class SaveDynamicsWaterfallAction(private val dynamicsWaterfallModel: DynamicsWaterfallModel) {
    suspend fun run() {
        runCatching {
            AlraToUtils.sharedMutex.withLock { // 加锁串行写入
                // The pause runs while the lock is held, so writers queued on this mutex each wait
                // at least 100 ms longer.
                delay(100)
                PreferenceHelper.setObject(
                    AlraToPreference.FAST_DYNAMICS_WATERFALL_MODEL,
                    dynamicsWaterfallModel
                )
            }
        }
    }
}
