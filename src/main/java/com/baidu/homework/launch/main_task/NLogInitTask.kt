/*
 * A head startup task that puts the user agent into Statistics under the key EKUA, then
 * initializes StatisticsLogger with the application and a new NlogConfigProvider.
 */
package com.baidu.homework.launch.main_task

import com.baidu.homework.base.BaseApplication
import com.baidu.homework.base.NlogConfigProvider
import com.baidu.homework.common.statistics.StatisticsLogger
import com.baidu.homework.common.utils.UserAgent
import com.homework.launchmanager.task.HeadTask
import com.dradenor.base.ExceptionReporter
import com.dradenor.nlog.statistics.Statistics

/**
 * 初始化日志
 */
class NLogInitTask : HeadTask("NLogInitTask") {
    override fun run() {
        // This is outside the try, so an exception here ends the task before logger init.
        Statistics.setTFKv("EKUA", UserAgent.getUA())
        try {
            StatisticsLogger.init(BaseApplication.getApplication(), NlogConfigProvider())
        } catch (e: Exception) {
            // An Exception from init is reported, not rethrown, so the task returns normally.
            ExceptionReporter.report(e)
        }
    }
}
