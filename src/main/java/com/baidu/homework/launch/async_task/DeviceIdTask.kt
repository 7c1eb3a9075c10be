/*
 * Launch task that initialises the device ID through DeviceIdUtil, listing PrerequisiteTask as its
 * only dependency.
 */
package com.baidu.homework.launch.async_task

import com.baidu.homework.common.utils.DeviceIdUtil
import com.homework.launchmanager.task.Task

class DeviceIdTask : Task("DeviceIdTask") {
    override fun dependsOn(): List<Class<out Task>>? {
        return listOf(PrerequisiteTask::class.java)
    }

    override fun run() {
        DeviceIdUtil.initDeviceId()
    }
}
