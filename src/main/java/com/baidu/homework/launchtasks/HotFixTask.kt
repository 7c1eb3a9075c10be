/*
 * Launch task that initialises HotFixManager2 with the application instance.
 */
package com.baidu.homework.launchtasks

import com.baidu.homework.base.BaseApplication
import com.baidu.homework.hotfix.HotFixManager2
import com.homework.launchmanager.task.Task

/**
 * hot fix初始化task
 */
class HotFixTask : Task("HotFixTask") {

    /**
     * Lists InitAntispamTask as its single dependency, the same one DeviceIdTask declares.
     */
    override fun dependencies(): List<Class<out Task>> {
        return listOf(InitAntispamTask::class.java)
    }

    override fun run() {
        HotFixManager2.init(BaseApplication.getApplication())
    }
}
