/*
 * Startup task that hands one piece of work to AsyncRunner, which keeps the preference reads and
 * stats logging out of execute. The worker reads the stored single-session composition duration.
 * If the value is in range, it logs a COMPOSITION_USE_TIME event with the grade, the language flag
 * and a formatted date. It always resets the stored value to 0.
 */
package com.baidu.homework.activity.index.startup

import com.baidu.homework.activity.index.IndexPreference
import com.baidu.homework.activity.papers.paper_list.GradeUtils
import com.baidu.homework.common.task.AsyncRunner
import com.baidu.homework.common.task.Task
import com.baidu.homework.common.stat.StatsManager
import com.baidu.homework.common.utils.PreferenceUtils2
import com.baidu.homework.common.utils.ServerTimeUtils
import com.homework.launchmanager.task.LaunchTask
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * 作文使用时长数据采集
 */
class CompositionTimeTask : LaunchTask(3000, "compositionTime") {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun execute() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 4137, arrayOf<Class<*>>(),
                        Void.TYPE).isSupported) {
            return
        }
        AsyncRunner.post(CompositionTimeWork())
    }

    /**
     * 作文使用时长异步任务
     */
    class CompositionTimeWork : Task() {
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        /**
         * This reads the nested class's own changeQuickRedirect, not the outer task's.
         */
        override fun work() {
            if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 4138, arrayOf<Class<*>>(),
                            Void.TYPE).isSupported) {
                return
            }
            val duration = PreferenceUtils2.getLong(IndexPreference.KEY_COMPOSITION_SINGLE_DURATION)
            // Only values from 1 through 86399 inclusive are logged. A stored 1200 is reported as
            // use_time "1200", while 0, negative values and 90000 are dropped.
            if (duration in 1..86399) {
                val isEnglish = PreferenceUtils2.getBoolean(IndexPreference.KEY_COMPOSITION_TYPE)
                val gradeId = GradeUtils.resolveGrade()
                StatsManager.logParamsEvent("COMPOSITION_USE_TIME",
                        *arrayOf("gradeId", gradeId.toString(), "isEnglish", if (isEnglish) "1" else "0",
                                "use_time", duration.toString(),
                                "date", ServerTimeUtils.formatYearMonthDay(System.currentTimeMillis())))
                // Both branches clear the value, so a stored duration is reported at most once and
                // an out-of-range one does not linger.
                PreferenceUtils2.setLong(IndexPreference.KEY_COMPOSITION_SINGLE_DURATION, 0L)
            } else {
                PreferenceUtils2.setLong(IndexPreference.KEY_COMPOSITION_SINGLE_DURATION, 0L)
            }
        }
    }
}
