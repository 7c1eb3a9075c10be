/*
 * Launch task that starts crash monitoring on the application instance.
 */
package com.baidu.homework.launchtasks

import com.baidu.homework.base.BaseApplication
import com.baidu.homework.base.CrashReporter
import com.homework.launchmanager.task.Task

/**
 * apm crash初始化task
 */
class ApmCrashInitTask : Task("ApmCrashInitTask") {

    override fun run() {
        CrashReporter.initCrashMonitor(BaseApplication.getApplication())
    }

    /**
     * Reports itself to the launch framework as blocking, with priority 0.
     */
    override fun isBlocking(): Boolean = true

    override fun priority(): Int = 0
}
