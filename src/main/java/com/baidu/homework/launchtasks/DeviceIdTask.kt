/*
 * Launch task that initialises the device id through DeviceIdManager.
 */
package com.baidu.homework.launchtasks

import com.baidu.homework.common.utils.DeviceIdManager
import com.homework.launchmanager.task.Task

/**
 * 初始化deviceid
 */
class DeviceIdTask : Task("DeviceIdTask") {

    /**
     * Names InitAntispamTask as this task's only dependency.
     */
    override fun dependencies(): List<Class<out Task>> {
        return listOf(InitAntispamTask::class.java)
    }

    override fun run() {
        DeviceIdManager.initDevice()
    }
}
