package com.baidu.homework.activity.index.tasks

import androidx.lifecycle.lifecycleScope
import com.baidu.homework.activity.index.IndexActivity
import dpsdk.DpSdkManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.ranking.RankedItem

/**
 * 功能子项：DPSDK初始化
 *
 */
class DpSdkInitTask(val activity: IndexActivity) : RankedItem("DpSdkInitTask") {
    init {
        // The rank is fixed at 5000 here instead of being taken from the constructor.
        rank = 5000
    }

    override fun run() {
        if (!DpSdkManager.initialized) {
            activity.lifecycleScope.launch(Dispatchers.IO) {
                DpSdkManager.initialize()
            }
        }
    }
}
