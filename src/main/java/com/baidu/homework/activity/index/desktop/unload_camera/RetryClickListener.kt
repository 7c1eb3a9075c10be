package com.baidu.homework.activity.index.desktop.unload_camera

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The block the crop screen launches once its image view is laid out: places the crop frame for
 * a touch area of [touchHeight] pixels (continuation null: a fresh start).
 */
class RetryClickListener(
    private val activity: UnloadCropActivity,
    private val touchHeight: Int,
    continuation: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        CropRectInitializer(activity, touchHeight).initialize()
    }
}
