package com.baidu.homework.activity.index.tasks

import com.baidu.homework.activity.index.IndexPreference
import com.baidu.homework.activity.papers.paper_list.GradeHelper
import com.baidu.homework.common.utils.PreferenceHelper
import com.baidu.homework.common.utils.TimeUtils
import com.baidu.homework.common.task.Task
import com.baidu.homework.common.task.TaskExecutor
import app.ranking.RankedItem
import app.stat2.StatisticsLogger

/**
 * 功能子项：作文计时统计结果上报
 *
 */
class CompositionTimeTask(name: String) : RankedItem(name) {

    override fun run() {
        TaskExecutor.execute(CompositionTimeWork())
    }

    class CompositionTimeWork : Task() {
        override fun work() {
            val duration = PreferenceHelper.getLong(IndexPreference.KEY_COMPOSITION_SINGLE_DURATION)
            // Accepts 1 to 86,399 inclusive, because until excludes 24*60*60. A stored 0 and any
            // value of 86,400 or more are dropped without logging, but are still reset.
            if (duration in 1L until 24L * 60 * 60) {
                val isEnglish = PreferenceHelper.getBoolean(IndexPreference.KEY_COMPOSITION_TYPE)
                // The event's fields follow the event name as alternating key and value strings.
                // The date is taken from the current time when this work runs.
                StatisticsLogger.logEvent(
                    "COMPOSITION_USE_TIME", "gradeId",
                    GradeHelper.getCurrentGrade().toString(),
                    "isEnglish", if (isEnglish) "1" else "0",
                    "use_time", duration.toString(),
                    "date", TimeUtils.formatDay(System.currentTimeMillis())
                )
                // 重置时长
                PreferenceHelper.setLong(IndexPreference.KEY_COMPOSITION_SINGLE_DURATION, 0)
            } else {
                // 重置时长
                PreferenceHelper.setLong(IndexPreference.KEY_COMPOSITION_SINGLE_DURATION, 0)
            }
        }
    }
}
