/*
 * Hands a TaskExecutor job that reports the stored composition duration as a statistics event and
 * then clears it. The event carries the grade, an English flag of 1 or 0, the duration and the
 * formatted current day.
 */
package com.baidu.homework.activity.index.tasks

import com.baidu.homework.activity.index.IndexPreference
import com.baidu.homework.activity.papers.paper_list.GradeHelper
import com.baidu.homework.common.task.Task2
import com.baidu.homework.common.task.TaskExecutor
import com.baidu.homework.common.statistics.StatisticsLogger
import com.baidu.homework.common.utils.DateUtils
import com.baidu.homework.common.utils.TimeUtils
import com.baidu.homework.common.utils.PreferenceUtil
import com.homework.launchmanager.task.DelayTask

class DelayCompositionTimeTask : DelayTask(3000, "compositionTime"){
    override fun run() {
        TaskExecutor.execute(object : Task2() {
            override fun work() {
                val durationKey = IndexPreference.KEY_COMPOSITION_SINGLE_DURATION
                val duration = PreferenceUtil.getLong(durationKey)
                // Only values from 1 up to 86399 (24*60*60 minus 1) are logged: 120 is logged,
                // while 0 and 90000 are not but are still reset.
                if (duration >= 1 && duration < 24 * 60 * 60) {
                    val isEnglish = PreferenceUtil.getBoolean(IndexPreference.KEY_COMPOSITION_TYPE)
                    StatisticsLogger.logEvent("COMPOSITION_USE_TIME",
                        "gradeId", GradeHelper.getCurrentGrade().toString(),
                        "isEnglish", if (isEnglish) "1" else "0",
                        "use_time", duration.toString(),
                        "date", TimeUtils.formatDay(System.currentTimeMillis()))
                    // Both branches write 0, so each run uses up the stored value whether it was
                    // logged or not.
                    PreferenceUtil.putLong(durationKey, 0L)
                } else {
                    PreferenceUtil.putLong(durationKey, 0L)
                }
            }
        })
    }
}
