/*
 * Launch task, flagged to run in the background, that looks up IQiyuService and calls configInit
 * on it.
 */
package com.baidu.homework.launchtasks

import com.homework.launchmanager.task.Task
import com.dradenor.parent.qiyu.api.IQiyuService
import com.dradenor.router.ServiceFactory

/**
 * @description: 启动初始化task
 */
class QiyuInitTask : Task("QiyuInitTask") {

    override fun runInBackground(): Boolean {
        return true
    }

    override fun run() {
        initQiyu()
    }

    private fun initQiyu() {
        val iQiyu = ServiceFactory.getService(IQiyuService::class.java)
        // The service lookup may return null; the safe call then skips configuration without
        // error.
        iQiyu?.configInit()
    }
}
