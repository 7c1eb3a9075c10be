/*
 * Runs a check on TaskExecutor. When the dialog-shown preference is true and the stat flag is
 * still false, it logs JC_N53_2_2 and sets the flag, so the event is logged at most once.
 */
package com.baidu.homework.activity.index.tasks

import com.baidu.homework.common.CommonPreference
import com.baidu.homework.common.task.TaskExecutor
import com.baidu.homework.common.task.Task2
import com.baidu.homework.common.statistics.StatisticsLogger
import com.homework.launchmanager.task.DelayTask

class DelayStatYongsterTask : DelayTask(3_000, "statYongster") {
    override fun run() {
        TaskExecutor.execute(object : Task2() {

            override fun work() {
                val showYongsterDialog =
                    CommonPreference.KEY_YONGSTER_DIALOG_SHOW.get() as Boolean

                if (showYongsterDialog) {
                    val showYongsterDialogStat =
                        CommonPreference.KEY_YONGSTER_DIALOG_SHOW_STATIS.get() as Boolean
                    if (!showYongsterDialogStat) {
                        StatisticsLogger.logEvent("JC_N53_2_2")
                        // The flag is set only after logging, so if logEvent throws, the flag
                        // stays false and a later run tries again.
                        CommonPreference.KEY_YONGSTER_DIALOG_SHOW_STATIS.set(true)
                    }
                }
            }
        })
    }
}
