/*
 * Launch task that initialises ApmCrash with the application context, returning true from
 * needRunAsSoon and 0 from runOnProcess.
 */
package com.baidu.homework.launch.async_task

import com.baidu.homework.base.ApmCrash
import com.baidu.homework.base.BaseApplication
import com.homework.launchmanager.task.Task

class ApmCrashInitTask : Task("ApmCrashInitTask") {

    override fun needRunAsSoon(): Boolean {
        return true
    }

    override fun run() {
        ApmCrash.init(BaseApplication.getApplication())
    }

    override fun runOnProcess(): Int {
        return 0
    }
}
