/*
 * Launch task that looks up IQiyuService through ServiceFactory and calls configInit on it,
 * returning true from needWait.
 */
package com.baidu.homework.launch.async_task

import com.homework.launchmanager.task.Task
import com.dradenor.parent.qiyu.api.IQiyuService
import com.dradenor.router.ServiceFactory

class QiyuInitTask : Task("QiyuInitTask") {
    override fun run() {
        initQiyu()
    }

    private fun initQiyu() {
        val qiyuService = ServiceFactory.getService(IQiyuService::class.java)
        // When the lookup yields null, configInit is skipped without error.
        qiyuService?.configInit()
    }

    /**
    需要等待
     */
    override fun needWait(): Boolean {
        return true
    }
}
