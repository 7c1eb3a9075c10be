/*
 * A main startup task that preloads one or two layouts on TaskDispatcher.context through
 * AsyncViewLoader, and skips both on low-end devices running N_MR1.
 */
package com.baidu.homework.launch.main_task

import android.os.Build
import com.baidu.homework.base.AsyncViewLoader
import com.baidu.homework.common.utils.DeviceUtils
import com.homework.launchmanager.dispatch.TaskDispatcher
import com.homework.launchmanager.task.MainTask

class PreLoadLayoutTask : MainTask("PreLoadLayoutTask") {
    /**
     * This is recomputed on each read and is true only when both checks hold; a low-end device on
     * SDK 26 gives false.
     */
    private val isAsyncLoadRes: Boolean
        get() = DeviceUtils.isLowEndDevice() && Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1

    override fun run() {
        if (!isAsyncLoadRes) {
            // 预加载布局资源
            AsyncViewLoader.preload(TaskDispatcher.context, false, 2131493494)
            // On SDK M (23), only the first layout is preloaded.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                AsyncViewLoader.preload(TaskDispatcher.context, false, 2131493460)
            }
        }
    }
}
