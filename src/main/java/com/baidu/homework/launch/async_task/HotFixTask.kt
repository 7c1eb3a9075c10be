/*
 * Launch task that creates the HotfixUpdater singleton from the application context, listing
 * PrerequisiteTask as its only dependency.
 */
package com.baidu.homework.launch.async_task

import com.baidu.homework.base.BaseApplication
import com.baidu.homework.hotfix.HotfixUpdater
import com.homework.launchmanager.task.Task

class HotFixTask : Task("HotFixTask") {

    override fun dependsOn(): List<Class<out Task>>? {
        return listOf(PrerequisiteTask::class.java)
    }

    override fun run() {
        HotfixUpdater.createSingleton(BaseApplication.getApplication())
    }
}
