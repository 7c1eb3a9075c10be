package com.baidu.homework.activity.index.tasks

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.dprotect.DProtectHelper
import com.homework.launchmanager.task.DelayTask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * If DProtectHelper is not yet initialized, starts its initialization on an IO coroutine in the
 * owner's lifecycleScope, which is cancelled if that lifecycle is destroyed first.
 */
class DelayDpSdkInitTask(private val lifecycleOwner: LifecycleOwner) : DelayTask(5000, "DpSdkInitTask"){
    override fun run() {
        if (!DProtectHelper.isInitialized()) {
            lifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
                DProtectHelper.initialize()
            }
        }
    }
}
