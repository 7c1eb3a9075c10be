/*
 * Calls UserAgent.updateUA when the task runs and does nothing else.
 */
package com.baidu.homework.activity.index.tasks

import com.baidu.homework.common.utils.UserAgent
import com.homework.launchmanager.task.DelayTask

class DelayUpdateUA : DelayTask(3_000, "updateUA") {
    override fun run() {
        UserAgent.updateUA()
    }
}
