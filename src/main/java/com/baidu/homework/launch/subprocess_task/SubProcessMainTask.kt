/*
 * Launch task whose run() gates Qiyu setup on the process name: only a process whose name ends in
 * ":core" looks up IQiyuService, and on it configInit is called before maybeInit.
 */
package com.baidu.homework.launch.subprocess_task

import com.baidu.homework.base.BaseApplication
import com.baidu.homework.common.utils.ProcessUtils
import com.homework.launchmanager.task.MainTask
import com.dradenor.parent.qiyu.api.IQiyuService
import com.dradenor.router.ServiceFactory

/**
 * 在 :core 进程中初始化 Qiyu 服务
 */
class SubProcessMainTask : MainTask("SubProcessMainTask") {

    override fun runOnProcess(): Int = 2

    override fun run() {
        initQiyu()
    }

    private fun initQiyu() {
        val processName = ProcessUtils.getCurrentProcessName(BaseApplication.getApplication())
        if (processName.endsWith(":core")) {
            // When getService returns null, the let block is skipped and neither init call runs.
            ServiceFactory.getService(IQiyuService::class.java)?.let {
                it.configInit()
                it.maybeInit()
            }
        }
    }
}
